/*
 * Maps ReservationList to ObjectBox storage: each Property ties a field to its ordinal, property
 * ID and stored type. Some fields go through converters: the date-times are stored as Strings, and
 * the ReservationPeriod and ReservationStatus enums as ints. The store reads this description
 * through the overridden getters, which hand back the shared static fields;
 * ReservationListCursor.CursorCreator supplies the writer and ReservationListIdGetter yields
 * internalId as the key. Static fields initialise in textual order, so __INSTANCE exists before
 * any Property names it as owner.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationPeriodConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationStatusConverter;

/**
 * Properties for entity [ReservationList].
 */
public final class ReservationListInfo implements EntityInfo<ReservationList> {

    public static final Class<ReservationList> __ENTITY_CLASS = ReservationList.class;

    /**
     * Factory the store calls to create the cursor that writes ReservationList objects within a
     * transaction.
     */
    public static final CursorFactory<ReservationList> __CURSOR_FACTORY = new ReservationListCursor.CursorCreator();

    @Internal
    static final ReservationListIdGetter __ID_GETTER = new ReservationListIdGetter();

    /**
     * Kept above the Property fields because each passes __INSTANCE as its owner; if it were moved
     * lower, they would receive null.
     */
    public final static ReservationListInfo __INSTANCE = new ReservationListInfo();

    /**
     * The arguments are ordinal, property ID, stored type, name, ID flag, database name, converter
     * and custom type. The value is stored as a String and exposed as org.threeten.bp.OffsetDateTime through
     * OffsetDateTimeConverter.
     */
    public static final Property<ReservationList> createDateTime = new Property<>(__INSTANCE, 0, 9, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The key property: ID flag true, ordinal 1, property ID 2, read back through getInternalId().
     */
    public static final Property<ReservationList> internalId = new Property<>(__INSTANCE, 1, 2, long.class, "internalId", true, "internalId");

    /**
     * Property IDs here do not follow ordinals, e.g. createDateTime is ordinal 0 with ID 9, and
     * externalReservationId is ordinal 2 with ID 10. The ordinal is the index in __ALL_PROPERTIES
     * and the ID labels the stored value, so neither may be swapped between fields.
     */
    public static final Property<ReservationList> externalReservationId = new Property<>(__INSTANCE, 2, 10, String.class, "externalReservationId");

    /**
     * startDate, endDate, useStartDate and useEndDate use the same String-to-OffsetDateTime
     * conversion as createDateTime.
     */
    public static final Property<ReservationList> startDate = new Property<>(__INSTANCE, 3, 3, String.class, "startDate", false, "startDate", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<ReservationList> endDate = new Property<>(__INSTANCE, 4, 4, String.class, "endDate", false, "endDate", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<ReservationList> useStartDate = new Property<>(__INSTANCE, 5, 5, String.class, "useStartDate", false, "useStartDate", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<ReservationList> useEndDate = new Property<>(__INSTANCE, 6, 6, String.class, "useEndDate", false, "useEndDate", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Stored as an int and exposed as ReservationPeriod through ReservationPeriodConverter. The
     * int is whatever that converter produces, so changing its mapping changes how existing values
     * read back.
     */
    public static final Property<ReservationList> periodStatusValue = new Property<>(__INSTANCE, 7, 7, int.class, "periodStatusValue", false, "periodStatusValue", ReservationPeriodConverter.class, ReservationPeriod.class);

    /**
     * Same int-backed pattern, here for ReservationStatus through ReservationStatusConverter.
     */
    public static final Property<ReservationList> statusValue = new Property<>(__INSTANCE, 8, 8, int.class, "statusValue", false, "statusValue", ReservationStatusConverter.class, ReservationStatus.class);

    /**
     * A primitive boolean, so it cannot be null, unlike onewayFlag and isDrabeBex, which are
     * declared Boolean.
     */
    public static final Property<ReservationList> lostFlag = new Property<>(__INSTANCE, 9, 12, boolean.class, "lostFlag");

    /**
     * Declared Integer rather than int, so sortKey and additionalDriversRequestCount may hold
     * null.
     */
    public static final Property<ReservationList> sortKey = new Property<>(__INSTANCE, 10, 11, Integer.class, "sortKey");

    public static final Property<ReservationList> departureStationId = new Property<>(__INSTANCE, 11, 14, String.class, "departureStationId");

    public static final Property<ReservationList> departureStationName = new Property<>(__INSTANCE, 12, 16, String.class, "departureStationName");

    public static final Property<ReservationList> arrivalStationId = new Property<>(__INSTANCE, 13, 15, String.class, "arrivalStationId");

    public static final Property<ReservationList> arrivalStationName = new Property<>(__INSTANCE, 14, 17, String.class, "arrivalStationName");

    public static final Property<ReservationList> onewayFlag = new Property<>(__INSTANCE, 15, 13, Boolean.class, "onewayFlag");

    public static final Property<ReservationList> isDrabeBex = new Property<>(__INSTANCE, 16, 18, Boolean.class, "isDrabeBex");

    public static final Property<ReservationList> additionalDriversRequestCount = new Property<>(__INSTANCE, 17, 19, Integer.class, "additionalDriversRequestCount");

    /**
     * All 18 properties in ordinal order, with index n holding ordinal n; a new field takes the
     * next ordinal at the end and an unused property ID.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReservationList>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        internalId,
        externalReservationId,
        startDate,
        endDate,
        useStartDate,
        useEndDate,
        periodStatusValue,
        statusValue,
        lostFlag,
        sortKey,
        departureStationId,
        departureStationName,
        arrivalStationId,
        arrivalStationName,
        onewayFlag,
        isDrabeBex,
        additionalDriversRequestCount
    };

    public static final Property<ReservationList> __ID_PROPERTY = internalId;

    @Override
    public String getEntityName() {
        // Literal entity name, equal to the database name below; renaming the class does not
        // change it.
        return "ReservationList";
    }

    @Override
    public String getDbName() {
        return "ReservationList";
    }

    @Override
    public int getEntityId() {
        // Entity ID reported to the store; together with the property IDs, it identifies this type
        // in the stored model.
        return 63;
    }

    @Override
    public Class<ReservationList> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ReservationList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ReservationList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ReservationList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class ReservationListIdGetter implements IdGetter<ReservationList> {
        @Override
        public long getId(ReservationList object) {
            // The entity key is internalId, not externalReservationId; 0 marks an object to which
            // the store has not yet assigned an ID.
            return object.getInternalId();
        }
    }

}
