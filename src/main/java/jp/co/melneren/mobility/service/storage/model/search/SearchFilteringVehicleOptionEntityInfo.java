/*
 * Describes the SearchFilteringVehicleOption entity to ObjectBox: six properties, an id getter, a
 * cursor factory and a to-one link to its parent SearchFiltering. Through searchFilteringId these
 * rows make up the parent's vehicleOptionListToMany via
 * SearchFilteringEntityInfo.vehicleOptionRelation. Static fields are set up top to bottom, so
 * INSTANCE exists before the properties and relation that take it.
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

public final class SearchFilteringVehicleOptionEntityInfo implements EntityInfo<SearchFilteringVehicleOption> {

    public static final Class<SearchFilteringVehicleOption> entityClass = SearchFilteringVehicleOption.class;

    /**
     * One shared factory is created here and returned by getCursorFactory on every call.
     */
    public static final CursorFactory<SearchFilteringVehicleOption> cursorFactory = new SearchFilteringVehicleOptionCursor.Factory();

    @Internal
    static final SearchFilteringVehicleOptionIdGetter idGetter = new SearchFilteringVehicleOptionIdGetter();

    /**
     * Declared before the properties because each Property and the RelationInfo receive INSTANCE
     * when they are constructed.
     */
    public final static SearchFilteringVehicleOptionEntityInfo INSTANCE = new SearchFilteringVehicleOptionEntityInfo();

    /**
     * Ordinal 0 with property id 5; stored as a String and converted to OffsetDateTime by
     * OffsetDateTimeConverter.
     */
    public static final Property<SearchFilteringVehicleOption> createDateTime =
        new Property<>(INSTANCE, 0, 5, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<SearchFilteringVehicleOption> optionId =
        new Property<>(INSTANCE, 1, 2, String.class, "optionId");

    /**
     * Int column, unlike the String optionId; ordinal 2, property id 3.
     */
    public static final Property<SearchFilteringVehicleOption> candidateId =
        new Property<>(INSTANCE, 2, 3, int.class, "candidateId");

    public static final Property<SearchFilteringVehicleOption> candidateName =
        new Property<>(INSTANCE, 3, 6, String.class, "candidateName");

    /**
     * The true flag makes this the id property; it is also exposed as idProperty.
     */
    public static final Property<SearchFilteringVehicleOption> id =
        new Property<>(INSTANCE, 4, 1, long.class, "id", true, "id");

    /**
     * Id of the owning SearchFiltering row; the parent's vehicleOptionRelation finds its children
     * by comparing this value with its own id.
     */
    public static final Property<SearchFilteringVehicleOption> searchFilteringId =
        new Property<>(INSTANCE, 5, 4, long.class, "searchFilteringId", true);

    /**
     * Entries are listed in ordinal order, 0 to 5, so each index equals the property's ordinal;
     * callers share this one array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SearchFilteringVehicleOption>[] allProperties = new Property[]{
        createDateTime, optionId, candidateId, candidateName, id, searchFilteringId
    };

    public static final Property<SearchFilteringVehicleOption> idProperty = id;

    /**
     * To-one back to the parent: the id lives in searchFilteringId, and the entity's
     * searchFiltering field is the ToOne the library loads and stores.
     */
    public static final RelationInfo<SearchFilteringVehicleOption, SearchFiltering> searchFilteringRelation = new RelationInfo<>(INSTANCE, SearchFilteringEntityInfo.INSTANCE, searchFilteringId,
        new ToOneGetter<SearchFilteringVehicleOption, SearchFiltering>() {
            @Override
            public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleOption entity) {
                return entity.searchFiltering;
            }
        });

    /**
     * Reads the id through getId instead of the field directly.
     */
    @Internal
    static final class SearchFilteringVehicleOptionIdGetter implements IdGetter<SearchFilteringVehicleOption> {
        @Override
        public long getId(SearchFilteringVehicleOption object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "SearchFilteringVehicleOption";
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public Class<SearchFilteringVehicleOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // Identical to the entity name but returned from a separate literal, so both must be
        // changed together.
        return "SearchFilteringVehicleOption";
    }

    @Override
    public Property<SearchFilteringVehicleOption>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<SearchFilteringVehicleOption> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringVehicleOption> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringVehicleOption> getCursorFactory() {
        return cursorFactory;
    }

}
