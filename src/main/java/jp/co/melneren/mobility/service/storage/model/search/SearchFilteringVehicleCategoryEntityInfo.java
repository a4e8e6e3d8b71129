/*
 * Describes the SearchFilteringVehicleCategory entity to ObjectBox. It has six properties, a
 * category id and name, a sort key, and a to-one link to SearchFiltering. Each property's ordinal
 * is its index in __ALL_PROPERTIES, and its model id is numbered separately. For example, sortKey
 * sits at ordinal 3 but has model id 5. Field order matters because of static initialization.
 * Instance comes first, then the properties, then the relation, which needs searchFilteringId to
 * exist already.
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
 * ObjectBox entity metadata for {@link SearchFilteringVehicleCategory}.
 */
public final class SearchFilteringVehicleCategoryEntityInfo implements EntityInfo<SearchFilteringVehicleCategory> {

    public static final Class<SearchFilteringVehicleCategory> entityClass = SearchFilteringVehicleCategory.class;

    /**
     * Single cursor factory shared by every caller through getCursorFactory.
     */
    public static final CursorFactory<SearchFilteringVehicleCategory> cursorFactory = new SearchFilteringVehicleCategoryCursor.CursorFactoryImpl();

    @Internal
    static final SearchFilteringVehicleCategoryIdGetter idGetter = new SearchFilteringVehicleCategoryIdGetter();

    /**
     * Must precede every Property and RelationInfo field, since static initializers run in text
     * order and a later position would pass null.
     */
    public static final SearchFilteringVehicleCategoryEntityInfo instance = new SearchFilteringVehicleCategoryEntityInfo();

    /**
     * Stored as a String and mapped to OffsetDateTime by OffsetDateTimeConverter. It has ordinal
     * 0 but model id 2.
     */
    public static final Property<SearchFilteringVehicleCategory> createDateTime = new Property<SearchFilteringVehicleCategory>(SearchFilteringVehicleCategoryEntityInfo.instance, 0, 2, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public static final Property<SearchFilteringVehicleCategory> categoryId = new Property<>(SearchFilteringVehicleCategoryEntityInfo.instance, 1, 3, String.class, "categoryId");

    public static final Property<SearchFilteringVehicleCategory> categoryName = new Property<>(SearchFilteringVehicleCategoryEntityInfo.instance, 2, 4, String.class, "categoryName");

    /**
     * Int sort key at ordinal 3 and model id 5, so __ALL_PROPERTIES[3] is this property.
     */
    public static final Property<SearchFilteringVehicleCategory> sortKey = new Property<>(SearchFilteringVehicleCategoryEntityInfo.instance, 3, 5, int.class, "sortKey");

    /**
     * Flagged as the id by true, at ordinal 4 with model id 1.
     */
    public static final Property<SearchFilteringVehicleCategory> id = new Property<>(SearchFilteringVehicleCategoryEntityInfo.instance, 4, 1, long.class, "id", true, "id");

    /**
     * Stores the target SearchFiltering id. It is declared before searchFilteringRelation, which
     * takes it as its id property.
     */
    public static final Property<SearchFilteringVehicleCategory> searchFilteringId = new Property<>(SearchFilteringVehicleCategoryEntityInfo.instance, 5, 6, long.class, "searchFilteringId", true);

    //noinspection unchecked
    public static final Property<SearchFilteringVehicleCategory>[] __ALL_PROPERTIES = new Property[] {
            createDateTime,
            categoryId,
            categoryName,
            sortKey,
            id,
            searchFilteringId
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final Property<SearchFilteringVehicleCategory> idProperty = id;

    @Internal
    static final class SearchFilteringVehicleCategoryIdGetter implements IdGetter<SearchFilteringVehicleCategory> {
        @Override
        public long getId(SearchFilteringVehicleCategory object) {
            // Reads the entity's own id; a null entity throws NullPointerException.
            return object.getId();
        }
    }

    /**
     * To-one link to SearchFiltering. Its target id comes from searchFilteringId, and the getter
     * returns the entity's searchFiltering ToOne field.
     */
    public static final RelationInfo<SearchFilteringVehicleCategory, SearchFiltering> searchFilteringRelation = new RelationInfo<>(
            SearchFilteringVehicleCategoryEntityInfo.instance, SearchFilteringEntityInfo.INSTANCE,
            searchFilteringId,
            new ToOneGetter<SearchFilteringVehicleCategory, SearchFiltering>() {
                @Override
                public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleCategory entity) {
                    return entity.searchFiltering;
                }
            });


    @Override
    public String getEntityName() {
        return "SearchFilteringVehicleCategory";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id, separate from the property model ids above.
        return 105;
    }

    @Override
    public Class<SearchFilteringVehicleCategory> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchFilteringVehicleCategory";
    }

    @Override
    public Property<SearchFilteringVehicleCategory>[] getAllProperties() {
        // Returns the static array itself, so modifying it would change the metadata everywhere.
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<SearchFilteringVehicleCategory> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringVehicleCategory> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringVehicleCategory> getCursorFactory() {
        return cursorFactory;
    }

}
