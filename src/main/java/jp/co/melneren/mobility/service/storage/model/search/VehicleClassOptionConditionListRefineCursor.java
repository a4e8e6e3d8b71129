/*
 * Stores a VehicleClassOptionConditionListRefine as one row inside an open transaction. put first
 * saves a parent VehicleListRefine that exists only in memory. It then sends the date and string
 * columns, then the numeric ones, and ends with forceSettingFlag and the parent id on the call
 * that returns the row id. The id and the store are then set on the entity, so later puts update
 * the same row and its parent link can load.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Writes VehicleClassOptionConditionListRefine rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class VehicleClassOptionConditionListRefineCursor extends Cursor<VehicleClassOptionConditionListRefine> {
    /**
     * The store calls this to open a cursor for this entity inside a transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<VehicleClassOptionConditionListRefine> {
        @Override
        public Cursor<VehicleClassOptionConditionListRefine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VehicleClassOptionConditionListRefineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the entity's id; 0 means the row is new.
     */
    private static final VehicleClassOptionConditionListRefineInfo.VehicleClassOptionConditionListRefineIdGetter ID_GETTER = VehicleClassOptionConditionListRefineInfo.idGetter;

    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Taken from VehicleClassOptionConditionListRefineInfo. A slot sent with id 0 is skipped by
     * the store, which is how null dates and strings stay unset.
     */
    private final static int __ID_createDateTime = VehicleClassOptionConditionListRefineInfo.createDateTime.id;
    private final static int __ID_sortKey = VehicleClassOptionConditionListRefineInfo.sortKey.id;
    private final static int __ID_optionId = VehicleClassOptionConditionListRefineInfo.optionId.id;
    private final static int __ID_optionName = VehicleClassOptionConditionListRefineInfo.optionName.id;
    private final static int __ID_limitCount = VehicleClassOptionConditionListRefineInfo.limitCount.id;
    private final static int __ID_unitRate = VehicleClassOptionConditionListRefineInfo.unitRate.id;
    private final static int __ID_unitTime = VehicleClassOptionConditionListRefineInfo.unitTime.id;
    private final static int __ID_forceSettingFlag = VehicleClassOptionConditionListRefineInfo.forceSettingFlag.id;
    private final static int __ID_parentId = VehicleClassOptionConditionListRefineInfo.parentId.id;

    public VehicleClassOptionConditionListRefineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleClassOptionConditionListRefineInfo.instance, boxStore);
    }

    @Override
    public long getId(VehicleClassOptionConditionListRefine entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(VehicleClassOptionConditionListRefine entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(VehicleClassOptionConditionListRefine entity) {
        ToOne<VehicleListRefine> parent = entity.parent;
        // Saves an unsaved parent first, so the parent id written below is real rather than 0; the
        // target cursor is closed even if that put fails.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<VehicleListRefine> targetCursor = getRelationTargetCursor(VehicleListRefine.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        org.threeten.bp.OffsetDateTime _createDateTime = entity.getCreateDateTime();
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _optionId = entity.getOptionId();
        int __id_optionId = _optionId != null ? __ID_optionId : 0;
        String _optionName = entity.getOptionName();
        int __id_optionName = _optionName != null ? __ID_optionName : 0;
        // Here only the date and the two strings get a computed id that drops to 0 when null; the
        // converter never sees null.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_optionId, _optionId, __id_optionName, _optionName, 0, null);
        // These four numbers use their fixed ids, so each is written even when its value is 0.
        collect004000(cursor, 0, 0,
                __ID_sortKey, entity.getSortKey(), __ID_limitCount, entity.getLimitCount(), __ID_unitRate, entity.getUnitRate(), __ID_unitTime, entity.getUnitTime());
        // The boolean is sent as a number, so true is stored as 1 and false as 0. The parent
        // column holds only the parent's id, 0 when no parent is set.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_forceSettingFlag, entity.getForceSettingFlag() ? 1 : 0, __ID_parentId, entity.parent.getTargetId(), 0, 0, 0, 0);

        // Written back so a repeated put updates this row instead of inserting a new one.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}
