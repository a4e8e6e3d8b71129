/*
 * Describes the VehicleListRefine entity to ObjectBox: thirty-six column properties, its cursor
 * factory, its id getter and five relations that make it the hub of the refined search data.
 * Through its own parentId and campaignDataId columns, it points up to a StationListRefine and
 * across to one CampaignDataRefine. It also owns three child lists, price data and two kinds of
 * option condition rows, and each list is found through the child's parentId column. Every
 * Property and RelationInfo takes the shared instance as owner, so the order of the static fields
 * matters, and the EntityInfo methods return these same constants.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import org.threeten.bp.OffsetDateTime;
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

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * VehicleListRefineの情報
 */
public final class VehicleListRefineEntityInfo implements EntityInfo<VehicleListRefine> {

    // Symbolic constants for targeted entity and cursor classes
    public static final Class<VehicleListRefine> entityClass = VehicleListRefine.class;
    /**
     * Creates cursors for reading and writing this entity. getCursorFactory hands the same factory
     * object to every caller.
     */
    public static final CursorFactory<VehicleListRefine> cursorFactory =
        new VehicleListRefineCursor.Factory();
    @Internal
    static final VehicleListRefineIdGetter idGetter = new VehicleListRefineIdGetter();
    /**
     * Must precede every Property and RelationInfo below. Static fields initialise in textual
     * order, so a later position would pass null as their owner.
     */
    public static final VehicleListRefineEntityInfo instance = new VehicleListRefineEntityInfo();

    // Symbolic constants for property references in queries
    public static final Property<VehicleListRefine> createDateTimeProperty = new Property<>(
        instance, 0, 1, String.class, "createDateTime", false, "createDateTime",
        OffsetDateTimeConverter.class, OffsetDateTime.class);
    public static final Property<VehicleListRefine> idColumn = new Property<>(instance, 1, 2,
        long.class, "id", true, "id");
    /**
     * Stored as an int column, and ResponseServiceTypeConverter maps it to and from the entity's
     * ResponseServiceType.
     */
    public static final Property<VehicleListRefine> serviceType = new Property<>(instance, 2, 3,
        int.class, "serviceType", false, "serviceType", ResponseServiceTypeConverter.class,
        ResponseServiceType.class);
    /**
     * From here on, ordinals still follow array order but property ids do not. categorySortKey has
     * ordinal 3 and id 24, the three sort keys use ids 24 to 26, and the charge and fuel columns
     * use ids 36 to 41. A new property therefore needs the next ordinal in the array and an id
     * that is not already taken.
     */
    public static final Property<VehicleListRefine> categorySortKey = new Property<>(instance, 3, 24,
        int.class, "categorySortKey");
    public static final Property<VehicleListRefine> vehicleCategoryId = new Property<>(instance, 4,
        4, String.class, "vehicleCategoryId");
    public static final Property<VehicleListRefine> vehicleCategoryName = new Property<>(instance, 5,
        5, String.class, "vehicleCategoryName");
    public static final Property<VehicleListRefine> classSortKey = new Property<>(instance, 6, 25,
        int.class, "classSortKey");
    public static final Property<VehicleListRefine> vehicleClassId = new Property<>(instance, 7, 6,
        String.class, "vehicleClassId");
    public static final Property<VehicleListRefine> vehicleClassName = new Property<>(instance, 8,
        7, String.class, "vehicleClassName");
    public static final Property<VehicleListRefine> modelSortKey = new Property<>(instance, 9, 26,
        int.class, "modelSortKey");
    public static final Property<VehicleListRefine> vehicleModelId = new Property<>(instance, 10, 9,
        String.class, "vehicleModelId");
    public static final Property<VehicleListRefine> vehicleModelName = new Property<>(instance, 11,
        10, String.class, "vehicleModelName");
    public static final Property<VehicleListRefine> vehicleImageUrl = new Property<>(instance, 12,
        11, String.class, "vehicleImageUrl");
    public static final Property<VehicleListRefine> capacity = new Property<>(instance, 13, 15,
        int.class, "capacity");
    public static final Property<VehicleListRefine> vehicleId =
        new Property<>(instance, 14, 16, String.class, "vehicleId");
    public static final Property<VehicleListRefine> licencePlace = new Property<>(instance, 15, 17,
        String.class, "licencePlace");
    public static final Property<VehicleListRefine> licenceGroupNo = new Property<>(instance, 16,
        18, String.class, "licenceGroupNo");
    public static final Property<VehicleListRefine> licenceKana = new Property<>(instance, 17, 19,
        String.class, "licenceKana");
    public static final Property<VehicleListRefine> licenceSerialNo = new Property<>(instance, 18,
        20, String.class, "licenceSerialNo");
    public static final Property<VehicleListRefine> chargeLevel = new Property<>(instance, 19, 36,
        int.class, "chargeLevel");
    public static final Property<VehicleListRefine> chargeUpdateDate = new Property<>(instance, 20,
        37, String.class, "chargeUpdateDate");
    public static final Property<VehicleListRefine> fuelLevel = new Property<>(instance, 21, 39,
        int.class, "fuelLevel");
    public static final Property<VehicleListRefine> fuelUpdateDate = new Property<>(instance, 22,
        40, String.class, "fuelUpdateDate");
    public static final Property<VehicleListRefine> basicRate = new Property<>(instance, 23, 21,
        Integer.class, "basicRate");
    /**
     * trbmPriceFlag is the only boolean column. Nearby, basicRate, maxReservationTime and
     * reservableMinutes use the boxed Integer type, while lendingPeriod and reservablePeriod are
     * int.
     */
    public static final Property<VehicleListRefine> trbmPriceFlag = new Property<>(instance, 24, 27,
        boolean.class, "trbmPriceFlag");
    public static final Property<VehicleListRefine> lendingPeriod = new Property<>(instance, 25, 28,
        int.class, "lendingPeriod");
    public static final Property<VehicleListRefine> maxReservationTime = new Property<>(instance,
        26, 29, Integer.class, "maxReservationTime");
    public static final Property<VehicleListRefine> reservablePeriod = new Property<>(instance, 27,
        30, int.class, "reservablePeriod");
    public static final Property<VehicleListRefine> reservableMinutes = new Property<>(instance, 28,
        31, Integer.class, "reservableMinutes");
    public static final Property<VehicleListRefine> notes = new Property<>(instance, 29, 22,
        String.class, "notes");
    public static final Property<VehicleListRefine> lendingPeriodText = new Property<>(instance, 30,
        34, String.class, "lendingPeriodText");
    public static final Property<VehicleListRefine> reservablePeriodText = new Property<>(instance,
        31, 35, String.class, "reservablePeriodText");
    /**
     * These two timestamp strings take ids 38 and 41, interleaved with the charge and fuel level
     * columns, although their ordinals 32 and 33 come after the text fields.
     */
    public static final Property<VehicleListRefine> chargeBatteryTimeStamp =
        new Property<>(instance, 32, 38, String.class, "chargeBatteryTimeStamp");
    public static final Property<VehicleListRefine> chargeFuelTimeStamp = new Property<>(instance,
        33, 41, String.class, "chargeFuelTimeStamp");
    /**
     * Key of stationRelation, pointing at the owning StationListRefine. Its ordinal is 34 and its
     * id is 23.
     */
    public static final Property<VehicleListRefine> parentId = new Property<>(instance, 34, 23,
        long.class, "parentId", true);
    /**
     * Key of campaignDataRelation, so a row links to at most one CampaignDataRefine. That
     * campaign's own parentId points back at a VehicleListRefine, so the two directions are stored
     * in separate columns.
     */
    public static final Property<VehicleListRefine> campaignDataId = new Property<>(instance, 35,
        33, long.class, "campaignDataId", true);
    /**
     * Thirty-six entries in ordinal order, so position i holds the property whose ordinal is i.
     * Reordering this array without renumbering the ordinals would break that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VehicleListRefine>[] allProperties = new Property[]{
        createDateTimeProperty,
        idColumn,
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
        basicRate,
        trbmPriceFlag,
        lendingPeriod,
        maxReservationTime,
        reservablePeriod,
        reservableMinutes,
        notes,
        lendingPeriodText,
        reservablePeriodText,
        chargeBatteryTimeStamp,
        chargeFuelTimeStamp,
        parentId,
        campaignDataId
    };
    /**
     * The id property is the same object as idColumn, which is declared with the id flag set and
     * the database name id.
     */
    public static final Property<VehicleListRefine> idProperty = idColumn;
    /**
     * To-one link up to the StationListRefine, keyed by parentId and read through entity.parent.
     */
    public static final RelationInfo<VehicleListRefine, StationListRefine> stationRelation =
        new RelationInfo<>(instance, StationListRefineInfo.instance, parentId,
            new ToOneGetter<VehicleListRefine, StationListRefine>() {
                @Override
                public ToOne<StationListRefine> getToOne(VehicleListRefine entity) {
                    return entity.parent;
                }
            });
    /**
     * To-one link to the row's campaign, keyed by campaignDataId and read through
     * entity.campaignData rather than entity.parent.
     */
    public static final RelationInfo<VehicleListRefine, CampaignDataRefine> campaignDataRelation =
        new RelationInfo<>(instance, CampaignDataRefineEntityInfo.instance, campaignDataId,
            new ToOneGetter<VehicleListRefine, CampaignDataRefine>() {
                @Override
                public ToOne<CampaignDataRefine> getToOne(VehicleListRefine entity) {
                    return entity.campaignData;
                }
            });
    /**
     * Backlink list. entity.priceData is keyed not by a column of this entity but by
     * PriceDataRefineEntityInfo.parentId on each price row, the same column that
     * PriceDataRefineEntityInfo.parentRelation uses. A price row therefore belongs to this list
     * when its parent ToOne targets this vehicle.
     */
    public static final RelationInfo<VehicleListRefine, PriceDataRefine> priceDataRelation =
        new RelationInfo<>(instance, PriceDataRefineEntityInfo.instance,
            new ToManyGetter<VehicleListRefine, PriceDataRefine>() {
                @Override
                public List<PriceDataRefine> getToMany(VehicleListRefine entity) {
                    return entity.priceData;
                }
            }, PriceDataRefineEntityInfo.parentId,
            new ToOneGetter<PriceDataRefine, VehicleListRefine>() {
                @Override
                public ToOne<VehicleListRefine> getToOne(PriceDataRefine entity) {
                    return entity.parent;
                }
            });
    /**
     * Same backlink pattern, keyed by VehicleOptionConditionListRefineEntityInfo.parentId;
     * the child's parent ToOne holds the link.
     */
    public static final RelationInfo<VehicleListRefine, VehicleOptionConditionListRefine>
        vehicleOptionConditionRelation = new RelationInfo<>(instance,
        VehicleOptionConditionListRefineEntityInfo.INSTANCE,
        new ToManyGetter<VehicleListRefine, VehicleOptionConditionListRefine>() {
            @Override
            public List<VehicleOptionConditionListRefine> getToMany(VehicleListRefine entity) {
                return entity.vehicleOptionCondition;
            }
        }, VehicleOptionConditionListRefineEntityInfo.parentId,
        new ToOneGetter<VehicleOptionConditionListRefine, VehicleListRefine>() {
            @Override
            public ToOne<VehicleListRefine> getToOne(VehicleOptionConditionListRefine entity) {
                return entity.parent;
            }
        });
    /**
     * Same backlink shape for class-level option conditions, keyed by
     * VehicleClassOptionConditionListRefineInfo.parentId and exposed as
     * entity.vehicleClassOptionCondition. This vehicle therefore holds its own option condition
     * rows and its class's rows as two separate lists.
     */
    public static final RelationInfo<VehicleListRefine, VehicleClassOptionConditionListRefine>
        vehicleClassOptionConditionRelation = new RelationInfo<>(instance,
        VehicleClassOptionConditionListRefineInfo.instance,
        new ToManyGetter<VehicleListRefine, VehicleClassOptionConditionListRefine>() {
            @Override
            public List<VehicleClassOptionConditionListRefine> getToMany(VehicleListRefine entity) {
                return entity.vehicleClassOptionCondition;
            }
        }, VehicleClassOptionConditionListRefineInfo.parentId,
        new ToOneGetter<VehicleClassOptionConditionListRefine, VehicleListRefine>() {
            @Override
            public ToOne<VehicleListRefine> getToOne(VehicleClassOptionConditionListRefine entity) {
                return entity.parent;
            }
        });

    @Internal
    static final class VehicleListRefineIdGetter implements IdGetter<VehicleListRefine> {
        @Override
        public long getId(VehicleListRefine object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "VehicleListRefine";
    }

    @Override
    public Class<VehicleListRefine> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "VehicleListRefine";
    }

    /**
     * Numeric id of this entity type in the ObjectBox model. getEntityName and getDbName both pair
     * it with the name VehicleListRefine.
     */
    @Override
    public int getEntityId() {
        return 82;
    }

    @Override
    public IdGetter<VehicleListRefine> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<VehicleListRefine> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<VehicleListRefine> getIdProperty() {
        return idProperty;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the metadata
     * for every user of this entity.
     */
    @Override
    public Property<VehicleListRefine>[] getAllProperties() {
        return allProperties;
    }
}
