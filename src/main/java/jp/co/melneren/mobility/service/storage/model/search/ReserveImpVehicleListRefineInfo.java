/*
 * Describes the ReserveImpVehicleListRefine entity to ObjectBox with 31 stored properties. These
 * cover vehicle category, class and model, licence plate parts, charge and fuel readings,
 * reservation limits, notes and status. Each ReserveImpVehicleListRefine points up to one
 * StationListRefine through parentId. Its vehicleOptionCondition and vehicleClassOptionCondition
 * lists are backlinks, filled from the parentId columns of the child entities that point at it.
 * Static fields are built in declaration order from the singleton instance outward, and the
 * overridden methods return those shared objects. Two properties pass through converters:
 * createDateTime and serviceType.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import java.util.List;

/**
 * ObjectBox entity metadata for ReserveImpVehicleListRefine.
 */
public final class ReserveImpVehicleListRefineInfo implements io.objectbox.EntityInfo<ReserveImpVehicleListRefine> {

    public static final Class<ReserveImpVehicleListRefine> entityClass = ReserveImpVehicleListRefine.class;

    public static final String __DB_NAME = "ReserveImpVehicleListRefine";

    /**
     * Created before every Property and relation below, because each one captures this reference
     * during static initialization and would see null if declared first.
     */
    public final static ReserveImpVehicleListRefineInfo instance = new ReserveImpVehicleListRefineInfo();

    /**
     * Stored as a String column and converted through OffsetDateTimeConverter to and from a
     * threetenbp OffsetDateTime.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> createDateTime = new io.objectbox.Property<>(instance, 0, 1, String.class, "createDateTime", false, "createDateTime", jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag and the "id" database name mark this as the id property that getIdProperty
     * returns through idPropertyKey.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> idProperty = new io.objectbox.Property<>(instance, 1, 2, long.class, "id", true, "id");

    /**
     * Stored as an int column and converted through ResponseServiceTypeConverter to and from the
     * entity's ResponseServiceType value.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> serviceType = new io.objectbox.Property<>(instance, 2, 3, int.class, "serviceType", false, "serviceType", jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter.class, jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType.class);

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> categorySortKey = new io.objectbox.Property<>(instance, 3, 4, int.class, "categorySortKey");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleCategoryId = new io.objectbox.Property<>(instance, 4, 5, String.class, "vehicleCategoryId");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleCategoryName = new io.objectbox.Property<>(instance, 5, 6, String.class, "vehicleCategoryName");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> classSortKey = new io.objectbox.Property<>(instance, 6, 7, int.class, "classSortKey");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleClassId = new io.objectbox.Property<>(instance, 7, 8, String.class, "vehicleClassId");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleClassName = new io.objectbox.Property<>(instance, 8, 9, String.class, "vehicleClassName");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> modelSortKey = new io.objectbox.Property<>(instance, 9, 10, int.class, "modelSortKey");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleModelId = new io.objectbox.Property<>(instance, 10, 11, String.class, "vehicleModelId");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleModelName = new io.objectbox.Property<>(instance, 11, 12, String.class, "vehicleModelName");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleImageUrl = new io.objectbox.Property<>(instance, 12, 13, String.class, "vehicleImageUrl");

    /**
     * From here on, the model property id no longer equals ordinal + 1. For example, capacity has
     * ordinal 13 but id 17, so ids 14 to 16 do not appear in this entity. The ordinal still
     * follows the allProperties index.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> capacity = new io.objectbox.Property<>(instance, 13, 17, int.class, "capacity");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleId = new io.objectbox.Property<>(instance, 14, 18, String.class, "vehicleId");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> licencePlace = new io.objectbox.Property<>(instance, 15, 19, String.class, "licencePlace");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> licenceGroupNo = new io.objectbox.Property<>(instance, 16, 20, String.class, "licenceGroupNo");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> licenceKana = new io.objectbox.Property<>(instance, 17, 21, String.class, "licenceKana");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> licenceSerialNo = new io.objectbox.Property<>(instance, 18, 22, String.class, "licenceSerialNo");

    /**
     * Model ids are not in declaration order. chargeLevel uses 31, while notes, vehicleStatus and
     * parentId further down use 24, 25 and 26. Across the class, the ids in use are 1 to 13, 17 to
     * 22 and 24 to 35.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> chargeLevel = new io.objectbox.Property<>(instance, 19, 31, int.class, "chargeLevel");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> chargeUpdateDate = new io.objectbox.Property<>(instance, 20, 32, String.class, "chargeUpdateDate");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> fuelLevel = new io.objectbox.Property<>(instance, 21, 34, int.class, "fuelLevel");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> fuelUpdateDate = new io.objectbox.Property<>(instance, 22, 35, String.class, "fuelUpdateDate");

    /**
     * This and the next three properties are typed Integer.class rather than int.class, so they
     * are described as boxed values, unlike the primitive int columns around them.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> lendingPeriod = new io.objectbox.Property<>(instance, 23, 27, Integer.class, "lendingPeriod");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> maxReservationTime = new io.objectbox.Property<>(instance, 24, 28, Integer.class, "maxReservationTime");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> reservablePeriod = new io.objectbox.Property<>(instance, 25, 29, Integer.class, "reservablePeriod");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> reservableMinutes = new io.objectbox.Property<>(instance, 26, 30, Integer.class, "reservableMinutes");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> notes = new io.objectbox.Property<>(instance, 27, 24, String.class, "notes");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> vehicleStatus = new io.objectbox.Property<>(instance, 28, 25, int.class, "vehicleStatus");

    public static final io.objectbox.Property<ReserveImpVehicleListRefine> chargeBatteryTimeStamp = new io.objectbox.Property<>(instance, 29, 33, String.class, "chargeBatteryTimeStamp");

    /**
     * Holds the id of the parent StationListRefine, read by stationRelation. With ordinal 30 it is
     * the last entry of allProperties.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> parentId = new io.objectbox.Property<>(instance, 30, 26, long.class, "parentId", true);

    /**
     * Ordered by ordinal, 0 to 30, so a Property's first constructor number is its position here.
     * It must follow the Property fields, or it would capture nulls.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ReserveImpVehicleListRefine>[] allProperties = new io.objectbox.Property[]{
            createDateTime,
            idProperty,
            serviceType,
            categorySortKey,
            vehicleCategoryId,
            vehicleCategoryName,
            classSortKey,
            vehicleClassId,
            vehicleClassName,
            modelSortKey,
            vehicleModelId,
            vehicleModelName,
            vehicleImageUrl,
            capacity,
            vehicleId,
            licencePlace,
            licenceGroupNo,
            licenceKana,
            licenceSerialNo,
            chargeLevel,
            chargeUpdateDate,
            fuelLevel,
            fuelUpdateDate,
            lendingPeriod,
            maxReservationTime,
            reservablePeriod,
            reservableMinutes,
            notes,
            vehicleStatus,
            chargeBatteryTimeStamp,
            parentId
    };

    /**
     * Alias of idProperty; both names refer to the same Property object returned by getIdProperty.
     */
    public static final io.objectbox.Property<ReserveImpVehicleListRefine> idPropertyKey = idProperty;

    /**
     * To-one link to StationListRefine stored in parentId. The getter gives ObjectBox the entity's
     * parent ToOne for loading or setting the station.
     */
    public static final io.objectbox.relation.RelationInfo<ReserveImpVehicleListRefine, StationListRefine> stationRelation =
            new io.objectbox.relation.RelationInfo<>(instance, StationListRefineInfo.instance,
                    parentId, new io.objectbox.internal.ToOneGetter<ReserveImpVehicleListRefine, StationListRefine>() {
                @Override
                public io.objectbox.relation.ToOne<StationListRefine> getToOne(ReserveImpVehicleListRefine entity) {
                    return entity.parent;
                }
            });

    /**
     * To-many backlink. The ReserveImpVehicleOptionConditionListRefine rows whose parentId equals
     * this object's id make up entity.vehicleOptionCondition. The second getter returns each
     * child's parent ToOne, through which ObjectBox sets the link when children are added via the
     * list.
     */
    public static final io.objectbox.relation.RelationInfo<ReserveImpVehicleListRefine, ReserveImpVehicleOptionConditionListRefine> vehicleOptionConditionRelation =
            new io.objectbox.relation.RelationInfo<>(instance, ReserveImpVehicleOptionConditionListRefineInfo.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<ReserveImpVehicleListRefine, ReserveImpVehicleOptionConditionListRefine>() {
                        @Override
                        public List<ReserveImpVehicleOptionConditionListRefine> getToMany(ReserveImpVehicleListRefine entity) {
                            return entity.vehicleOptionCondition;
                        }
                    }, ReserveImpVehicleOptionConditionListRefineInfo.parentId,
                    new io.objectbox.internal.ToOneGetter<ReserveImpVehicleOptionConditionListRefine, ReserveImpVehicleListRefine>() {
                        @Override
                        public io.objectbox.relation.ToOne<ReserveImpVehicleListRefine> getToOne(ReserveImpVehicleOptionConditionListRefine entity) {
                            return entity.parent;
                        }
                    });

    /**
     * Same backlink shape, keyed on ReserveImpVehicleClassOptionConditionListRefine's parentId and
     * filling entity.vehicleClassOptionCondition. Each child's parent ToOne is the side that
     * stores the link.
     */
    public static final io.objectbox.relation.RelationInfo<ReserveImpVehicleListRefine, ReserveImpVehicleClassOptionConditionListRefine> vehicleClassOptionConditionRelation =
            new io.objectbox.relation.RelationInfo<>(instance, ReserveImpVehicleClassOptionConditionListRefineEntityInfo.INSTANCE,
                    new io.objectbox.internal.ToManyGetter<ReserveImpVehicleListRefine, ReserveImpVehicleClassOptionConditionListRefine>() {
                        @Override
                        public List<ReserveImpVehicleClassOptionConditionListRefine> getToMany(ReserveImpVehicleListRefine entity) {
                            return entity.vehicleClassOptionCondition;
                        }
                    }, ReserveImpVehicleClassOptionConditionListRefineEntityInfo.parentId,
                    new io.objectbox.internal.ToOneGetter<ReserveImpVehicleClassOptionConditionListRefine, ReserveImpVehicleListRefine>() {
                        @Override
                        public io.objectbox.relation.ToOne<ReserveImpVehicleListRefine> getToOne(ReserveImpVehicleClassOptionConditionListRefine entity) {
                            return entity.parent;
                        }
                    });

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<ReserveImpVehicleListRefine>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.Property<ReserveImpVehicleListRefine> getIdProperty() {
        return idPropertyKey;
    }

    @Override
    public String getEntityName() {
        return "ReserveImpVehicleListRefine";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ReserveImpVehicleListRefine> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the ObjectBox model.
        return 88;
    }

    @Override
    public io.objectbox.internal.IdGetter<ReserveImpVehicleListRefine> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ReserveImpVehicleListRefine> getCursorFactory() {
        return cursorFactory;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class ReserveImpVehicleListRefineIdGetter implements io.objectbox.internal.IdGetter<ReserveImpVehicleListRefine> {
        @Override
        public long getId(ReserveImpVehicleListRefine object) {
            // ObjectBox reads an object's id through this, delegating to the entity's getId().
            return object.getId();
        }
    }

    @io.objectbox.annotation.apihint.Internal
    static final ReserveImpVehicleListRefineInfo.ReserveImpVehicleListRefineIdGetter idGetter = new ReserveImpVehicleListRefineInfo.ReserveImpVehicleListRefineIdGetter();

    /**
     * Shared factory returned by getCursorFactory whenever ObjectBox needs a cursor for this
     * entity.
     */
    public static final io.objectbox.internal.CursorFactory<ReserveImpVehicleListRefine> cursorFactory = new ReserveImpVehicleListRefineCursor.ReserveImpVehicleListRefineCursorFactory();

}
