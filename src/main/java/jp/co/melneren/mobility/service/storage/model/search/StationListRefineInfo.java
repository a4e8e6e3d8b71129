/*
 * Registers StationListRefine with the ObjectBox store. It provides a Property for each of its 21
 * stored fields, the cursor factory and id getter, and three relations: one to a parent
 * VehicleReservableStationInfoRefine, and two to the VehicleListRefine and
 * ReserveImpVehicleListRefine rows that hold this row's id in their own parentId. The EntityInfo
 * methods at the end only return these static values. Static fields are set in source order, so
 * instance comes before every Property that names it, and parentId comes before parentRelation.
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

public final class StationListRefineInfo implements EntityInfo<StationListRefine> {

    /**
     * Returned by getEntityClass.
     */
    public final static Class<StationListRefine> entityClass = StationListRefine.class;

    /**
     * Builds the StationListRefineCursor that reads and writes StationListRefine rows; returned by
     * getCursorFactory.
     */
    public static final CursorFactory<StationListRefine> cursorFactory = new StationListRefineCursor.Factory();

    /**
     * Has no fields, so one shared copy serves every call to getIdGetter.
     */
    @Internal
    static final StationListRefineIdGetter idGetter = new StationListRefineIdGetter();

    /**
     * Declared above the Property fields because each passes it as its owner; static fields are
     * set top to bottom, so a lower position would give them null.
     */
    public final static StationListRefineInfo instance = new StationListRefineInfo();

    /**
     * Ordinal 0 and id 1: unlike in StationList, the first property here also has the lowest id.
     * It is stored as a String and converted to OffsetDateTime by OffsetDateTimeConverter.
     */
    public final static Property<StationListRefine> createDateTime = new Property<>(instance,
            0, 1, String.class, "createDateTime",
            false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag marks the id property, whose value idGetter reads through getId.
     */
    public final static Property<StationListRefine> id = new Property<>(instance,
            1, 2, long.class, "id", true, "id");

    /**
     * Stored as an int column; ResponseServiceTypeConverter maps it to and from
     * ResponseServiceType.
     */
    public final static Property<StationListRefine> serviceType = new Property<>(instance,
            2, 3, int.class, "serviceType",
            false, "serviceType", ResponseServiceTypeConverter.class, ResponseServiceType.class);

    public final static Property<StationListRefine> stationId = new Property<>(instance,
            3, 4, String.class, "stationId");

    public final static Property<StationListRefine> stationName = new Property<>(instance,
            4, 5, String.class, "stationName");

    /**
     * The ids jump from 5 to 19 here and drop back to 6 at lat. Ids 19 to 21 go to openingTime,
     * closingTime and holidayComment, and each id from 1 to 21 appears once in this class.
     */
    public final static Property<StationListRefine> openingTime = new Property<>(instance,
            5, 19, String.class, "openingTime",
            false, "openingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public final static Property<StationListRefine> closingTime = new Property<>(instance,
            6, 20, String.class, "closingTime",
            false, "closingTime", OffsetTimeConverter.class, org.threeten.bp.OffsetTime.class);

    public final static Property<StationListRefine> holidayComment = new Property<>(instance,
            7, 21, String.class, "holidayComment");

    /**
     * lat and lon are plain double columns with no converter.
     */
    public final static Property<StationListRefine> lat = new Property<>(instance,
            8, 6, double.class, "lat");

    public final static Property<StationListRefine> lon = new Property<>(instance,
            9, 7, double.class, "lon");

    public final static Property<StationListRefine> zipCode = new Property<>(instance,
            10, 8, String.class, "zipCode");

    public final static Property<StationListRefine> prefecture = new Property<>(instance,
            11, 9, String.class, "prefecture");

    public final static Property<StationListRefine> address1 = new Property<>(instance,
            12, 10, String.class, "address1");

    public final static Property<StationListRefine> address2 = new Property<>(instance,
            13, 11, String.class, "address2");

    public final static Property<StationListRefine> address3 = new Property<>(instance,
            14, 12, String.class, "address3");

    /**
     * distance and the two vehicle counts are stored as plain int with no converter.
     */
    public final static Property<StationListRefine> distance = new Property<>(instance,
            15, 13, int.class, "distance");

    public final static Property<StationListRefine> countOwnedVehicles = new Property<>(instance,
            16, 14, int.class, "countOwnedVehicles");

    public final static Property<StationListRefine> countAvailableVehicles = new Property<>(instance,
            17, 15, int.class, "countAvailableVehicles");

    /**
     * Takes ordinal 18, which StationList gives to solneTorFlag. From here on, each ordinal is one
     * lower than for the same field in StationList.
     */
    public final static Property<StationListRefine> stationImageUrl = new Property<>(instance,
            18, 16, String.class, "stationImageUrl");

    public final static Property<StationListRefine> stationDescription = new Property<>(instance,
            19, 17, String.class, "stationDescription");

    /**
     * Holds the id of the parent VehicleReservableStationInfoRefine; parentRelation uses it as the
     * column behind StationListRefine.parent.
     */
    public final static Property<StationListRefine> parentId = new Property<StationListRefine>(instance,
            20, 18, long.class, "parentId", true);

    /**
     * Listed in ordinal order from 0 to 20, so each property's second constructor argument is its
     * index here; adding a field means keeping both in step.
     */
    public final static Property<StationListRefine>[] allProperties = new Property[]{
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
            stationImageUrl,
            stationDescription,
            parentId
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property<StationListRefine> idProperty = id;

    // 予約可能駐車場情報
    public final static RelationInfo<StationListRefine, VehicleReservableStationInfoRefine> parentRelation = new RelationInfo<>(StationListRefineInfo.instance,
            VehicleReservableStationInfoRefineInfo.__INSTANCE,
            StationListRefineInfo.parentId, new ToOneGetter<StationListRefine, VehicleReservableStationInfoRefine>() {
        // To-one getter for parentRelation: the parent is reached through
        // StationListRefine.parent, and its id is kept in parentId.
        @Override
        public ToOne<VehicleReservableStationInfoRefine> getToOne(StationListRefine object) {
            return object.parent;
        }
    });

    // 車両一覧
    public final static RelationInfo<StationListRefine, VehicleListRefine> vehicleListRelation =
            new RelationInfo<>(StationListRefineInfo.instance,
                    VehicleListRefineEntityInfo.instance,
                    new ToManyGetter<StationListRefine, VehicleListRefine>() {
                        @Override
                        public List<VehicleListRefine> getToMany(StationListRefine object) {
                            // Returns the field itself, so the relation reads and changes
                            // StationListRefine.vehicleList in place. Its members are the
                            // VehicleListRefine rows whose VehicleListRefineEntityInfo.parentId
                            // holds this id.
                            return object.vehicleList;
                        }
                    }, VehicleListRefineEntityInfo.parentId, new ToOneGetter<VehicleListRefine, StationListRefine>() {
                        // Backlink getter: each VehicleListRefine points back here through its
                        // parent ToOne, so the link can be followed from either end.
                        @Override
                        public ToOne<StationListRefine> getToOne(VehicleListRefine object) {
                            return object.parent;
                        }
                    }
            );

    /**
     * Has the same one-to-many shape as vehicleListRelation, for ReserveImpVehicleListRefine rows
     * whose ReserveImpVehicleListRefineInfo.parentId holds this row's id.
     */
    public final static RelationInfo<StationListRefine, ReserveImpVehicleListRefine> reserveImpVehicleListRelation =
            new RelationInfo<>(StationListRefineInfo.instance,
                    ReserveImpVehicleListRefineInfo.instance,
                    new ToManyGetter<StationListRefine, ReserveImpVehicleListRefine>() {
                        @Override
                        public List<ReserveImpVehicleListRefine> getToMany(StationListRefine object) {
                            return object.reserveImpVehicleList;
                        }
                    }, ReserveImpVehicleListRefineInfo.parentId, new ToOneGetter<ReserveImpVehicleListRefine, StationListRefine>() {
                @Override
                public ToOne<StationListRefine> getToOne(ReserveImpVehicleListRefine object) {
                    // The ToOne on the child side whose stored id is
                    // ReserveImpVehicleListRefineInfo.parentId.
                    return object.parent;
                }
            }
            );

    /**
     * This getter and those below return shared static values and build nothing per call.
     */
    @Override
    public Property<StationListRefine> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<StationListRefine>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<StationListRefine> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Matches getDbName, so the name in the store is the class name.
        return "StationListRefine";
    }

    @Override
    public int getEntityId() {
        // Constant entity id for StationListRefine in the store's model, used together with the
        // property ids above.
        return 80;
    }

    @Override
    public IdGetter<StationListRefine> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<StationListRefine> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "StationListRefine";
    }

    @Internal
    static final class StationListRefineIdGetter implements IdGetter<StationListRefine> {
        @Override
        public long getId(StationListRefine object) {
            // Delegates to StationListRefine.getId, the value the id property maps to.
            return object.getId();
        }
    }
}
