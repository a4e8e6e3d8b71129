/*
 * Describes the PreReservationVehicleOption entity to ObjectBox: one option entry with an id, a
 * sortKey, option and candidate values, and preReservationOptionsId as the link to its parent
 * options. preReservationOptionsRelation is the ToOne side of the backlink read by
 * PreReservationOptionsInfo.vehicleOptionsRelation. Both use the same id property and the same
 * preReservationOptions field, so the two must be changed together.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox Entity Info
 */
public final class PreReservationVehicleOptionInfo implements EntityInfo<PreReservationVehicleOption> {
    /**
     * Returns getId(), the value the id property maps.
     */
    @Internal
    static final class PreReservationVehicleOptionIdGetter implements IdGetter<PreReservationVehicleOption> {
        @Override
        public long getId(PreReservationVehicleOption preReservationVehicleOption) {
            return preReservationVehicleOption.getId();
        }
    }

    /**
     * Target Entity Class
     */
    public static final Class<PreReservationVehicleOption> entityClass = PreReservationVehicleOption.class;

    /**
     * Cursor Factory class
     */
    public static final CursorFactory<PreReservationVehicleOption> cursorFactory = new PreReservationVehicleOptionCursor.Factory();
    /**
     * Holds no state, so one shared instance serves every getIdGetter call.
     */
    @Internal
    static final PreReservationVehicleOptionIdGetter idGetter = new PreReservationVehicleOptionIdGetter();

    /**
     * Core info
     */
    public static final PreReservationVehicleOptionInfo instance = new PreReservationVehicleOptionInfo();
    /**
     * Id Property
     */
    public static final Property<PreReservationVehicleOption> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Property Sort Key
     */
    public static final Property<PreReservationVehicleOption> sortKey = new Property<>(instance, 1, 2, int.class, "sortKey");
    /**
     * Property Option Id
     */
    public static final Property<PreReservationVehicleOption> optionId = new Property<>(instance, 2, 3, String.class, "optionId");
    /**
     * Property Option Name
     */
    public static final Property<PreReservationVehicleOption> optionName = new Property<>(instance, 3, 7, String.class, "optionName");
    /**
     * Property Candidate Type
     */
    public static final Property<PreReservationVehicleOption> candidateType = new Property<>(instance, 4, 4, int.class, "candidateType");
    /**
     * Property Candidate Name
     */
    public static final Property<PreReservationVehicleOption> candidateName = new Property<>(instance, 5, 6, String.class, "candidateName");
    /**
     * Property Pre Reservation Options ID
     */
    public static final Property<PreReservationVehicleOption> preReservationOptionsId = new Property<>(instance, 6, 5, long.class, "preReservationOptionsId", true);

    /**
     * All Property Array
     */
    @SuppressWarnings("unchecked")
    public static final Property<PreReservationVehicleOption>[] allProperties = new Property[]{
            id,
            sortKey,
            optionId,
            optionName,
            candidateType,
            candidateName,
            preReservationOptionsId
    };
    /**
     * Id Property
     */
    public static final Property<PreReservationVehicleOption> idProperty = id;
    /**
     * Points an option to its parent PreReservationOptions. A row whose preReservationOptionsId
     * equals a parent's id is the one that parent's vehicleOptionList collects. Static fields
     * start in textual order, so instance and preReservationOptionsId must stay declared above
     * this field.
     */
    public static final RelationInfo<PreReservationVehicleOption, PreReservationOptions> preReservationOptionsRelation = new RelationInfo<>(PreReservationVehicleOptionInfo.instance, PreReservationOptionsInfo.instance,
            PreReservationVehicleOptionInfo.preReservationOptionsId,
            new ToOneGetter<PreReservationVehicleOption, PreReservationOptions>() {
                @Override
                public ToOne<PreReservationOptions> getToOne(PreReservationVehicleOption entity) {
                    // Returns the field itself, the same one the parent's backlink getter returns.
                    return entity.preReservationOptions;
                }
            });

    /**
     * Each property's second constructor argument equals its index here, from id at 0 to
     * preReservationOptionsId at 6. The third argument does not follow it: optionName at index 3
     * carries 7, and preReservationOptionsId at index 6 carries 5. sortKey and candidateType are
     * primitive ints and cannot be null; optionId, optionName and candidateName are strings.
     */
    @Override
    public Property<PreReservationVehicleOption>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<PreReservationVehicleOption> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // A literal string equal to getEntityName.
        return "PreReservationVehicleOption";
    }

    @Override
    public Class<PreReservationVehicleOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed id 59, distinct from the ids of the other entity infos in this package.
        return 59;
    }

    @Override
    public String getEntityName() {
        return "PreReservationVehicleOption";
    }

    @Override
    public IdGetter<PreReservationVehicleOption> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<PreReservationVehicleOption> getIdProperty() {
        return idProperty;
    }
}
