/*
 * Maps ReservationVehicleClassOptionCondition to the ObjectBox store. It has three properties, a
 * to-one parent Reservation, and a to-many vehicleClassOptionList of
 * ReservationVehicleClassOption. The list is resolved through
 * ReservationVehicleClassOptionInfo.parentId and the target's parent ToOne, so each option row
 * records which condition owns it. Static fields are initialised in textual order: instance, then
 * the properties, then allProperties and the relations, each relying on the ones above.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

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
import org.threeten.bp.OffsetDateTime;

public final class ReservationVehicleClassOptionConditionEntityInfo implements EntityInfo<ReservationVehicleClassOptionCondition> {

    public final static Class<ReservationVehicleClassOptionCondition> entityClass = ReservationVehicleClassOptionCondition.class;

    public final static CursorFactory<ReservationVehicleClassOptionCondition> cursorFactory = new ReservationVehicleClassOptionConditionCursor.CursorCreator();

    /**
     * Must precede every Property and RelationInfo, since each passes instance to its constructor
     * and would get null otherwise.
     */
    public final static ReservationVehicleClassOptionConditionEntityInfo instance = new ReservationVehicleClassOptionConditionEntityInfo();

    /**
     * Ordinal 0 and model id 1. The value is stored as a String and read back as OffsetDateTime
     * through OffsetDateTimeConverter.
     */
    public final static Property<ReservationVehicleClassOptionCondition> createDateTimeProperty = new Property<>(instance,
            0, 1, String.class, "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The true flag makes this the id property that primaryKeyProperty and getIdProperty return.
     */
    public final static Property<ReservationVehicleClassOptionCondition> idProperty = new Property<>(instance,
            1, 2, long.class, "id", true, "id");

    /**
     * Ordinal 2 but model id 12. The model id need not follow the ordinal; only the ordinal ties
     * this Property to its slot in allProperties.
     */
    public final static Property<ReservationVehicleClassOptionCondition> parentIdProperty = new Property<>(instance,
            2, 12, long.class, "parentId", true);

    /**
     * Each entry's index must equal its ordinal: createDateTime 0, id 1, parentId 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationVehicleClassOptionCondition>[] allProperties = new Property[]{
            createDateTimeProperty,
            idProperty,
            parentIdProperty
    };

    public final static Property<ReservationVehicleClassOptionCondition> primaryKeyProperty = idProperty;

    /** To-one relation `parent`. */
    public final static RelationInfo<ReservationVehicleClassOptionCondition, Reservation> parentRelation = new RelationInfo<>(instance,
            ReservationInfo.INSTANCE, parentIdProperty, new ToOneGetter<ReservationVehicleClassOptionCondition, Reservation>() {
        @Override
        public ToOne<Reservation> getToOne(ReservationVehicleClassOptionCondition object) {
            // Reads the parent field directly, so that field must remain reachable from this
            // package.
            return object.parent;
        }
    });

    /** To-many relation `vehicleClassOptionList`, backlinked through the target's parent ID. */
    public final static RelationInfo<ReservationVehicleClassOptionCondition, ReservationVehicleClassOption> vehicleClassOptionsRelation = new RelationInfo<>(instance,
            ReservationVehicleClassOptionInfo.__INSTANCE, new ToManyGetter<ReservationVehicleClassOptionCondition, ReservationVehicleClassOption>() {
        @Override
        public List<ReservationVehicleClassOption> getToMany(ReservationVehicleClassOptionCondition object) {
            // Filled with the ReservationVehicleClassOption rows whose parentId equals this
            // condition's id.
            return object.vehicleClassOptionList;
        }
    }, ReservationVehicleClassOptionInfo.parentId, new ToOneGetter<ReservationVehicleClassOption, ReservationVehicleClassOptionCondition>() {
        @Override
        public ToOne<ReservationVehicleClassOptionCondition> getToOne(ReservationVehicleClassOption object) {
            // Reverse side of vehicleClassOptionsRelation. It must point to the same condition as
            // ReservationVehicleClassOptionInfo.parentId, or the two directions disagree.
            return object.parent;
        }
    });

    @Override
    public Property<ReservationVehicleClassOptionCondition> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<ReservationVehicleClassOptionCondition>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ReservationVehicleClassOptionCondition> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ReservationVehicleClassOptionCondition> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "ReservationVehicleClassOptionCondition";
    }

    @Override
    public Class<ReservationVehicleClassOptionCondition> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id in the store model, unrelated to the property ids 1, 2 and 12 above.
        return 96;
    }

    @Override
    public String getEntityName() {
        return "ReservationVehicleClassOptionCondition";
    }

    /**
     * Takes the id from the entity's getId; getIdGetter returns the single instance declared
     * below.
     */
    @Internal
    static final class ReservationVehicleClassOptionConditionIdGetter implements IdGetter<ReservationVehicleClassOptionCondition> {
        @Override
        public long getId(ReservationVehicleClassOptionCondition object) {
            return object.getId();
        }
    }

    @Internal
    final static ReservationVehicleClassOptionConditionIdGetter idGetter = new ReservationVehicleClassOptionConditionIdGetter();
}
