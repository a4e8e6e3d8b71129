/*
 * Stores one VehicleClassOptionInfoVehicleClassOptionConditionList row, which holds an option id
 * and a count and is linked to a VehicleClassOptionInfo. put first saves a parent that exists only
 * in memory. It then sends the nullable date and option id, and ends with the count and parent id
 * on the call that returns the row id. Finally it writes that id back and attaches the store.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * Writes VehicleClassOptionInfoVehicleClassOptionConditionList rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class VehicleClassOptionInfoVehicleClassOptionConditionListCursor extends Cursor<VehicleClassOptionInfoVehicleClassOptionConditionList> {
    /**
     * The store calls this to open a cursor for this entity inside a transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<VehicleClassOptionInfoVehicleClassOptionConditionList> {
        @Override
        public Cursor<VehicleClassOptionInfoVehicleClassOptionConditionList> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VehicleClassOptionInfoVehicleClassOptionConditionListCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The metadata for this entity comes from BaseViewModel; its getter reads the entity's id, 0
     * for a new row.
     */
    private static final BaseViewModel.VehicleClassOptionInfoVehicleClassOptionConditionListIdGetter ID_GETTER = BaseViewModel.__ID_GETTER;

    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();

    private final static int __ID_createDateTime = BaseViewModel.createDateTimeProperty.id;
    private final static int __ID_optionId = BaseViewModel.optionIdProperty.id;
    private final static int __ID_count = BaseViewModel.countProperty.id;
    private final static int __ID_parentId = BaseViewModel.parentIdProperty.id;

    public VehicleClassOptionInfoVehicleClassOptionConditionListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseViewModel.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VehicleClassOptionInfoVehicleClassOptionConditionList entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(VehicleClassOptionInfoVehicleClassOptionConditionList entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(VehicleClassOptionInfoVehicleClassOptionConditionList entity) {
        ToOne<VehicleClassOptionInfo> parent = entity.parent;
        // Puts an unsaved parent first so its id is known before the parent column is written; the
        // target cursor is closed even if that put throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<VehicleClassOptionInfo> targetCursor = getRelationTargetCursor(VehicleClassOptionInfo.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        OffsetDateTime _createDateTime = entity.getCreateDateTime();
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _optionId = entity.getOptionId();
        int __id_optionId = _optionId != null ? __ID_optionId : 0;
        // The two unused string slots carry id 0 and are skipped. A null optionId is skipped the
        // same way, leaving its column unset.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_optionId, _optionId, 0, null, 0, null);
        // count is always written, so a count of 0 is stored as 0. With entity id 0 the store
        // picks a new id and returns it.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_count, entity.getCount(), __ID_parentId, entity.parent.getTargetId(), 0, 0, 0, 0);

        // Written back so the same object updates this row on its next put.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}
