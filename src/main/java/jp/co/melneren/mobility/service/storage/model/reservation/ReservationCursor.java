/*
 * Stores Reservation entities, the largest model, which has nine to-one relations and many
 * nullable properties. put first writes any related object that its ToOne marks as needing a put,
 * each through its own short-lived target cursor. It then turns each nullable value into a
 * property id (0 when null) plus a converted value. These are sent in three calls of four string
 * slots and four calls of four long slots. The last call returns the id, which is stored through
 * setInternalReservationId; getId reads it back via ID_GETTER, and attachEntity links the entity
 * to the store.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationReason;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ReceiptStatusConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationPeriodConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationReasonConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationStatusConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * Writes Reservation rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class ReservationCursor extends Cursor<Reservation> {
    /**
     * The store uses this factory to open a ReservationCursor on a given transaction and native
     * cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Reservation> {
        @Override
        public Cursor<Reservation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReservationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads an entity's id for getId; static because it keeps no state.
     */
    private static final ReservationInfo.ReservationIdGetter ID_GETTER = ReservationInfo.idGetter;

    /**
     * Each converter is used only for the one property it is named after; the converters are
     * instance fields, so each cursor has its own set.
     */
    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();
    private final ReservationPeriodConverter reservationPeriodConverter = new ReservationPeriodConverter();
    private final ReservationStatusConverter reservationStatusConverter = new ReservationStatusConverter();
    private final ReservationReasonConverter reservationReasonConverter = new ReservationReasonConverter();
    private final ReceiptStatusConverter receiptStatusConverter = new ReceiptStatusConverter();
    /**
     * The date-time properties each get a separate OffsetDateTimeConverter, although all are of
     * the same class.
     */
    private final OffsetDateTimeConverter reservationStartDateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter reservationEndDateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter useStartDateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter useEndDateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter veldeVexTapDateTimeConverter = new OffsetDateTimeConverter();
    private final ResponseServiceTypeConverter serviceTypeConverter = new ResponseServiceTypeConverter();

    /**
     * Property ids copied from ReservationInfo once per class load. put sends them unchanged for
     * primitives and relation ids, and replaces them with 0 for null object values.
     */
    private final static int __ID_createDateTime = ReservationInfo.createDateTime.id;
    private final static int __ID_externalReservationId = ReservationInfo.externalReservationId.id;
    private final static int __ID_isDrabeBex = ReservationInfo.isDrabeBex.id;
    private final static int __ID_enableExtend = ReservationInfo.enableExtend.id;
    private final static int __ID_reservationPeriod = ReservationInfo.reservationPeriod.id;
    private final static int __ID_reservationStatus = ReservationInfo.reservationStatus.id;
    private final static int __ID_reservationReason = ReservationInfo.reservationReason.id;
    private final static int __ID_appLostReservation = ReservationInfo.appLostReservation.id;
    private final static int __ID_receiptStatus = ReservationInfo.receiptStatus.id;
    private final static int __ID_lastName = ReservationInfo.lastName.id;
    private final static int __ID_firstName = ReservationInfo.firstName.id;
    private final static int __ID_reservationStartDateTime = ReservationInfo.reservationStartDateTime.id;
    private final static int __ID_reservationEndDateTime = ReservationInfo.reservationEndDateTime.id;
    private final static int __ID_useStartDateTime = ReservationInfo.useStartDateTime.id;
    private final static int __ID_useEndDateTime = ReservationInfo.useEndDateTime.id;
    private final static int __ID_maxUsefulDate = ReservationInfo.maxUsefulDate.id;
    private final static int __ID_onewayFlag = ReservationInfo.onewayFlag.id;
    private final static int __ID_switchingTime = ReservationInfo.switchingTime.id;
    private final static int __ID_checkChargingFlag = ReservationInfo.checkChargingFlag.id;
    private final static int __ID_veldeVexTapDateTime = ReservationInfo.veldeVexTapDateTime.id;
    private final static int __ID_skbToken = ReservationInfo.skbToken.id;
    private final static int __ID_serviceType = ReservationInfo.serviceType.id;
    private final static int __ID_registrationCode = ReservationInfo.registrationCode.id;
    private final static int __ID_departureStationId = ReservationInfo.departureStationId.id;
    private final static int __ID_arrivalStationId = ReservationInfo.arrivalStationId.id;
    private final static int __ID_vehicleId = ReservationInfo.vehicleId.id;
    private final static int __ID_chargeId = ReservationInfo.chargeId.id;
    private final static int __ID_groupId = ReservationInfo.groupId.id;
    private final static int __ID_creditCardId = ReservationInfo.creditCardId.id;
    private final static int __ID_optionId = ReservationInfo.optionId.id;
    private final static int __ID_changeClassOptionConditionId = ReservationInfo.changeClassOptionConditionId.id;
    private final static int __ID_additionalDriversListId = ReservationInfo.additionalDriversListId.id;

    /**
     * Binds the cursor to the transaction, the native handle and the Reservation entity info; the
     * caller is expected to be the Factory.
     */
    public ReservationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Reservation entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(Reservation entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * The nine relation blocks must run before the collect calls, because the last two collect
     * calls read getTargetId() on each relation. A related object written here gets its id in time
     * to be stored in this row.
     */
    @Override
    public long put(Reservation entity) {
        ToOne<ReservationDepartureStation> departureStation = entity.departureStation;
        // internalRequiresPutTarget decides whether the station object itself needs writing; if
        // not, only its existing target id is used later.
        if (departureStation != null && departureStation.internalRequiresPutTarget()) {
            // Each relation opens its own target cursor and closes it in finally, so a failed put
            // of one target does not leave a cursor open.
            Cursor<ReservationDepartureStation> targetCursor = getRelationTargetCursor(ReservationDepartureStation.class);
            try {
                departureStation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // The same pattern is repeated for each remaining relation. The order of these blocks does
        // not feed into the values sent below, since each target id is read only after all of them
        // have run.
        ToOne<ReservationArrivalStation> arrivalStation = entity.arrivalStation;
        if (arrivalStation != null && arrivalStation.internalRequiresPutTarget()) {
            Cursor<ReservationArrivalStation> targetCursor = getRelationTargetCursor(ReservationArrivalStation.class);
            try {
                arrivalStation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ReservationVehicle> vehicle = entity.vehicle;
        if (vehicle != null && vehicle.internalRequiresPutTarget()) {
            Cursor<ReservationVehicle> targetCursor = getRelationTargetCursor(ReservationVehicle.class);
            try {
                vehicle.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ReservationCharge> charge = entity.charge;
        if (charge != null && charge.internalRequiresPutTarget()) {
            Cursor<ReservationCharge> targetCursor = getRelationTargetCursor(ReservationCharge.class);
            try {
                charge.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ReservationGroup> group = entity.group;
        if (group != null && group.internalRequiresPutTarget()) {
            Cursor<ReservationGroup> targetCursor = getRelationTargetCursor(ReservationGroup.class);
            try {
                group.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // The credit card is a separate entity with its own cursor; putting it here also stores
        // that card's own link back to its reservation.
        ToOne<ReservationCreditCard> creditCard = entity.creditCard;
        if (creditCard != null && creditCard.internalRequiresPutTarget()) {
            Cursor<ReservationCreditCard> targetCursor = getRelationTargetCursor(ReservationCreditCard.class);
            try {
                creditCard.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ReservationOption> option = entity.option;
        if (option != null && option.internalRequiresPutTarget()) {
            Cursor<ReservationOption> targetCursor = getRelationTargetCursor(ReservationOption.class);
            try {
                option.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ReservationVehicleClassOptionCondition> changeClassOptionCondition = entity.changeClassOptionCondition;
        if (changeClassOptionCondition != null && changeClassOptionCondition.internalRequiresPutTarget()) {
            Cursor<ReservationVehicleClassOptionCondition> targetCursor = getRelationTargetCursor(ReservationVehicleClassOptionCondition.class);
            try {
                changeClassOptionCondition.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ReservationAdditionalDriversList> additionalDriversList = entity.additionalDriversList;
        if (additionalDriversList != null && additionalDriversList.internalRequiresPutTarget()) {
            Cursor<ReservationAdditionalDriversList> targetCursor = getRelationTargetCursor(ReservationAdditionalDriversList.class);
            try {
                additionalDriversList.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // From here on, each nullable value is read once. Its id becomes 0 when the value is null,
        // so the collect calls below can skip it without separate branches.
        OffsetDateTime _createDateTime = entity.getCreateDateTime();
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _externalReservationId = entity.getExternalReservationId();
        int __id_externalReservationId = _externalReservationId != null ? __ID_externalReservationId : 0;
        // The four enum properties are turned into numbers by their converters further down, and
        // only when their id is non-zero, so a converter never receives null.
        ReservationPeriod _reservationPeriod = entity.getReservationPeriod();
        int __id_reservationPeriod = _reservationPeriod != null ? __ID_reservationPeriod : 0;
        ReservationStatus _reservationStatus = entity.getReservationStatus();
        int __id_reservationStatus = _reservationStatus != null ? __ID_reservationStatus : 0;
        ReservationReason _reservationReason = entity.getReservationReason();
        int __id_reservationReason = _reservationReason != null ? __ID_reservationReason : 0;
        ReceiptStatus _receiptStatus = entity.getReceiptStatus();
        int __id_receiptStatus = _receiptStatus != null ? __ID_receiptStatus : 0;
        String _lastName = entity.getLastName();
        int __id_lastName = _lastName != null ? __ID_lastName : 0;
        String _firstName = entity.getFirstName();
        int __id_firstName = _firstName != null ? __ID_firstName : 0;
        OffsetDateTime _reservationStartDateTime = entity.getReservationStartDateTime();
        int __id_reservationStartDateTime = _reservationStartDateTime != null ? __ID_reservationStartDateTime : 0;
        OffsetDateTime _reservationEndDateTime = entity.getReservationEndDateTime();
        int __id_reservationEndDateTime = _reservationEndDateTime != null ? __ID_reservationEndDateTime : 0;
        OffsetDateTime _useStartDateTime = entity.getUseStartDateTime();
        int __id_useStartDateTime = _useStartDateTime != null ? __ID_useStartDateTime : 0;
        OffsetDateTime _useEndDateTime = entity.getUseEndDateTime();
        int __id_useEndDateTime = _useEndDateTime != null ? __ID_useEndDateTime : 0;
        // maxUsefulDate is stored as a plain string, with no converter.
        String _maxUsefulDate = entity.getMaxUsefulDate();
        int __id_maxUsefulDate = _maxUsefulDate != null ? __ID_maxUsefulDate : 0;
        OffsetDateTime _veldeVexTapDateTime = entity.getVeldeVexTapDateTime();
        int __id_veldeVexTapDateTime = _veldeVexTapDateTime != null ? __ID_veldeVexTapDateTime : 0;
        String _skbToken = entity.getSkbToken();
        int __id_skbToken = _skbToken != null ? __ID_skbToken : 0;
        // serviceType is converted by ResponseServiceTypeConverter into a long slot, in the same
        // way as the reservation enums.
        ResponseServiceType _serviceType = entity.getServiceType();
        int __id_serviceType = _serviceType != null ? __ID_serviceType : 0;
        String _registrationCode = entity.getRegistrationCode();
        int __id_registrationCode = _registrationCode != null ? __ID_registrationCode : 0;
        // The first call opens the put and carries createDateTime (converted),
        // externalReservationId, lastName and firstName in the string slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_externalReservationId, _externalReservationId, __id_lastName, _lastName, __id_firstName, _firstName);
        // The second call carries the four reservation and use start/end date-times. Each is
        // converted only when present; for example, a null useEndDateTime sends id 0 and null.
        collect400000(cursor, 0, 0,
                __id_reservationStartDateTime, __id_reservationStartDateTime != 0 ? reservationStartDateTimeConverter.convertToDatabaseValue(_reservationStartDateTime) : null, __id_reservationEndDateTime, __id_reservationEndDateTime != 0 ? reservationEndDateTimeConverter.convertToDatabaseValue(_reservationEndDateTime) : null, __id_useStartDateTime, __id_useStartDateTime != 0 ? useStartDateTimeConverter.convertToDatabaseValue(_useStartDateTime) : null, __id_useEndDateTime, __id_useEndDateTime != 0 ? useEndDateTimeConverter.convertToDatabaseValue(_useEndDateTime) : null);
        // The third call finishes the string-like values: maxUsefulDate, the converted
        // veldeVexTapDateTime, skbToken and registrationCode.
        collect400000(cursor, 0, 0,
                __id_maxUsefulDate, _maxUsefulDate, __id_veldeVexTapDateTime, __id_veldeVexTapDateTime != 0 ? veldeVexTapDateTimeConverter.convertToDatabaseValue(_veldeVexTapDateTime) : null, __id_skbToken, _skbToken, __id_registrationCode, _registrationCode);
        // Long-slot calls begin here. Booleans are sent as 1 or 0, and a null enum sends id 0 with
        // value 0, so the converter is skipped.
        collect004000(cursor, 0, 0,
                __ID_isDrabeBex, entity.isDrabeBex() ? 1 : 0, __ID_enableExtend, entity.getEnableExtend() ? 1 : 0, __id_reservationPeriod, __id_reservationPeriod != 0 ? reservationPeriodConverter.convertToDatabaseValue(_reservationPeriod) : 0, __id_reservationStatus, __id_reservationStatus != 0 ? reservationStatusConverter.convertToDatabaseValue(_reservationStatus) : 0);
        // reservationReason and receiptStatus follow the same null rule; appLostReservation and
        // onewayFlag have no null check and are always written.
        collect004000(cursor, 0, 0,
                __id_reservationReason, __id_reservationReason != 0 ? reservationReasonConverter.convertToDatabaseValue(_reservationReason) : 0, __ID_appLostReservation, entity.getAppLostReservation() ? 1 : 0, __id_receiptStatus, __id_receiptStatus != 0 ? receiptStatusConverter.convertToDatabaseValue(_receiptStatus) : 0, __ID_onewayFlag, entity.getOnewayFlag() ? 1 : 0);
        // switchingTime and checkChargingFlag are sent with their fixed ids. departureStation's
        // target id is read here, after its relation block above may have assigned it.
        collect004000(cursor, 0, 0,
                __ID_switchingTime, entity.getSwitchingTime(), __ID_checkChargingFlag, entity.getCheckChargingFlag() ? 1 : 0, __id_serviceType, __id_serviceType != 0 ? serviceTypeConverter.convertToDatabaseValue(_serviceType) : 0, __ID_departureStationId, entity.departureStation.getTargetId());
        // Four relation target ids fill all four slots of this call.
        collect004000(cursor, 0, 0,
                __ID_arrivalStationId, entity.arrivalStation.getTargetId(), __ID_vehicleId, entity.vehicle.getTargetId(), __ID_chargeId, entity.charge.getTargetId(), __ID_groupId, entity.group.getTargetId());
        // The last call carries the remaining four relation ids and the entity's current id (0
        // when new), and returns the id the store used.
        long __assignedId = collect004000(cursor, entity.getInternalReservationId(), PUT_FLAG_COMPLETE,
                __ID_creditCardId, entity.creditCard.getTargetId(), __ID_optionId, entity.option.getTargetId(), __ID_changeClassOptionConditionId, entity.changeClassOptionCondition.getTargetId(), __ID_additionalDriversListId, entity.additionalDriversList.getTargetId());

        // Storing the returned id means a later put of the same object updates this row.
        entity.setInternalReservationId(__assignedId);
        // Called after the id is set, so the entity's relations work against the store once put
        // returns.
        attachEntity(entity);
        return __assignedId;
    }
}
