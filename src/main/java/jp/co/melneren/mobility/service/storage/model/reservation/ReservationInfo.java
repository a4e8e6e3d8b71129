/*
 * Describes the Reservation entity to ObjectBox: thirty-three properties, internalReservationId as
 * the id, a cursor factory, an id getter and nine to-one relations. Several columns are stored as
 * String or int and converted to richer entity types. Date-times go through
 * OffsetDateTimeConverter, and the period, status, reason, receipt and service-type enums go
 * through their own converters. The last nine properties hold target ids, and each is used by one
 * RelationInfo, which pairs it with the matching ToOne field on Reservation and the target
 * entity's metadata instance. Statics initialise in textual order, so INSTANCE comes before the
 * properties, and the arrays and relations follow them.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import org.threeten.bp.OffsetDateTime;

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

public final class ReservationInfo implements EntityInfo<Reservation> {

    public static final Class<Reservation> entityClass = Reservation.class;


    /**
     * Supplies the ReservationCursor instances that ObjectBox uses to read and write Reservation
     * rows.
     */
    public static final CursorFactory<Reservation> cursorFactory = new ReservationCursor.Factory();

    @Internal
    static final ReservationIdGetter idGetter = new ReservationIdGetter();

    /**
     * Must stay above all Property and RelationInfo fields, because each captures it when the
     * class initialises.
     */
    public final static ReservationInfo INSTANCE = new ReservationInfo();

    /**
     * Ordinal 0; the third argument, 9, is the model property id. The two do not follow each
     * other, for example isDrabeBex has ordinal 3 but id 49. The value is an
     * OffsetDateTime stored as a String through OffsetDateTimeConverter. The same applies to the
     * reservation and use start and end times and to veldeVexTapDateTime.
     */
    public final static Property<Reservation> createDateTime = new Property<>(INSTANCE, 0, 9, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The id is internalReservationId at ordinal 1, not the first property; idProperty and
     * ReservationIdGetter both refer to it, so all three have to change together.
     */
    public final static Property<Reservation> internalReservationId = new Property<>(INSTANCE, 1, 17, Long.TYPE, "internalReservationId", true, "internalReservationId");

    /**
     * A plain String column without the id flag, kept next to the internal id.
     */
    public final static Property<Reservation> externalReservationId = new Property<>(INSTANCE, 2, 18, String.class, "externalReservationId");

    public final static Property<Reservation> isDrabeBex = new Property<>(INSTANCE, 3, 49, Boolean.TYPE, "isDrabeBex");

    public final static Property<Reservation> enableExtend = new Property<>(INSTANCE, 4, 20, Boolean.TYPE, "enableExtend");

    /**
     * The enum is stored as an int column, and ReservationPeriodConverter maps between
     * ReservationPeriod and that int. reservationStatus, reservationReason, receiptStatus and
     * serviceType follow the same pattern, each with its own converter.
     */
    public final static Property<Reservation> reservationPeriod = new Property<>(INSTANCE, 5, 21, Integer.TYPE, "reservationPeriod", false, "reservationPeriod", ReservationPeriodConverter.class, ReservationPeriod.class);

    public final static Property<Reservation> reservationStatus = new Property<>(INSTANCE, 6, 22, Integer.TYPE, "reservationStatus", false, "reservationStatus", ReservationStatusConverter.class, ReservationStatus.class);

    public final static Property<Reservation> reservationReason = new Property<>(INSTANCE, 7, 23, Integer.TYPE, "reservationReason", false, "reservationReason", ReservationReasonConverter.class, ReservationReason.class);

    public final static Property<Reservation> appLostReservation = new Property<>(INSTANCE, 8, 48, Boolean.TYPE, "appLostReservation");

    public final static Property<Reservation> receiptStatus = new Property<>(INSTANCE, 9, 41, Integer.TYPE, "receiptStatus", false, "receiptStatus", ReceiptStatusConverter.class, ReceiptStatus.class);

    public final static Property<Reservation> lastName = new Property<>(INSTANCE, 10, 24, String.class, "lastName");

    public final static Property<Reservation> firstName = new Property<>(INSTANCE, 11, 25, String.class, "firstName");

    public final static Property<Reservation> reservationStartDateTime = new Property<>(INSTANCE, 12, 6, String.class, "reservationStartDateTime", false, "reservationStartDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public final static Property<Reservation> reservationEndDateTime = new Property<>(INSTANCE, 13, 7, String.class, "reservationEndDateTime", false, "reservationEndDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public final static Property<Reservation> useStartDateTime = new Property<>(INSTANCE, 14, 26, String.class, "useStartDateTime", false, "useStartDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public final static Property<Reservation> useEndDateTime = new Property<>(INSTANCE, 15, 27, String.class, "useEndDateTime", false, "useEndDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * A plain String with no converter, unlike the date-time columns, so no OffsetDateTime
     * conversion applies to it.
     */
    public final static Property<Reservation> maxUsefulDate = new Property<>(INSTANCE, 16, 42, String.class, "maxUsefulDate");

    public final static Property<Reservation> onewayFlag = new Property<>(INSTANCE, 17, 43, Boolean.TYPE, "onewayFlag");

    public final static Property<Reservation> switchingTime = new Property<>(INSTANCE, 18, 44, Integer.TYPE, "switchingTime");

    public final static Property<Reservation> checkChargingFlag = new Property<>(INSTANCE, 19, 45, Boolean.TYPE, "checkChargingFlag");

    public final static Property<Reservation> veldeVexTapDateTime = new Property<>(INSTANCE, 20, 30, String.class, "veldeVexTapDateTime", false, "veldeVexTapDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public final static Property<Reservation> skbToken = new Property<>(INSTANCE, 21, 36, String.class, "skbToken");

    public final static Property<Reservation> serviceType = new Property<>(INSTANCE, 22, 37, Integer.TYPE, "serviceType", false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);

    public final static Property<Reservation> registrationCode = new Property<>(INSTANCE, 23, 50, String.class, "registrationCode");

    /**
     * The first of nine target-id columns, at ordinals 24 to 32; each of them keys exactly one
     * RelationInfo below.
     */
    public final static Property<Reservation> departureStationId = new Property<>(INSTANCE, 24, 10, Long.TYPE, "departureStationId", true);

    public final static Property<Reservation> arrivalStationId = new Property<>(INSTANCE, 25, 14, Long.TYPE, "arrivalStationId", true);

    public final static Property<Reservation> vehicleId = new Property<>(INSTANCE, 26, 12, Long.TYPE, "vehicleId", true);

    public final static Property<Reservation> chargeId = new Property<>(INSTANCE, 27, 28, Long.TYPE, "chargeId", true);

    public final static Property<Reservation> groupId = new Property<>(INSTANCE, 28, 38, Long.TYPE, "groupId", true);

    public final static Property<Reservation> creditCardId = new Property<>(INSTANCE, 29, 39, Long.TYPE, "creditCardId", true);

    public final static Property<Reservation> optionId = new Property<>(INSTANCE, 30, 40, Long.TYPE, "optionId", true);

    public final static Property<Reservation> changeClassOptionConditionId = new Property<>(INSTANCE, 31, 46, Long.TYPE, "changeClassOptionConditionId", true);

    public final static Property<Reservation> additionalDriversListId = new Property<>(INSTANCE, 32, 51, Long.TYPE, "additionalDriversListId", true);
    /**
     * The order must equal the ordinals 0 to 32, because ObjectBox treats each ordinal as this
     * array's index. Inserting a property in the middle shifts every later position.
     */
    public final static Property<Reservation>[] allProperties = new Property[]{
        createDateTime,
        internalReservationId,
        externalReservationId,
        isDrabeBex,
        enableExtend,
        reservationPeriod,
        reservationStatus,
        reservationReason,
        appLostReservation,
        receiptStatus,
        lastName,
        firstName,
        reservationStartDateTime,
        reservationEndDateTime,
        useStartDateTime,
        useEndDateTime,
        maxUsefulDate,
        onewayFlag,
        switchingTime,
        checkChargingFlag,
        veldeVexTapDateTime,
        skbToken,
        serviceType,
        registrationCode,
        departureStationId,
        arrivalStationId,
        vehicleId,
        chargeId,
        groupId,
        creditCardId,
        optionId,
        changeClassOptionConditionId,
        additionalDriversListId
    };
    /**
     * Points at internalReservationId rather than a field named id, matching what
     * ReservationIdGetter returns.
     */
    public final static Property<Reservation> idProperty = internalReservationId;

    /**
     * The target metadata is ReservationDepartureStationInfo.INSTANCE and the key is
     * departureStationId; the getter returns the entity's departureStation ToOne, through which
     * ObjectBox loads or sets the target.
     */
    public final static RelationInfo<Reservation, ReservationDepartureStation> departureStationRelation =
        new RelationInfo<>(INSTANCE, ReservationDepartureStationInfo.INSTANCE,
        departureStationId, new ToOneGetter<Reservation, ReservationDepartureStation>() {
        @Override
        public ToOne<ReservationDepartureStation> getToOne(Reservation entity) {
            return entity.departureStation;
        }
    });

    /**
     * Targets ReservationArrivalStationInfo.__INSTANCE. The metadata classes name their singleton
     * differently (INSTANCE, __INSTANCE, instance), so each reference has to match its own target
     * class.
     */
    public final static RelationInfo<Reservation, ReservationArrivalStation> arrivalStationRelation = new RelationInfo<>(INSTANCE, ReservationArrivalStationInfo.__INSTANCE,
        arrivalStationId, new ToOneGetter<Reservation, ReservationArrivalStation>() {
        @Override
        public ToOne<ReservationArrivalStation> getToOne(Reservation entity) {
            return entity.arrivalStation;
        }
    });

    /**
     * Pairs with reservationRelation in ReservationVehicleInfo, which points back at Reservation
     * through its own reservationId column, so each side keeps a separate key.
     */
    public final static RelationInfo<Reservation, ReservationVehicle> vehicleRelation = new RelationInfo<>(INSTANCE, ReservationVehicleInfo.INSTANCE,
        vehicleId, new ToOneGetter<Reservation, ReservationVehicle>() {
        @Override
        public ToOne<ReservationVehicle> getToOne(Reservation entity) {
            return entity.vehicle;
        }
    });

    /**
     * Keyed on chargeId, with ReservationChargeInfo.__INSTANCE as the target metadata and the
     * entity's charge field as the ToOne.
     */
    public final static RelationInfo<Reservation, ReservationCharge> chargeRelation = new RelationInfo<>(INSTANCE, ReservationChargeInfo.__INSTANCE,
        chargeId, new ToOneGetter<Reservation, ReservationCharge>() {
        @Override
        public ToOne<ReservationCharge> getToOne(Reservation entity) {
            return entity.charge;
        }
    });

    public final static RelationInfo<Reservation, ReservationGroup> groupRelation = new RelationInfo<>(INSTANCE, ReservationGroupInfo.INSTANCE,
        groupId, new ToOneGetter<Reservation, ReservationGroup>() {
        @Override
        public ToOne<ReservationGroup> getToOne(Reservation entity) {
            return entity.group;
        }
    });

    public final static RelationInfo<Reservation, ReservationCreditCard> creditCardRelation = new RelationInfo<>(INSTANCE, ReservationCreditCardInfo.INSTANCE,
        creditCardId, new ToOneGetter<Reservation, ReservationCreditCard>() {
        @Override
        public ToOne<ReservationCreditCard> getToOne(Reservation entity) {
            return entity.creditCard;
        }
    });

    /**
     * Targets ReservationOptionEntityInfo.instance and is keyed on optionId.
     */
    public final static RelationInfo<Reservation, ReservationOption> optionRelation = new RelationInfo<>(INSTANCE, ReservationOptionEntityInfo.instance,
        optionId, new ToOneGetter<Reservation, ReservationOption>() {
        @Override
        public ToOne<ReservationOption> getToOne(Reservation entity) {
            return entity.option;
        }
    });

    /**
     * Keyed on changeClassOptionConditionId, with
     * ReservationVehicleClassOptionConditionEntityInfo.instance as the target metadata.
     */
    public final static RelationInfo<Reservation, ReservationVehicleClassOptionCondition> changeClassOptionConditionRelation =
        new RelationInfo<>(INSTANCE, ReservationVehicleClassOptionConditionEntityInfo.instance,
        changeClassOptionConditionId, new ToOneGetter<Reservation, ReservationVehicleClassOptionCondition>() {
        @Override
        public ToOne<ReservationVehicleClassOptionCondition> getToOne(Reservation entity) {
            return entity.changeClassOptionCondition;
        }
    });

    /**
     * The last relation, keyed on additionalDriversListId, ordinal 32; it resolves through the
     * entity's additionalDriversList field.
     */
    public final static RelationInfo<Reservation, ReservationAdditionalDriversList> additionalDriversListRelation =
        new RelationInfo<>(INSTANCE, ReservationAdditionalDriversListInfo.__INSTANCE,
        additionalDriversListId, new ToOneGetter<Reservation, ReservationAdditionalDriversList>() {
        @Override
        public ToOne<ReservationAdditionalDriversList> getToOne(Reservation entity) {
            return entity.additionalDriversList;
        }
    });

    @Override
    public Property<Reservation>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Reservation> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<Reservation> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Reservation> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "Reservation";
    }

    @Override
    public Class<Reservation> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // The ObjectBox model id of Reservation; it has to match the store's model.
        return 7;
    }

    @Override
    public String getEntityName() {
        return "Reservation";
    }

    @Internal
    static final class ReservationIdGetter implements IdGetter<Reservation> {
        /**
         * Returns internalReservationId, the same value that idProperty designates.
         */
        @Override
        public long getId(Reservation object) {
            return object.getInternalReservationId();
        }
    }
}
