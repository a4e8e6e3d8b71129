/*
 * Hands ObjectBox the fixed metadata for a departure station record: its class, cursor factory, id
 * getter, Property list and names. Statics are initialized in text order. First comes __INSTANCE,
 * then each Property that refers back to it, then __ALL_PROPERTIES collecting them, and
 * __ID_PROPERTY pointing at id. Each ordinal here is exactly one less than its schema id, so the
 * pairs run from 0 and 1 up to 15 and 16.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
 * Describes VeldeVexDepartureStationInfo: sixteen stored properties and no relations. The layout
 * mirrors VeldeVexReturnStationInfo, but the two are separate entities, 113 and 114.
 */
@SuppressWarnings("all")
public final class VeldeVexDepartureStationInfoEntityInfo implements io.objectbox.EntityInfo<VeldeVexDepartureStationInfo> {

    public static final Class<VeldeVexDepartureStationInfo> entityClass = VeldeVexDepartureStationInfo.class;

    /**
     * Creates the cursors used to read and write this entity; getCursorFactory returns this single
     * shared factory.
     */
    public static final io.objectbox.internal.CursorFactory<VeldeVexDepartureStationInfo> __CURSOR_FACTORY = new VeldeVexDepartureStationInfoCursor.Factory();

    @io.objectbox.annotation.apihint.Internal
    static final VeldeVexDepartureStationIdGetter __ID_GETTER = new VeldeVexDepartureStationIdGetter();

    /**
     * Declared before the sixteen properties because each passes it to its constructor; a property
     * declared above it would be built with null.
     */
    public final static VeldeVexDepartureStationInfoEntityInfo __INSTANCE = new VeldeVexDepartureStationInfoEntityInfo();

    /**
     * Ordinal 0, schema id 1. The column is a String, and OffsetDateTimeConverter turns it into an
     * org.threeten.bp.OffsetDateTime on the entity.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> createDateTime = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Ordinal 1, schema id 2; the true flags it as the id property that __ID_PROPERTY and the id
     * getter use.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> id = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> stationId = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "stationId");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> stationName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "stationName");

    /**
     * openingTime and closingTime are stored as Strings via OffsetTimeConverter and held on the
     * entity as org.threeten.bp.OffsetTime. Queries on them compare the stored text.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> openingTime = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "openingTime", false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> closingTime = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "closingTime", false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> holidayComment = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "holidayComment");

    /**
     * lat and lon are plain double columns, at ordinals 7 and 8 with schema ids 8 and 9.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> lat = new io.objectbox.Property<>(__INSTANCE, 7, 8, double.class, "lat");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> lon = new io.objectbox.Property<>(__INSTANCE, 8, 9, double.class, "lon");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> zipCode = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "zipCode");

    /**
     * prefecture and address1 to address3 are four separate String columns, at ordinals 10 to 13
     * and schema ids 11 to 14.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> prefecture = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "prefecture");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> address1 = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "address1");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> address2 = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "address2");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> address3 = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "address3");

    /**
     * stationImageUrl and stationDescription are the last two entries, at ordinals 14 and 15. A
     * new property would take ordinal 16, schema id 17 to keep the one-apart pattern, and a new
     * array slot.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> stationImageUrl = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "stationImageUrl");

    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> stationDescription = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "stationDescription");

    /**
     * Index equals ordinal for every entry, from createDateTime at 0 to stationDescription at 15.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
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
     * Points at the same Property object as id, so both names see one instance.
     */
    public static final io.objectbox.Property<VeldeVexDepartureStationInfo> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<VeldeVexDepartureStationInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<VeldeVexDepartureStationInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<VeldeVexDepartureStationInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<VeldeVexDepartureStationInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // The store name and the entity name are the same literal here.
        return "VeldeVexDepartureStationInfo";
    }

    @Override
    public String getEntityName() {
        return "VeldeVexDepartureStationInfo";
    }

    @Override
    public Class<VeldeVexDepartureStationInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id 113; the return station counterpart uses 114, so the two are told apart by
        // this value, not by their property layout.
        return 113;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class VeldeVexDepartureStationIdGetter implements io.objectbox.internal.IdGetter<VeldeVexDepartureStationInfo> {
        @Override
        public long getId(VeldeVexDepartureStationInfo object) {
            // Reads the id through getId(); ObjectBox treats an id of 0 as an object not yet put.
            return object.getId();
        }
    }

}
