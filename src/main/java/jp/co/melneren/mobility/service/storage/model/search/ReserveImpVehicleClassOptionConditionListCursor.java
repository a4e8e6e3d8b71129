/*
 * Writes ReserveImpVehicleClassOptionConditionList entities into ObjectBox. put first stores a
 * pending ReserveImpVehicleList parent through its own cursor. It then sends the creation time,
 * option strings, parent ID, sortKey and limitCount in one native collect call. The returned ID is
 * set on the entity and the BoxStore attached. Property IDs are cached once from the entity info
 * class.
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
 * Cursor of ReserveImpVehicleClassOptionConditionList.
 */
public final class ReserveImpVehicleClassOptionConditionListCursor extends Cursor<ReserveImpVehicleClassOptionConditionList> {

    /**
     * Shared with ReserveImpVehicleClassOptionConditionListInfo so getId matches the store's ID
     * lookup.
     */
    private static final ReserveImpVehicleClassOptionConditionListInfo.ReserveImpVehicleClassOptionConditionListIdGetter idGetter
            = ReserveImpVehicleClassOptionConditionListInfo.idGetter;
    private static final int createDateTimeId = ReserveImpVehicleClassOptionConditionListInfo.createDateTime.id;
    private static final int sortKeyId = ReserveImpVehicleClassOptionConditionListInfo.sortKey.id;
    private static final int optionIdId = ReserveImpVehicleClassOptionConditionListInfo.optionId.id;
    private static final int optionNameId = ReserveImpVehicleClassOptionConditionListInfo.optionName.id;
    private static final int limitCountId = ReserveImpVehicleClassOptionConditionListInfo.limitCount.id;
    private static final int parentId = ReserveImpVehicleClassOptionConditionListInfo.parentId.id;
    /**
     * Converts createDateTime into the String form the column stores.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    public ReserveImpVehicleClassOptionConditionListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReserveImpVehicleClassOptionConditionListInfo.instance, boxStore);
    }

    private void attachBoxStore(ReserveImpVehicleClassOptionConditionList reserveVehicleList) {
        reserveVehicleList.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReserveImpVehicleClassOptionConditionList entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ReserveImpVehicleClassOptionConditionList entity) {

        ToOne<ReserveImpVehicleList> parent = entity.parent;
        // When the parent was assigned but never stored, it is put first so that getTargetId below
        // returns its real ID. The ReserveImpVehicleList cursor is closed when the block ends.
        if (parent != null && parent.internalRequiresPutTarget()) {
            try (Cursor<ReserveImpVehicleList> targetCursor =
                         getRelationTargetCursor(ReserveImpVehicleList.class)) {
                parent.internalPutTarget(targetCursor);
            }
        }

        // A property ID of 0 tells the native side that the value is null
        org.threeten.bp.OffsetDateTime createToDb = entity.getCreateDateTime();
        // Only createDateTime, optionId and optionName are null-checked. sortKey and limitCount
        // are passed with their real IDs in every put.
        int createDateTimeIdValue = createToDb != null ? createDateTimeId : 0;
        String optionIdValue = entity.getOptionId();
        int optionIdIdValue = optionIdValue != null ? optionIdId : 0;
        String optionNameValue = entity.getOptionName();
        int optionNameIdValue = optionNameValue != null ? optionNameId : 0;

        // Flag 3 writes the row in this single call. parentId, sortKey and limitCount take the
        // three long slots and the remaining slots are padded with ID 0. Passing entity ID 0 makes
        // the store assign a new ID.
        long id = collect313311(cursor, entity.getId(), 3,
                createDateTimeIdValue, createDateTimeIdValue != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createToDb) : null,
                optionIdIdValue, optionIdValue,
                optionNameIdValue, optionNameValue,
                0, null,
                parentId, entity.parent.getTargetId(),
                sortKeyId, entity.getSortKey(),
                limitCountId, entity.getLimitCount(),
                0, 0,
                0, 0,
                0, 0,
                0,
                0f,
                0, 0);
        // Stores the returned ID on the entity so the next put updates the same row.
        entity.setId(id);

        // Attaches the store after the write, so the entity's relations can load lazily.
        attachBoxStore(entity);

        return id;
    }

    @Internal
    static final class ReserveImpVehicleClassOptionConditionListCursorFactory implements CursorFactory<ReserveImpVehicleClassOptionConditionList> {
        @Override
        public Cursor<ReserveImpVehicleClassOptionConditionList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReserveImpVehicleClassOptionConditionListCursor(tx, cursor, boxStore);
        }
    }
}
