/*
 * Describes the VehicleReservableStationInfoRefine entity to ObjectBox: six scalar properties,
 * including an extra switchingTime, and a to-many backlink to StationListRefine. Every member is a
 * static constant initialized in text order: instance, then properties, then the property array
 * and id alias, then the relation. The EntityInfo methods return those constants. Stations link to
 * this entity through StationListRefineInfo.parentId and the StationListRefine parent ToOne, and
 * the stationList field on this entity collects the stations whose parentId equals this entity's
 * id.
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

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Properties for entity "VehicleReservableStationInfoRefine". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VehicleReservableStationInfoRefineInfo implements EntityInfo<VehicleReservableStationInfoRefine> {

    public static final Class<VehicleReservableStationInfoRefine> __ENTITY_CLASS = VehicleReservableStationInfoRefine.class;

    public static final CursorFactory<VehicleReservableStationInfoRefine> __CURSOR_FACTORY = new VehicleReservableStationInfoRefineCursor.Factory();

    @Internal
    static final VehicleReservableStationInfoRefineIdGetter __ID_GETTER = new VehicleReservableStationInfoRefineIdGetter();

    /**
     * Every Property and the relation take this instance when they are built, so it must be
     * declared above them.
     */
    public final static VehicleReservableStationInfoRefineInfo __INSTANCE = new VehicleReservableStationInfoRefineInfo();

    /**
     * Ordinal 0 and model id 1. The model ids in this entity run 1, 2, 5, 6, 3, 4 in array order,
     * so ordinal and id are not interchangeable. OffsetDateTimeConverter stores the date-time as a
     * String.
     */
    public final static Property<VehicleReservableStationInfoRefine> createDateTime = new Property<VehicleReservableStationInfoRefine>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The id property, marked by the true flag; __ID_PROPERTY and getIdProperty return it.
     */
    public final static Property<VehicleReservableStationInfoRefine> id = new Property<VehicleReservableStationInfoRefine>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public final static Property<VehicleReservableStationInfoRefine> memberGroupSwitchFlag = new Property<VehicleReservableStationInfoRefine>(__INSTANCE, 2, 5, boolean.class, "memberGroupSwitchFlag");

    /**
     * Stored as an int with model id 6, between memberGroupSwitchFlag (5) and totalStationCount
     * (3) in ordinal order.
     */
    public final static Property<VehicleReservableStationInfoRefine> switchingTime = new Property<VehicleReservableStationInfoRefine>(__INSTANCE, 3, 6, int.class, "switchingTime");

    public final static Property<VehicleReservableStationInfoRefine> totalStationCount = new Property<VehicleReservableStationInfoRefine>(__INSTANCE, 4, 3, int.class, "totalStationCount");

    public final static Property<VehicleReservableStationInfoRefine> applicableStationCount = new Property<VehicleReservableStationInfoRefine>(__INSTANCE, 5, 4, int.class, "applicableStationCount");

    /**
     * The index of each entry equals its ordinal, 0 through 5. New properties go at the end with
     * ordinal 6 and a model id not already used here.
     */
    public final static Property<VehicleReservableStationInfoRefine>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        memberGroupSwitchFlag,
        switchingTime,
        totalStationCount,
        applicableStationCount
    };

    public final static Property<VehicleReservableStationInfoRefine> __ID_PROPERTY = id;

    /**
     * Backlink, so no column is stored on this side. ObjectBox loads the stations whose
     * StationListRefineInfo.parentId matches this entity's id, and sets a station's parent ToOne
     * when it is added to stationList.
     */
    public final static RelationInfo<VehicleReservableStationInfoRefine, StationListRefine> stationRelation =
    new RelationInfo<VehicleReservableStationInfoRefine, StationListRefine>(
    __INSTANCE, 
    StationListRefineInfo.instance,
         /** To get the List from a VehicleReservableStationInfoRefine. */
         new ToManyGetter<VehicleReservableStationInfoRefine, StationListRefine>() {
            @Override
            public List<StationListRefine> getToMany(VehicleReservableStationInfoRefine rootEntity) {
                return rootEntity.stationList;
            }
        },
        StationListRefineInfo.parentId,
         /** To get the ToOne from a StationListRefine. */
         new ToOneGetter<StationListRefine, VehicleReservableStationInfoRefine>() {
             @Override
             public ToOne<VehicleReservableStationInfoRefine> getToOne(StationListRefine rootEntity) {
                 return rootEntity.parent;
             }
        });

    @Override
    public Property<VehicleReservableStationInfoRefine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VehicleReservableStationInfoRefine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VehicleReservableStationInfoRefine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VehicleReservableStationInfoRefine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The fixed model id, returned as a literal so changes to the properties do not affect it.
     */
    @Override
    public int getEntityId() {
        return 84;
    }

    @Override
    public String getEntityName() {
        return "VehicleReservableStationInfoRefine";
    }

    @Override
    public Class<VehicleReservableStationInfoRefine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Identical to getEntityName, so the stored entity name is the class name.
     */
    @Override
    public String getDbName() {
        return "VehicleReservableStationInfoRefine";
    }

    /**
     * Delegates to getId. The result is 0 for an object not yet put under ObjectBox convention,
     * and a null argument throws NullPointerException.
     */
    @Internal
    static final class VehicleReservableStationInfoRefineIdGetter implements IdGetter<VehicleReservableStationInfoRefine> {
        @Override
        public long getId(VehicleReservableStationInfoRefine object) {
            return object.getId();
        }
    }

}
