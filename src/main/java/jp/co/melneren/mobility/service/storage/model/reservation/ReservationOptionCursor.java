/*
 * Writes ReservationOption entities, each linked by its parent relation to a Reservation, into the
 * ObjectBox store. put first stores a pending parent, then writes createDateTime and the parent ID
 * in a single collect call. It writes the returned ID back and attaches the store. Last, it
 * applies pending changes of the vehicleOptionList and vehicleClassOptionList ToMany relations.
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
public final class ReservationOptionCursor extends Cursor<ReservationOption> {
    @Internal
    static final class CursorCreator implements CursorFactory<ReservationOption> {
        @Override
        public Cursor<ReservationOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationOptionCursor(tx, cursor, boxStore);
        }
    }

    /**
     * ID getter used by getId; put reads the key through getId on the entity.
     */
    private static final ReservationOptionEntityInfo.ReservationOptionIdGetter entityInfo = ReservationOptionEntityInfo.idGetter;

    private static final int createDateTimeProperty = ReservationOptionEntityInfo.createDateTimeProperty.id;
    private static final int parentIdProperty = ReservationOptionEntityInfo.parentIdProperty.id;

    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public ReservationOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationOptionEntityInfo.instance, boxStore);
    }

    /**
     * Gives the entity the store reference its ToOne and ToMany relations use after the put.
     */
    private void attachStore(ReservationOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ReservationOption entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReservationOption entity) {
        ToOne<Reservation> parent = entity.parent;
        // The parent Reservation is stored first when it is new or changed, so getTargetId returns
        // a stored ID. The target cursor is closed even if that put fails.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIndex = createDateTime != null ? ReservationOptionCursor.createDateTimeProperty : 0;

        String dateTimeValue = createDateTimeIndex != 0 ? this.dateTimeConverter.convertToDatabaseValue(createDateTime) : null;
        long id = entity.getId();
        ToOne<Reservation> parentRelation = entity.parent;
        long parentId = parentRelation.getTargetId();
        // Flag 3 both opens and completes the record, so this one call carries every property and
        // the key. A null createDateTime gives index 0 and leaves its slot empty.
        final long __id = collect313311(this.cursor, id, 3, createDateTimeIndex, dateTimeValue, 0, null, 0, null, 0, null, ReservationOptionCursor.parentIdProperty, parentId, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__id);
        this.attachStore(entity);
        // This runs after setId because the list entries are linked through this entity's ID, and
        // a new entity has that ID only once the collect call has returned.
        checkApplyToManyToDb(entity.vehicleOptionList, ReservationVehicleOption.class);
        checkApplyToManyToDb(entity.vehicleClassOptionList, ReservationClassOption.class);
        return __id;
    }
}
