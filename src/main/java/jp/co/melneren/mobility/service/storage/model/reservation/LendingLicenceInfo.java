/*
 * Describes to ObjectBox how LendingLicence objects are stored. Each Property constant pairs a
 * field with an ordinal, a model property id, a column type and, for the date-time and
 * service-type fields, a converter. The store reads this metadata through the EntityInfo overrides
 * on the shared __INSTANCE, creates cursors with cursorFactory and reads each object's key through
 * the id getter, which uses internalReservationId. additionalDriversListRelation ties the
 * additionalDriversListId column to the additionalDriversList ToOne field. Static fields
 * initialize top to bottom, so __INSTANCE must come before the properties, and the properties must
 * come before the array, alias and relation that refer to them.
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
 * High-performance access to property metadata for advanced queries and relations support.
 */
public final class LendingLicenceInfo implements EntityInfo<LendingLicence> {

public static final Class<LendingLicence> 
entityClass = LendingLicence.class; 

/**
 * Single shared factory returned by getCursorFactory; the store uses it to create the cursor that
 * writes and reads LendingLicence rows.
 */
public static final CursorFactory<LendingLicence> 
cursorFactory = new LendingLicenceCursor.LendingLicenceCursorFactory();

@Internal
static final LendingLicenceIdGetter 
idGetter = new LendingLicenceIdGetter();

/**
 * Each Property below passes __INSTANCE to its constructor. If this line moved below them, those
 * constructors would receive null, because static fields are assigned in textual order.
 */
public static final LendingLicenceInfo __INSTANCE = new LendingLicenceInfo();

/**
 * The ordinal (first number) must equal the index in __ALL_PROPERTIES, and the model property id
 * (second number) links the field to stored data. The value is stored as a String and converted by
 * OffsetDateTimeConverter to and from org.threeten.bp.OffsetDateTime.
 */
public static final Property<LendingLicence> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime",false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

/**
 * The true flag and the explicit column name make this the key property. __ID_PROPERTY and the id
 * getter both point at it, so an object's key is its internal reservation id rather than a
 * separate id field.
 */
public static final Property<LendingLicence> internalReservationId = new Property<>(__INSTANCE, 1, 2, long.class, "internalReservationId", true, "internalReservationId");

/**
 * Stored as an int column; ResponseServiceTypeConverter maps it to and from the field's
 * ResponseServiceType value.
 */
public static final Property<LendingLicence> serviceType = new Property<>(__INSTANCE, 2, 3, int.class, "serviceType",false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);

public static final Property<LendingLicence> externalReservationId = new Property<>(__INSTANCE, 3, 4, String.class, "externalReservationId");

/**
 * Like reservationEndDateTime and useStartDateTime, this uses the same String storage and
 * OffsetDateTimeConverter mapping as createDateTime.
 */
public static final Property<LendingLicence> reservationStartDateTime = new Property<>(__INSTANCE, 4, 5, String.class, "reservationStartDateTime",false, "reservationStartDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

public static final Property<LendingLicence> reservationEndDateTime = new Property<>(__INSTANCE, 5, 6, String.class, "reservationEndDateTime",false, "reservationEndDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

public static final Property<LendingLicence> useStartDateTime = new Property<>(__INSTANCE, 6, 7, String.class, "useStartDateTime",false, "useStartDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

/**
 * The columns from here through driverLicenceNumber are plain Strings with no converter. In this
 * class each model id is the ordinal plus one, for example departureStationName is ordinal 7 and
 * id 8.
 */
public static final Property<LendingLicence> departureStationName = new Property<>(__INSTANCE, 7, 8, String.class, "departureStationName");

public static final Property<LendingLicence> arrivalStationName = new Property<>(__INSTANCE, 8, 9, String.class, "arrivalStationName");

public static final Property<LendingLicence> licenceArea = new Property<>(__INSTANCE, 9, 10, String.class, "licenceArea");

public static final Property<LendingLicence> licenceGroupNumber = new Property<>(__INSTANCE, 10, 11, String.class, "licenceGroupNumber");

public static final Property<LendingLicence> licenceKana = new Property<>(__INSTANCE, 11, 12, String.class, "licenceKana");

public static final Property<LendingLicence> licenceSerialNumber = new Property<>(__INSTANCE, 12, 13, String.class, "licenceSerialNumber");

public static final Property<LendingLicence> lenderName = new Property<>(__INSTANCE, 13, 14, String.class, "lenderName");

public static final Property<LendingLicence> lenderPrefecture = new Property<>(__INSTANCE, 14, 15, String.class, "lenderPrefecture");

public static final Property<LendingLicence> lenderAddress1 = new Property<>(__INSTANCE, 15, 16, String.class, "lenderAddress1");

public static final Property<LendingLicence> lenderAddress2 = new Property<>(__INSTANCE, 16, 17, String.class, "lenderAddress2");

public static final Property<LendingLicence> lenderAddress3 = new Property<>(__INSTANCE, 17, 18, String.class, "lenderAddress3");

public static final Property<LendingLicence> borrowerName = new Property<>(__INSTANCE, 18, 19, String.class, "borrowerName");

public static final Property<LendingLicence> borrowerPrefecture = new Property<>(__INSTANCE, 19, 20, String.class, "borrowerPrefecture");

public static final Property<LendingLicence> borrowerAddress1 = new Property<>(__INSTANCE, 20, 21, String.class, "borrowerAddress1");

public static final Property<LendingLicence> borrowerAddress2 = new Property<>(__INSTANCE, 21, 22, String.class, "borrowerAddress2");

public static final Property<LendingLicence> borrowerAddress3 = new Property<>(__INSTANCE, 22, 23, String.class, "borrowerAddress3");

public static final Property<LendingLicence> driverName = new Property<>(__INSTANCE, 23, 24, String.class, "driverName");

public static final Property<LendingLicence> driverPrefecture = new Property<>(__INSTANCE, 24, 25, String.class, "driverPrefecture");

public static final Property<LendingLicence> driverAddress1 = new Property<>(__INSTANCE, 25, 26, String.class, "driverAddress1");

public static final Property<LendingLicence> driverAddress2 = new Property<>(__INSTANCE, 26, 27, String.class, "driverAddress2");

public static final Property<LendingLicence> driverAddress3 = new Property<>(__INSTANCE, 27, 28, String.class, "driverAddress3");

public static final Property<LendingLicence> driverLicenceTypeName = new Property<>(__INSTANCE, 28, 29, String.class, "driverLicenceTypeName");

public static final Property<LendingLicence> driverLicenceNumber = new Property<>(__INSTANCE, 29, 30, String.class, "driverLicenceNumber");

/**
 * Holds the key of the LendingAdditionalDriversList that the additionalDriversList ToOne points
 * at. additionalDriversListRelation passes this property as the column it reads and writes.
 */
public static final Property<LendingLicence> additionalDriversListId = new Property<>(__INSTANCE, 30, 31, long.class, "additionalDriversListId", true);

/**
 * Lists every Property by ordinal, from createDateTime at index 0 to additionalDriversListId at
 * index 30, so an entry's position must equal its ordinal. The raw new Property[] is why the
 * unchecked warning is suppressed.
 */
@SuppressWarnings("unchecked")
public static final Property<LendingLicence>[] __ALL_PROPERTIES = new Property[]{
    createDateTime,
    internalReservationId,
    serviceType,
    externalReservationId,
    reservationStartDateTime,
    reservationEndDateTime,
    useStartDateTime,
    departureStationName,
    arrivalStationName,
    licenceArea,
    licenceGroupNumber,
    licenceKana,
    licenceSerialNumber,
    lenderName,
    lenderPrefecture,
    lenderAddress1,
    lenderAddress2,
    lenderAddress3,
    borrowerName,
    borrowerPrefecture,
    borrowerAddress1,
    borrowerAddress2,
    borrowerAddress3,
    driverName,
    driverPrefecture,
    driverAddress1,
    driverAddress2,
    driverAddress3,
    driverLicenceTypeName,
    driverLicenceNumber,
    additionalDriversListId
};

/**
 * Alias returned by getIdProperty; it names the same field that LendingLicenceIdGetter reads.
 */
public static final Property<LendingLicence> __ID_PROPERTY = internalReservationId;

@Override
public Property<LendingLicence> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public Property<LendingLicence>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public CursorFactory<LendingLicence> getCursorFactory() {
    return cursorFactory;
}

@Override
public IdGetter<LendingLicence> getIdGetter() {
    return idGetter;
}

/**
 * Entity id in the store's model. Like the property ids, it ties this class to stored data and is
 * not a position in any list.
 */
@Override
public int getEntityId() {
    return 78;
}

@Override
public String getEntityName() {
    return "LendingLicence";
}

/**
 * Returns the same text as getEntityName.
 */
@Override
public String getDbName() {
    return "LendingLicence";
}

@Override
public Class<LendingLicence> getEntityClass() {
    return entityClass;
}

/**
 * The RelationInfo joins this entity's metadata, the target's EntityInfo instance and the
 * additionalDriversListId column. Its ToOneGetter gives the store each object's
 * additionalDriversList ToOne so it can resolve or set the target. It reads
 * additionalDriversListId during static initialization, so it must stay below that field.
 */
@SuppressWarnings("unchecked")
public static final RelationInfo<LendingLicence,LendingAdditionalDriversList> additionalDriversListRelation = new RelationInfo<>(__INSTANCE,
              LendingAdditionalDriversListEntityInfo.instance, additionalDriversListId, new ToOneGetter<LendingLicence, LendingAdditionalDriversList>() {
                          @Override
                          public ToOne<LendingAdditionalDriversList> getToOne(LendingLicence entity) {
                              return entity.additionalDriversList;
                          }
});

@Internal
static final class LendingLicenceIdGetter implements IdGetter<LendingLicence> {

    @Override
    public long getId(LendingLicence object) {
        // Returns internalReservationId as the object's key, the same field that __ID_PROPERTY
        // names.
        return object.getInternalReservationId();
    }
}

}
