/*
 * Maps ReservationOption to the ObjectBox store with three properties and three relations. The
 * relations are a to-one parent Reservation and two to-many lists: vehicleOptionList of
 * ReservationVehicleOption and vehicleClassOptionList of ReservationClassOption. Each to-many is
 * resolved by the target's parentId property and its parent ToOne pointing back here, so the
 * targets carry the link. This entity stores only its own id, its creation time and its parent id.
 * Static fields are set up in textual order, which is why instance precedes the properties and
 * allProperties follows them.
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

public final class ReservationOptionEntityInfo implements EntityInfo<ReservationOption> {

    public final static Class<ReservationOption> entityClass = ReservationOption.class;

    /**
     * Comes from the nested CursorCreator class of ReservationOptionCursor; getCursorFactory
     * returns this same object.
     */
    public final static CursorFactory<ReservationOption> cursorFactory = new ReservationOptionCursor.CursorCreator();

    /**
     * Declared before the properties and relations, since each passes instance in and would
     * receive null if this came later.
     */
    public final static ReservationOptionEntityInfo instance = new ReservationOptionEntityInfo();

    /**
     * The first number is the ordinal and must equal the position in allProperties. The second is
     * the property id in the store model and need not follow the ordinal: here createDateTime is 3
     * while id is 1. The value is stored as a String and read back as OffsetDateTime through the
     * converter.
     */
    public final static Property<ReservationOption> createDateTimeProperty = new Property<>(instance,
            0, 3, String.class, "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * Ordinal 1 and model id 1. The true flag makes this the id property that primaryKeyProperty
     * and getIdProperty expose.
     */
    public final static Property<ReservationOption> idProperty = new Property<>(instance, 1, 1,
            long.class, "id", true, "id");

    /**
     * Parent Reservation id, with ordinal 2 and model id 2; parentRelation uses it as its
     * target-id column.
     */
    public final static Property<ReservationOption> parentIdProperty = new Property<>(instance, 2, 2,
            long.class, "parentId", true);

    /**
     * Positions must match ordinals 0, 1 and 2. Reordering this array without renumbering the
     * properties breaks that match.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationOption>[] allProperties = new Property[]{
            createDateTimeProperty,
            idProperty,
            parentIdProperty
    };

    public final static Property<ReservationOption> primaryKeyProperty = idProperty;

    /** To-one relation `parent`. */
    public final static RelationInfo<ReservationOption, Reservation> parentRelation = new RelationInfo<>(instance,
            ReservationInfo.INSTANCE, parentIdProperty, new ToOneGetter<ReservationOption, Reservation>() {
                @Override
                public ToOne<Reservation> getToOne(ReservationOption object) {
                    // Reads the parent field directly, so that field must stay accessible from
                    // this package.
                    return object.parent;
                }
            });

    /** To-many relation `vehicleOptionList`, backlinked through the target's parent ID. */
    public final static RelationInfo<ReservationOption, ReservationVehicleOption> vehicleOptionsRelation = new RelationInfo<>(instance,
            ReservationVehicleOptionInfo.__INSTANCE, new ToManyGetter<ReservationOption, ReservationVehicleOption>() {
                // The backlink is resolved through ReservationVehicleOptionInfo.parentId
                // and the target's parent ToOne. Both must describe the same link back to this
                // entity.
                @Override
                public List<ReservationVehicleOption> getToMany(ReservationOption object) {
                    return object.vehicleOptionList;
                }
            }, ReservationVehicleOptionInfo.parentId, new ToOneGetter<ReservationVehicleOption, ReservationOption>() {
        @Override
        public ToOne<ReservationOption> getToOne(ReservationVehicleOption object) {
            return object.parent;
        }
    });

    /** To-many relation `vehicleClassOptionList`, backlinked through the target's parent ID. */
    public final static RelationInfo<ReservationOption, ReservationClassOption> vehicleClassOptionsRelation = new RelationInfo<>(instance,
            ReservationClassOptionInfo.__INSTANCE, new ToManyGetter<ReservationOption, ReservationClassOption>() {
        @Override
        public List<ReservationClassOption> getToMany(ReservationOption object) {
            // Works like vehicleOptionsRelation, but for ReservationClassOption: the rows whose
            // ReservationClassOptionInfo.parentId equals this option's id make up the list.
            return object.vehicleClassOptionList;
        }
    }, ReservationClassOptionInfo.parentId, new ToOneGetter<ReservationClassOption, ReservationOption>() {
        @Override
        public ToOne<ReservationOption> getToOne(ReservationClassOption object) {
            // The class-option side's parent ToOne. It must describe the same link as
            // ReservationClassOptionInfo.parentId, or the list and the parent disagree.
            return object.parent;
        }
    });

    @Override
    public Property<ReservationOption> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<ReservationOption>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ReservationOption> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ReservationOption> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // Same literal as getEntityName, so renaming the Java class alone leaves the store name
        // unchanged.
        return "ReservationOption";
    }

    @Override
    public Class<ReservationOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id in the store model, separate from the property ids 1 to 3 above.
        return 68;
    }

    @Override
    public String getEntityName() {
        return "ReservationOption";
    }

    /**
     * Returns the id through the entity's getId; getIdGetter hands out the single instance below.
     */
    @Internal
    static final class ReservationOptionIdGetter implements IdGetter<ReservationOption> {
        @Override
        public long getId(ReservationOption object) {
            return object.getId();
        }
    }

    @Internal
    final static ReservationOptionIdGetter idGetter = new ReservationOptionIdGetter();
}
