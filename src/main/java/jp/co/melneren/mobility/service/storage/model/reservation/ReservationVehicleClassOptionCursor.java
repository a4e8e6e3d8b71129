/*
 * Writes ReservationVehicleClassOption entities, each tied by its parent relation to a
 * ReservationVehicleClassOptionCondition, into the ObjectBox store. put stores a pending parent
 * first. It then writes the strings, the parent ID and the numeric fields in a flag-1 collect
 * call, and finishes with a flag-2 call that adds forceSettingFlag with the entity's ID and
 * returns the stored ID. That ID is written back and the store is attached to the entity.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor to interact with entity data
 */
public final class ReservationVehicleClassOptionCursor extends Cursor<ReservationVehicleClassOption> {
    @Internal
    static final class CursorCreator implements CursorFactory<ReservationVehicleClassOption> {
        @Override
        public Cursor<ReservationVehicleClassOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationVehicleClassOptionCursor(tx, cursor, boxStore);
        }
    }

    /**
     * ID getter used by getId; put reads the key via getId on the entity.
     */
    private static final ReservationVehicleClassOptionInfo.ReservationVehicleClassOptionIdGetter entityInfo = ReservationVehicleClassOptionInfo.idGetter;

    /**
     * Property IDs are read once at class load and passed as slot indexes in put.
     */
    private static final int createDateTimeProperty = ReservationVehicleClassOptionInfo.createDateTime.id;
    private static final int sortKeyProperty = ReservationVehicleClassOptionInfo.sortKey.id;
    private static final int optionIdProperty = ReservationVehicleClassOptionInfo.optionId.id;
    private static final int optionNameProperty = ReservationVehicleClassOptionInfo.optionName.id;
    private static final int limitCountProperty = ReservationVehicleClassOptionInfo.limitCount.id;
    private static final int unitRateProperty = ReservationVehicleClassOptionInfo.unitRate.id;
    private static final int unitTimeProperty = ReservationVehicleClassOptionInfo.unitTime.id;
    private static final int forceSettingFlagProperty = ReservationVehicleClassOptionInfo.forceSettingFlag.id;
    private static final int limitTimeProperty = ReservationVehicleClassOptionInfo.limitTime.id;
    private static final int parentIdProperty = ReservationVehicleClassOptionInfo.parentId.id;

    /**
     * Converts only createDateTime; every other property is stored as given.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public ReservationVehicleClassOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationVehicleClassOptionInfo.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store reference its parent relation uses after the put.
     */
    private void attachStore(ReservationVehicleClassOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ReservationVehicleClassOption entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReservationVehicleClassOption entity) {
        ToOne<ReservationVehicleClassOptionCondition> parent = entity.parent;
        // The parent here is a condition, so its target cursor is for
        // ReservationVehicleClassOptionCondition. The parent is stored first when needed so that
        // getTargetId yields its stored ID.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<ReservationVehicleClassOptionCondition> targetCursor = getRelationTargetCursor(ReservationVehicleClassOptionCondition.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIndex = createDateTime != null ? ReservationVehicleClassOptionCursor.createDateTimeProperty : 0;
        String optionId = entity.getOptionId();
        int optionIdIndex = optionId != null ? ReservationVehicleClassOptionCursor.optionIdProperty : 0;
        String optionName = entity.getOptionName();
        int optionNameIndex = optionName != null ? ReservationVehicleClassOptionCursor.optionNameProperty : 0;
        Integer limitCount = entity.getLimitCount();
        // limitCount is nullable. For example, null gives index 0 and value 0L so the slot stays
        // empty, while 5 gives limitCountProperty and 5L.
        int limitCountIndex = limitCount != null ? ReservationVehicleClassOptionCursor.limitCountProperty : 0;

        long limitCountValue = limitCountIndex != 0 ? limitCount.intValue() : 0L;
        // The converter is called only when the index is non-zero, so it never receives a null
        // createDateTime.
        String dateTimeValue = createDateTimeIndex != 0 ? this.dateTimeConverter.convertToDatabaseValue(createDateTime) : null;
        ToOne<ReservationVehicleClassOptionCondition> parentRelation = entity.parent;
        long parentId = parentRelation.getTargetId();
        // unitRate, unitTime and limitTime, like sortKey, are always sent with their property IDs,
        // so a 0 is stored as a set value rather than left empty.
        int unitRate = entity.getUnitRate();
        int unitTime = entity.getUnitTime();
        int limitTime = entity.getLimitTime();
        // Flag 1 opens the record with key 0. The byte array, float and double slots are unused,
        // and the three string slots hold createDateTime, optionId and optionName.
        collect313311(this.cursor, 0L, 1, createDateTimeIndex, dateTimeValue, optionIdIndex, optionId, optionNameIndex, optionName, 0, null, ReservationVehicleClassOptionCursor.parentIdProperty, parentId, ReservationVehicleClassOptionCursor.sortKeyProperty, entity.getSortKey(), limitCountIndex, limitCountValue, ReservationVehicleClassOptionCursor.unitRateProperty, unitRate, ReservationVehicleClassOptionCursor.unitTimeProperty, unitTime, ReservationVehicleClassOptionCursor.limitTimeProperty, limitTime, 0, 0.0f, 0, 0.0);
        boolean forceSettingFlag = entity.getForceSettingFlag();
        // Flag 2 completes the record, adding forceSettingFlag as 1 or 0 and using the entity's
        // current ID as key; an ID of 0 makes the store assign a new one.
        final long __id = collect004000(this.cursor, entity.getId(), 2, ReservationVehicleClassOptionCursor.forceSettingFlagProperty, forceSettingFlag ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // The ID is written back so a later put of the same object updates this record.
        entity.setId(__id);
        this.attachStore(entity);
        return __id;
    }
}
