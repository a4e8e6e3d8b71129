/*
 * Describes the SearchFilteringVehicleClassOption entity to ObjectBox with five properties: an
 * option id string, an int count, a converted creation timestamp, the id, and a to-one link to
 * SearchFiltering. Each Property's ordinal fixes its slot in __ALL_PROPERTIES, while its model id
 * is numbered separately. Static field order matters. Instance must exist before the properties,
 * and searchFilteringId must exist before the relation that uses it. The getters at the end return
 * these shared statics.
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
 * ObjectBox entity metadata for {@link SearchFilteringVehicleClassOption}.
 */
public final class SearchFilteringVehicleClassOptionEntityInfo implements EntityInfo<SearchFilteringVehicleClassOption> {

    public static final Class<SearchFilteringVehicleClassOption> entityClass = SearchFilteringVehicleClassOption.class;

    /**
     * One cursor factory instance, shared through getCursorFactory.
     */
    public static final CursorFactory<SearchFilteringVehicleClassOption> cursorFactory = new SearchFilteringVehicleClassOptionCursor.CursorFactoryImpl();

    @Internal
    static final SearchFilteringVehicleClassOptionIdGetter idGetter = new SearchFilteringVehicleClassOptionIdGetter();

    /**
     * Kept above the Property and RelationInfo fields. Static initializers run in text order, so a
     * later position would pass them null.
     */
    public static final SearchFilteringVehicleClassOptionEntityInfo instance = new SearchFilteringVehicleClassOptionEntityInfo();

    /**
     * Stored as a String via OffsetDateTimeConverter and surfaced as OffsetDateTime. It has
     * ordinal 0 but model id 5.
     */
    public static final Property<SearchFilteringVehicleClassOption> createDateTime = new Property<SearchFilteringVehicleClassOption>(SearchFilteringVehicleClassOptionEntityInfo.instance, 0, 5, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public static final Property<SearchFilteringVehicleClassOption> optionId = new Property<>(SearchFilteringVehicleClassOptionEntityInfo.instance, 1, 2, String.class, "optionId");

    /**
     * Int column at ordinal 2 with model id 3.
     */
    public static final Property<SearchFilteringVehicleClassOption> count = new Property<>(SearchFilteringVehicleClassOptionEntityInfo.instance, 2, 3, int.class, "count");

    /**
     * Identified as the id by true, at ordinal 3 with model id 1, so __ALL_PROPERTIES[3] is the
     * id.
     */
    public static final Property<SearchFilteringVehicleClassOption> id = new Property<>(SearchFilteringVehicleClassOptionEntityInfo.instance, 3, 1, long.class, "id", true, "id");

    /**
     * Target id for searchFilteringRelation. Both its ordinal and its model id are 4, and it must
     * be declared before that relation.
     */
    public static final Property<SearchFilteringVehicleClassOption> searchFilteringId = new Property<>(SearchFilteringVehicleClassOptionEntityInfo.instance, 4, 4, long.class, "searchFilteringId", true);

    //noinspection unchecked
    public static final Property<SearchFilteringVehicleClassOption>[] __ALL_PROPERTIES = new Property[] {
            createDateTime,
            optionId,
            count,
            id,
            searchFilteringId
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final Property<SearchFilteringVehicleClassOption> idProperty = id;

    @Internal
    static final class SearchFilteringVehicleClassOptionIdGetter implements IdGetter<SearchFilteringVehicleClassOption> {
        @Override
        public long getId(SearchFilteringVehicleClassOption object) {
            // Reads the id from the entity; a null argument causes NullPointerException.
            return object.getId();
        }
    }

    /**
     * To-one link to SearchFiltering, keyed by searchFilteringId. The getter returns the entity's
     * searchFiltering ToOne field.
     */
    public static final RelationInfo<SearchFilteringVehicleClassOption, SearchFiltering> searchFilteringRelation = new RelationInfo<>(
            SearchFilteringVehicleClassOptionEntityInfo.instance, SearchFilteringEntityInfo.INSTANCE,
            searchFilteringId,
            new ToOneGetter<SearchFilteringVehicleClassOption, SearchFiltering>() {
                @Override
                public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleClassOption entity) {
                    return entity.searchFiltering;
                }
            });


    @Override
    public String getEntityName() {
        return "SearchFilteringVehicleClassOption";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id, kept apart from the property model ids.
        return 22;
    }

    @Override
    public Class<SearchFilteringVehicleClassOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchFilteringVehicleClassOption";
    }

    @Override
    public Property<SearchFilteringVehicleClassOption>[] getAllProperties() {
        // Returns the shared static array directly, so any write by a caller changes it for all.
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<SearchFilteringVehicleClassOption> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringVehicleClassOption> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringVehicleClassOption> getCursorFactory() {
        return cursorFactory;
    }

}
