/*
 * Describes the SearchFiltering entity to ObjectBox through static fields: its class, cursor
 * factory, id getter, seven stored properties and eight relations, which the EntityInfo getters at
 * the bottom return unchanged. Java runs static initializers top to bottom, so INSTANCE is built
 * before the properties and relations that take it as their owner. Two relations are to-one links
 * whose target ids sit in this entity's own long properties. The other six are to-many lists
 * filled from child entities whose searchFilteringId points back here. Some child classes, such as
 * SearchFilteringVehicleModelEntityInfo, in turn refer back to INSTANCE.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.RequestSearchTypeConverter;

public final class SearchFilteringEntityInfo implements EntityInfo<SearchFiltering> {

    public static final Class<SearchFiltering> entityClass = SearchFiltering.class;

    /**
     * One factory instance is shared by every caller of getCursorFactory; it builds the cursors
     * that read and write SearchFiltering rows.
     */
    public static final CursorFactory<SearchFiltering> cursorFactory = new SearchFilteringCursor.CursorFactoryImpl();

    /**
     * Kept package-private and marked internal; getIdGetter hands out this single instance.
     */
    @Internal
    static final SearchFilteringIdGetter idGetter = new SearchFilteringIdGetter();

    /**
     * Must stay above every Property and RelationInfo below, since each receives INSTANCE at
     * construction; declared after them, it would still be null when they are built.
     */
    public final static SearchFilteringEntityInfo INSTANCE = new SearchFilteringEntityInfo();

    /**
     * The first number is the ordinal and equals this property's index in allProperties (0 here);
     * the second is a separate property id (9) that does not follow declaration order. The column
     * is stored as String, and OffsetDateTimeConverter maps it to the entity's
     * org.threeten.bp.OffsetDateTime field.
     */
    public static final Property<SearchFiltering> createDateTime =
        new Property<>(INSTANCE, 0, 9, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag makes this the id property; idProperty and getIdProperty return this same
     * object.
     */
    public static final Property<SearchFiltering> id =
        new Property<>(INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final Property<SearchFiltering> useStartDateTime =
        new Property<>(INSTANCE, 2, 4, String.class, "useStartDateTime", false, "useStartDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<SearchFiltering> useEndDateTime =
        new Property<>(INSTANCE, 3, 10, String.class, "useEndDateTime", false, "useEndDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Stored as an int column; RequestSearchTypeConverter turns it into the RequestSearchType
     * value the entity holds.
     */
    public static final Property<SearchFiltering> searchType =
        new Property<>(INSTANCE, 4, 11, int.class, "searchType", false, "searchType", RequestSearchTypeConverter.class, RequestSearchType.class);

    /**
     * Holds the id of the linked departure station; departureStationRelation reads and writes the
     * link through this property.
     */
    public static final Property<SearchFiltering> departureStationToOneId =
        new Property<>(INSTANCE, 5, 6, long.class, "departureStationToOneId", true);

    /**
     * Holds the id of the linked capacity row and backs capacityRelation.
     */
    public static final Property<SearchFiltering> searchFilteringCapacityToOneId =
        new Property<>(INSTANCE, 6, 12, long.class, "searchFilteringCapacityToOneId", true);

    /**
     * Entries must stay in ordinal order, 0 through 6, so that each property's index matches its
     * ordinal. getAllProperties returns this array itself, so a caller that writes into it changes
     * it for every later caller.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SearchFiltering>[] allProperties = new Property[]{
        createDateTime, id, useStartDateTime, useEndDateTime, searchType, departureStationToOneId, searchFilteringCapacityToOneId
    };

    public static final Property<SearchFiltering> idProperty = id;

    /**
     * To-one link: the target id lives in departureStationToOneId, and the getter returns the
     * entity's own ToOne holder, so the library loads and stores the station through that field.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringDepartureStation> departureStationRelation = new RelationInfo<>(INSTANCE, SearchFilteringDepartureStationEntityInfo.instance, departureStationToOneId,
        new ToOneGetter<SearchFiltering, SearchFilteringDepartureStation>() {
            @Override
            public ToOne<SearchFilteringDepartureStation> getToOne(SearchFiltering entity) {
                return entity.departureStationToOne;
            }
        });

    /**
     * Same to-one form as departureStationRelation, using searchFilteringCapacityToOneId and the
     * searchFilteringCapacityToOne field.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringCapacity> capacityRelation = new RelationInfo<>(INSTANCE, SearchFilteringCapacityEntityInfo.instance, searchFilteringCapacityToOneId,
        new ToOneGetter<SearchFiltering, SearchFilteringCapacity>() {
            @Override
            public ToOne<SearchFilteringCapacity> getToOne(SearchFiltering entity) {
                return entity.searchFilteringCapacityToOne;
            }
        });

    /**
     * To-many backlink with no column on this side: the list holds the vehicle category rows whose
     * searchFilteringId equals this entity's id. The second getter returns each child's ToOne,
     * which is where the link to this entity is actually stored.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringVehicleCategory> vehicleCategoryRelation = new RelationInfo<>(INSTANCE, SearchFilteringVehicleCategoryEntityInfo.instance, new ToManyGetter<SearchFiltering, SearchFilteringVehicleCategory>() {
        @Override
        public List<SearchFilteringVehicleCategory> getToMany(SearchFiltering entity) {
            return entity.vehicleCategoryListToMany;
        }
    }, SearchFilteringVehicleCategoryEntityInfo.searchFilteringId, new ToOneGetter<SearchFilteringVehicleCategory, SearchFiltering>() {
        @Override
        public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleCategory entity) {
            return entity.searchFiltering;
        }
    });

    /**
     * Same backlink form as vehicleCategoryRelation: vehicleClassListToMany holds the children
     * whose searchFilteringId matches this id.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringVehicleClass> vehicleClassRelation = new RelationInfo<>(INSTANCE, SearchFilteringVehicleClassEntityInfo.instance, new ToManyGetter<SearchFiltering, SearchFilteringVehicleClass>() {
        @Override
        public List<SearchFilteringVehicleClass> getToMany(SearchFiltering entity) {
            return entity.vehicleClassListToMany;
        }
    }, SearchFilteringVehicleClassEntityInfo.searchFilteringId, new ToOneGetter<SearchFilteringVehicleClass, SearchFiltering>() {
        @Override
        public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleClass entity) {
            return entity.searchFiltering;
        }
    });

    /**
     * Backlink over SearchFilteringVehicleModelEntityInfo.searchFilteringId; that class's own
     * searchFilteringRelation is the to-one side of this list.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringVehicleModel> vehicleModelRelation = new RelationInfo<>(INSTANCE, SearchFilteringVehicleModelEntityInfo.INSTANCE, new ToManyGetter<SearchFiltering, SearchFilteringVehicleModel>() {
        @Override
        public List<SearchFilteringVehicleModel> getToMany(SearchFiltering entity) {
            return entity.vehicleModelListToMany;
        }
    }, SearchFilteringVehicleModelEntityInfo.searchFilteringId, new ToOneGetter<SearchFilteringVehicleModel, SearchFiltering>() {
        @Override
        public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleModel entity) {
            return entity.searchFiltering;
        }
    });

    /**
     * Backlink to SearchFilteringVehicleOption rows, matched on their searchFilteringId and stored
     * in vehicleOptionListToMany.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringVehicleOption> vehicleOptionRelation = new RelationInfo<>(INSTANCE, SearchFilteringVehicleOptionEntityInfo.INSTANCE, new ToManyGetter<SearchFiltering, SearchFilteringVehicleOption>() {
        @Override
        public List<SearchFilteringVehicleOption> getToMany(SearchFiltering entity) {
            return entity.vehicleOptionListToMany;
        }
    }, SearchFilteringVehicleOptionEntityInfo.searchFilteringId, new ToOneGetter<SearchFilteringVehicleOption, SearchFiltering>() {
        @Override
        public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleOption entity) {
            return entity.searchFiltering;
        }
    });

    /**
     * The relation is named after welcab options, but the entity field it reads is
     * vehicleWelcabOptionListToMany, and renaming one will not rename the other.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringWelcabVehicleOption> welcabVehicleOptionRelation = new RelationInfo<>(INSTANCE, SearchFilteringWelcabVehicleOptionEntityInfo.INSTANCE, new ToManyGetter<SearchFiltering, SearchFilteringWelcabVehicleOption>() {
        @Override
        public List<SearchFilteringWelcabVehicleOption> getToMany(SearchFiltering entity) {
            return entity.vehicleWelcabOptionListToMany;
        }
    }, SearchFilteringWelcabVehicleOptionEntityInfo.searchFilteringId, new ToOneGetter<SearchFilteringWelcabVehicleOption, SearchFiltering>() {
        @Override
        public ToOne<SearchFiltering> getToOne(SearchFilteringWelcabVehicleOption entity) {
            return entity.searchFiltering;
        }
    });

    /**
     * Last backlink: vehicle class option children, matched on searchFilteringId and kept in
     * vehicleClassOptionListToMany.
     */
    public static final RelationInfo<SearchFiltering, SearchFilteringVehicleClassOption> vehicleClassOptionRelation = new RelationInfo<>(INSTANCE, SearchFilteringVehicleClassOptionEntityInfo.instance, new ToManyGetter<SearchFiltering, SearchFilteringVehicleClassOption>() {
        @Override
        public List<SearchFilteringVehicleClassOption> getToMany(SearchFiltering entity) {
            return entity.vehicleClassOptionListToMany;
        }
    }, SearchFilteringVehicleClassOptionEntityInfo.searchFilteringId, new ToOneGetter<SearchFilteringVehicleClassOption, SearchFiltering>() {
        @Override
        public ToOne<SearchFiltering> getToOne(SearchFilteringVehicleClassOption entity) {
            return entity.searchFiltering;
        }
    });

    /**
     * Reads the id through the entity's getId rather than its field, so any logic in that getter
     * applies whenever ObjectBox asks for an id.
     */
    @Internal
    static final class SearchFilteringIdGetter implements IdGetter<SearchFiltering> {
        @Override
        public long getId(SearchFiltering object) {
            return object.getId();
        }
    }

    /**
     * The entity name and the database name are the same string here; a change to one does not
     * change the other.
     */
    @Override
    public String getEntityName() {
        return "SearchFiltering";
    }

    @Override
    public int getEntityId() {
        return 18;
    }

    @Override
    public Class<SearchFiltering> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "SearchFiltering";
    }

    @Override
    public Property<SearchFiltering>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<SearchFiltering> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<SearchFiltering> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the shared static factory, so no new factory is created per call.
     */
    @Override
    public CursorFactory<SearchFiltering> getCursorFactory() {
        return cursorFactory;
    }

}
