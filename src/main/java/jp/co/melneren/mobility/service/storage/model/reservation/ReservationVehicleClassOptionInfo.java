/*
 * Describes to ObjectBox the columns, key and parent link of ReservationVehicleClassOption
 * objects. The Property constants fix each field's ordinal, model id and column type, and
 * __ALL_PROPERTIES lists them in ordinal order for getAllProperties. The EntityInfo overrides
 * return the shared constants, CursorCreator supplies cursors, and the id getter reads getId.
 * parentRelation ties the parentId column to the parent ToOne, which points at a
 * ReservationVehicleClassOptionCondition.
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
public final class ReservationVehicleClassOptionInfo implements EntityInfo<ReservationVehicleClassOption> {

public static final Class<ReservationVehicleClassOption> 
entityClass = ReservationVehicleClassOption.class; 

/**
 * Single shared cursor factory returned by getCursorFactory.
 */
public static final CursorFactory<ReservationVehicleClassOption> 
cursorFactory = new ReservationVehicleClassOptionCursor.CursorCreator();

@Internal
static final ReservationVehicleClassOptionIdGetter 
idGetter = new ReservationVehicleClassOptionIdGetter();

/**
 * Declared before the properties, which pass it to their constructors; any property declared above
 * this line would be built with a null entity.
 */
public static final ReservationVehicleClassOptionInfo __INSTANCE = new ReservationVehicleClassOptionInfo();

/**
 * The first number is the ordinal and must equal this property's index in __ALL_PROPERTIES. The
 * second is the model property id that ties the field to stored data, so it must not be renumbered
 * or reused. The column is a String, and OffsetDateTimeConverter maps it to and from the field's
 * org.threeten.bp.OffsetDateTime value.
 */
public static final Property<ReservationVehicleClassOption> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime",false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

public static final Property<ReservationVehicleClassOption> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

/**
 * From sortKey onward, each model id is the ordinal plus one, for example sortKey is ordinal 2 and
 * id 3.
 */
public static final Property<ReservationVehicleClassOption> sortKey = new Property<>(__INSTANCE, 2, 3, int.class, "sortKey");

public static final Property<ReservationVehicleClassOption> optionId = new Property<>(__INSTANCE, 3, 4, String.class, "optionId");

public static final Property<ReservationVehicleClassOption> optionName = new Property<>(__INSTANCE, 4, 5, String.class, "optionName");

/**
 * Declared with Integer.class rather than int.class, unlike the neighbouring int columns, so this
 * value is a boxed type and can be null.
 */
public static final Property<ReservationVehicleClassOption> limitCount = new Property<>(__INSTANCE, 5, 6, Integer.class, "limitCount");

public static final Property<ReservationVehicleClassOption> unitRate = new Property<>(__INSTANCE, 6, 7, int.class, "unitRate");

public static final Property<ReservationVehicleClassOption> unitTime = new Property<>(__INSTANCE, 7, 8, int.class, "unitTime");

/**
 * Boolean column, ordinal 8 with model id 9.
 */
public static final Property<ReservationVehicleClassOption> forceSettingFlag = new Property<>(__INSTANCE, 8, 9, boolean.class, "forceSettingFlag");

public static final Property<ReservationVehicleClassOption> limitTime = new Property<>(__INSTANCE, 9, 10, int.class, "limitTime");

/**
 * Holds the key of the ReservationVehicleClassOptionCondition that the parent ToOne points at;
 * parentRelation passes it as the relation's column.
 */
public static final Property<ReservationVehicleClassOption> parentId = new Property<>(__INSTANCE, 10, 11, long.class, "parentId", true);

/**
 * All eleven properties in ordinal order, from createDateTime at index 0 to parentId at index 10.
 * Each position must equal that property's ordinal.
 */
@SuppressWarnings("unchecked")
public static final Property<ReservationVehicleClassOption>[] __ALL_PROPERTIES = new Property[]{
    createDateTime,
    id,
    sortKey,
    optionId,
    optionName,
    limitCount,
    unitRate,
    unitTime,
    forceSettingFlag,
    limitTime,
    parentId
};

public static final Property<ReservationVehicleClassOption> __ID_PROPERTY = id;

@Override
public Property<ReservationVehicleClassOption> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public Property<ReservationVehicleClassOption>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public CursorFactory<ReservationVehicleClassOption> getCursorFactory() {
    return cursorFactory;
}

@Override
public IdGetter<ReservationVehicleClassOption> getIdGetter() {
    return idGetter;
}

@Override
public int getEntityId() {
    // Entity id in the store's model; changing it would no longer match the stored data for this
    // class.
    return 103;
}

@Override
public String getEntityName() {
    return "ReservationVehicleClassOption";
}

@Override
public String getDbName() {
    return "ReservationVehicleClassOption";
}

@Override
public Class<ReservationVehicleClassOption> getEntityClass() {
    return entityClass;
}

/**
 * Joins this entity's metadata, the target's EntityInfo instance and the parentId column. The
 * ToOneGetter returns each object's parent ToOne so the store can resolve or set the condition it
 * points at. It must stay below parentId, which it reads during static initialization.
 */
@SuppressWarnings("unchecked")
public static final RelationInfo<ReservationVehicleClassOption,ReservationVehicleClassOptionCondition> parentRelation = new RelationInfo<>(__INSTANCE,
              ReservationVehicleClassOptionConditionEntityInfo.instance, parentId, new ToOneGetter<ReservationVehicleClassOption, ReservationVehicleClassOptionCondition>() {
                          @Override
                          public ToOne<ReservationVehicleClassOptionCondition> getToOne(ReservationVehicleClassOption entity) {
                              return entity.parent;
                          }
});

@Internal
static final class ReservationVehicleClassOptionIdGetter implements IdGetter<ReservationVehicleClassOption> {

    @Override
    public long getId(ReservationVehicleClassOption object) {
        // Supplies the key from getId, the same field that __ID_PROPERTY names.
        return object.getId();
    }
}

}
