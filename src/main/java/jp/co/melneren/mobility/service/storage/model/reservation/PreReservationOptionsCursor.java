/*
 * Writes PreReservationOptions objects, which hold one to-one link and two to-many lists, into the
 * ObjectBox store. put first stores a pending to-one target, then writes only the relation id in
 * one native collect call. It sets the returned id and attaches the store, and only then applies
 * the vehicle and class option lists, since those depend on the parent's id.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * A {@link Cursor} implementation for {@link PreReservationOptions}.
 */
public final class PreReservationOptionsCursor extends Cursor<PreReservationOptions> {
    @Internal
    static final class Factory implements CursorFactory<PreReservationOptions> {
        /**
         * The store calls this for a cursor bound to the current transaction.
         */
        @Override
        public Cursor<PreReservationOptions> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PreReservationOptionsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PreReservationOptionsInfo.PreReservationOptionsIdGetter entityInfo = PreReservationOptionsInfo.idGetter;

    private final static int reservationRelationColumnId = PreReservationOptionsInfo.preReservationId.id;

    public PreReservationOptionsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationOptionsInfo.instance, boxStore);
    }

    private void attachBoxStore(PreReservationOptions entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PreReservationOptions entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PreReservationOptions entity) {
        ToOne<Reservation> preReservation = entity.preReservation;
        // The preReservation link targets Reservation, so an unsaved target is put through a
        // Reservation cursor, which is closed in finally.
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // The only property written is the relation id, so every other slot is zero-filled, and
        // one call with both put flags completes the row.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            0, null, 0, null, 0, null, 0, null, reservationRelationColumnId, entity.preReservation.getTargetId(), 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(id);
        attachBoxStore(entity);
        // The to-many lists are applied only after setId, because they link entries to this
        // object's id; moving these calls above the put would leave them with no id to refer to.
        checkApplyToManyToDb(entity.vehicleOptionList, PreReservationVehicleOption.class);
        checkApplyToManyToDb(entity.classOptionList, PreReservationClassOption.class);
        return id;
    }
}
