/*
 * Describes the SearchFilteringWelcabVehicleOption entity to ObjectBox: six properties, an id
 * getter, a cursor factory and a to-one link to the owning SearchFiltering. The searchFilteringId
 * property links these rows into the parent's vehicleWelcabOptionListToMany through
 * SearchFilteringEntityInfo.welcabVehicleOptionRelation. Static initialization follows declaration
 * order, so INSTANCE is ready before the properties and relation built with it.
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

public final class SearchFilteringWelcabVehicleOptionEntityInfo implements EntityInfo<SearchFilteringWelcabVehicleOption> {

    public static final Class<SearchFilteringWelcabVehicleOption> entityClass = SearchFilteringWelcabVehicleOption.class;

    /**
     * The single factory returned by getCursorFactory; it builds the cursors used to read and
     * write these rows.
     */
    public static final CursorFactory<SearchFilteringWelcabVehicleOption> cursorFactory = new SearchFilteringWelcabVehicleOptionCursor.Factory();

    @Internal
    static final SearchFilteringWelcabVehicleOptionIdGetter idGetter = new SearchFilteringWelcabVehicleOptionIdGetter();

    /**
     * Must come before the properties and relation below, since each takes INSTANCE as its owning
     * entity.
     */
    public final static SearchFilteringWelcabVehicleOptionEntityInfo INSTANCE = new SearchFilteringWelcabVehicleOptionEntityInfo();

    /**
     * Ordinal 0 and property id 2. The column type is String, and OffsetDateTimeConverter turns it
     * into the entity's OffsetDateTime.
     */
    public static final Property<SearchFilteringWelcabVehicleOption> createDateTime =
        new Property<>(INSTANCE, 0, 2, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<SearchFilteringWelcabVehicleOption> welcabOptionId =
        new Property<>(INSTANCE, 1, 3, String.class, "welcabOptionId");

    /**
     * Int column; the neighbouring welcabOptionId and welcabCandidateName are Strings.
     */
    public static final Property<SearchFilteringWelcabVehicleOption> welcabCandidateId =
        new Property<>(INSTANCE, 2, 4, int.class, "welcabCandidateId");

    public static final Property<SearchFilteringWelcabVehicleOption> welcabCandidateName =
        new Property<>(INSTANCE, 3, 5, String.class, "welcabCandidateName");

    /**
     * Ordinal 4, but it is the id property, marked by the true flag and returned by getIdProperty.
     */
    public static final Property<SearchFilteringWelcabVehicleOption> id =
        new Property<>(INSTANCE, 4, 1, long.class, "id", true, "id");

    /**
     * Holds the parent SearchFiltering id. Both searchFilteringRelation below and the parent's
     * welcabVehicleOptionRelation use this same property.
     */
    public static final Property<SearchFilteringWelcabVehicleOption> searchFilteringId =
        new Property<>(INSTANCE, 5, 6, long.class, "searchFilteringId", true);

    /**
     * Order follows the ordinals 0 to 5. getAllProperties hands out this array itself, so edits to
     * it by a caller are seen everywhere.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SearchFilteringWelcabVehicleOption>[] allProperties = new Property[]{
        createDateTime, welcabOptionId, welcabCandidateId, welcabCandidateName, id, searchFilteringId
    };

    public static final Property<SearchFilteringWelcabVehicleOption> idProperty = id;

    /**
     * To-one back to the parent, with the id kept in searchFilteringId and the link held in the
     * entity's searchFiltering ToOne.
     */
    public static final RelationInfo<SearchFilteringWelcabVehicleOption, SearchFiltering> searchFilteringRelation = new RelationInfo<>(INSTANCE, SearchFilteringEntityInfo.INSTANCE, searchFilteringId,
        new ToOneGetter<SearchFilteringWelcabVehicleOption, SearchFiltering>() {
            @Override
            public ToOne<SearchFiltering> getToOne(SearchFilteringWelcabVehicleOption entity) {
                return entity.searchFiltering;
            }
        });

    /**
     * Obtains the id from the entity's getId, so the library never reads the field directly.
     */
    @Internal
    static final class SearchFilteringWelcabVehicleOptionIdGetter implements IdGetter<SearchFilteringWelcabVehicleOption> {
        @Override
        public long getId(SearchFilteringWelcabVehicleOption object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "SearchFilteringWelcabVehicleOption";
    }

    @Override
    public int getEntityId() {
        return 106;
    }

    @Override
    public Class<SearchFilteringWelcabVehicleOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // Same text as getEntityName, kept in a separate literal.
        return "SearchFilteringWelcabVehicleOption";
    }

    @Override
    public Property<SearchFilteringWelcabVehicleOption>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<SearchFilteringWelcabVehicleOption> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringWelcabVehicleOption> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the shared factory built once in the static field.
     */
    @Override
    public CursorFactory<SearchFilteringWelcabVehicleOption> getCursorFactory() {
        return cursorFactory;
    }

}
