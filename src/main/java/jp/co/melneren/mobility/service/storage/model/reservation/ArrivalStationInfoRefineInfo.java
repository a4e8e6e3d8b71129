/*
 * Describes to the ObjectBox store how ArrivalStationInfoRefine objects map to stored data: one
 * Property per persisted field, the cursor factory that writes them, and an IdGetter that reads an
 * object's key. The store reaches all of this through the overridden getters, and each getter
 * returns a shared static field, so every caller sees the same instances. Static fields initialise
 * top to bottom, which is why __INSTANCE is created before the properties that name it as their
 * owner.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
 * Properties for entity [ArrivalStationInfoRefine].
 */
public final class ArrivalStationInfoRefineInfo implements EntityInfo<ArrivalStationInfoRefine> {

    public static final Class<ArrivalStationInfoRefine> __ENTITY_CLASS = ArrivalStationInfoRefine.class;

    /**
     * The store uses this factory to create the cursor that writes ArrivalStationInfoRefine
     * objects inside a transaction.
     */
    public static final CursorFactory<ArrivalStationInfoRefine> __CURSOR_FACTORY = new ArrivalStationInfoRefineCursor.Factory();

    @Internal
    static final ArrivalStationInfoRefineIdGetter __ID_GETTER = new ArrivalStationInfoRefineIdGetter();

    /**
     * Must stay above the Property fields because each one passes __INSTANCE to its constructor;
     * if it were declared later, they would receive null.
     */
    public final static ArrivalStationInfoRefineInfo __INSTANCE = new ArrivalStationInfoRefineInfo();

    /**
     * Ordinal 0 with property ID 1; stored as a String and exposed as
     * org.threeten.bp.OffsetDateTime through OffsetDateTimeConverter, in the same way openingTime
     * and closingTime use OffsetTimeConverter.
     */
    public static final Property<ArrivalStationInfoRefine> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The only property with the ID flag set to true; __ID_PROPERTY aliases it and the IdGetter
     * reads it.
     */
    public static final Property<ArrivalStationInfoRefine> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Here each property ID is its ordinal plus one, e.g. stationName is ordinal 3 and ID 4. The
     * ordinal indexes __ALL_PROPERTIES while the ID labels the stored value, so neither may be
     * reassigned to another field.
     */
    public static final Property<ArrivalStationInfoRefine> stationId = new Property<>(__INSTANCE, 2, 3, String.class, "stationId");

    public static final Property<ArrivalStationInfoRefine> stationName = new Property<>(__INSTANCE, 3, 4, String.class, "stationName");

    /**
     * Opening and closing times are stored as Strings and exposed as org.threeten.bp.OffsetTime through
     * OffsetTimeConverter.
     */
    public static final Property<ArrivalStationInfoRefine> openingTime = new Property<>(__INSTANCE, 4, 5, String.class, "openingTime", false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final Property<ArrivalStationInfoRefine> closingTime = new Property<>(__INSTANCE, 5, 6, String.class, "closingTime", false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final Property<ArrivalStationInfoRefine> holidayComment = new Property<>(__INSTANCE, 6, 7, String.class, "holidayComment");

    /**
     * lat and lon are primitive doubles, so a coordinate can never be null.
     */
    public static final Property<ArrivalStationInfoRefine> lat = new Property<>(__INSTANCE, 7, 8, double.class, "lat");

    public static final Property<ArrivalStationInfoRefine> lon = new Property<>(__INSTANCE, 8, 9, double.class, "lon");

    public static final Property<ArrivalStationInfoRefine> zipCode = new Property<>(__INSTANCE, 9, 10, String.class, "zipCode");

    public static final Property<ArrivalStationInfoRefine> prefecture = new Property<>(__INSTANCE, 10, 11, String.class, "prefecture");

    public static final Property<ArrivalStationInfoRefine> address1 = new Property<>(__INSTANCE, 11, 12, String.class, "address1");

    public static final Property<ArrivalStationInfoRefine> address2 = new Property<>(__INSTANCE, 12, 13, String.class, "address2");

    public static final Property<ArrivalStationInfoRefine> address3 = new Property<>(__INSTANCE, 13, 14, String.class, "address3");

    public static final Property<ArrivalStationInfoRefine> stationImageUrl = new Property<>(__INSTANCE, 14, 15, String.class, "stationImageUrl");

    public static final Property<ArrivalStationInfoRefine> stationDescription = new Property<>(__INSTANCE, 15, 16, String.class, "stationDescription");

    /**
     * A primitive boolean, so availability is always true or false and never null.
     */
    public static final Property<ArrivalStationInfoRefine> isAvailableStation = new Property<>(__INSTANCE, 16, 17, boolean.class, "isAvailableStation");

    /**
     * Holds all 17 properties in ordinal order, so index n is ordinal n; a new property belongs at
     * the end, with the next ordinal and an unused property ID.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ArrivalStationInfoRefine>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        stationId,
        stationName,
        openingTime,
        closingTime,
        holidayComment,
        lat,
        lon,
        zipCode,
        prefecture,
        address1,
        address2,
        address3,
        stationImageUrl,
        stationDescription,
        isAvailableStation
    };

    public static final Property<ArrivalStationInfoRefine> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Entity name and database name are the same literal, and renaming the Java class changes
        // neither unless these strings are changed too.
        return "ArrivalStationInfoRefine";
    }

    @Override
    public String getDbName() {
        return "ArrivalStationInfoRefine";
    }

    @Override
    public int getEntityId() {
        // Entity ID reported to the store; together with the property IDs, it identifies this type
        // in the stored model.
        return 107;
    }

    @Override
    public Class<ArrivalStationInfoRefine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ArrivalStationInfoRefine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ArrivalStationInfoRefine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ArrivalStationInfoRefine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ArrivalStationInfoRefine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class ArrivalStationInfoRefineIdGetter implements IdGetter<ArrivalStationInfoRefine> {
        @Override
        public long getId(ArrivalStationInfoRefine object) {
            // The key comes straight from getId(); ObjectBox treats 0 as an object that has not
            // been stored yet.
            return object.getId();
        }
    }

}
