/*
 * Describes the VehicleReservableStationInfo entity to ObjectBox: five scalar properties, the id
 * property, and a to-many backlink to StationList. All members are static constants set once
 * during class initialization, and the EntityInfo methods return them. The backlink reads
 * StationListInfo.parentId and the StationList parent ToOne, so stations are attached to this
 * entity from the StationList side, and the stationList field is filled by matching that parentId
 * against this entity's id.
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
 * Properties for entity "VehicleReservableStationInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VehicleReservableStationInfoInfo implements EntityInfo<VehicleReservableStationInfo> {

    public static final Class<VehicleReservableStationInfo> __ENTITY_CLASS = VehicleReservableStationInfo.class;

    /**
     * Unlike the ReserveImp entities, the cursor factory class here is named simply Factory.
     */
    public static final CursorFactory<VehicleReservableStationInfo> __CURSOR_FACTORY = new VehicleReservableStationInfoCursor.Factory();

    @Internal
    static final VehicleReservableStationInfoIdGetter __ID_GETTER = new VehicleReservableStationInfoIdGetter();

    /**
     * Must precede the properties and the relation, which all take this instance during static
     * initialization.
     */
    public final static VehicleReservableStationInfoInfo __INSTANCE = new VehicleReservableStationInfoInfo();

    /**
     * Ordinal 0 but model id 4: ordinals follow array order, while model ids here run 4, 1, 5, 2,
     * 3. The ids must not be reordered to match. The converter stores the OffsetDateTime as a
     * String.
     */
    public final static Property<VehicleReservableStationInfo> createDateTime = new Property<VehicleReservableStationInfo>(__INSTANCE, 0, 4, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The id property (flag true); it has ordinal 1 and model id 1.
     */
    public final static Property<VehicleReservableStationInfo> id = new Property<VehicleReservableStationInfo>(__INSTANCE, 1, 1, long.class, "id", true, "id");

    /**
     * Stored as a boolean with model id 5.
     */
    public final static Property<VehicleReservableStationInfo> memberGroupSwitchFlag = new Property<VehicleReservableStationInfo>(__INSTANCE, 2, 5, boolean.class, "memberGroupSwitchFlag");

    public final static Property<VehicleReservableStationInfo> totalStationCount = new Property<VehicleReservableStationInfo>(__INSTANCE, 3, 2, int.class, "totalStationCount");

    public final static Property<VehicleReservableStationInfo> applicableStationCount = new Property<VehicleReservableStationInfo>(__INSTANCE, 4, 3, int.class, "applicableStationCount");

    /**
     * The array position of each entry equals its ordinal, 0 through 4, regardless of model id. A
     * new property must be appended with ordinal 5.
     */
    public final static Property<VehicleReservableStationInfo>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        memberGroupSwitchFlag,
        totalStationCount,
        applicableStationCount
    };

    public final static Property<VehicleReservableStationInfo> __ID_PROPERTY = id;

    /**
     * To-many backlink: nothing is stored in this entity for it. ObjectBox finds stations whose
     * StationListInfo.parentId equals this entity's id, and uses each station's parent ToOne to
     * set the back-reference when a station is added to stationList.
     */
    public final static RelationInfo<VehicleReservableStationInfo, StationList> stationRelation =
    new RelationInfo<VehicleReservableStationInfo, StationList>(
    __INSTANCE, 
    StationListInfo.instance,
         /** To get the List from a VehicleReservableStationInfo. */
         new ToManyGetter<VehicleReservableStationInfo, StationList>() {
            @Override
            public List<StationList> getToMany(VehicleReservableStationInfo rootEntity) {
                return rootEntity.stationList;
            }
        },
        StationListInfo.parentId,
         /** To get the ToOne from a StationList. */
         new ToOneGetter<StationList, VehicleReservableStationInfo>() {
             @Override
             public ToOne<VehicleReservableStationInfo> getToOne(StationList rootEntity) {
                 return rootEntity.parent;
             }
        });

    @Override
    public Property<VehicleReservableStationInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VehicleReservableStationInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VehicleReservableStationInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VehicleReservableStationInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The fixed model id of this entity, returned as a literal.
     */
    @Override
    public int getEntityId() {
        return 43;
    }

    @Override
    public String getEntityName() {
        return "VehicleReservableStationInfo";
    }

    @Override
    public Class<VehicleReservableStationInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Matches getEntityName, so the stored name equals the class name.
     */
    @Override
    public String getDbName() {
        return "VehicleReservableStationInfo";
    }

    /**
     * Returns getId as is. Under ObjectBox convention that is 0 before the first put; a null
     * argument throws NullPointerException.
     */
    @Internal
    static final class VehicleReservableStationInfoIdGetter implements IdGetter<VehicleReservableStationInfo> {
        @Override
        public long getId(VehicleReservableStationInfo object) {
            return object.getId();
        }
    }

}
