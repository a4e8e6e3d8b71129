/*
 * Turns a VehicleClassOptionConditionList into one stored row inside an open transaction. put
 * first saves a parent VehicleList that still lacks an id, then hands the columns to the native
 * side. Finally it writes the returned id into the entity and attaches the store to it. A null
 * field is sent with a property id of 0, which makes the store skip that slot and leave the column
 * unset.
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
 * Writes VehicleClassOptionConditionList rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class VehicleClassOptionConditionListCursor extends Cursor<VehicleClassOptionConditionList> {
    /**
     * The store calls this to open a cursor for this entity inside a transaction; the handle
     * belongs to that transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<VehicleClassOptionConditionList> {
        @Override
        public Cursor<VehicleClassOptionConditionList> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VehicleClassOptionConditionListCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the entity's id; 0 marks a row that has not been stored yet.
     */
    private static final VehicleClassOptionConditionListProperties.VehicleClassOptionConditionListIdGetter ID_GETTER = VehicleClassOptionConditionListProperties.__ID_GETTER;

    /**
     * Turns createDateTime into its database form; put calls it only for a non-null value.
     */
    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Looked up once from the entity's metadata; each value is sent next to its property id.
     */
    private final static int __ID_createDateTime = VehicleClassOptionConditionListProperties.createDateTimeProperty.id;
    private final static int __ID_sortKey = VehicleClassOptionConditionListProperties.sortKeyProperty.id;
    private final static int __ID_optionId = VehicleClassOptionConditionListProperties.optionIdProperty.id;
    private final static int __ID_optionName = VehicleClassOptionConditionListProperties.optionNameProperty.id;
    private final static int __ID_limitCount = VehicleClassOptionConditionListProperties.limitCountProperty.id;
    private final static int __ID_unitRate = VehicleClassOptionConditionListProperties.unitRateProperty.id;
    private final static int __ID_unitTime = VehicleClassOptionConditionListProperties.unitTimeProperty.id;
    private final static int __ID_parentId = VehicleClassOptionConditionListProperties.parentIdProperty.id;

    public VehicleClassOptionConditionListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleClassOptionConditionListProperties.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VehicleClassOptionConditionList entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Lets the entity's parent link load its VehicleList lazily after the put.
     */
    private void attachEntity(VehicleClassOptionConditionList entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(VehicleClassOptionConditionList entity) {
        ToOne<VehicleList> parent = entity.parent;
        // A parent set in memory but never saved has no id; putting it first makes getTargetId
        // below return a real id instead of 0. The target cursor is closed even when that put
        // throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<VehicleList> targetCursor = getRelationTargetCursor(VehicleList.class);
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
        String _optionName = entity.getOptionName();
        int __id_optionName = _optionName != null ? __ID_optionName : 0;
        // limitCount is nullable: when it is null its id becomes 0 and the 0 passed as its value
        // is ignored, so the column stays unset instead of holding 0.
        Integer _limitCount = entity.getLimitCount();
        int __id_limitCount = _limitCount != null ? __ID_limitCount : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_optionId, _optionId, __id_optionName, _optionName, 0, null);
        collect004000(cursor, 0, 0,
                __ID_sortKey, entity.getSortKey(), __id_limitCount, __id_limitCount != 0 ? _limitCount : 0, __ID_unitRate, entity.getUnitRate(), __ID_unitTime, entity.getUnitTime());
        // The parent column stores only the parent's id. With entity id 0 the store assigns a new
        // id; a non-zero id replaces that row.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_parentId, entity.parent.getTargetId(), 0, 0, 0, 0, 0, 0);

        // Written back so a second put of the same object updates its row instead of inserting
        // another.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}
