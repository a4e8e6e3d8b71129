/*
 * Writes PreReservation objects, which carry seven to-one relations, into the ObjectBox store. put
 * first stores every relation target that is set but unsaved, because the later calls read each
 * target's id. It then spreads the properties over four native collect calls. The first call
 * carries PUT_FLAG_FIRST and a key of 0, the middle calls pass flags 0, and the last call passes
 * internalReservationId with PUT_FLAG_COMPLETE. The id returned by that last call becomes the
 * object's internalReservationId.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * A {@link Cursor} implementation for {@link PreReservation}.
 */
public final class PreReservationCursor extends Cursor<PreReservation> {
    /**
     * The store uses this to build the cursor for each transaction that touches PreReservation.
     */
    @Internal
    static final class Factory implements CursorFactory<PreReservation> {
        @Override
        public Cursor<PreReservation> createCursor(
            Transaction tx,
            long cursorHandle,
            BoxStore boxStoreForEntities
        ) {
            return new PreReservationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PreReservationInfo.PreReservationIdGetter entityInfo = PreReservationInfo.idGetter;

    /**
     * Each constant holds the id of the property named on its right, and put pairs it with the
     * matching getter; for example, startTimeColumnId goes with getCreateDateTime and
     * seatCountColumnId with getSwitchingTime.
     */
    private final static int startTimeColumnId = PreReservationInfo.createDateTime.id;

    private final static int idTextColumnId = PreReservationInfo.externalReservationId.id;

    private final static int seatCountColumnId = PreReservationInfo.switchingTime.id;

    private final static int serviceTypeColumnId = PreReservationInfo.serviceType.id;

    private final static int endTimeColumnId = PreReservationInfo.reservationStartDateTime.id;

    private final static int createdTimeColumnId = PreReservationInfo.reservationEndDateTime.id;

    private final static int flagColumnId = PreReservationInfo.enableExtend.id;

    private final static int departureRelationColumnId = PreReservationInfo.departureStationId.id;

    private final static int arrivalRelationColumnId = PreReservationInfo.arrivalStationId.id;

    private final static int vehicleRelationColumnId = PreReservationInfo.vehicleId.id;

    private final static int chargeRelationColumnId = PreReservationInfo.chargeId.id;

    private final static int groupRelationColumnId = PreReservationInfo.groupId.id;

    private final static int cardRelationColumnId = PreReservationInfo.cardId.id;

    private final static int optionsRelationColumnId = PreReservationInfo.optionsId.id;

    /**
     * The three OffsetDateTime properties are stored as Strings, each through its own converter:
     * createDateTime uses startTimeConverter, reservationStartDateTime uses endTimeConverter and
     * reservationEndDateTime uses createdTimeConverter.
     */
    private final OffsetDateTimeConverter startTimeConverter = new OffsetDateTimeConverter();

    /**
     * This converter maps the ResponseServiceType enum to the number that put stores in an integer
     * slot.
     */
    private final ResponseServiceTypeConverter serviceTypeConverter = new ResponseServiceTypeConverter();

    private final OffsetDateTimeConverter endTimeConverter = new OffsetDateTimeConverter();

    private final OffsetDateTimeConverter createdTimeConverter = new OffsetDateTimeConverter();

    public PreReservationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationInfo.instance, boxStore);
    }

    private void attachBoxStore(PreReservation entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PreReservation entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PreReservation entity) {
        // The seven relation blocks repeat one pattern: a target that is set but not yet stored is
        // put through a cursor for its own class, and that cursor is closed in finally. All of
        // them must finish before the collect calls, or getTargetId could still report no id.
        ToOne<PreReservationDepartureStation> departureStation = entity.departureStation;
        if (departureStation != null && departureStation.internalRequiresPutTarget()) {
            Cursor<PreReservationDepartureStation> targetCursor = getRelationTargetCursor(PreReservationDepartureStation.class);
            try {
                departureStation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PreReservationArrivalStation> arrivalStation = entity.arrivalStation;
        if (arrivalStation != null && arrivalStation.internalRequiresPutTarget()) {
            Cursor<PreReservationArrivalStation> targetCursor = getRelationTargetCursor(PreReservationArrivalStation.class);
            try {
                arrivalStation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PreReservationVehicle> vehicle = entity.vehicle;
        if (vehicle != null && vehicle.internalRequiresPutTarget()) {
            Cursor<PreReservationVehicle> targetCursor = getRelationTargetCursor(PreReservationVehicle.class);
            try {
                vehicle.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PreReservationCharge> charge = entity.charge;
        if (charge != null && charge.internalRequiresPutTarget()) {
            Cursor<PreReservationCharge> targetCursor = getRelationTargetCursor(PreReservationCharge.class);
            try {
                charge.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PreReservationGroup> group = entity.group;
        if (group != null && group.internalRequiresPutTarget()) {
            Cursor<PreReservationGroup> targetCursor = getRelationTargetCursor(PreReservationGroup.class);
            try {
                group.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PreReservationCard> card = entity.card;
        if (card != null && card.internalRequiresPutTarget()) {
            Cursor<PreReservationCard> targetCursor = getRelationTargetCursor(PreReservationCard.class);
            try {
                card.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<PreReservationOptions> options = entity.options;
        if (options != null && options.internalRequiresPutTarget()) {
            Cursor<PreReservationOptions> targetCursor = getRelationTargetCursor(PreReservationOptions.class);
            try {
                options.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // The String values for each slot are prepared here; a null date gives property id 0, so
        // its converter is not called and the column is skipped.
        org.threeten.bp.OffsetDateTime startTime = entity.getCreateDateTime();
        int __id8 = startTime != null ? startTimeColumnId : 0;
        String __converted8 = __id8 != 0 ? startTimeConverter.convertToDatabaseValue(startTime) : null;
        String externalReservationId = entity.getExternalReservationId();
        int __id1 = externalReservationId != null ? idTextColumnId : 0;
        org.threeten.bp.OffsetDateTime reservationStartDateTime = entity.getReservationStartDateTime();
        int __id2 = reservationStartDateTime != null ? endTimeColumnId : 0;
        String __converted2 = __id2 != 0 ? endTimeConverter.convertToDatabaseValue(reservationStartDateTime) : null;
        org.threeten.bp.OffsetDateTime reservationEndDateTime = entity.getReservationEndDateTime();
        int __id3 = reservationEndDateTime != null ? createdTimeColumnId : 0;
        String __converted3 = __id3 != 0 ? createdTimeConverter.convertToDatabaseValue(reservationEndDateTime) : null;

        // This first call opens the put with PUT_FLAG_FIRST and a key of 0. It fills the four
        // string slots with createDateTime, externalReservationId and the two reservation times.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id8, __converted8, __id1, externalReservationId, __id2, __converted2, __id3, __converted3);

        Integer switchingTime = entity.getSwitchingTime();
        // A null switchingTime yields slot (0, 0), while a value of 15 yields (seatCountColumnId,
        // 15); the serviceType id works the same way below.
        int __id18 = switchingTime != null ? seatCountColumnId : 0;
        ResponseServiceType serviceType = entity.getServiceType();
        int __id15 = serviceType != null ? serviceTypeColumnId : 0;

        // The second call, with flags 0, adds the departure station, arrival station and vehicle
        // relation ids, then switchingTime, the converted serviceType, and enableExtend stored as
        // 1 or 0.
        collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null, departureRelationColumnId, entity.departureStation.getTargetId(), arrivalRelationColumnId, entity.arrivalStation.getTargetId(),
            vehicleRelationColumnId, entity.vehicle.getTargetId(), __id18, __id18 != 0 ? switchingTime : 0, __id15, __id15 != 0 ? serviceTypeConverter.convertToDatabaseValue(serviceType) : 0, flagColumnId, entity.isEnableExtend() ? 1 : 0,
            0, 0, 0, 0);

        // The third call, also with flags 0, only adds the charge, group and card relation ids,
        // because those three long slots are all this call provides.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            chargeRelationColumnId, entity.charge.getTargetId(), groupRelationColumnId, entity.group.getTargetId(), cardRelationColumnId, entity.card.getTargetId(),
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Only this last call passes the real key and PUT_FLAG_COMPLETE, so the row is written
        // once all earlier slots have been collected; its return value is the id the store
        // assigned.
        long id = collect313311(cursor, entity.getInternalReservationId(), PUT_FLAG_COMPLETE,
            0, null, 0, null, 0, null, 0, null, optionsRelationColumnId, entity.options.getTargetId(),
            0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The assigned id goes back into internalReservationId, which getId reads through
        // entityInfo.
        entity.setInternalReservationId(id);
        attachBoxStore(entity);
        return id;
    }
}
