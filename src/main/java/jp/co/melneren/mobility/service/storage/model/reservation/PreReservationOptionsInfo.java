/*
 * Describes the PreReservationOptions entity to ObjectBox. It stores only an id and a
 * preReservationId; the option entries are separate entities that point back to it.
 * reservationRelation is a ToOne keyed by preReservationId. vehicleOptionsRelation and
 * classOptionsRelation are backlinks: each child carries a preReservationOptionsId, and the
 * entity's vehicleOptionList and classOptionList collect the children whose value equals this
 * entity's id.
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

/**
 * ObjectBox Entity Info
 */
public final class PreReservationOptionsInfo implements EntityInfo<PreReservationOptions> {
    /**
     * Returns getId(), the same value the id property maps.
     */
    @Internal
    static final class PreReservationOptionsIdGetter implements IdGetter<PreReservationOptions> {
        @Override
        public long getId(PreReservationOptions preReservationOptions) {
            return preReservationOptions.getId();
        }
    }

    /**
     * Target Entity Class
     */
    public static final Class<PreReservationOptions> entityClass = PreReservationOptions.class;

    /**
     * Cursor Factory class
     */
    public static final CursorFactory<PreReservationOptions> cursorFactory = new PreReservationOptionsCursor.Factory();
    /**
     * Holds no state, so one shared instance is returned by every getIdGetter call.
     */
    @Internal
    static final PreReservationOptionsIdGetter idGetter = new PreReservationOptionsIdGetter();

    /**
     * Core info
     */
    public static final PreReservationOptionsInfo instance = new PreReservationOptionsInfo();
    /**
     * Id Property
     */
    public static final Property<PreReservationOptions> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Property Pre Reservation ID
     */
    public static final Property<PreReservationOptions> preReservationId = new Property<>(instance, 1, 2, long.class, "preReservationId", true);

    /**
     * All Property Array
     */
    @SuppressWarnings("unchecked")
    public static final Property<PreReservationOptions>[] allProperties = new Property[]{
            id,
            preReservationId
    };
    /**
     * Id Property
     */
    public static final Property<PreReservationOptions> idProperty = id;
    /**
     * The target type is Reservation through ReservationInfo.INSTANCE. The link is keyed by
     * preReservationId and read through the entity's preReservation field.
     */
    public static final RelationInfo<PreReservationOptions, Reservation> reservationRelation = new RelationInfo<>(PreReservationOptionsInfo.instance, ReservationInfo.INSTANCE,
            PreReservationOptionsInfo.preReservationId,
            new ToOneGetter<PreReservationOptions, Reservation>() {
                @Override
                public ToOne<Reservation> getToOne(PreReservationOptions entity) {
                    return entity.preReservation;
                }
            });
    /**
     * Backlink to vehicle options. The ToMany getter returns vehicleOptionList, and the id
     * property is the child's preReservationOptionsId. The last getter returns the child's
     * preReservationOptions ToOne, which ties each listed child to this parent.
     */
    public static final RelationInfo<PreReservationOptions, PreReservationVehicleOption> vehicleOptionsRelation = new RelationInfo<>(PreReservationOptionsInfo.instance, PreReservationVehicleOptionInfo.instance,
            new ToManyGetter<PreReservationOptions, PreReservationVehicleOption>() {
                @Override
                public List<PreReservationVehicleOption> getToMany(PreReservationOptions entity) {
                    // Returns the list field itself, so changes made through it act on the
                    // entity's own list.
                    return entity.vehicleOptionList;
                }
            }, PreReservationVehicleOptionInfo.preReservationOptionsId,
            new ToOneGetter<PreReservationVehicleOption, PreReservationOptions>() {
                // Reads the same field as
                // PreReservationVehicleOptionInfo.preReservationOptionsRelation, so both relations
                // describe one link seen from its two ends.
                @Override
                public ToOne<PreReservationOptions> getToOne(PreReservationVehicleOption entity) {
                    return entity.preReservationOptions;
                }
            });
    /**
     * Class options use the same backlink pattern, keyed by
     * PreReservationClassOptionEntityInfo.preReservationOptionsId and set through each option's
     * preReservationOptions ToOne.
     */
    public static final RelationInfo<PreReservationOptions, PreReservationClassOption> classOptionsRelation = new RelationInfo<>(PreReservationOptionsInfo.instance, PreReservationClassOptionEntityInfo.__INSTANCE,
            new ToManyGetter<PreReservationOptions, PreReservationClassOption>() {
                @Override
                public List<PreReservationClassOption> getToMany(PreReservationOptions entity) {
                    // Returns the entity's own classOptionList field, not a copy.
                    return entity.classOptionList;
                }
            }, PreReservationClassOptionEntityInfo.preReservationOptionsId,
            new ToOneGetter<PreReservationClassOption, PreReservationOptions>() {
                @Override
                public ToOne<PreReservationOptions> getToOne(PreReservationClassOption entity) {
                    return entity.preReservationOptions;
                }
            });

    /**
     * Only two properties: id at index 0 with 1, and preReservationId at index 1 with 2. The two
     * option lists are relations, not properties, so they do not appear here.
     */
    @Override
    public Property<PreReservationOptions>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<PreReservationOptions> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // A literal string equal to getEntityName.
        return "PreReservationOptions";
    }

    @Override
    public Class<PreReservationOptions> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed id 57, distinct from the ids of the other entity infos in this package.
        return 57;
    }

    @Override
    public String getEntityName() {
        return "PreReservationOptions";
    }

    @Override
    public IdGetter<PreReservationOptions> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<PreReservationOptions> getIdProperty() {
        return idProperty;
    }
}
