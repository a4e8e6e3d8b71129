/*
 * Describes the PreReservationDepartureStation entity to ObjectBox: twelve stored properties, the
 * id property, a cursor factory, and a to-one relation to PreReservation through preReservationId.
 * Static fields are set up in text order. __INSTANCE exists before the properties, the properties
 * before __ALL_PROPERTIES, and preReservationId before the relation that uses it. Date and time
 * values are kept as Strings through the OffsetDateTime and OffsetTime converters, and each
 * overridden method returns one of these constants or a fixed literal.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

@SuppressWarnings("all")
public final class PreReservationDepartureStationEntityInfo implements io.objectbox.EntityInfo<PreReservationDepartureStation> {

    public static final Class<PreReservationDepartureStation> entityClass = PreReservationDepartureStation.class;

    public static final io.objectbox.internal.CursorFactory<PreReservationDepartureStation> __CURSOR_FACTORY = new PreReservationDepartureStationCursor.Factory();

    @io.objectbox.annotation.apihint.Internal
    static final PreReservationDepartureStationIdGetter __ID_GETTER = new PreReservationDepartureStationIdGetter();

    /**
     * Must precede the properties, which all pass __INSTANCE; Java runs static initializers top to
     * bottom, so a property declared earlier would hold null.
     */
    public final static PreReservationDepartureStationEntityInfo __INSTANCE = new PreReservationDepartureStationEntityInfo();

    /**
     * Ordinal 0, schema id 1. The column type is String while the entity holds an
     * org.threeten.bp.OffsetDateTime, converted by OffsetDateTimeConverter.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> createDateTime = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Ordinal 1, schema id 2, flagged by true as the id property.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> id = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final io.objectbox.Property<PreReservationDepartureStation> stationId = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "stationId");

    public static final io.objectbox.Property<PreReservationDepartureStation> stationName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "stationName");

    /**
     * Ordinal 4 but schema id 11. The schema ids here do not follow ordinal order, so anything
     * keyed by schema id must use the second number. Stored as a String through
     * OffsetTimeConverter.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> openingTime = new io.objectbox.Property<>(__INSTANCE, 4, 11, String.class, "openingTime", false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    /**
     * Ordinal 5, schema id 12, converted the same way as openingTime.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> closingTime = new io.objectbox.Property<>(__INSTANCE, 5, 12, String.class, "closingTime", false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final io.objectbox.Property<PreReservationDepartureStation> holidayComment = new io.objectbox.Property<>(__INSTANCE, 6, 13, String.class, "holidayComment");

    /**
     * Named latitude and longitude here, unlike lat and lon in the VeldeVex station entities.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> latitude = new io.objectbox.Property<>(__INSTANCE, 7, 5, double.class, "latitude");

    /**
     * Ordinal 8, schema id 6; a plain double column like latitude.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> longitude = new io.objectbox.Property<>(__INSTANCE, 8, 6, double.class, "longitude");

    public static final io.objectbox.Property<PreReservationDepartureStation> zipCode = new io.objectbox.Property<>(__INSTANCE, 9, 7, String.class, "zipCode");

    /**
     * A single address string, where the VeldeVex station entities split it into prefecture and
     * address1 to address3.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> address = new io.objectbox.Property<>(__INSTANCE, 10, 8, String.class, "address");

    /**
     * Ordinal 11, schema id 10. It holds the linked PreReservation id, and the trailing true is
     * the six-argument Property form's virtual flag.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation> preReservationId = new io.objectbox.Property<>(__INSTANCE, 11, 10, long.class, "preReservationId", true);

    /**
     * Indexes 0 to 11 match the ordinals given to each Property above; adding a field means
     * extending both in step.
     */
    public static final io.objectbox.Property<PreReservationDepartureStation>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            createDateTime,
            id,
            stationId,
            stationName,
            openingTime,
            closingTime,
            holidayComment,
            latitude,
            longitude,
            zipCode,
            address,
            preReservationId
    };

    public static final io.objectbox.Property<PreReservationDepartureStation> __ID_PROPERTY = id;

    public static final io.objectbox.relation.RelationInfo<PreReservationDepartureStation, PreReservation> preReservationRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, PreReservationInfo.instance, preReservationId, new io.objectbox.internal.ToOneGetter<PreReservationDepartureStation, PreReservation>() {
        @Override
        public io.objectbox.relation.ToOne<PreReservation> getToOne(PreReservationDepartureStation entity) {
            // Returns the entity's preReservation ToOne itself; preReservationId, passed just
            // before this getter, is the property that stores its target id.
            return entity.preReservation;
        }
    });

    @Override
    public io.objectbox.Property<PreReservationDepartureStation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PreReservationDepartureStation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<PreReservationDepartureStation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<PreReservationDepartureStation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PreReservationDepartureStation";
    }

    @Override
    public String getEntityName() {
        return "PreReservationDepartureStation";
    }

    @Override
    public Class<PreReservationDepartureStation> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id 55; the entity ids used in this package are all different.
        return 55;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class PreReservationDepartureStationIdGetter implements io.objectbox.internal.IdGetter<PreReservationDepartureStation> {
        @Override
        public long getId(PreReservationDepartureStation object) {
            // Reads the id through getId(); an id of 0 marks an object not yet stored.
            return object.getId();
        }
    }

}
