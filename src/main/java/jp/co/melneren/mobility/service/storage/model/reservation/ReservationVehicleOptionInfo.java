/*
 * Describes to ObjectBox the columns, key and parent link of ReservationVehicleOption objects. The
 * Property constants carry each field's ordinal and model id, and __ALL_PROPERTIES lists them in
 * ordinal order for getAllProperties. The EntityInfo overrides return these shared constants,
 * Factory supplies cursors, and the id getter reads getId. parentRelation ties the parentId column
 * to the parent ToOne, which points at a ReservationOption.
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

/**
 * High-performance access to property metadata for advanced queries and relations support.
 */
public final class ReservationVehicleOptionInfo implements EntityInfo<ReservationVehicleOption> {

public static final Class<ReservationVehicleOption> 
entityClass = ReservationVehicleOption.class; 

public static final CursorFactory<ReservationVehicleOption> 
cursorFactory = new ReservationVehicleOptionCursor.Factory();

@Internal
static final ReservationVehicleOptionIdGetter 
idGetter = new ReservationVehicleOptionIdGetter();

/**
 * Must precede the properties, which pass it to their constructors; static fields are assigned top
 * to bottom.
 */
public static final ReservationVehicleOptionInfo __INSTANCE = new ReservationVehicleOptionInfo();

/**
 * Ordinal 0 but model id 7, while the other properties here have matching ordinal and id. Neither
 * number should be changed to line them up. The column is a String that OffsetDateTimeConverter
 * maps to and from OffsetDateTime.
 */
public static final Property<ReservationVehicleOption> createDateTime = new Property<>(__INSTANCE, 0, 7, String.class, "createDateTime",false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

/**
 * Key property, marked by the true flag and returned through __ID_PROPERTY.
 */
public static final Property<ReservationVehicleOption> id = new Property<>(__INSTANCE, 1, 1, long.class, "id", true, "id");

public static final Property<ReservationVehicleOption> sortKey = new Property<>(__INSTANCE, 2, 2, int.class, "sortKey");

public static final Property<ReservationVehicleOption> optionId = new Property<>(__INSTANCE, 3, 3, String.class, "optionId");

public static final Property<ReservationVehicleOption> candidateType = new Property<>(__INSTANCE, 4, 4, int.class, "candidateType");

public static final Property<ReservationVehicleOption> candidateName = new Property<>(__INSTANCE, 5, 5, String.class, "candidateName");

/**
 * Holds the key of the ReservationOption that the parent ToOne points at, and serves as
 * parentRelation's column.
 */
public static final Property<ReservationVehicleOption> parentId = new Property<>(__INSTANCE, 6, 6, long.class, "parentId", true);

/**
 * Ordinal order from createDateTime at index 0 to parentId at index 6; each index must equal that
 * property's ordinal.
 */
@SuppressWarnings("unchecked")
public static final Property<ReservationVehicleOption>[] __ALL_PROPERTIES = new Property[]{
    createDateTime,
    id,
    sortKey,
    optionId,
    candidateType,
    candidateName,
    parentId
};

public static final Property<ReservationVehicleOption> __ID_PROPERTY = id;

@Override
public Property<ReservationVehicleOption> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public Property<ReservationVehicleOption>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public CursorFactory<ReservationVehicleOption> getCursorFactory() {
    return cursorFactory;
}

@Override
public IdGetter<ReservationVehicleOption> getIdGetter() {
    return idGetter;
}

@Override
public int getEntityId() {
    // Entity id in the store's model, which ties this class to its stored data.
    return 69;
}

@Override
public String getEntityName() {
    return "ReservationVehicleOption";
}

@Override
public String getDbName() {
    return "ReservationVehicleOption";
}

@Override
public Class<ReservationVehicleOption> getEntityClass() {
    return entityClass;
}

/**
 * Links this entity to ReservationOption through parentId. The ToOneGetter returns each object's
 * parent ToOne so the store can load or assign it. It must stay below parentId, which it reads
 * during static initialization.
 */
@SuppressWarnings("unchecked")
public static final RelationInfo<ReservationVehicleOption,ReservationOption> parentRelation = new RelationInfo<>(__INSTANCE,
              ReservationOptionEntityInfo.instance, parentId, new ToOneGetter<ReservationVehicleOption, ReservationOption>() {
                          @Override
                          public ToOne<ReservationOption> getToOne(ReservationVehicleOption entity) {
                              return entity.parent;
                          }
});

@Internal
static final class ReservationVehicleOptionIdGetter implements IdGetter<ReservationVehicleOption> {

    @Override
    public long getId(ReservationVehicleOption object) {
        // Returns getId as the object's key, the same field that __ID_PROPERTY names.
        return object.getId();
    }
}

}
