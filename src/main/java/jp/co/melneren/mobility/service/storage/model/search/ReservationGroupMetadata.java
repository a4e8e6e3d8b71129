/*
 * Describes VehicleClassOptionInfo to ObjectBox with the same static-field layout as
 * BaseViewModel: entity name and id, two properties, cursor factory and id getter. Its one
 * relation, conditionListRelation, is a to-many link to
 * VehicleClassOptionInfoVehicleClassOptionConditionList with no column on this side. It is
 * resolved through the children's parentIdProperty, held in BaseViewModel, which points back to
 * this entity.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

public final class ReservationGroupMetadata implements EntityInfo<VehicleClassOptionInfo> {

    /**
     * Delegates to VehicleClassOptionInfo.getId, so ObjectBox reads the key from the object
     * itself.
     */
    @Internal
    static final class VehicleClassOptionInfoIdGetter implements IdGetter<VehicleClassOptionInfo> {

        @Override
        public long getId(VehicleClassOptionInfo object) {
            return object.getId();
        }
    }

    public static final String __ENTITY_NAME = "VehicleClassOptionInfo";

    public static final int __ENTITY_ID = 76;

    public static final Class<VehicleClassOptionInfo> __ENTITY_CLASS = VehicleClassOptionInfo.class;

    public static final String __DB_NAME = "VehicleClassOptionInfo";

    public static final CursorFactory<VehicleClassOptionInfo> __CURSOR_FACTORY = new VehicleClassOptionInfoCursor.Factory();

    @Internal
    static final VehicleClassOptionInfoIdGetter __ID_GETTER = new VehicleClassOptionInfoIdGetter();

    /**
     * Created ahead of the properties and the relation, which take it as their entity; static
     * fields initialise top to bottom, so moving it lower would hand them null.
     */
    public final static ReservationGroupMetadata __INSTANCE = new ReservationGroupMetadata();

    /**
     * Persisted as a String through OffsetDateTimeConverter and exposed as OffsetDateTime; ordinal
     * 0, property id 1.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfo> createDateTimeProperty = new io.objectbox.Property<VehicleClassOptionInfo>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);
    /**
     * The true flag and the "id" name make this the key column that __ID_PROPERTY repeats.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfo> idProperty = new io.objectbox.Property<VehicleClassOptionInfo>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Only two columns: the child list is not stored here but found by matching children whose
     * parentId equals this object's id.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            createDateTimeProperty,
            idProperty
    };

    public final static io.objectbox.Property<VehicleClassOptionInfo> __ID_PROPERTY = idProperty;

    /**
     * Builds the to-many link from both sides. The first getter hands ObjectBox the parent's own
     * list field, BaseViewModel.parentIdProperty names the child column that stores the parent id,
     * and the second getter returns each child's parent ToOne, the same one
     * BaseViewModel.parentRelation reads.
     */
    public final static io.objectbox.relation.RelationInfo<VehicleClassOptionInfo, VehicleClassOptionInfoVehicleClassOptionConditionList> conditionListRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, BaseViewModel.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<VehicleClassOptionInfo, VehicleClassOptionInfoVehicleClassOptionConditionList>() {
                @Override
                public List<VehicleClassOptionInfoVehicleClassOptionConditionList> getToMany(VehicleClassOptionInfo entity) {
                    return entity.vehicleClassOptionConditionList;
                }
            },
            BaseViewModel.parentIdProperty,
            new io.objectbox.internal.ToOneGetter<VehicleClassOptionInfoVehicleClassOptionConditionList, VehicleClassOptionInfo>() {
                @Override
                public io.objectbox.relation.ToOne<VehicleClassOptionInfo> getToOne(VehicleClassOptionInfoVehicleClassOptionConditionList entity) {
                    return entity.parent;
                }

            });

    /**
     * Returns the shared array itself, whose index order matches the ordinals 0 and 1.
     */
    @Override
    public io.objectbox.Property<VehicleClassOptionInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<VehicleClassOptionInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter <VehicleClassOptionInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<VehicleClassOptionInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VehicleClassOptionInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
