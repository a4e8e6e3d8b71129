/*
 * Describes the SearchFilteringVehicleModel entity to ObjectBox: seven stored properties, an id
 * getter, a cursor factory and one to-one link back to SearchFiltering. The searchFilteringId
 * property here is the column that SearchFilteringEntityInfo.vehicleModelRelation matches when it
 * builds a parent's model list. Static fields are initialized in the order they are written, so
 * INSTANCE comes before everything that is given it.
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

public final class SearchFilteringVehicleModelEntityInfo implements EntityInfo<SearchFilteringVehicleModel> {

    public static final Class<SearchFilteringVehicleModel> entityClass = SearchFilteringVehicleModel.class;

    public static final CursorFactory<SearchFilteringVehicleModel> cursorFactory = new SearchFilteringVehicleModelCursor.CursorFactoryImpl();

    @Internal
    static final SearchFilteringVehicleModelIdGetter idGetter = new SearchFilteringVehicleModelIdGetter();

    /**
     * Must stay above the properties and the relation, since each is constructed with INSTANCE and
     * would otherwise get null.
     */
    public final static SearchFilteringVehicleModelEntityInfo INSTANCE = new SearchFilteringVehicleModelEntityInfo();

    /**
     * The ordinal (0) is the index in allProperties, and 2 is a separate property id. The value is
     * stored as a String and converted to an OffsetDateTime on the entity by
     * OffsetDateTimeConverter.
     */
    public static final Property<SearchFilteringVehicleModel> createDateTime =
        new Property<>(INSTANCE, 0, 2, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Plain String column with no converter; the ordinal is 1 and the property id is 6.
     */
    public static final Property<SearchFilteringVehicleModel> classId =
        new Property<>(INSTANCE, 1, 6, String.class, "classId");

    public static final Property<SearchFilteringVehicleModel> modelId =
        new Property<>(INSTANCE, 2, 3, String.class, "modelId");

    public static final Property<SearchFilteringVehicleModel> modelName =
        new Property<>(INSTANCE, 3, 4, String.class, "modelName");

    /**
     * Stored as an int as it stands, with no converter.
     */
    public static final Property<SearchFilteringVehicleModel> sortKey =
        new Property<>(INSTANCE, 4, 7, int.class, "sortKey");

    /**
     * The true flag marks the entity id; idProperty points to this same object.
     */
    public static final Property<SearchFilteringVehicleModel> id =
        new Property<>(INSTANCE, 5, 1, long.class, "id", true, "id");

    /**
     * Holds the id of the parent SearchFiltering row. It backs searchFilteringRelation below and
     * is the key for the parent's vehicleModelListToMany.
     */
    public static final Property<SearchFilteringVehicleModel> searchFilteringId =
        new Property<>(INSTANCE, 6, 5, long.class, "searchFilteringId", true);

    /**
     * Order must match the ordinals 0 to 6. The array itself, not a copy, is what getAllProperties
     * returns.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SearchFilteringVehicleModel>[] allProperties = new Property[]{
        createDateTime, classId, modelId, modelName, sortKey, id, searchFilteringId
    };

    public static final Property<SearchFilteringVehicleModel> idProperty = id;

    /**
     * To-one link to the parent: the id is kept in searchFilteringId, and the entity's
     * searchFiltering ToOne is the holder the library reads and writes.
     */
    public static final RelationInfo<SearchFilteringVehicleModel, SearchFiltering> searchFilteringRelation = new RelationInfo<>(INSTANCE, SearchFilteringEntityInfo.INSTANCE, searchFilteringId,
        new ToOneGetter<SearchFilteringVehicleModel, SearchFiltering>() {
            @Override
            public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleModel entity) {
                return entity.searchFiltering;
            }
        });

    /**
     * Delegates to getId, so the id ObjectBox sees is whatever that getter returns.
     */
    @Internal
    static final class SearchFilteringVehicleModelIdGetter implements IdGetter<SearchFilteringVehicleModel> {
        @Override
        public long getId(SearchFilteringVehicleModel object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "SearchFilteringVehicleModel";
    }

    @Override
    public int getEntityId() {
        return 73;
    }

    @Override
    public Class<SearchFilteringVehicleModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        // Same string as getEntityName; each is hard-coded separately.
        return "SearchFilteringVehicleModel";
    }

    @Override
    public Property<SearchFilteringVehicleModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<SearchFilteringVehicleModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFilteringVehicleModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchFilteringVehicleModel> getCursorFactory() {
        return cursorFactory;
    }

}
