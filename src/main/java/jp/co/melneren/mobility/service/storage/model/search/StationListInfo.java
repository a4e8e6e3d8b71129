/*
 * Registers StationList with the ObjectBox store. It provides one Property per stored field, the
 * cursor factory and id getter, and three relations: one to a parent VehicleReservableStationInfo,
 * and two to the VehicleList and ReserveImpVehicleList rows that hold this row's id in their own
 * parentId. The EntityInfo methods at the end only return these static values. Static fields are
 * set in source order, so instance comes before every Property that names it, and parentId comes
 * before parentRelation, which uses it.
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

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * Describes StationList to the ObjectBox store. Its fields match StationListRefine plus
 * solneTorFlag, but its property ids and entity id are its own, so the two tables are not
 * interchangeable.
 */
public final class StationListInfo implements EntityInfo<StationList> {

    /**
     * Returned by getEntityClass.
     */
    public final static Class<StationList> entityClass = StationList.class;

    /**
     * Builds the StationListCursor through which the store reads and writes StationList rows;
     * returned by getCursorFactory.
     */
    public static final CursorFactory<StationList> cursorFactory = new StationListCursor.Factory();

    /**
     * Has no fields, so one shared copy serves every call to getIdGetter.
     */
    @Internal
    static final StationListIdGetter idGetter = new StationListIdGetter();

    /**
     * Has to be declared above the Property fields, because each passes it as its owner and static
     * fields are set top to bottom; placed lower, the properties would receive null.
     */
    public final static StationListInfo instance = new StationListInfo();

    /**
     * The column holds a String that OffsetDateTimeConverter turns into an OffsetDateTime. The
     * second argument is the position in allProperties (0) and the third is the property id in the
     * model (18). The two need not agree, and across this class the ids run from 1 to 22 with no
     * repeats.
     */
    public final static Property<StationList> createDateTime = new Property<>(instance,
            0, 18, String.class, "createDateTime",
            false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag marks this as the id property, whose value idGetter reads through
     * StationList.getId.
     */
    public final static Property<StationList> id = new Property<>(instance,
            1, 1, long.class, "id", true, "id");

    /**
     * Kept as an int column; ResponseServiceTypeConverter maps it to and from ResponseServiceType.
     */
    public final static Property<StationList> serviceType = new Property<>(instance,
            2, 2, int.class, "serviceType",
            false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);

    public final static Property<StationList> stationId = new Property<>(instance,
            3, 3, String.class, "stationId");

    public final static Property<StationList> stationName = new Property<>(instance,
            4, 4, String.class, "stationName");

    /**
     * openingTime and closingTime are stored as String and read back as OffsetTime through
     * OffsetTimeConverter. Their ids, 19 and 20, follow createDateTime's 18 rather than the 5 to
     * 17 used by the fields around them.
     */
    public final static Property<StationList> openingTime = new Property<>(instance,
            5, 19, String.class, "openingTime",
            false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public final static Property<StationList> closingTime = new Property<>(instance,
            6, 20, String.class, "closingTime",
            false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public final static Property<StationList> holidayComment = new Property<>(instance,
            7, 21, String.class, "holidayComment");

    public final static Property<StationList> lat = new Property<>(instance,
            8, 5, double.class, "lat");

    public final static Property<StationList> lon = new Property<>(instance,
            9, 6, double.class, "lon");

    public final static Property<StationList> zipCode = new Property<>(instance,
            10, 7, String.class, "zipCode");

    public final static Property<StationList> prefecture = new Property<>(instance,
            11, 8, String.class, "prefecture");

    public final static Property<StationList> address1 = new Property<>(instance,
            12, 9, String.class, "address1");

    public final static Property<StationList> address2 = new Property<>(instance,
            13, 10, String.class, "address2");

    public final static Property<StationList> address3 = new Property<>(instance,
            14, 11, String.class, "address3");

    public final static Property<StationList> distance = new Property<>(instance,
            15, 12, int.class, "distance");

    public final static Property<StationList> countOwnedVehicles = new Property<>(instance,
            16, 13, int.class, "countOwnedVehicles");

    public final static Property<StationList> countAvailableVehicles = new Property<>(instance,
            17, 14, int.class, "countAvailableVehicles");

    /**
     * Ordinal 18 but id 22, the highest id here. It pushes stationImageUrl, stationDescription and
     * parentId one ordinal later than in StationListRefine.
     */
    public final static Property<StationList> solneTorFlag = new Property<>(instance,
            18, 22, boolean.class, "solneTorFlag");

    public final static Property<StationList> stationImageUrl = new Property<>(instance,
            19, 15, String.class, "stationImageUrl");

    public final static Property<StationList> stationDescription = new Property<>(instance,
            20, 16, String.class, "stationDescription");

    /**
     * Holds the id of the parent VehicleReservableStationInfo; parentRelation names it as the
     * column behind StationList.parent.
     */
    public final static Property<StationList> parentId = new Property<StationList>(instance,
            21, 17, long.class, "parentId", true);

    /**
     * Listed in ordinal order, from createDateTime at 0 to parentId at 21, so each property's
     * second constructor argument equals its index here. When a field is added, the two have to be
     * kept in step.
     */
    public final static Property<StationList>[] allProperties = new Property[]{
            createDateTime,
            id,
            serviceType,
            stationId,
            stationName,
            openingTime,
            closingTime,
            holidayComment,
            lat,
            lon,
            zipCode,
            prefecture,
            address1,
            address2,
            address3,
            distance,
            countOwnedVehicles,
            countAvailableVehicles,
            solneTorFlag,
            stationImageUrl,
            stationDescription,
            parentId
    };

    /**
     * Same object as id, handed out by getIdProperty.
     */
    public final static Property<StationList> idProperty = id;

    // 予約可能駐車場情報
    public final static RelationInfo<StationList, VehicleReservableStationInfo> parentRelation = new RelationInfo<>(StationListInfo.instance,
            VehicleReservableStationInfoInfo.__INSTANCE,
            StationListInfo.parentId, new ToOneGetter<StationList, VehicleReservableStationInfo>() {
        // To-one getter for parentRelation: the store reaches the parent through
        // StationList.parent and keeps the parent's id in parentId.
        @Override
        public ToOne<VehicleReservableStationInfo> getToOne(StationList object) {
            return object.parent;
        }
    });

    // 車両一覧
    public final static RelationInfo<StationList, VehicleList> vehicleListRelation =
            new RelationInfo<>(StationListInfo.instance,
                    VehicleListEntityInfo.INSTANCE,
                    new ToManyGetter<StationList, VehicleList>() {
                        // The members are VehicleList rows whose
                        // VehicleListEntityInfo.parentId equals this id. On the Refine
                        // side, the matching field is called parentId.
                        @Override
                        public List<VehicleList> getToMany(StationList object) {
                            // Returns the field itself, not a copy, so the relation works directly
                            // on StationList.vehicleList.
                            return object.vehicleList;
                        }
                    }, VehicleListEntityInfo.parentId, new ToOneGetter<VehicleList, StationList>() {
                        // Backlink getter: each VehicleList points back through its parent ToOne,
                        // which lets the link be followed from either end.
                        @Override
                        public ToOne<StationList> getToOne(VehicleList object) {
                            return object.parent;
                        }
                    }
            );

    /**
     * Has the same one-to-many shape as vehicleListRelation, for ReserveImpVehicleList rows whose
     * ReserveImpVehicleListInfo.parentId holds this StationList's id and whose parent ToOne points
     * back here.
     */
    public final static RelationInfo<StationList, ReserveImpVehicleList> reserveImpVehicleListRelation =
            new RelationInfo<>(StationListInfo.instance,
                    ReserveImpVehicleListInfo.__INSTANCE,
                    new ToManyGetter<StationList, ReserveImpVehicleList>() {
                        @Override
                        public List<ReserveImpVehicleList> getToMany(StationList object) {
                            // Returns the list field itself, so changes made through the relation
                            // land in StationList.reserveImpVehicleList.
                            return object.reserveImpVehicleList;
                        }
                    }, ReserveImpVehicleListInfo.parentId, new ToOneGetter<ReserveImpVehicleList, StationList>() {
                @Override
                public ToOne<StationList> getToOne(ReserveImpVehicleList object) {
                    return object.parent;
                }
            }
            );

    /**
     * This getter and the others below return shared static values and build nothing per call.
     */
    @Override
    public Property<StationList> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<StationList>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<StationList> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Matches getDbName, so the name in the store is the same as the class name.
        return "StationList";
    }

    @Override
    public int getEntityId() {
        // Constant entity id for StationList in the store's model, used together with the
        // per-property ids above.
        return 39;
    }

    @Override
    public IdGetter<StationList> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<StationList> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "StationList";
    }

    @Internal
    static final class StationListIdGetter implements IdGetter<StationList> {
        @Override
        public long getId(StationList object) {
            // Delegates to StationList.getId, the value that the id property above maps to.
            return object.getId();
        }
    }
}
