/*
 * Writes ReservationVehicleClassOptionCondition entities, each tied by its parent relation to a
 * Reservation, into the ObjectBox store. put first stores a pending parent Reservation, then
 * writes createDateTime and the parent ID in one collect call that opens and completes the record.
 * The returned ID is set on the entity and the store is attached. After that, pending changes of
 * the vehicleClassOptionList ToMany relation are applied.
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
public final class ReservationVehicleClassOptionConditionCursor extends Cursor<ReservationVehicleClassOptionCondition> {
    @Internal
    static final class CursorCreator implements CursorFactory<ReservationVehicleClassOptionCondition> {
        @Override
        public Cursor<ReservationVehicleClassOptionCondition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationVehicleClassOptionConditionCursor(tx, cursor, boxStore);
        }
    }

    /**
     * ID getter used by getId; put reads the key from getId on the entity.
     */
    private static final ReservationVehicleClassOptionConditionEntityInfo.ReservationVehicleClassOptionConditionIdGetter entityInfo = ReservationVehicleClassOptionConditionEntityInfo.idGetter;

    /**
     * Property IDs are cached at class load and passed as slot indexes to the collect call.
     */
    private static final int createDateTimeProperty = ReservationVehicleClassOptionConditionEntityInfo.createDateTimeProperty.id;
    private static final int parentIdProperty = ReservationVehicleClassOptionConditionEntityInfo.parentIdProperty.id;

    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public ReservationVehicleClassOptionConditionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationVehicleClassOptionConditionEntityInfo.instance, boxStore);
    }

    /**
     * Gives the entity the store reference that its ToOne parent and its ToMany list resolve
     * through.
     */
    private void attachStore(ReservationVehicleClassOptionCondition entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ReservationVehicleClassOptionCondition entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReservationVehicleClassOptionCondition entity) {
        ToOne<Reservation> parent = entity.parent;
        // A new or changed parent Reservation is put first, so the parent ID written below refers
        // to a stored object. The target cursor is closed in finally either way.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIndex = createDateTime != null ? ReservationVehicleClassOptionConditionCursor.createDateTimeProperty : 0;

        // The converter runs only when the index is non-zero, which is exactly when createDateTime
        // is non-null.
        String dateTimeValue = createDateTimeIndex != 0 ? this.dateTimeConverter.convertToDatabaseValue(createDateTime) : null;
        long id = entity.getId();
        ToOne<Reservation> parentRelation = entity.parent;
        long parentId = parentRelation.getTargetId();
        // Flag 3 opens and completes the record at once; the entity's current ID is the key, and
        // an ID of 0 makes the store assign one. All unused slots are sent with index 0.
        final long __id = collect313311(this.cursor, id, 3, createDateTimeIndex, dateTimeValue, 0, null, 0, null, 0, null, ReservationVehicleClassOptionConditionCursor.parentIdProperty, parentId, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__id);
        this.attachStore(entity);
        // The ToMany entries link through this entity's ID, so this step waits until setId has
        // stored the returned value.
        checkApplyToManyToDb(entity.vehicleClassOptionList, ReservationVehicleClassOption.class);
        return __id;
    }
}
