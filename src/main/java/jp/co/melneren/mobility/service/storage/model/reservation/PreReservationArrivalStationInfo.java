/*
 * Describes to ObjectBox the stored fields, key and PreReservation link of
 * PreReservationArrivalStation objects. Each Property records an ordinal that matches its index in
 * __ALL_PROPERTIES and a model property id. The EntityInfo overrides hand these shared constants
 * to the store, and the id getter reads getId. preReservationRelation connects the
 * preReservationId column to the preReservation ToOne field. openingTime and closingTime are kept
 * as Strings converted to OffsetTime, and createDateTime is kept as a String converted to
 * OffsetDateTime.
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
 * High-performance access to property metadata for advanced queries and relations support.
 */
public final class PreReservationArrivalStationInfo implements EntityInfo<PreReservationArrivalStation> {

public static final Class<PreReservationArrivalStation> 
entityClass = PreReservationArrivalStation.class; 

/**
 * Shared factory returned by getCursorFactory; the store uses it to create cursors for this
 * entity.
 */
public static final CursorFactory<PreReservationArrivalStation> 
cursorFactory = new PreReservationArrivalStationCursor.PreReservationArrivalStationCursorFactory();

@Internal
static final PreReservationArrivalStationIdGetter 
idGetter = new PreReservationArrivalStationIdGetter();

/**
 * Must precede every Property, since each one passes __INSTANCE to its constructor and static
 * fields are assigned top to bottom.
 */
public static final PreReservationArrivalStationInfo __INSTANCE = new PreReservationArrivalStationInfo();

/**
 * The ordinal must equal the array index, and the second number is the model property id tied to
 * stored data. The column is a String, converted by OffsetDateTimeConverter to and from org.threeten.bp.OffsetDateTime.
 */
public static final Property<PreReservationArrivalStation> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime",false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

/**
 * Key property, marked by the true flag. It is returned through __ID_PROPERTY and matches the
 * field the id getter reads.
 */
public static final Property<PreReservationArrivalStation> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

public static final Property<PreReservationArrivalStation> stationId = new Property<>(__INSTANCE, 2, 3, String.class, "stationId");

public static final Property<PreReservationArrivalStation> stationName = new Property<>(__INSTANCE, 3, 4, String.class, "stationName");

/**
 * Ordinal 4 but model property id 11. Ids here do not follow declaration order, so neither number
 * should be changed to line them up. The column is a String mapped by OffsetTimeConverter to and
 * from org.threeten.bp.OffsetTime.
 */
public static final Property<PreReservationArrivalStation> openingTime = new Property<>(__INSTANCE, 4, 11, String.class, "openingTime",false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

/**
 * Same OffsetTime storage as openingTime, at ordinal 5 with model id 12.
 */
public static final Property<PreReservationArrivalStation> closingTime = new Property<>(__INSTANCE, 5, 12, String.class, "closingTime",false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

public static final Property<PreReservationArrivalStation> holidayComment = new Property<>(__INSTANCE, 6, 13, String.class, "holidayComment");

/**
 * latitude and longitude are double columns. Their model ids, 5 and 6, are lower than those of
 * openingTime (11) and closingTime (12) even though they come later, so sorting by model id does
 * not give array order.
 */
public static final Property<PreReservationArrivalStation> latitude = new Property<>(__INSTANCE, 7, 5, double.class, "latitude");

public static final Property<PreReservationArrivalStation> longitude = new Property<>(__INSTANCE, 8, 6, double.class, "longitude");

public static final Property<PreReservationArrivalStation> zipCode = new Property<>(__INSTANCE, 9, 7, String.class, "zipCode");

public static final Property<PreReservationArrivalStation> address = new Property<>(__INSTANCE, 10, 8, String.class, "address");

/**
 * Stores the key of the linked PreReservation for preReservationRelation; ordinal 11 maps to model
 * id 10.
 */
public static final Property<PreReservationArrivalStation> preReservationId = new Property<>(__INSTANCE, 11, 10, long.class, "preReservationId", true);

/**
 * Kept in ordinal order from createDateTime at index 0 to preReservationId at index 11. Each
 * ordinal must match this index, not the model id: openingTime sits at index 4 although its id is
 * 11.
 */
@SuppressWarnings("unchecked")
public static final Property<PreReservationArrivalStation>[] __ALL_PROPERTIES = new Property[]{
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

public static final Property<PreReservationArrivalStation> __ID_PROPERTY = id;

@Override
public Property<PreReservationArrivalStation> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public Property<PreReservationArrivalStation>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public CursorFactory<PreReservationArrivalStation> getCursorFactory() {
    return cursorFactory;
}

@Override
public IdGetter<PreReservationArrivalStation> getIdGetter() {
    return idGetter;
}

/**
 * Entity id in the store's model, which ties this class to its stored data.
 */
@Override
public int getEntityId() {
    return 50;
}

@Override
public String getEntityName() {
    return "PreReservationArrivalStation";
}

@Override
public String getDbName() {
    return "PreReservationArrivalStation";
}

@Override
public Class<PreReservationArrivalStation> getEntityClass() {
    return entityClass;
}

/**
 * The RelationInfo links this entity to PreReservation through the preReservationId column. Its
 * ToOneGetter hands the store each object's preReservation ToOne so the target can be loaded or
 * assigned. It reads preReservationId during static initialization, so it must stay below that
 * field.
 */
@SuppressWarnings("unchecked")
public static final RelationInfo<PreReservationArrivalStation,PreReservation> preReservationRelation = new RelationInfo<>(__INSTANCE,
              PreReservationInfo.instance, preReservationId, new ToOneGetter<PreReservationArrivalStation, PreReservation>() {
                          @Override
                          public ToOne<PreReservation> getToOne(PreReservationArrivalStation entity) {
                              return entity.preReservation;
                          }
});

@Internal
static final class PreReservationArrivalStationIdGetter implements IdGetter<PreReservationArrivalStation> {

    @Override
    public long getId(PreReservationArrivalStation object) {
        // The object's key comes from getId, the same field that __ID_PROPERTY names.
        return object.getId();
    }
}

}
