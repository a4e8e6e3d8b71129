/*
 * Describes the VehicleOptionCondition entity to ObjectBox. It has an id and five option and
 * candidate columns, with no converters and no parent-id column. Its only link is a standalone
 * to-many relation to ReserveVehicleList, which ObjectBox stores apart from either entity's
 * properties rather than in a foreign-key column. The singleton instance is created first, and the
 * Property fields, the allProperties array and the relation are then built from it in declaration
 * order.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import java.util.List;

/**
 * ObjectBox entity metadata for VehicleOptionCondition.
 */
public final class VehicleOptionConditionInfo implements io.objectbox.EntityInfo<VehicleOptionCondition> {

    public static final Class<VehicleOptionCondition> entityClass = VehicleOptionCondition.class;

    public static final String __DB_NAME = "VehicleOptionCondition";

    public final static VehicleOptionConditionInfo instance = new VehicleOptionConditionInfo();

    /**
     * This id Property is named id directly, with ordinal 0 and model id 1. For all six properties
     * here, the model id is exactly the ordinal plus one.
     */
    public static final io.objectbox.Property<VehicleOptionCondition> id = new io.objectbox.Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<VehicleOptionCondition> sortKey = new io.objectbox.Property<>(instance, 1, 2, int.class, "sortKey");

    public static final io.objectbox.Property<VehicleOptionCondition> optionId = new io.objectbox.Property<>(instance, 2, 3, String.class, "optionId");

    public static final io.objectbox.Property<VehicleOptionCondition> optionName = new io.objectbox.Property<>(instance, 3, 4, String.class, "optionName");

    public static final io.objectbox.Property<VehicleOptionCondition> candidateType = new io.objectbox.Property<>(instance, 4, 5, int.class, "candidateType");

    public static final io.objectbox.Property<VehicleOptionCondition> candidateName = new io.objectbox.Property<>(instance, 5, 6, String.class, "candidateName");

    /**
     * Ordered by ordinal, 0 to 5, and declared after the Property fields so that none of its
     * entries is null.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<VehicleOptionCondition>[] allProperties = new io.objectbox.Property[]{
            id,
            sortKey,
            optionId,
            optionName,
            candidateType,
            candidateName
    };

    public static final io.objectbox.Property<VehicleOptionCondition> idPropertyKey = id;

    // Standalone to-many relation; 8 is the relation id.
    public static final io.objectbox.relation.RelationInfo<VehicleOptionCondition, ReserveVehicleList> reserveVehicleListRelation =
            new io.objectbox.relation.RelationInfo<>(instance, ReserveVehicleListEntityInfo.instance,
                    new io.objectbox.internal.ToManyGetter<VehicleOptionCondition, ReserveVehicleList>() {
                        @Override
                        public List<ReserveVehicleList> getToMany(VehicleOptionCondition entity) {
                            // ObjectBox reads and updates the relation through the list held in
                            // the entity's parent field, which contains the linked
                            // ReserveVehicleList objects.
                            return entity.parent;
                        }
                    }, 8);

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<VehicleOptionCondition>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.Property<VehicleOptionCondition> getIdProperty() {
        return idPropertyKey;
    }

    @Override
    public String getEntityName() {
        return "VehicleOptionCondition";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VehicleOptionCondition> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the ObjectBox model.
        return 92;
    }

    @Override
    public io.objectbox.internal.IdGetter<VehicleOptionCondition> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<VehicleOptionCondition> getCursorFactory() {
        return cursorFactory;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class VehicleOptionConditionIdGetter implements io.objectbox.internal.IdGetter<VehicleOptionCondition> {
        @Override
        public long getId(VehicleOptionCondition object) {
            // ObjectBox reads an object's id through this, delegating to the entity's getId().
            return object.getId();
        }
    }

    @io.objectbox.annotation.apihint.Internal
    static final VehicleOptionConditionInfo.VehicleOptionConditionIdGetter idGetter = new VehicleOptionConditionInfo.VehicleOptionConditionIdGetter();

    /**
     * Shared factory returned by getCursorFactory whenever ObjectBox needs a cursor for this
     * entity.
     */
    public static final io.objectbox.internal.CursorFactory<VehicleOptionCondition> cursorFactory = new VehicleOptionConditionCursor.Factory();

}
