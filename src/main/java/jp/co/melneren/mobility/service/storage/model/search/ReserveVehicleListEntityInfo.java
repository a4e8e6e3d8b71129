/*
 * Describes the stored ReserveVehicleList entity to ObjectBox: its class, cursor factory, id
 * getter, ten column properties and two to-many relations. Java runs static initializers from top
 * to bottom, so the singleton instance exists before any Property or RelationInfo that takes it as
 * an argument. Each Property carries two numbers. The ordinal is its index in __ALL_PROPERTIES,
 * and the model id is a separate number. The overridden getters at the end hand back these shared
 * statics rather than building new objects, so every caller gets the same metadata.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * ObjectBox entity metadata for {@link ReserveVehicleList}.
 */
public final class ReserveVehicleListEntityInfo implements EntityInfo<ReserveVehicleList> {

    public static final Class<ReserveVehicleList> entityClass = ReserveVehicleList.class;

    /**
     * A single factory from ReserveVehicleListCursor serves every caller; getCursorFactory returns
     * this same object.
     */
    public static final CursorFactory<ReserveVehicleList> cursorFactory = new ReserveVehicleListCursor.CursorFactoryImpl();

    /**
     * Package-private, so only code in this package can reach it directly; others get it through
     * getIdGetter.
     */
    @Internal
    static final ReserveVehicleListIdGetter idGetter = new ReserveVehicleListIdGetter();

    /**
     * This field must stay above every Property and RelationInfo field. If it were moved lower,
     * those initializers would read instance while it is still null and store null as their entity
     * info.
     */
    public static final ReserveVehicleListEntityInfo instance = new ReserveVehicleListEntityInfo();

    /**
     * Ordinal 0 and model id 1. The true flag marks this as the id column, and idProperty below
     * aliases it.
     */
    public static final Property<ReserveVehicleList> id = new Property<>(ReserveVehicleListEntityInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final Property<ReserveVehicleList> vehicleCategoryId = new Property<>(ReserveVehicleListEntityInfo.instance, 1, 2, String.class, "vehicleCategoryId");

    public static final Property<ReserveVehicleList> vehicleCategoryName = new Property<>(ReserveVehicleListEntityInfo.instance, 2, 3, String.class, "vehicleCategoryName");

    public static final Property<ReserveVehicleList> vehicleClassId = new Property<>(ReserveVehicleListEntityInfo.instance, 3, 4, String.class, "vehicleClassId");

    public static final Property<ReserveVehicleList> vehicleClassName = new Property<>(ReserveVehicleListEntityInfo.instance, 4, 5, String.class, "vehicleClassName");

    public static final Property<ReserveVehicleList> vehicleModelId = new Property<>(ReserveVehicleListEntityInfo.instance, 5, 6, String.class, "vehicleModelId");

    public static final Property<ReserveVehicleList> vehicleModelName = new Property<>(ReserveVehicleListEntityInfo.instance, 6, 7, String.class, "vehicleModelName");

    public static final Property<ReserveVehicleList> vehicleImageUrl = new Property<>(ReserveVehicleListEntityInfo.instance, 7, 8, String.class, "vehicleImageUrl");

    /**
     * The only int column. For example, ordinal 8 with model id 9 means __ALL_PROPERTIES[8] is
     * this property.
     */
    public static final Property<ReserveVehicleList> sortKey = new Property<>(ReserveVehicleListEntityInfo.instance, 8, 9, int.class, "sortKey");

    /**
     * Last column, at ordinal 9. The array below lists properties in ordinal order, so a new
     * property needs the next ordinal and an array slot at that same index.
     */
    public static final Property<ReserveVehicleList> vehicleId = new Property<>(ReserveVehicleListEntityInfo.instance, 9, 10, String.class, "vehicleId");

    //noinspection unchecked
    public static final Property<ReserveVehicleList>[] __ALL_PROPERTIES = new Property[] {
            id,
            vehicleCategoryId,
            vehicleCategoryName,
            vehicleClassId,
            vehicleClassName,
            vehicleModelId,
            vehicleModelName,
            vehicleImageUrl,
            sortKey,
            vehicleId
    };

    /**
     * Both idProperty and id refer to the same Property object, which getIdProperty returns.
     */
    public static final Property<ReserveVehicleList> idProperty = id;

    @Internal
    static final class ReserveVehicleListIdGetter implements IdGetter<ReserveVehicleList> {
        @Override
        public long getId(ReserveVehicleList object) {
            return object.getId();
        }
    }

    /**
     * To-many link to ReserveImpInfo. The first getter yields the source entity's
     * reserveImpInfoList, and the second yields the parent list on a ReserveImpInfo that points
     * back. The trailing 7 is the relation id handed to RelationInfo.
     */
    public static final RelationInfo<ReserveVehicleList, ReserveImpInfo> reserveImpInfoRelation =
            new RelationInfo<>(instance, ReserveImpInfoEntityInfo.INSTANCE, new ToManyGetter<ReserveVehicleList, ReserveImpInfo>() {
                @Override
                public List<ReserveImpInfo> getToMany(ReserveVehicleList ent) {
                    return ent.reserveImpInfoList;
                }
                }, new ToManyGetter<ReserveImpInfo, ReserveVehicleList>() {
                @Override
                public List<ReserveVehicleList> getToMany(ReserveImpInfo ent1) {
                    return ent1.parent;
                }
            }, 7
    );

    /**
     * Same shape as the relation above, but for VehicleOptionCondition with relation id 8. The
     * target metadata is taken from VehicleOptionConditionInfo.instance.
     */
    public static final RelationInfo<ReserveVehicleList, VehicleOptionCondition> vehicleOptionConditionRelation =
            new RelationInfo<>(instance, VehicleOptionConditionInfo.instance, new ToManyGetter<ReserveVehicleList, VehicleOptionCondition>() {
                @Override
                public List<VehicleOptionCondition> getToMany(ReserveVehicleList ent) {
                    return ent.vehicleOptionConditionList;
                }
                }, new ToManyGetter<VehicleOptionCondition, ReserveVehicleList>() {
                @Override
                public List<ReserveVehicleList> getToMany(VehicleOptionCondition ent1) {
                    return ent1.parent;
                }
            }, 8
    );

    @Override
    public String getEntityName() {
        return "ReserveVehicleList";
    }

    @Override
    public int getEntityId() {
        // Fixed numeric entity id, separate from the property model ids above.
        return 91;
    }

    @Override
    public Class<ReserveVehicleList> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // Returns the same text as getEntityName.
        return "ReserveVehicleList";
    }

    @Override
    public Property<ReserveVehicleList>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so writing into it would change the
        // metadata for every caller.
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<ReserveVehicleList> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<ReserveVehicleList> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ReserveVehicleList> getCursorFactory() {
        return cursorFactory;
    }

}
