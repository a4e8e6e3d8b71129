/*
 * Describes the PreReservation entity to ObjectBox: fifteen stored properties, its cursor factory,
 * how its id is read, and seven ToOne relations to its departure station, arrival station,
 * vehicle, charge, group, card and options. Each relation pairs a long target-id property on this
 * entity with a getter for the matching ToOne field, so ObjectBox can resolve and record that
 * link. The three date-time properties are stored as strings and mapped to OffsetDateTime through
 * OffsetDateTimeConverter, and serviceType is stored as an int and mapped to ResponseServiceType.
 * All of it is static and built at class load, and the overridden methods only return those
 * fields.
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

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * ObjectBox Entity Info
 */
public final class PreReservationInfo implements EntityInfo<PreReservation> {
    /**
     * Target Entity Class
     */
    public static final Class<PreReservation> entityClass = PreReservation.class;

    /**
     * Cursor Factory class
     */
    public static final CursorFactory<PreReservation> cursorFactory = new PreReservationCursor.Factory();

    /**
     * Core info
     */
    public static final PreReservationInfo instance = new PreReservationInfo();
    /**
     * Property Create Date Time
     */
    public static final Property<PreReservation> createDateTime = new Property<>(instance, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);
    /**
     * Property Internal Reservation ID
     */
    public static final Property<PreReservation> internalReservationId = new Property<>(instance, 1, 2, long.class, "internalReservationId", true, "internalReservationId");
    /**
     * Property External Reservation ID
     */
    public static final Property<PreReservation> externalReservationId = new Property<>(instance, 2, 23, String.class, "externalReservationId");
    /**
     * Property Switching Time
     */
    public static final Property<PreReservation> switchingTime = new Property<>(instance, 3, 25, Integer.class, "switchingTime");
    /**
     * Property Service Type
     */
    public static final Property<PreReservation> serviceType = new Property<>(instance, 4, 14, int.class, "serviceType", false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);
    /**
     * Property Reservation Start Date Time
     */
    public static final Property<PreReservation> reservationStartDateTime = new Property<>(instance, 5, 10, String.class, "reservationStartDateTime", false, "reservationStartDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);
    /**
     * Property Reservation End Date Time
     */
    public static final Property<PreReservation> reservationEndDateTime = new Property<>(instance, 6, 11, String.class, "reservationEndDateTime", false, "reservationEndDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);
    /**
     * Property Enable Extend
     */
    public static final Property<PreReservation> enableExtend = new Property<>(instance, 7, 4, boolean.class, "isEnableExtend");
    /**
     * Property Departure Station ID
     */
    public static final Property<PreReservation> departureStationId = new Property<>(instance, 8, 15, long.class, "departureStationId", true);
    /**
     * Property Arrival Station ID
     */
    public static final Property<PreReservation> arrivalStationId = new Property<>(instance, 9, 16, long.class, "arrivalStationId", true);
    /**
     * Property Vehicle ID
     */
    public static final Property<PreReservation> vehicleId = new Property<>(instance, 10, 17, long.class, "vehicleId", true);
    /**
     * Property Charge ID
     */
    public static final Property<PreReservation> chargeId = new Property<>(instance, 11, 18, long.class, "chargeId", true);
    /**
     * Property Group ID
     */
    public static final Property<PreReservation> groupId = new Property<>(instance, 12, 19, long.class, "groupId", true);
    /**
     * Property Card ID
     */
    public static final Property<PreReservation> cardId = new Property<>(instance, 13, 22, long.class, "cardId", true);
    /**
     * Property Options ID
     */
    public static final Property<PreReservation> optionsId = new Property<>(instance, 14, 21, long.class, "optionsId", true);

    /**
     * All Property Array
     */
    @SuppressWarnings("unchecked")
    public static final Property<PreReservation>[] allProperties = new Property[]{
            createDateTime,
            internalReservationId,
            externalReservationId,
            switchingTime,
            serviceType,
            reservationStartDateTime,
            reservationEndDateTime,
            enableExtend,
            departureStationId,
            arrivalStationId,
            vehicleId,
            chargeId,
            groupId,
            cardId,
            optionsId
    };
    /**
     * Id Property
     */
    public static final Property<PreReservation> idProperty = internalReservationId;
    /**
     * Departure Station Relation
     */
    public static final RelationInfo<PreReservation, PreReservationDepartureStation> departureStationRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationDepartureStationEntityInfo.__INSTANCE,
            PreReservationInfo.departureStationId,
            new ToOneGetter<PreReservation, PreReservationDepartureStation>() {
                // Returns the entity's departureStation field; the relation above pairs this ToOne
                // with departureStationId.
                @Override
                public ToOne<PreReservationDepartureStation> getToOne(PreReservation entity) {
                    return entity.departureStation;
                }
            });
    /**
     * Arrival Station Relation
     */
    public static final RelationInfo<PreReservation, PreReservationArrivalStation> arrivalStationRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationArrivalStationInfo.__INSTANCE,
            PreReservationInfo.arrivalStationId,
            new ToOneGetter<PreReservation, PreReservationArrivalStation>() {
                // Returns arrivalStation, which the relation pairs with arrivalStationId, so
                // arrival and departure stay separate links.
                @Override
                public ToOne<PreReservationArrivalStation> getToOne(PreReservation entity) {
                    return entity.arrivalStation;
                }
            });
    /**
     * Vehicle Relation
     */
    public static final RelationInfo<PreReservation, PreReservationVehicle> vehicleRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationVehicleInfo.instance,
            PreReservationInfo.vehicleId,
            new ToOneGetter<PreReservation, PreReservationVehicle>() {
                // PreReservationVehicleInfo declares its own preReservationRelation pointing back
                // here. The two are separate ToOne links with their own id properties, vehicleId
                // here and preReservationId there.
                @Override
                public ToOne<PreReservationVehicle> getToOne(PreReservation entity) {
                    return entity.vehicle;
                }
            });
    /**
     * Charge Relation
     */
    public static final RelationInfo<PreReservation, PreReservationCharge> chargeRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationChargeEntityInfo.__INSTANCE,
            PreReservationInfo.chargeId,
            new ToOneGetter<PreReservation, PreReservationCharge>() {
                // Returns charge, which the relation pairs with chargeId.
                @Override
                public ToOne<PreReservationCharge> getToOne(PreReservation entity) {
                    return entity.charge;
                }
            });
    /**
     * Group Relation
     */
    public static final RelationInfo<PreReservation, PreReservationGroup> groupRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationGroupInfo.instance,
            PreReservationInfo.groupId,
            new ToOneGetter<PreReservation, PreReservationGroup>() {
                // Mirrors PreReservationGroupInfo.preReservationRelation, which links the other
                // way through that entity's preReservationId; the two ids are stored apart.
                @Override
                public ToOne<PreReservationGroup> getToOne(PreReservation entity) {
                    return entity.group;
                }
            });
    /**
     * Card Relation
     */
    public static final RelationInfo<PreReservation, PreReservationCard> cardRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationCardInfo.INSTANCE,
            PreReservationInfo.cardId,
            new ToOneGetter<PreReservation, PreReservationCard>() {
                // Returns card, which the relation pairs with cardId.
                @Override
                public ToOne<PreReservationCard> getToOne(PreReservation entity) {
                    return entity.card;
                }
            });
    /**
     * Options Relation
     */
    public static final RelationInfo<PreReservation, PreReservationOptions> optionsRelation = new RelationInfo<>(PreReservationInfo.instance, PreReservationOptionsInfo.instance,
            PreReservationInfo.optionsId,
            new ToOneGetter<PreReservation, PreReservationOptions>() {
                // Returns options, which the relation pairs with optionsId.
                @Override
                public ToOne<PreReservationOptions> getToOne(PreReservation entity) {
                    return entity.options;
                }
            });
    /**
     * Reads internalReservationId, the property chosen as idProperty, because this entity has no
     * property named id. Both must give the same value, or the getter and id lookups disagree.
     */
    @Internal
    static final class PreReservationIdGetter implements IdGetter<PreReservation> {
        @Override
        public long getId(PreReservation preReservation) {
            // Delegates to the entity getter rather than reading a field directly.
            return preReservation.getInternalReservationId();
        }
    }

    @Internal
    static final PreReservationIdGetter idGetter = new PreReservationIdGetter();

    /**
     * Each property's second constructor argument equals its index here, from createDateTime at 0
     * to optionsId at 14. The id, internalReservationId, sits at index 1, so element 0 must not be
     * taken as the id. The third argument is a separate number: externalReservationId at index 2
     * carries 23, and enableExtend at index 7 carries 4. switchingTime is a boxed Integer and can
     * be null, while enableExtend is a primitive boolean stored under the name isEnableExtend.
     */
    @Override
    public Property<PreReservation>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<PreReservation> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // A literal string equal to getEntityName.
        return "PreReservation";
    }

    @Override
    public Class<PreReservation> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed id 49, distinct from the ids of the other entity infos in this package.
        return 49;
    }

    @Override
    public String getEntityName() {
        return "PreReservation";
    }

    @Override
    public IdGetter<PreReservation> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns internalReservationId, the long property built with the id flag through the
     * seven-argument constructor.
     */
    @Override
    public Property<PreReservation> getIdProperty() {
        return idProperty;
    }
}
