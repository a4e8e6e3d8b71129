/*
 * Describes the PreReservationVehicle entity to ObjectBox: an id, seventeen descriptive values,
 * and a preReservationId that links it to a PreReservation. Sixteen of the descriptive values are
 * strings; capacity is the only int. Identifiers such as classId, modelId and vehicleId are
 * therefore strings here, unlike the long vehicleId on PreReservationInfo, which holds this
 * entity's row id. The static fields are built once at class load, and the overridden methods
 * return them.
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
public final class PreReservationVehicleInfo implements EntityInfo<PreReservationVehicle> {
    /**
     * Reads the entity's getId(), the same value the id property maps.
     */
    @Internal
    static final class PreReservationVehicleIdGetter implements IdGetter<PreReservationVehicle> {
        @Override
        public long getId(PreReservationVehicle preReservationVehicle) {
            return preReservationVehicle.getId();
        }
    }

    /**
     * Target Entity Class
     */
    public static final Class<PreReservationVehicle> entityClass = PreReservationVehicle.class;

    /**
     * Cursor Factory class
     */
    public static final CursorFactory<PreReservationVehicle> cursorFactory = new PreReservationVehicleCursor.Factory();
    /**
     * Holds no state, so one instance serves every getIdGetter call.
     */
    @Internal
    static final PreReservationVehicleIdGetter idGetter = new PreReservationVehicleIdGetter();

    /**
     * Core info
     */
    public static final PreReservationVehicleInfo instance = new PreReservationVehicleInfo();
    /**
     * Id Property
     */
    public static final Property<PreReservationVehicle> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Property Class ID
     */
    public static final Property<PreReservationVehicle> classId = new Property<>(instance, 1, 15, String.class, "classId");
    /**
     * Property Class Name
     */
    public static final Property<PreReservationVehicle> className = new Property<>(instance, 2, 9, String.class, "className");
    /**
     * Property Model ID
     */
    public static final Property<PreReservationVehicle> modelId = new Property<>(instance, 3, 16, String.class, "modelId");
    /**
     * Property Model Name
     */
    public static final Property<PreReservationVehicle> modelName = new Property<>(instance, 4, 2, String.class, "modelName");
    /**
     * Property Vehicle ID
     */
    public static final Property<PreReservationVehicle> vehicleId = new Property<>(instance, 5, 17, String.class, "vehicleId");
    /**
     * Property Image Url
     */
    public static final Property<PreReservationVehicle> imageUrl = new Property<>(instance, 6, 3, String.class, "imageUrl");
    /**
     * Property Displacement
     */
    public static final Property<PreReservationVehicle> displacement = new Property<>(instance, 7, 10, String.class, "displacement");
    /**
     * Property Fuel Economy
     */
    public static final Property<PreReservationVehicle> fuelEconomy = new Property<>(instance, 8, 11, String.class, "fuelEconomy");
    /**
     * Property Capacity
     */
    public static final Property<PreReservationVehicle> capacity = new Property<>(instance, 9, 13, int.class, "capacity");
    /**
     * Property Size
     */
    public static final Property<PreReservationVehicle> size = new Property<>(instance, 10, 12, String.class, "size");
    /**
     * Property Licence Area
     */
    public static final Property<PreReservationVehicle> licenceArea = new Property<>(instance, 11, 4, String.class, "licenceArea");
    /**
     * Property Licence Group Number
     */
    public static final Property<PreReservationVehicle> licenceGroupNumber = new Property<>(instance, 12, 5, String.class, "licenceGroupNumber");
    /**
     * Property Licence Kana
     */
    public static final Property<PreReservationVehicle> licenceKana = new Property<>(instance, 13, 6, String.class, "licenceKana");
    /**
     * Property Licence Number
     */
    public static final Property<PreReservationVehicle> licenceNumber = new Property<>(instance, 14, 7, String.class, "licenceNumber");
    /**
     * Property Notes
     */
    public static final Property<PreReservationVehicle> notes = new Property<>(instance, 15, 18, String.class, "notes");
    /**
     * Property Category ID
     */
    public static final Property<PreReservationVehicle> categoryId = new Property<>(instance, 16, 19, String.class, "categoryId");
    /**
     * Property Category Name
     */
    public static final Property<PreReservationVehicle> categoryName = new Property<>(instance, 17, 20, String.class, "categoryName");
    /**
     * Property Pre Reservation ID
     */
    public static final Property<PreReservationVehicle> preReservationId = new Property<>(instance, 18, 14, long.class, "preReservationId", true);

    /**
     * All Property Array
     */
    @SuppressWarnings("unchecked")
    public static final Property<PreReservationVehicle>[] allProperties = new Property[]{
            id,
            classId,
            className,
            modelId,
            modelName,
            vehicleId,
            imageUrl,
            displacement,
            fuelEconomy,
            capacity,
            size,
            licenceArea,
            licenceGroupNumber,
            licenceKana,
            licenceNumber,
            notes,
            categoryId,
            categoryName,
            preReservationId
    };
    /**
     * Id Property
     */
    public static final Property<PreReservationVehicle> idProperty = id;
    /**
     * Links back to the owning PreReservation through preReservationId and the entity's
     * preReservation ToOne. It is separate from PreReservationInfo.vehicleRelation, which is keyed
     * by that entity's vehicleId. Static fields start in textual order, so instance and
     * preReservationId must stay declared above this line, or the constructor would get null.
     */
    public static final RelationInfo<PreReservationVehicle, PreReservation> preReservationRelation = new RelationInfo<>(PreReservationVehicleInfo.instance, PreReservationInfo.instance,
            PreReservationVehicleInfo.preReservationId,
            new ToOneGetter<PreReservationVehicle, PreReservation>() {
                @Override
                public ToOne<PreReservation> getToOne(PreReservationVehicle entity) {
                    // Returns the entity's field itself, so setting a target on it changes the
                    // stored link when the entity is saved.
                    return entity.preReservation;
                }
            });

    /**
     * Each property's second constructor argument equals its index here, from id at 0 to
     * preReservationId at 18. The third argument is an independent number: classId at index 1
     * carries 15, modelName at index 4 carries 2, and preReservationId at index 18 carries 14.
     * capacity is a primitive int and cannot be null, while every other descriptive value is a
     * String and can be.
     */
    @Override
    public Property<PreReservationVehicle>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<PreReservationVehicle> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // A literal string equal to getEntityName.
        return "PreReservationVehicle";
    }

    @Override
    public Class<PreReservationVehicle> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed id 58, distinct from the ids of the other entity infos in this package.
        return 58;
    }

    @Override
    public String getEntityName() {
        return "PreReservationVehicle";
    }

    @Override
    public IdGetter<PreReservationVehicle> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<PreReservationVehicle> getIdProperty() {
        return idProperty;
    }
}
