/*
 * Describes the SearchFilteringCapacity entity to ObjectBox with five properties and a to-one link
 * to SearchFiltering. The minimum and maximum capacity are int columns, and a converted creation
 * timestamp is stored alongside them. The id column is not first: it sits at ordinal 3 with model
 * id 1, so position in the array and model id do not line up. The relation reads its target id
 * from searchFilteringId.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * ObjectBox entity metadata for {@link SearchFilteringCapacity}.
 */
public final class SearchFilteringCapacityEntityInfo implements EntityInfo<SearchFilteringCapacity> {

    public static final Class<SearchFilteringCapacity> entityClass = SearchFilteringCapacity.class;

    /**
     * One cursor factory instance is shared by all callers through getCursorFactory.
     */
    public static final CursorFactory<SearchFilteringCapacity> cursorFactory = new SearchFilteringCapacityCursor.CursorFactoryImpl();

    @Internal
    static final SearchFilteringCapacityIdGetter idGetter = new SearchFilteringCapacityIdGetter();

    /**
     * Must be initialized before the Property and RelationInfo fields below. Static fields run in
     * text order, so a later position would hand them null.
     */
    public static final SearchFilteringCapacityEntityInfo instance = new SearchFilteringCapacityEntityInfo();

    /**
     * Stored as a String and turned into OffsetDateTime by OffsetDateTimeConverter on read and
     * back on write. It has ordinal 0 but model id 2, so the two numbers are independent.
     */
    public static final Property<SearchFilteringCapacity> createDateTime = new Property<SearchFilteringCapacity>(SearchFilteringCapacityEntityInfo.instance, 0, 2, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public static final Property<SearchFilteringCapacity> capacityMin = new Property<>(SearchFilteringCapacityEntityInfo.instance, 1, 3, int.class, "capacityMin");

    public static final Property<SearchFilteringCapacity> capacityMax = new Property<>(SearchFilteringCapacityEntityInfo.instance, 2, 4, int.class, "capacityMax");

    /**
     * The id column, marked by true. Because its ordinal is 3, it sits at __ALL_PROPERTIES[3] even
     * though its model id is 1.
     */
    public static final Property<SearchFilteringCapacity> id = new Property<>(SearchFilteringCapacityEntityInfo.instance, 3, 1, long.class, "id", true, "id");

    /**
     * Holds the id of the linked SearchFiltering. It must be declared above
     * searchFilteringRelation, which receives it as the target id property and would otherwise get
     * null.
     */
    public static final Property<SearchFilteringCapacity> searchFilteringId = new Property<>(SearchFilteringCapacityEntityInfo.instance, 4, 6, long.class, "searchFilteringId", true);

    //noinspection unchecked
    public static final Property<SearchFilteringCapacity>[] __ALL_PROPERTIES = new Property[] {
            createDateTime,
            capacityMin,
            capacityMax,
            id,
            searchFilteringId
    };

    public static final Property<SearchFilteringCapacity> idProperty = id;

    @Internal
    static final class SearchFilteringCapacityIdGetter implements IdGetter<SearchFilteringCapacity> {
        @Override
        public long getId(SearchFilteringCapacity object) {
            // Delegates to the entity's own getter and throws NullPointerException on a null
            // argument.
            return object.getId();
        }
    }

    /**
     * To-one link to SearchFiltering. The stored long in searchFilteringId names the target, and
     * the getter returns the entity's searchFiltering ToOne field that wraps it.
     */
    public static final RelationInfo<SearchFilteringCapacity, SearchFiltering> searchFilteringRelation = new RelationInfo<>(
            SearchFilteringCapacityEntityInfo.instance, SearchFilteringEntityInfo.INSTANCE,
            searchFilteringId,
            new ToOneGetter<SearchFilteringCapacity, SearchFiltering>() {
                @Override
                public ToOne<SearchFiltering> getToOne(SearchFilteringCapacity entity) {
                    return entity.searchFiltering;
                }
            });


    @Override
    public String getEntityName() {
        return "SearchFilteringCapacity";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id reported to ObjectBox; it is independent of the property ids.
        return 108;
    }

    @Override
    public Class<SearchFilteringCapacity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchFilteringCapacity";
    }

    @Override
    public Property<SearchFilteringCapacity>[] getAllProperties() {
        // The shared array is returned as is, so callers must not modify it.
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<SearchFilteringCapacity> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringCapacity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringCapacity> getCursorFactory() {
        return cursorFactory;
    }

}
