/*
 * Describes the VehicleOptionConditionList entity to ObjectBox. It has eight properties, including
 * a createDateTime column converted to OffsetDateTime and a parentId column that ties each row to
 * one VehicleList through parentRelation. The singleton instance is built first so that the
 * Property, array and relation fields declared after it can bind to it. The overridden EntityInfo
 * methods then return these shared static objects or fixed literals.
 */
package jp.co.melneren.mobility.service.storage.model.search;

/**
 * ObjectBox entity metadata for VehicleOptionConditionList.
 */
public final class VehicleOptionConditionListInfo implements io.objectbox.EntityInfo<VehicleOptionConditionList> {

    public static final Class<VehicleOptionConditionList> entityClass = VehicleOptionConditionList.class;

    public static final String __DB_NAME = "VehicleOptionConditionList";

    public final static VehicleOptionConditionListInfo instance = new VehicleOptionConditionListInfo();

    /**
     * Ordinals follow allProperties order, but model ids do not. createDateTime has ordinal 0 but
     * id 8, candidateType has ordinal 5 with id 6, and parentId has ordinal 7 with id 5. The value
     * is stored as a String and converted to a threetenbp OffsetDateTime.
     */
    public static final io.objectbox.Property<VehicleOptionConditionList> createDateTime = new io.objectbox.Property<>(instance, 0, 8, String.class, "createDateTime", false, "createDateTime", jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag and the "id" database name make this the id property. getIdProperty returns it
     * through idPropertyKey.
     */
    public static final io.objectbox.Property<VehicleOptionConditionList> idProperty = new io.objectbox.Property<>(instance, 1, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<VehicleOptionConditionList> sortKey = new io.objectbox.Property<>(instance, 2, 2, int.class, "sortKey");

    public static final io.objectbox.Property<VehicleOptionConditionList> optionId = new io.objectbox.Property<>(instance, 3, 3, String.class, "optionId");

    public static final io.objectbox.Property<VehicleOptionConditionList> optionName = new io.objectbox.Property<>(instance, 4, 4, String.class, "optionName");

    public static final io.objectbox.Property<VehicleOptionConditionList> candidateType = new io.objectbox.Property<>(instance, 5, 6, int.class, "candidateType");

    public static final io.objectbox.Property<VehicleOptionConditionList> candidateName = new io.objectbox.Property<>(instance, 6, 7, String.class, "candidateName");

    /**
     * Holds the id of the owning VehicleList. parentRelation reads it to resolve the to-one.
     */
    public static final io.objectbox.Property<VehicleOptionConditionList> parentId = new io.objectbox.Property<>(instance, 7, 5, long.class, "parentId", true);

    /**
     * Ordered by ordinal, 0 to 7, and declared after the Property fields so that every slot holds
     * a built Property.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<VehicleOptionConditionList>[] allProperties = new io.objectbox.Property[]{
            createDateTime,
            idProperty,
            sortKey,
            optionId,
            optionName,
            candidateType,
            candidateName,
            parentId
    };

    /**
     * Alias of idProperty; both names refer to the same Property object.
     */
    public static final io.objectbox.Property<VehicleOptionConditionList> idPropertyKey = idProperty;

    /**
     * To-one link to VehicleList stored in parentId. The getter gives ObjectBox the entity's
     * parent ToOne for loading or setting the parent.
     */
    public static final io.objectbox.relation.RelationInfo<VehicleOptionConditionList, VehicleList> parentRelation =
            new io.objectbox.relation.RelationInfo<>(instance, VehicleListEntityInfo.INSTANCE,
                    parentId, new io.objectbox.internal.ToOneGetter<VehicleOptionConditionList, VehicleList>() {
                @Override
                public io.objectbox.relation.ToOne<VehicleList> getToOne(VehicleOptionConditionList entity) {
                    return entity.parent;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<VehicleOptionConditionList>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.Property<VehicleOptionConditionList> getIdProperty() {
        return idPropertyKey;
    }

    @Override
    public String getEntityName() {
        return "VehicleOptionConditionList";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VehicleOptionConditionList> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the ObjectBox model.
        return 42;
    }

    @Override
    public io.objectbox.internal.IdGetter<VehicleOptionConditionList> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<VehicleOptionConditionList> getCursorFactory() {
        return cursorFactory;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class VehicleOptionConditionListIdGetter implements io.objectbox.internal.IdGetter<VehicleOptionConditionList> {
        @Override
        public long getId(VehicleOptionConditionList object) {
            // ObjectBox reads an object's id through this, delegating to the entity's getId().
            return object.getId();
        }
    }

    @io.objectbox.annotation.apihint.Internal
    static final VehicleOptionConditionListInfo.VehicleOptionConditionListIdGetter idGetter = new VehicleOptionConditionListInfo.VehicleOptionConditionListIdGetter();

    /**
     * Shared factory returned by getCursorFactory whenever ObjectBox needs a cursor for this
     * entity.
     */
    public static final io.objectbox.internal.CursorFactory<VehicleOptionConditionList> cursorFactory = new VehicleOptionConditionListCursor.Factory();

}
