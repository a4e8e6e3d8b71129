/*
 * Describes the SearchReturnableStationInfo entity to ObjectBox: just a creation time and an id,
 * plus a to-many relation that gathers ArrivalStationInfo objects. This entity holds no foreign
 * key of its own. The relation is resolved through ArrivalStationInfoEntityInfo.parentIdProperty
 * on each child and the child's parent ToOne. The overridden methods hand back these static
 * constants and fixed names.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import java.util.List;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

@SuppressWarnings("all")
public final class SearchReturnableStationInfoEntityInfo implements io.objectbox.EntityInfo<SearchReturnableStationInfo> {

    public static final Class<SearchReturnableStationInfo> entityClass = SearchReturnableStationInfo.class;

    public static final io.objectbox.internal.CursorFactory<SearchReturnableStationInfo> __CURSOR_FACTORY = new SearchReturnableStationInfoCursor.Factory();

    @io.objectbox.annotation.apihint.Internal
    static final SearchReturnableStationInfoIdGetter __ID_GETTER = new SearchReturnableStationInfoIdGetter();

    /**
     * Sits above createDateTime and id because both pass __INSTANCE, and statics initialize in
     * text order.
     */
    public final static SearchReturnableStationInfoEntityInfo __INSTANCE = new SearchReturnableStationInfoEntityInfo();

    /**
     * Stored as a String through OffsetDateTimeConverter and held on the entity as org.threeten.bp.OffsetDateTime. The
     * first number is the ordinal (position in __ALL_PROPERTIES) and the second is the schema
     * property id, here 0 and 1.
     */
    public static final io.objectbox.Property<SearchReturnableStationInfo> createDateTime = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Ordinal 1, schema id 2, marked by true as the id property.
     */
    public static final io.objectbox.Property<SearchReturnableStationInfo> id = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Two entries whose indexes, 0 and 1, match the ordinals set above.
     */
    public static final io.objectbox.Property<SearchReturnableStationInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            createDateTime,
            id
    };

    public static final io.objectbox.Property<SearchReturnableStationInfo> __ID_PROPERTY = id;

    // To-many list backed by each ArrivalStationInfo's "parent" to-one.
    public static final io.objectbox.relation.RelationInfo<SearchReturnableStationInfo, ArrivalStationInfo> returnableStationsRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ArrivalStationInfoEntityInfo.instance,
            new io.objectbox.internal.ToManyGetter<SearchReturnableStationInfo, ArrivalStationInfo>() {
                @Override
                public List<ArrivalStationInfo> getToMany(SearchReturnableStationInfo entity) {
                    // Returns the entity's returnableStationList field itself, not a copy, so the
                    // library reads and fills that same list.
                    return entity.returnableStationList;
                }
            }, ArrivalStationInfoEntityInfo.parentIdProperty, new io.objectbox.internal.ToOneGetter<ArrivalStationInfo, SearchReturnableStationInfo>() {
        @Override
        public io.objectbox.relation.ToOne<SearchReturnableStationInfo> getToOne(ArrivalStationInfo entity) {
            // Back-link on the child: each ArrivalStationInfo's parent ToOne points at this
            // entity, and its id is kept in parentIdProperty.
            return entity.parent;
        }
    });

    @Override
    public io.objectbox.Property<SearchReturnableStationInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<SearchReturnableStationInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SearchReturnableStationInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<SearchReturnableStationInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "SearchReturnableStationInfo";
    }

    @Override
    public String getEntityName() {
        return "SearchReturnableStationInfo";
    }

    @Override
    public Class<SearchReturnableStationInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id 98, different from every other entity id returned in this package.
        return 98;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class SearchReturnableStationInfoIdGetter implements io.objectbox.internal.IdGetter<SearchReturnableStationInfo> {
        @Override
        public long getId(SearchReturnableStationInfo object) {
            // Reads the id through getId(); an id of 0 marks an object not yet put.
            return object.getId();
        }
    }

}
