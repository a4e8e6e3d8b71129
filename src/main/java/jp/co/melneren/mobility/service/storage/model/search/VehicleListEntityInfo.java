/*
 * Maps the VehicleList entity for ObjectBox: twenty-two properties, two of them converted (a
 * timestamp and a service type), a to-one link to StationList through parentId, and two to-many
 * backlinks that gather VehicleOptionConditionList and VehicleClassOptionConditionList objects
 * pointing back at a VehicleList. INSTANCE is created first so each Property and RelationInfo can
 * reference it, and the array, id property and relations follow the properties they use. Callers
 * reach all of it through the EntityInfo getters, which return these static values, and through
 * the id getter.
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

public final class VehicleListEntityInfo implements EntityInfo<VehicleList> {

    public static final VehicleListEntityInfo INSTANCE = new VehicleListEntityInfo();

    /**
     * Ordinal 0 but model property id 45: ordinals follow the array order, while the property ids
     * are out of that order (id is 1, serviceType 2, categorySortKey 47), so neither number can be
     * worked out from the other.
     */
    public static final Property<VehicleList> createDateTime = new Property<>(INSTANCE, 0, 45, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<VehicleList> id = new Property<>(INSTANCE, 1, 1, long.class, "id", true, "id");

    /**
     * The column is an int; ResponseServiceTypeConverter turns it into a ResponseServiceType for
     * the entity field and back again when saving.
     */
    public static final Property<VehicleList> serviceType = new Property<>(INSTANCE, 2, 2, int.class, "serviceType", false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);

    public static final Property<VehicleList> categorySortKey = new Property<>(INSTANCE, 3, 47, int.class, "categorySortKey");

    public static final Property<VehicleList> vehicleCategoryId = new Property<>(INSTANCE, 4, 26, String.class, "vehicleCategoryId");

    public static final Property<VehicleList> vehicleCategoryName = new Property<>(INSTANCE, 5, 27, String.class, "vehicleCategoryName");

    public static final Property<VehicleList> classSortKey = new Property<>(INSTANCE, 6, 48, int.class, "classSortKey");

    public static final Property<VehicleList> vehicleClassId = new Property<>(INSTANCE, 7, 28, String.class, "vehicleClassId");

    public static final Property<VehicleList> vehicleClassName = new Property<>(INSTANCE, 8, 29, String.class, "vehicleClassName");

    public static final Property<VehicleList> modelSortKey = new Property<>(INSTANCE, 9, 49, int.class, "modelSortKey");

    public static final Property<VehicleList> vehicleModelId = new Property<>(INSTANCE, 10, 31, String.class, "vehicleModelId");

    public static final Property<VehicleList> vehicleModelName = new Property<>(INSTANCE, 11, 32, String.class, "vehicleModelName");

    public static final Property<VehicleList> vehicleImageUrl = new Property<>(INSTANCE, 12, 33, String.class, "vehicleImageUrl");

    public static final Property<VehicleList> capacity = new Property<>(INSTANCE, 13, 37, int.class, "capacity");

    public static final Property<VehicleList> vehicleId = new Property<>(INSTANCE, 14, 38, String.class, "vehicleId");

    public static final Property<VehicleList> licencePlace = new Property<>(INSTANCE, 15, 46, String.class, "licencePlace");

    public static final Property<VehicleList> licenceGroupNo = new Property<>(INSTANCE, 16, 40, String.class, "licenceGroupNo");

    public static final Property<VehicleList> licenceKana = new Property<>(INSTANCE, 17, 41, String.class, "licenceKana");

    public static final Property<VehicleList> licenceSerialNo = new Property<>(INSTANCE, 18, 42, String.class, "licenceSerialNo");

    public static final Property<VehicleList> basicRate = new Property<>(INSTANCE, 19, 43, int.class, "basicRate");

    public static final Property<VehicleList> notes = new Property<>(INSTANCE, 20, 44, String.class, "notes");

    /**
     * Target id of the StationList to-one relation declared below; its ordinal 21 makes it the
     * last array entry.
     */
    public static final Property<VehicleList> parentId = new Property<>(INSTANCE, 21, 25, long.class, "parentId", true);

    /**
     * Twenty-two entries in ordinal order, from createDateTime at 0 to parentId at 21; declared
     * after every property so that no entry is still null when the array is built.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VehicleList>[] __ALL_PROPERTIES = new Property[]{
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
        basicRate,
        notes,
        parentId
    };

    public static final Property<VehicleList> __ID_PROPERTY = id;

    public static final Class<VehicleList> __ENTITY_CLASS = VehicleList.class;

    public static final CursorFactory<VehicleList> __CURSOR_FACTORY = new VehicleListCursor.Factory();

    @Internal
    static final VehicleListIdGetter __ID_GETTER = new VehicleListIdGetter();


    /**
     * To-one relation to StationList: parentId keeps the target's id and the ToOne in the entity's
     * parent field holds the object.
     */
    public static final RelationInfo<VehicleList, StationList> _stationList = new RelationInfo<>(INSTANCE, StationListInfo.instance, parentId, new ToOneGetter<VehicleList, StationList>() {
        @Override
    public ToOne<StationList> getToOne(VehicleList entity) {
        return entity.parent;
        }
        });
    /**
     * Backlink to-many: the vehicleOptionCondition list is made up of VehicleOptionConditionList
     * objects whose parentId equals this VehicleList's id, and the second getter gives ObjectBox
     * each child's parent ToOne to read or set that link.
     */
    public static final RelationInfo<VehicleList, VehicleOptionConditionList> _vehicleOptionConditionList = new RelationInfo<>(INSTANCE, VehicleOptionConditionListInfo.instance, new ToManyGetter<VehicleList, VehicleOptionConditionList>() {
        @Override
    public List<VehicleOptionConditionList> getToMany(VehicleList entity) {
        return entity.vehicleOptionCondition;
        }
        }, VehicleOptionConditionListInfo.parentId, new ToOneGetter<VehicleOptionConditionList, VehicleList>() {
        @Override
    public ToOne<VehicleList> getToOne(VehicleOptionConditionList entity) {
        return entity.parent;
        }
        });
    /**
     * Same backlink pattern for VehicleClassOptionConditionList, except that the target metadata
     * and its link property are taken from VehicleClassOptionConditionListProperties (__INSTANCE
     * and parentIdProperty).
     */
    public static final RelationInfo<VehicleList, VehicleClassOptionConditionList> _vehicleClassOptionConditionList = new RelationInfo<>(INSTANCE, VehicleClassOptionConditionListProperties.__INSTANCE, new ToManyGetter<VehicleList, VehicleClassOptionConditionList>() {
        @Override
    public List<VehicleClassOptionConditionList> getToMany(VehicleList entity) {
        return entity.vehicleClassOptionCondition;
        }
        }, VehicleClassOptionConditionListProperties.parentIdProperty, new ToOneGetter<VehicleClassOptionConditionList, VehicleList>() {
        @Override
    public ToOne<VehicleList> getToOne(VehicleClassOptionConditionList entity) {
        return entity.parent;
        }
        });
    @Override
    public String getDbName() {
        return "VehicleList";
    }

    @Override
    public Property<VehicleList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VehicleList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VehicleList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VehicleList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<VehicleList> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Entity id in the ObjectBox model, apart from the property ids 1 to 49 used above, which
        // are counted within this entity.
        return 41;
    }

    @Override
    public String getEntityName() {
        return "VehicleList";
    }

    @Internal
    static final class VehicleListIdGetter implements IdGetter<VehicleList> {
        @Override
    public long getId(VehicleList object) {
            // Returns the entity's own id; a null argument throws NullPointerException.
            return object.getId();
            }
            }

}
