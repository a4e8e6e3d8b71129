/*
 * Describes the ReserveImpVehicleClassOptionConditionList entity to ObjectBox. It covers seven
 * stored properties, the id property, a to-one link to a ReserveImpVehicleList, and the id getter
 * and cursor factory the store uses to handle objects of this type. The static fields build on one
 * another in declaration order: the singleton instance comes first, then each Property bound to
 * it, then the allProperties array and the relation that reuse those Property objects. The
 * overridden EntityInfo methods return these shared static values or fixed literals.
 */
package jp.co.melneren.mobility.service.storage.model.search;

/**
 * ObjectBox entity metadata for ReserveImpVehicleClassOptionConditionList.
 */
public final class ReserveImpVehicleClassOptionConditionListInfo implements io.objectbox.EntityInfo<ReserveImpVehicleClassOptionConditionList> {

    public static final Class<ReserveImpVehicleClassOptionConditionList> entityClass = ReserveImpVehicleClassOptionConditionList.class;

    public static final String __DB_NAME = "ReserveImpVehicleClassOptionConditionList";

    /**
     * Must be created before the Property fields below. Java runs static initializers top to
     * bottom, and each Property captures this reference, so Properties declared above it would
     * receive null.
     */
    public final static ReserveImpVehicleClassOptionConditionListInfo instance = new ReserveImpVehicleClassOptionConditionListInfo();

    /**
     * Stored as a String column and converted through OffsetDateTimeConverter to and from a
     * threetenbp OffsetDateTime. The first number (0) is its index in allProperties, and the
     * second (1) is its model property id.
     */
    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> createDateTime = new io.objectbox.Property<>(instance, 0, 1, String.class, "createDateTime", false, "createDateTime", jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag marks this as the id property, with database name "id". getIdProperty reaches
     * it through the idPropertyKey alias.
     */
    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> idProperty = new io.objectbox.Property<>(instance, 1, 2, long.class, "id", true, "id");

    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> sortKey = new io.objectbox.Property<>(instance, 2, 3, int.class, "sortKey");

    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> optionId = new io.objectbox.Property<>(instance, 3, 4, String.class, "optionId");

    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> optionName = new io.objectbox.Property<>(instance, 4, 5, String.class, "optionName");

    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> limitCount = new io.objectbox.Property<>(instance, 5, 6, int.class, "limitCount");

    /**
     * Holds the id of the parent ReserveImpVehicleList, which parentRelation resolves as a to-one.
     */
    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> parentId = new io.objectbox.Property<>(instance, 6, 7, long.class, "parentId", true);

    /**
     * Listed in ordinal order, so each Property sits at the index given by its first constructor
     * number. It is declared after them because placing it earlier would fill the array with
     * nulls.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList>[] allProperties = new io.objectbox.Property[]{
            createDateTime,
            idProperty,
            sortKey,
            optionId,
            optionName,
            limitCount,
            parentId
    };

    public static final io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> idPropertyKey = idProperty;

    /**
     * To-one link to ReserveImpVehicleList, kept in the parentId column. The getter hands
     * ObjectBox the entity's own parent ToOne so the target can be loaded or set through it.
     */
    public static final io.objectbox.relation.RelationInfo<ReserveImpVehicleClassOptionConditionList, ReserveImpVehicleList> parentRelation =
            new io.objectbox.relation.RelationInfo<>(instance, ReserveImpVehicleListInfo.__INSTANCE,
                    parentId, new io.objectbox.internal.ToOneGetter<ReserveImpVehicleClassOptionConditionList, ReserveImpVehicleList>() {
                @Override
                public io.objectbox.relation.ToOne<ReserveImpVehicleList> getToOne(ReserveImpVehicleClassOptionConditionList entity) {
                    return entity.parent;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<ReserveImpVehicleClassOptionConditionList>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.Property<ReserveImpVehicleClassOptionConditionList> getIdProperty() {
        return idPropertyKey;
    }

    @Override
    public String getEntityName() {
        return "ReserveImpVehicleClassOptionConditionList";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ReserveImpVehicleClassOptionConditionList> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the ObjectBox model. It differs from the ids returned by
        // the other Info classes here (88, 92 and 42).
        return 93;
    }

    @Override
    public io.objectbox.internal.IdGetter<ReserveImpVehicleClassOptionConditionList> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ReserveImpVehicleClassOptionConditionList> getCursorFactory() {
        return cursorFactory;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class ReserveImpVehicleClassOptionConditionListIdGetter implements io.objectbox.internal.IdGetter<ReserveImpVehicleClassOptionConditionList> {
        @Override
        public long getId(ReserveImpVehicleClassOptionConditionList object) {
            // ObjectBox calls this to read an object's id by delegating to the entity's getId().
            return object.getId();
        }
    }

    @io.objectbox.annotation.apihint.Internal
    static final ReserveImpVehicleClassOptionConditionListInfo.ReserveImpVehicleClassOptionConditionListIdGetter idGetter = new ReserveImpVehicleClassOptionConditionListInfo.ReserveImpVehicleClassOptionConditionListIdGetter();

    /**
     * Single shared factory that getCursorFactory returns when ObjectBox needs a cursor for this
     * entity.
     */
    public static final io.objectbox.internal.CursorFactory<ReserveImpVehicleClassOptionConditionList> cursorFactory = new ReserveImpVehicleClassOptionConditionListCursor.ReserveImpVehicleClassOptionConditionListCursorFactory();

}
