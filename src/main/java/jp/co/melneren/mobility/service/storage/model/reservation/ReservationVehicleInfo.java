/*
 * Describes the ReservationVehicle entity to ObjectBox: thirty properties, internalReservationId
 * as the id, a cursor factory, an id getter and a to-one link back to Reservation. Only
 * createDateTime goes through a converter, to OffsetDateTime. The other dates and time stamps stay
 * plain Strings, and the levels, periods and counts stay plain ints. The reservationId column keys
 * reservationRelation, which gives ObjectBox the entity's reservation ToOne and
 * ReservationInfo.INSTANCE as the target. Static fields initialise in order, so INSTANCE is built
 * before the properties that capture it.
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

import org.threeten.bp.OffsetDateTime;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

public final class ReservationVehicleInfo implements EntityInfo<ReservationVehicle> {

    public static final Class<ReservationVehicle> entityClass = ReservationVehicle.class;


    /**
     * Uses ReservationVehicleCursor.CursorCreator, the factory class nested in that cursor.
     */
    public static final CursorFactory<ReservationVehicle> cursorFactory = new ReservationVehicleCursor.CursorCreator();

    @Internal
    static final ReservationVehicleIdGetter idGetter = new ReservationVehicleIdGetter();

    /**
     * Declared before every Property, because each one receives it; declared later, they would get
     * null.
     */
    public final static ReservationVehicleInfo INSTANCE = new ReservationVehicleInfo();

    /**
     * Ordinal 0 but model id 22; it is stored as a String and read as an OffsetDateTime through
     * OffsetDateTimeConverter.
     */
    public final static Property<ReservationVehicle> createDateTime = new Property<>(INSTANCE, 0, 22, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The id column of this entity; ReservationVehicleIdGetter and idProperty both rely on it.
     */
    public final static Property<ReservationVehicle> internalReservationId = new Property<>(INSTANCE, 1, 15, Long.TYPE, "internalReservationId", true, "internalReservationId");

    /**
     * modelName, imageUrl, lendingPeriodText and reservablePeriodText have equal ordinal and model
     * id, but that is no rule: capacity has ordinal 4 and model id 24.
     */
    public final static Property<ReservationVehicle> modelName = new Property<>(INSTANCE, 2, 2, String.class, "modelName");

    public final static Property<ReservationVehicle> imageUrl = new Property<>(INSTANCE, 3, 3, String.class, "imageUrl");

    public final static Property<ReservationVehicle> capacity = new Property<>(INSTANCE, 4, 24, Integer.TYPE, "capacity");

    public final static Property<ReservationVehicle> licenceArea = new Property<>(INSTANCE, 5, 4, String.class, "licenceArea");

    public final static Property<ReservationVehicle> licenceGroupNumber = new Property<>(INSTANCE, 6, 5, String.class, "licenceGroupNumber");

    public final static Property<ReservationVehicle> licenceKana = new Property<>(INSTANCE, 7, 6, String.class, "licenceKana");

    public final static Property<ReservationVehicle> licenceSerialNumber = new Property<>(INSTANCE, 8, 23, String.class, "licenceSerialNumber");

    public final static Property<ReservationVehicle> chargeLevel = new Property<>(INSTANCE, 9, 31, Integer.TYPE, "chargeLevel");

    /**
     * chargeUpdateDate and fuelUpdateDate are plain Strings with no converter, so readers get the
     * stored text as it is.
     */
    public final static Property<ReservationVehicle> chargeUpdateDate = new Property<>(INSTANCE, 10, 32, String.class, "chargeUpdateDate");

    public final static Property<ReservationVehicle> fuelLevel = new Property<>(INSTANCE, 11, 34, Integer.TYPE, "fuelLevel");

    public final static Property<ReservationVehicle> fuelUpdateDate = new Property<>(INSTANCE, 12, 35, String.class, "fuelUpdateDate");

    public final static Property<ReservationVehicle> avpStatus = new Property<>(INSTANCE, 13, 37, Integer.TYPE, "avpStatus");

    public final static Property<ReservationVehicle> note = new Property<>(INSTANCE, 14, 8, String.class, "note");

    public final static Property<ReservationVehicle> categoryId = new Property<>(INSTANCE, 15, 16, String.class, "categoryId");

    public final static Property<ReservationVehicle> categoryName = new Property<>(INSTANCE, 16, 17, String.class, "categoryName");

    public final static Property<ReservationVehicle> classId = new Property<>(INSTANCE, 17, 18, String.class, "classId");

    public final static Property<ReservationVehicle> className = new Property<>(INSTANCE, 18, 19, String.class, "className");

    public final static Property<ReservationVehicle> modelId = new Property<>(INSTANCE, 19, 20, String.class, "modelId");

    public final static Property<ReservationVehicle> vehicleId = new Property<>(INSTANCE, 20, 21, String.class, "vehicleId");

    public final static Property<ReservationVehicle> lendingPeriod = new Property<>(INSTANCE, 21, 27, Integer.TYPE, "lendingPeriod");

    public final static Property<ReservationVehicle> maxReservationTime = new Property<>(INSTANCE, 22, 28, Integer.TYPE, "maxReservationTime");

    public final static Property<ReservationVehicle> reservablePeriod = new Property<>(INSTANCE, 23, 29, Integer.TYPE, "reservablePeriod");

    public final static Property<ReservationVehicle> reservableMinutes = new Property<>(INSTANCE, 24, 30, Integer.TYPE, "reservableMinutes");

    public final static Property<ReservationVehicle> lendingPeriodText = new Property<>(INSTANCE, 25, 25, String.class, "lendingPeriodText");

    public final static Property<ReservationVehicle> reservablePeriodText = new Property<>(INSTANCE, 26, 26, String.class, "reservablePeriodText");

    /**
     * chargeBatteryTimeStamp and chargeFuelTimeStamp are also plain Strings, with no
     * OffsetDateTime conversion.
     */
    public final static Property<ReservationVehicle> chargeBatteryTimeStamp = new Property<>(INSTANCE, 27, 33, String.class, "chargeBatteryTimeStamp");

    public final static Property<ReservationVehicle> chargeFuelTimeStamp = new Property<>(INSTANCE, 28, 36, String.class, "chargeFuelTimeStamp");

    /**
     * Target id of the link to Reservation, used as the key of reservationRelation; ordinal 29,
     * model id 9.
     */
    public final static Property<ReservationVehicle> reservationId = new Property<>(INSTANCE, 29, 9, Long.TYPE, "reservationId", true);
    /**
     * The index order must match the ordinals 0 to 29, from createDateTime through reservationId.
     */
    public final static Property<ReservationVehicle>[] allProperties = new Property[]{
        createDateTime,
        internalReservationId,
        modelName,
        imageUrl,
        capacity,
        licenceArea,
        licenceGroupNumber,
        licenceKana,
        licenceSerialNumber,
        chargeLevel,
        chargeUpdateDate,
        fuelLevel,
        fuelUpdateDate,
        avpStatus,
        note,
        categoryId,
        categoryName,
        classId,
        className,
        modelId,
        vehicleId,
        lendingPeriod,
        maxReservationTime,
        reservablePeriod,
        reservableMinutes,
        lendingPeriodText,
        reservablePeriodText,
        chargeBatteryTimeStamp,
        chargeFuelTimeStamp,
        reservationId
    };
    /**
     * Points at internalReservationId, the same value the id getter returns.
     */
    public final static Property<ReservationVehicle> idProperty = internalReservationId;

    /**
     * Targets ReservationInfo.INSTANCE, while ReservationInfo.vehicleRelation targets this class,
     * so each class refers to the other's INSTANCE.
     */
    public final static RelationInfo<ReservationVehicle, Reservation> reservationRelation = new RelationInfo<>(INSTANCE, ReservationInfo.INSTANCE,
        reservationId, new ToOneGetter<ReservationVehicle, Reservation>() {
        @Override
        public ToOne<Reservation> getToOne(ReservationVehicle entity) {
            return entity.reservation;
        }
    });

    @Override
    public Property<ReservationVehicle>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<ReservationVehicle> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<ReservationVehicle> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ReservationVehicle> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "ReservationVehicle";
    }

    @Override
    public Class<ReservationVehicle> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // The ObjectBox model id of ReservationVehicle; it must agree with the store's model.
        return 37;
    }

    @Override
    public String getEntityName() {
        return "ReservationVehicle";
    }

    @Internal
    static final class ReservationVehicleIdGetter implements IdGetter<ReservationVehicle> {
        /**
         * Returns internalReservationId, the value behind idProperty.
         */
        @Override
        public long getId(ReservationVehicle object) {
            return object.getInternalReservationId();
        }
    }
}
