/*
 * Hands ObjectBox the fixed metadata for a return station record: its class, cursor factory, id
 * getter, sixteen Property constants and its names. The statics depend on text order. __INSTANCE
 * must exist before any Property that passes it in, the properties before __ALL_PROPERTIES gathers
 * them, and id before __ID_PROPERTY copies it. Every ordinal is one below its schema id, from 0
 * and 1 for createDateTime to 15 and 16 for stationDescription, and each overridden method returns
 * one of these constants or a literal.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
 * Describes VeldeVexReturnStationInfo: sixteen stored properties and no relations. It has the same
 * layout as VeldeVexDepartureStationInfo but is a separate entity with id 114.
 */
@SuppressWarnings("all")
public final class VeldeVexReturnStationInfoEntityInfo implements io.objectbox.EntityInfo<VeldeVexReturnStationInfo> {

    public static final Class<VeldeVexReturnStationInfo> entityClass = VeldeVexReturnStationInfo.class;

    /**
     * The single cursor factory for this entity, returned by getCursorFactory.
     */
    public static final io.objectbox.internal.CursorFactory<VeldeVexReturnStationInfo> __CURSOR_FACTORY = new VeldeVexReturnStationInfoCursor.Factory();

    @io.objectbox.annotation.apihint.Internal
    static final VeldeVexReturnStationIdGetter __ID_GETTER = new VeldeVexReturnStationIdGetter();

    /**
     * Kept above the Property fields; they pass __INSTANCE in, and a field declared earlier would
     * get null because statics initialize top to bottom.
     */
    public final static VeldeVexReturnStationInfoEntityInfo __INSTANCE = new VeldeVexReturnStationInfoEntityInfo();

    /**
     * Ordinal 0, schema id 1, stored as a String and converted to org.threeten.bp.OffsetDateTime
     * by OffsetDateTimeConverter.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> createDateTime = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Ordinal 1, schema id 2; the true marks it as the id property.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> id = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> stationId = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "stationId");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> stationName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "stationName");

    /**
     * Opening and closing times are stored as Strings via OffsetTimeConverter and held on the
     * entity as org.threeten.bp.OffsetTime. Queries on them compare text.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> openingTime = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "openingTime", false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> closingTime = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "closingTime", false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    /**
     * Ordinal 6, schema id 7; a plain String column, unlike the converted time columns before it.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> holidayComment = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "holidayComment");

    /**
     * lat and lon are double columns, at ordinals 7 and 8 with schema ids 8 and 9.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> lat = new io.objectbox.Property<>(__INSTANCE, 7, 8, double.class, "lat");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> lon = new io.objectbox.Property<>(__INSTANCE, 8, 9, double.class, "lon");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> zipCode = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "zipCode");

    /**
     * prefecture and address1 to address3 take ordinals 10 to 13 and schema ids 11 to 14, each a
     * separate String column.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> prefecture = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "prefecture");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> address1 = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "address1");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> address2 = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "address2");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> address3 = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "address3");

    /**
     * stationImageUrl and stationDescription close the list at ordinals 14 and 15. A property
     * added after them would need ordinal 16 and its own slot in __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> stationImageUrl = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "stationImageUrl");

    public static final io.objectbox.Property<VeldeVexReturnStationInfo> stationDescription = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "stationDescription");

    /**
     * Entry order must equal each ordinal, so the array runs from createDateTime at index 0 to
     * stationDescription at index 15.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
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
            stationDescription
    };

    /**
     * The same Property object as id, which the library asks for through getIdProperty.
     */
    public static final io.objectbox.Property<VeldeVexReturnStationInfo> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<VeldeVexReturnStationInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<VeldeVexReturnStationInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<VeldeVexReturnStationInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<VeldeVexReturnStationInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // The store name equals the entity name here.
        return "VeldeVexReturnStationInfo";
    }

    @Override
    public String getEntityName() {
        return "VeldeVexReturnStationInfo";
    }

    @Override
    public Class<VeldeVexReturnStationInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id 114, one above the departure station's 113, even though the two share a
        // layout.
        return 114;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class VeldeVexReturnStationIdGetter implements io.objectbox.internal.IdGetter<VeldeVexReturnStationInfo> {
        @Override
        public long getId(VeldeVexReturnStationInfo object) {
            // Reads the id through getId(); an id of 0 tells ObjectBox the object has not been put
            // yet.
            return object.getId();
        }
    }

}
