/*
 * Describes the ReservationDepartureStation entity to ObjectBox. It covers the station, the shop
 * and company it belongs to, opening hours, coordinates and address, plus a to-one link back to
 * Reservation. Query code uses the Property constants. The store reaches the cursor factory, the
 * ID getter and the property list through the EntityInfo getters. Declaration order matters
 * because every Property and the relation take INSTANCE, which must already be set.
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

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
* All properties for entity {@link ReservationDepartureStation}.
*
* Can be used for QueryBuilder conditions.
*/
public final class ReservationDepartureStationInfo implements EntityInfo<ReservationDepartureStation> {

    /** Links to the entity class */
    public static final Class<ReservationDepartureStation> entityClass = ReservationDepartureStation.class;

    /**
     * Returned by getCursorFactory; it builds ReservationDepartureStationCursor instances.
     */
    public static final CursorFactory<ReservationDepartureStation> cursorFactory = new ReservationDepartureStationCursor.Factory();

    @Internal
    static final ReservationDepartureStationIdGetter idGetter = new ReservationDepartureStationIdGetter();

    /**
     * Declared before every Property so they receive a non-null owner. Static initialisers run top
     * to bottom.
     */
    public static final ReservationDepartureStationInfo INSTANCE = new ReservationDepartureStationInfo();

    /**
     * Ordinal 0 but property ID 1. In this entity the two numbers often differ, so code that looks
     * up a column must use the ID, not the position. The value is stored as a String through
     * OffsetDateTimeConverter.
     */
    public static final Property<ReservationDepartureStation> createDateTimeProperty = new Property<>(INSTANCE, 0, 1, String.class,
            "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The ID property, by the true flag and by the idProperty alias. Its ordinal is 1 but its
     * property ID is 11, so its position in allProperties does not reveal its column ID.
     */
    public static final Property<ReservationDepartureStation> internalReservationIdProperty =
    new Property<>(INSTANCE, 1, 11, long.class, "internalReservationId", true,
            "internalReservationId");

    public static final Property<ReservationDepartureStation> stationIdProperty =
    new Property<>(INSTANCE, 2, 3, String.class, "stationId");

    public static final Property<ReservationDepartureStation> stationNameProperty =
    new Property<>(INSTANCE, 3, 4, String.class, "stationName");

    /**
     * A time of day with offset, stored as a String through OffsetTimeConverter rather than as a
     * full date-time; closingTime below uses the same pair.
     */
    public static final Property<ReservationDepartureStation> openingTimeProperty = new Property<>(INSTANCE, 4, 16, String.class,
            "openingTime", false,
            "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final Property<ReservationDepartureStation> closingTimeProperty = new Property<>(INSTANCE, 5, 17, String.class,
            "closingTime", false,
            "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final Property<ReservationDepartureStation> holidayCommentProperty =
    new Property<>(INSTANCE, 6, 18, String.class, "holidayComment");

    public static final Property<ReservationDepartureStation> companyCodeProperty =
    new Property<>(INSTANCE, 7, 12, String.class, "companyCode");

    public static final Property<ReservationDepartureStation> companyNameProperty =
    new Property<>(INSTANCE, 8, 13, String.class, "companyName");

    public static final Property<ReservationDepartureStation> shopCodeProperty =
    new Property<>(INSTANCE, 9, 14, String.class, "shopCode");

    public static final Property<ReservationDepartureStation> shopNameProperty =
    new Property<>(INSTANCE, 10, 15, String.class, "shopName");

    /**
     * Example of the ordinal/ID split: latitude sits at index 11 in allProperties but has property
     * ID 5; longitude follows as ordinal 12 and ID 6.
     */
    public static final Property<ReservationDepartureStation> latitudeProperty =
    new Property<>(INSTANCE, 11, 5, double.class, "latitude");

    public static final Property<ReservationDepartureStation> longitudeProperty =
    new Property<>(INSTANCE, 12, 6, double.class, "longitude");

    public static final Property<ReservationDepartureStation> zipCodeProperty =
    new Property<>(INSTANCE, 13, 7, String.class, "zipCode");

    public static final Property<ReservationDepartureStation> addressProperty =
    new Property<>(INSTANCE, 14, 8, String.class, "address");

    /**
     * Holds the Reservation target ID that reservationRelation reads and writes.
     */
    public static final Property<ReservationDepartureStation> reservationIdProperty =
    new Property<>(INSTANCE, 15, 10, long.class, "reservationId", true);

    /**
     * Kept in ordinal order, 0 to 15. Adding a property means appending it here with the next
     * ordinal, or every later index shifts out of step with its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReservationDepartureStation>[] allProperties = new Property[] {
                createDateTimeProperty,
            internalReservationIdProperty,
            stationIdProperty,
            stationNameProperty,
            openingTimeProperty,
            closingTimeProperty,
            holidayCommentProperty,
            companyCodeProperty,
            companyNameProperty,
            shopCodeProperty,
            shopNameProperty,
            latitudeProperty,
            longitudeProperty,
            zipCodeProperty,
            addressProperty,
            reservationIdProperty
    };

    /**
     * The same object as internalReservationIdProperty, so getIdProperty and queries on the ID
     * column refer to one Property.
     */
    public static final Property<ReservationDepartureStation> idProperty =
            internalReservationIdProperty
            ;

    /**
     * Links each departure station row to one Reservation. The anonymous getter returns the
     * entity's reservation field, so the relation code works on that ToOne directly.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final RelationInfo<ReservationDepartureStation, Reservation> reservationRelation =
            new RelationInfo<>(ReservationDepartureStationInfo.INSTANCE, ReservationInfo.INSTANCE,
                    reservationIdProperty,
                    new ToOneGetter<ReservationDepartureStation, Reservation>() {
                        @Override
                        public ToOne<Reservation> getToOne(ReservationDepartureStation entity) {
                            return entity.reservation;
                        }
                    });


    @SuppressWarnings("unchecked")
    @Override
    public Property<ReservationDepartureStation>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "ReservationDepartureStation";
    }

    @Override
    public Class<ReservationDepartureStation> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ReservationDepartureStation";
    }

    @Override
    public int getEntityId() {
        // The entity's ID in the store model; it is distinct from the ordinals and property IDs
        // above.
        return 36;
    }

    @Override
    public CursorFactory<ReservationDepartureStation> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ReservationDepartureStation> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<ReservationDepartureStation> getIdProperty() {
        return idProperty;
    }

    @Internal
    static final class ReservationDepartureStationIdGetter implements IdGetter<ReservationDepartureStation> {

        @Override
        public long getId(ReservationDepartureStation object) {
            // Returns internalReservationId as the object's ID, matching the column that
            // idProperty designates.
            long realId = object.getInternalReservationId();
            return realId;
        }

    }

}
