/*
 * Describes the stored form of VehicleClassOptionInfoVehicleClassOptionConditionList to ObjectBox:
 * its name and entity id, five property descriptors, the cursor factory that reads and writes
 * rows, an id getter, and a to-one link to VehicleClassOptionInfo held in parentId. Every value is
 * a static field built once at class load, and the getter overrides only return those fields. The
 * shared __INSTANCE is passed into each Property and the relation. ReservationGroupMetadata
 * describes the other end of the same link through parentIdProperty.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

public final class BaseViewModel implements EntityInfo<VehicleClassOptionInfoVehicleClassOptionConditionList> {

    /**
     * Delegates to the entity's own getId, so whatever that returns is the key ObjectBox uses for
     * the object.
     */
    @Internal
    static final class VehicleClassOptionInfoVehicleClassOptionConditionListIdGetter implements IdGetter<VehicleClassOptionInfoVehicleClassOptionConditionList> {

        @Override
        public long getId(VehicleClassOptionInfoVehicleClassOptionConditionList object) {
            return object.getId();
        }
    }

    public static final String __ENTITY_NAME = "VehicleClassOptionInfoVehicleClassOptionConditionList";

    /**
     * Numeric id of this entity in the ObjectBox model; the property ids passed below are numbered
     * within it.
     */
    public static final int __ENTITY_ID = 77;

    public static final Class<VehicleClassOptionInfoVehicleClassOptionConditionList> __ENTITY_CLASS = VehicleClassOptionInfoVehicleClassOptionConditionList.class;

    public static final String __DB_NAME = "VehicleClassOptionInfoVehicleClassOptionConditionList";

    public static final CursorFactory<VehicleClassOptionInfoVehicleClassOptionConditionList> __CURSOR_FACTORY = new VehicleClassOptionInfoVehicleClassOptionConditionListCursor.Factory();

    @Internal
    static final VehicleClassOptionInfoVehicleClassOptionConditionListIdGetter __ID_GETTER = new VehicleClassOptionInfoVehicleClassOptionConditionListIdGetter();

    /**
     * Must come before the Property fields, because Java runs static initialisers in textual
     * order; placed below them, every Property and the relation would receive null as their
     * entity.
     */
    public final static BaseViewModel __INSTANCE = new BaseViewModel();

    /**
     * Stored as a String column through OffsetDateTimeConverter, while the entity exposes an
     * OffsetDateTime; ordinal 0, property id 1.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> createDateTimeProperty = new io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);
    /**
     * The true flag marks this as the key property, which __ID_PROPERTY also points to.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> idProperty = new io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>(__INSTANCE, 1, 2, long.class, "id", true, "id");
    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> optionIdProperty = new io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>(__INSTANCE, 2, 3, String.class, "optionId");
    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> countProperty = new io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>(__INSTANCE, 3, 4, int.class, "count");
    /**
     * Holds the target id of the parent ToOne; parentRelation and
     * ReservationGroupMetadata.conditionListRelation both join on this property.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> parentIdProperty = new io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>(__INSTANCE, 4, 5, long.class, "parentId", true);

    /**
     * Each entry's index matches the ordinal passed as the second Property argument; for example,
     * countProperty sits at index 3 and was built with 3. Keep the two in step when adding or
     * reordering columns.
     */
    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            createDateTimeProperty,
            idProperty,
            optionIdProperty,
            countProperty,
            parentIdProperty
    };

    public final static io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> __ID_PROPERTY = idProperty;

    /**
     * Resolves an object's parent by reading its parent ToOne and matching parentIdProperty to the
     * id of a VehicleClassOptionInfo, whose metadata is ReservationGroupMetadata.__INSTANCE.
     */
    public final static io.objectbox.relation.RelationInfo<VehicleClassOptionInfoVehicleClassOptionConditionList, VehicleClassOptionInfo> parentRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ReservationGroupMetadata.__INSTANCE,
         parentIdProperty,
            new io.objectbox.internal.ToOneGetter<VehicleClassOptionInfoVehicleClassOptionConditionList, VehicleClassOptionInfo>() {
            @Override
            public io.objectbox.relation.ToOne<VehicleClassOptionInfo> getToOne(VehicleClassOptionInfoVehicleClassOptionConditionList entity) {
                return entity.parent;
            }
        });

    /**
     * Returns the shared array itself rather than a copy, in the ordinal order above.
     */
    @Override
    public io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList>[] getAllProperties() {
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
    public CursorFactory<VehicleClassOptionInfoVehicleClassOptionConditionList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter <VehicleClassOptionInfoVehicleClassOptionConditionList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<VehicleClassOptionInfoVehicleClassOptionConditionList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VehicleClassOptionInfoVehicleClassOptionConditionList> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
