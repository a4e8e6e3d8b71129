/*
 * Gives the ObjectBox store the layout of ReservationArrivalStation: sixteen properties,
 * internalReservationId as the key, and a cursor factory. Each Property carries two numbers, its
 * ordinal and its model property id, and these often differ. A single ToOne, reservationRelation,
 * ties the station row to its Reservation through reservationId. The singleton is created before
 * any Property because each property needs it as its owner at construction. The override methods
 * only hand back these static fields or constant values.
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

public final class ReservationArrivalStationInfo implements EntityInfo<ReservationArrivalStation> {

    public static final Class<ReservationArrivalStation> entityClass = ReservationArrivalStation.class;

    /**
     * Shared factory for the cursors that read and write station rows; it is returned by
     * getCursorFactory.
     */
    public static final CursorFactory<ReservationArrivalStation> __CURSOR_FACTORY = new ReservationArrivalStationCursor.Factory();

    @Internal
    static final ReservationArrivalStationIdGetter __ID_GETTER = new ReservationArrivalStationIdGetter();

    /**
     * Has to be initialized before the Property fields below, since static fields are set in
     * textual order and each property takes this instance as its owner.
     */
    public final static ReservationArrivalStationInfo __INSTANCE = new ReservationArrivalStationInfo();

    /**
     * Stored as a String column and converted by OffsetDateTimeConverter to the entity's
     * OffsetDateTime.
     */
    public final static Property<ReservationArrivalStation> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Ordinal and property id can differ. Here the ordinal is 1, the index in __ALL_PROPERTIES,
     * while 11 is the id in the store model. The true flag marks it as the key.
     */
    public final static Property<ReservationArrivalStation> internalReservationId = new Property<>(__INSTANCE, 1, 11, long.class, "internalReservationId", true, "internalReservationId");

    public final static Property<ReservationArrivalStation> stationId = new Property<>(__INSTANCE, 2, 3, String.class, "stationId");

    public final static Property<ReservationArrivalStation> stationName = new Property<>(__INSTANCE, 3, 4, String.class, "stationName");

    /**
     * Time-of-day value held as a String column and converted by OffsetTimeConverter, not the
     * date-time converter; closingTime below works the same way.
     */
    public final static Property<ReservationArrivalStation> openingTime = new Property<>(__INSTANCE, 4, 16, String.class, "openingTime", false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public final static Property<ReservationArrivalStation> closingTime = new Property<>(__INSTANCE, 5, 17, String.class, "closingTime", false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public final static Property<ReservationArrivalStation> holidayComment = new Property<>(__INSTANCE, 6, 18, String.class, "holidayComment");

    public final static Property<ReservationArrivalStation> companyCode = new Property<>(__INSTANCE, 7, 12, String.class, "companyCode");

    public final static Property<ReservationArrivalStation> companyName = new Property<>(__INSTANCE, 8, 13, String.class, "companyName");

    public final static Property<ReservationArrivalStation> shopCode = new Property<>(__INSTANCE, 9, 14, String.class, "shopCode");

    public final static Property<ReservationArrivalStation> shopName = new Property<>(__INSTANCE, 10, 15, String.class, "shopName");

    /**
     * Plain double column with no converter, unlike the String-backed time fields; longitude below
     * is the same.
     */
    public final static Property<ReservationArrivalStation> latitude = new Property<>(__INSTANCE, 11, 5, double.class, "latitude");

    public final static Property<ReservationArrivalStation> longitude = new Property<>(__INSTANCE, 12, 6, double.class, "longitude");

    public final static Property<ReservationArrivalStation> zipCode = new Property<>(__INSTANCE, 13, 7, String.class, "zipCode");

    public final static Property<ReservationArrivalStation> address = new Property<>(__INSTANCE, 14, 8, String.class, "address");

    /**
     * Target id for reservationRelation's ToOne; the store fills or reads it through the entity's
     * reservation field.
     */
    public final static Property<ReservationArrivalStation> reservationId = new Property<>(__INSTANCE, 15, 10, long.class, "reservationId", true);

    /**
     * Entries must sit at their ordinal, for example latitude at 11 and reservationId at 15. That
     * index is independent of the property ids 5 and 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationArrivalStation>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        internalReservationId,
        stationId,
        stationName,
        openingTime,
        closingTime,
        holidayComment,
        companyCode,
        companyName,
        shopCode,
        shopName,
        latitude,
        longitude,
        zipCode,
        address,
        reservationId
    };

    /**
     * The key is internalReservationId, not a field named id; __ID_GETTER reads the same field.
     */
    public final static Property<ReservationArrivalStation> __ID_PROPERTY = internalReservationId;

    /**
     * ToOne from the station to its Reservation, keyed by the reservationId column.
     */
    public final static RelationInfo<ReservationArrivalStation, Reservation> reservationRelation = new RelationInfo<>(__INSTANCE, ReservationInfo.INSTANCE, reservationId, new ToOneGetter<ReservationArrivalStation, Reservation>() {
        public ToOne<Reservation> getToOne(ReservationArrivalStation entity) {
            return entity.reservation;
        }
    });

    @Override
    public Property<ReservationArrivalStation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationArrivalStation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReservationArrivalStation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReservationArrivalStation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ReservationArrivalStation";
    }

    @Override
    public Class<ReservationArrivalStation> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the store model.
        return 33;
    }

    @Override
    public String getEntityName() {
        return "ReservationArrivalStation";
    }

    @Internal
    static final class ReservationArrivalStationIdGetter implements IdGetter<ReservationArrivalStation> {

        @Override
        public long getId(ReservationArrivalStation object) {
            // Uses getInternalReservationId to match __ID_PROPERTY.
            return object.getInternalReservationId();
        }
    }
}
