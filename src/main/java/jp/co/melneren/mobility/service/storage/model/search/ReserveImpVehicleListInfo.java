/*
 * Describes the ReserveImpVehicleList entity to ObjectBox. It names the entity class and cursor
 * factory, maps each persisted field to a typed Property, marks which property is the id, and
 * declares how this entity links to others. Every member is a static constant built once during
 * class initialization. The EntityInfo methods at the end only hand those constants back, so box,
 * query and relation code all read the same description. Three relations are declared: a to-one
 * through parentId to StationList, and two to-many backlinks in which child condition entities
 * point back here through their own parentId.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * Properties for entity "ReserveImpVehicleList". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReserveImpVehicleListInfo implements EntityInfo<ReserveImpVehicleList> {

    public static final Class<ReserveImpVehicleList> __ENTITY_CLASS = ReserveImpVehicleList.class;

    /**
     * Shared cursor factory handed out by getCursorFactory; a single instance is reused for every
     * request.
     */
    public static final CursorFactory<ReserveImpVehicleList> __CURSOR_FACTORY = new ReserveImpVehicleListCursor.ReserveImpVehicleListCursorFactory();

    @Internal
    static final ReserveImpVehicleListIdGetter __ID_GETTER = new ReserveImpVehicleListIdGetter();

    /**
     * Must stay above every Property and RelationInfo below. Java runs static initializers in text
     * order, so anything declared before this line would receive a null entity reference.
     */
    public final static ReserveImpVehicleListInfo __INSTANCE = new ReserveImpVehicleListInfo();

    /**
     * Arguments are ordinal, property id, stored type, name, id flag, DB name, converter and
     * entity-side type. The database holds a String while the field holds an OffsetDateTime, and
     * OffsetDateTimeConverter translates between the two, so query conditions on this property
     * work with the stored String form.
     */
    public final static Property<ReserveImpVehicleList> createDateTime = new Property<ReserveImpVehicleList>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * This is the only property here with the id flag set to true. __ID_PROPERTY and getIdProperty
     * both return it.
     */
    public final static Property<ReserveImpVehicleList> id = new Property<ReserveImpVehicleList>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Stored as an int and exposed on the entity as a ResponseServiceType;
     * ResponseServiceTypeConverter maps between the two.
     */
    public final static Property<ReserveImpVehicleList> serviceType = new Property<ReserveImpVehicleList>(__INSTANCE, 2, 3, int.class, "serviceType", false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);

    /**
     * Plain properties use the short constructor, which sets no id flag and no converter and uses
     * the property name as the DB name.
     */
    public final static Property<ReserveImpVehicleList> categorySortKey = new Property<ReserveImpVehicleList>(__INSTANCE, 3, 4, int.class, "categorySortKey");

    public final static Property<ReserveImpVehicleList> vehicleCategoryId = new Property<ReserveImpVehicleList>(__INSTANCE, 4, 5, String.class, "vehicleCategoryId");

    public final static Property<ReserveImpVehicleList> vehicleCategoryName = new Property<ReserveImpVehicleList>(__INSTANCE, 5, 6, String.class, "vehicleCategoryName");

    public final static Property<ReserveImpVehicleList> classSortKey = new Property<ReserveImpVehicleList>(__INSTANCE, 6, 7, int.class, "classSortKey");

    public final static Property<ReserveImpVehicleList> vehicleClassId = new Property<ReserveImpVehicleList>(__INSTANCE, 7, 8, String.class, "vehicleClassId");

    public final static Property<ReserveImpVehicleList> vehicleClassName = new Property<ReserveImpVehicleList>(__INSTANCE, 8, 9, String.class, "vehicleClassName");

    public final static Property<ReserveImpVehicleList> modelSortKey = new Property<ReserveImpVehicleList>(__INSTANCE, 9, 10, int.class, "modelSortKey");

    public final static Property<ReserveImpVehicleList> vehicleModelId = new Property<ReserveImpVehicleList>(__INSTANCE, 10, 11, String.class, "vehicleModelId");

    public final static Property<ReserveImpVehicleList> vehicleModelName = new Property<ReserveImpVehicleList>(__INSTANCE, 11, 12, String.class, "vehicleModelName");

    public final static Property<ReserveImpVehicleList> vehicleImageUrl = new Property<ReserveImpVehicleList>(__INSTANCE, 12, 13, String.class, "vehicleImageUrl");

    /**
     * Property ids jump from 13 to 17 here while ordinals stay consecutive (12, then 13). The
     * ordinal is the slot in __ALL_PROPERTIES and the id is the model identifier, so neither
     * should be renumbered to match the other.
     */
    public final static Property<ReserveImpVehicleList> capacity = new Property<ReserveImpVehicleList>(__INSTANCE, 13, 17, int.class, "capacity");

    public final static Property<ReserveImpVehicleList> vehicleId = new Property<ReserveImpVehicleList>(__INSTANCE, 14, 18, String.class, "vehicleId");

    public final static Property<ReserveImpVehicleList> licencePlace = new Property<ReserveImpVehicleList>(__INSTANCE, 15, 19, String.class, "licencePlace");

    public final static Property<ReserveImpVehicleList> licenceGroupNo = new Property<ReserveImpVehicleList>(__INSTANCE, 16, 20, String.class, "licenceGroupNo");

    public final static Property<ReserveImpVehicleList> licenceKana = new Property<ReserveImpVehicleList>(__INSTANCE, 17, 21, String.class, "licenceKana");

    public final static Property<ReserveImpVehicleList> licenceSerialNo = new Property<ReserveImpVehicleList>(__INSTANCE, 18, 22, String.class, "licenceSerialNo");

    /**
     * Another gap in the ids: 24 follows 22. When adding properties, leave existing ids as they
     * are.
     */
    public final static Property<ReserveImpVehicleList> notes = new Property<ReserveImpVehicleList>(__INSTANCE, 19, 24, String.class, "notes");

    public final static Property<ReserveImpVehicleList> vehicleStatus = new Property<ReserveImpVehicleList>(__INSTANCE, 20, 25, int.class, "vehicleStatus");

    /**
     * Holds the target id for the parent ToOne. The trailing true selects the constructor that
     * flags the property as virtual, and stationRelation uses this property as its to-one key.
     */
    public final static Property<ReserveImpVehicleList> parentId = new Property<ReserveImpVehicleList>(__INSTANCE, 21, 26, long.class, "parentId", true);

    /**
     * Each entry sits at the index equal to its ordinal, from 0 for createDateTime to 21 for
     * parentId. A new property must be appended with the next ordinal, 22.
     */
    public final static Property<ReserveImpVehicleList>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        serviceType,
        categorySortKey,
        vehicleCategoryId,
        vehicleCategoryName,
        classSortKey,
        vehicleClassId,
        vehicleClassName,
        modelSortKey,
        vehicleModelId,
        vehicleModelName,
        vehicleImageUrl,
        capacity,
        vehicleId,
        licencePlace,
        licenceGroupNo,
        licenceKana,
        licenceSerialNo,
        notes,
        vehicleStatus,
        parentId
    };

    public final static Property<ReserveImpVehicleList> __ID_PROPERTY = id;

    /**
     * To-one link: parentId stores the StationList id, and the getter returns the entity's parent
     * ToOne, which ObjectBox uses to load and set the target.
     */
    public final static RelationInfo<ReserveImpVehicleList, StationList> stationRelation =
    new RelationInfo<ReserveImpVehicleList, StationList>(
    __INSTANCE, 
    StationListInfo.instance,
        parentId,
         /** To get the ToOne from a ReserveImpVehicleList. */
         new ToOneGetter<ReserveImpVehicleList, StationList>() {
             @Override
             public ToOne<StationList> getToOne(ReserveImpVehicleList rootEntity) {
                 return rootEntity.parent;
             }
        });

    /**
     * To-many backlink, so no column is stored on this side. Children are found by matching
     * ReserveImpVehicleOptionConditionListInfo.parentId against this entity's id, and the second
     * getter gives ObjectBox each child's parent ToOne so it can set the back-reference. That
     * class's parentRelation reads this class's __INSTANCE in turn. Both instances are declared
     * above their relations, so whichever class initializes first finds the other's instance
     * already set.
     */
    public final static RelationInfo<ReserveImpVehicleList, ReserveImpVehicleOptionConditionList> optionConditionRelation =
    new RelationInfo<ReserveImpVehicleList, ReserveImpVehicleOptionConditionList>(
    __INSTANCE, 
    ReserveImpVehicleOptionConditionListInfo.__INSTANCE,
         /** To get the List from a ReserveImpVehicleList. */
         new ToManyGetter<ReserveImpVehicleList, ReserveImpVehicleOptionConditionList>() {
            @Override
            public List<ReserveImpVehicleOptionConditionList> getToMany(ReserveImpVehicleList rootEntity) {
                return rootEntity.vehicleOptionCondition;
            }
        },
        ReserveImpVehicleOptionConditionListInfo.parentId,
         /** To get the ToOne from a ReserveImpVehicleOptionConditionList. */
         new ToOneGetter<ReserveImpVehicleOptionConditionList, ReserveImpVehicleList>() {
             @Override
             public ToOne<ReserveImpVehicleList> getToOne(ReserveImpVehicleOptionConditionList rootEntity) {
                 return rootEntity.parent;
             }
        });

    /**
     * Same backlink shape as optionConditionRelation, but over vehicleClassOptionCondition,
     * matching on ReserveImpVehicleClassOptionConditionListInfo.parentId.
     */
    public final static RelationInfo<ReserveImpVehicleList, ReserveImpVehicleClassOptionConditionList> classOptionConditionRelation =
    new RelationInfo<ReserveImpVehicleList, ReserveImpVehicleClassOptionConditionList>(
    __INSTANCE, 
    ReserveImpVehicleClassOptionConditionListInfo.instance,
         /** To get the List from a ReserveImpVehicleList. */
         new ToManyGetter<ReserveImpVehicleList, ReserveImpVehicleClassOptionConditionList>() {
            @Override
            public List<ReserveImpVehicleClassOptionConditionList> getToMany(ReserveImpVehicleList rootEntity) {
                return rootEntity.vehicleClassOptionCondition;
            }
        },
        ReserveImpVehicleClassOptionConditionListInfo.parentId,
         /** To get the ToOne from a ReserveImpVehicleClassOptionConditionList. */
         new ToOneGetter<ReserveImpVehicleClassOptionConditionList, ReserveImpVehicleList>() {
             @Override
             public ToOne<ReserveImpVehicleList> getToOne(ReserveImpVehicleClassOptionConditionList rootEntity) {
                 return rootEntity.parent;
             }
        });

    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    @Override
    public Property<ReserveImpVehicleList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReserveImpVehicleList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReserveImpVehicleList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReserveImpVehicleList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The fixed model id of this entity, returned as a literal so it does not change when
     * properties are added or reordered.
     */
    @Override
    public int getEntityId() {
        return 94;
    }

    @Override
    public String getEntityName() {
        return "ReserveImpVehicleList";
    }

    @Override
    public Class<ReserveImpVehicleList> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Same string as getEntityName, so the stored entity name equals the Java class name.
     */
    @Override
    public String getDbName() {
        return "ReserveImpVehicleList";
    }

    /**
     * Reads the id through getId. By ObjectBox convention the id is 0 for an object not yet put,
     * and passing null throws NullPointerException.
     */
    @Internal
    static final class ReserveImpVehicleListIdGetter implements IdGetter<ReserveImpVehicleList> {
        @Override
        public long getId(ReserveImpVehicleList object) {
            return object.getId();
        }
    }

}
