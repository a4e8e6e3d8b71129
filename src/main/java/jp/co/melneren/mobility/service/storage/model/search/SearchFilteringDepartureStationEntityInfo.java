/*
 * Describes the SearchFilteringDepartureStation entity to ObjectBox with five properties: a
 * converted creation timestamp, a station id string, a latitude and longitude pair, and the id.
 * Unlike the neighbouring filtering entities, it declares no relation. Static initialization runs
 * top to bottom, so instance is built before the properties that reference it. The overridden
 * getters return these same shared objects.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * ObjectBox entity metadata for {@link SearchFilteringDepartureStation}.
 */
public final class SearchFilteringDepartureStationEntityInfo implements EntityInfo<SearchFilteringDepartureStation> {

    public static final Class<SearchFilteringDepartureStation> entityClass = SearchFilteringDepartureStation.class;

    /**
     * Shared cursor factory returned by getCursorFactory.
     */
    public static final CursorFactory<SearchFilteringDepartureStation> cursorFactory = new SearchFilteringDepartureStationCursor.CursorFactoryImpl();

    @Internal
    static final SearchFilteringDepartureStationIdGetter idGetter = new SearchFilteringDepartureStationIdGetter();

    /**
     * Declared ahead of the properties on purpose. Each Property reads instance during static
     * initialization, which would be null if this line came later.
     */
    public static final SearchFilteringDepartureStationEntityInfo instance = new SearchFilteringDepartureStationEntityInfo();

    /**
     * Stored as a String through OffsetDateTimeConverter and exposed as OffsetDateTime. It has
     * ordinal 0 but model id 5.
     */
    public static final Property<SearchFilteringDepartureStation> createDateTime = new Property<SearchFilteringDepartureStation>(SearchFilteringDepartureStationEntityInfo.instance, 0, 5, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public static final Property<SearchFilteringDepartureStation> stationId = new Property<>(SearchFilteringDepartureStationEntityInfo.instance, 1, 2, String.class, "stationId");

    /**
     * Latitude and longitude are double columns at ordinals 2 and 3, with model ids 3 and 4.
     */
    public static final Property<SearchFilteringDepartureStation> latitude = new Property<>(SearchFilteringDepartureStationEntityInfo.instance, 2, 3, double.class, "latitude");

    public static final Property<SearchFilteringDepartureStation> longitude = new Property<>(SearchFilteringDepartureStationEntityInfo.instance, 3, 4, double.class, "longitude");

    /**
     * Marked as the id by true. It sits at ordinal 4, the last array slot, while its model id is
     * 1.
     */
    public static final Property<SearchFilteringDepartureStation> id = new Property<>(SearchFilteringDepartureStationEntityInfo.instance, 4, 1, long.class, "id", true, "id");

    //noinspection unchecked
    public static final Property<SearchFilteringDepartureStation>[] __ALL_PROPERTIES = new Property[] {
            createDateTime,
            stationId,
            latitude,
            longitude,
            id
    };

    /**
     * Both idProperty and id point to the same Property object.
     */
    public static final Property<SearchFilteringDepartureStation> idProperty = id;

    @Internal
    static final class SearchFilteringDepartureStationIdGetter implements IdGetter<SearchFilteringDepartureStation> {
        @Override
        public long getId(SearchFilteringDepartureStation object) {
            // Pulls the id from the entity; a null entity raises NullPointerException.
            return object.getId();
        }
    }


    @Override
    public String getEntityName() {
        return "SearchFilteringDepartureStation";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id, distinct from the property model ids.
        return 20;
    }

    @Override
    public Class<SearchFilteringDepartureStation> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchFilteringDepartureStation";
    }

    @Override
    public Property<SearchFilteringDepartureStation>[] getAllProperties() {
        // Hands out the static array without copying it, so a change by any caller affects all.
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<SearchFilteringDepartureStation> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringDepartureStation> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringDepartureStation> getCursorFactory() {
        return cursorFactory;
    }

}
