/*
 * Describes the SearchFilteringVehicleClass entity to ObjectBox. It has six properties: class id
 * and name, sort key, a converted creation timestamp, the id, and a to-one link to
 * SearchFiltering. Model ids here do not follow the ordinals, and property positions are decided
 * only by ordinal. Static fields initialize in text order, so instance comes before the properties
 * and searchFilteringId before the relation that reads it.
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
 * ObjectBox entity metadata for {@link SearchFilteringVehicleClass}.
 */
public final class SearchFilteringVehicleClassEntityInfo implements EntityInfo<SearchFilteringVehicleClass> {

    public static final Class<SearchFilteringVehicleClass> entityClass = SearchFilteringVehicleClass.class;

    /**
     * Shared cursor factory handed out by getCursorFactory.
     */
    public static final CursorFactory<SearchFilteringVehicleClass> cursorFactory = new SearchFilteringVehicleClassCursor.CursorFactoryImpl();

    @Internal
    static final SearchFilteringVehicleClassIdGetter idGetter = new SearchFilteringVehicleClassIdGetter();

    /**
     * Placed above the properties because each Property takes instance while static initialization
     * runs. A later position would give them null.
     */
    public static final SearchFilteringVehicleClassEntityInfo instance = new SearchFilteringVehicleClassEntityInfo();

    /**
     * Stored as a String through OffsetDateTimeConverter and read back as OffsetDateTime. It has
     * ordinal 0 but model id 5.
     */
    public static final Property<SearchFilteringVehicleClass> createDateTime = new Property<SearchFilteringVehicleClass>(SearchFilteringVehicleClassEntityInfo.instance, 0, 5, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public static final Property<SearchFilteringVehicleClass> classId = new Property<>(SearchFilteringVehicleClassEntityInfo.instance, 1, 2, String.class, "classId");

    /**
     * Ordinal 2 but model id 6, so it occupies __ALL_PROPERTIES[2] regardless of that id.
     */
    public static final Property<SearchFilteringVehicleClass> className = new Property<>(SearchFilteringVehicleClassEntityInfo.instance, 2, 6, String.class, "className");

    /**
     * Int sort key at ordinal 3 and model id 7.
     */
    public static final Property<SearchFilteringVehicleClass> sortKey = new Property<>(SearchFilteringVehicleClassEntityInfo.instance, 3, 7, int.class, "sortKey");

    /**
     * Marked as the id by true, at ordinal 4 with model id 1.
     */
    public static final Property<SearchFilteringVehicleClass> id = new Property<>(SearchFilteringVehicleClassEntityInfo.instance, 4, 1, long.class, "id", true, "id");

    /**
     * Holds the linked SearchFiltering id at ordinal 5 with model id 4. It must stay above
     * searchFilteringRelation, which receives it.
     */
    public static final Property<SearchFilteringVehicleClass> searchFilteringId = new Property<>(SearchFilteringVehicleClassEntityInfo.instance, 5, 4, long.class, "searchFilteringId", true);

    //noinspection unchecked
    public static final Property<SearchFilteringVehicleClass>[] __ALL_PROPERTIES = new Property[] {
            createDateTime,
            classId,
            className,
            sortKey,
            id,
            searchFilteringId
    };

    public static final Property<SearchFilteringVehicleClass> idProperty = id;

    @Internal
    static final class SearchFilteringVehicleClassIdGetter implements IdGetter<SearchFilteringVehicleClass> {
        @Override
        public long getId(SearchFilteringVehicleClass object) {
            // Takes the id from the entity; passing null throws NullPointerException.
            return object.getId();
        }
    }

    /**
     * To-one link to SearchFiltering. The stored searchFilteringId names the target, and the
     * getter exposes the entity's searchFiltering ToOne field.
     */
    public static final RelationInfo<SearchFilteringVehicleClass, SearchFiltering> searchFilteringRelation = new RelationInfo<>(
            SearchFilteringVehicleClassEntityInfo.instance, SearchFilteringEntityInfo.INSTANCE,
            searchFilteringId,
            new ToOneGetter<SearchFilteringVehicleClass, SearchFiltering>() {
                @Override
                public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleClass entity) {
                    return entity.searchFiltering;
                }
            });


    @Override
    public String getEntityName() {
        return "SearchFilteringVehicleClass";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id, unrelated to the property model ids.
        return 21;
    }

    @Override
    public Class<SearchFilteringVehicleClass> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchFilteringVehicleClass";
    }

    @Override
    public Property<SearchFilteringVehicleClass>[] getAllProperties() {
        // No copy is made, so callers share and must not alter this array.
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<SearchFilteringVehicleClass> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringVehicleClass> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringVehicleClass> getCursorFactory() {
        return cursorFactory;
    }

}
