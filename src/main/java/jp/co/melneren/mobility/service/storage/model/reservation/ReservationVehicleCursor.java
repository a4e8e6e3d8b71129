/*
 * Writes ReservationVehicle entities, linked by the reservation relation to a Reservation, into
 * the ObjectBox store. put first stores a pending Reservation. It then sends the twenty-nine
 * properties through seven collect calls on one record: five batches of four strings (the first
 * opening the record), one call with the reservation ID and six numbers in all, and a final flag-2
 * call. That last call adds three more numbers with the entity's internal reservation ID and
 * returns the stored ID. The ID is written back and the store is attached to the entity.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor to interact with entity data
 */
public final class ReservationVehicleCursor extends Cursor<ReservationVehicle> {
    /**
     * Factory the store uses to create this cursor for a given transaction and native cursor
     * handle.
     */
    @Internal
    static final class CursorCreator implements CursorFactory<ReservationVehicle> {
        @Override
        public Cursor<ReservationVehicle> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationVehicleCursor(tx, cursor, boxStore);
        }
    }

    /**
     * ID getter used by getId; put reads the key through getInternalReservationId.
     */
    private static final ReservationVehicleInfo.ReservationVehicleIdGetter entityInfo = ReservationVehicleInfo.idGetter;

    /**
     * Property IDs are cached once at class load; put passes each one as the slot index for its
     * value, or 0 for an empty slot.
     */
    private static final int createDateTimeProperty = ReservationVehicleInfo.createDateTime.id;
    private static final int modelNameProperty = ReservationVehicleInfo.modelName.id;
    private static final int imageUrlProperty = ReservationVehicleInfo.imageUrl.id;
    private static final int capacityProperty = ReservationVehicleInfo.capacity.id;
    private static final int licenceAreaProperty = ReservationVehicleInfo.licenceArea.id;
    private static final int licenceGroupNumberProperty = ReservationVehicleInfo.licenceGroupNumber.id;
    private static final int licenceKanaProperty = ReservationVehicleInfo.licenceKana.id;
    private static final int licenceSerialNumberProperty = ReservationVehicleInfo.licenceSerialNumber.id;
    private static final int chargeLevelProperty = ReservationVehicleInfo.chargeLevel.id;
    private static final int chargeUpdateDateProperty = ReservationVehicleInfo.chargeUpdateDate.id;
    private static final int fuelLevelProperty = ReservationVehicleInfo.fuelLevel.id;
    private static final int fuelUpdateDateProperty = ReservationVehicleInfo.fuelUpdateDate.id;
    private static final int avpStatusProperty = ReservationVehicleInfo.avpStatus.id;
    private static final int noteProperty = ReservationVehicleInfo.note.id;
    private static final int categoryIdProperty = ReservationVehicleInfo.categoryId.id;
    private static final int categoryNameProperty = ReservationVehicleInfo.categoryName.id;
    private static final int classIdProperty = ReservationVehicleInfo.classId.id;
    private static final int classNameProperty = ReservationVehicleInfo.className.id;
    private static final int modelIdProperty = ReservationVehicleInfo.modelId.id;
    private static final int vehicleIdProperty = ReservationVehicleInfo.vehicleId.id;
    private static final int lendingPeriodProperty = ReservationVehicleInfo.lendingPeriod.id;
    private static final int maxReservationTimeProperty = ReservationVehicleInfo.maxReservationTime.id;
    private static final int reservablePeriodProperty = ReservationVehicleInfo.reservablePeriod.id;
    private static final int reservableMinutesProperty = ReservationVehicleInfo.reservableMinutes.id;
    private static final int lendingPeriodTextProperty = ReservationVehicleInfo.lendingPeriodText.id;
    private static final int reservablePeriodTextProperty = ReservationVehicleInfo.reservablePeriodText.id;
    private static final int chargeBatteryTimeStampProperty = ReservationVehicleInfo.chargeBatteryTimeStamp.id;
    private static final int chargeFuelTimeStampProperty = ReservationVehicleInfo.chargeFuelTimeStamp.id;
    private static final int reservationIdProperty = ReservationVehicleInfo.reservationId.id;

    /**
     * Used only for createDateTime. The other date-like fields, such as chargeUpdateDate, are
     * already strings and are stored unchanged.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public ReservationVehicleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationVehicleInfo.INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store reference its reservation relation uses after the put.
     */
    private void attachStore(ReservationVehicle entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ReservationVehicle entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReservationVehicle entity) {
        ToOne<Reservation> reservation = entity.reservation;
        // A new or changed Reservation target is stored first, so getTargetId later returns a
        // stored ID. The target cursor is closed in finally even when that put throws.
        if (reservation != null && reservation.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                reservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A null value gives index 0, which leaves the slot empty; a non-null value gives its
        // property ID. The same rule holds for every string below.
        int createDateTimeIndex = createDateTime != null ? ReservationVehicleCursor.createDateTimeProperty : 0;
        String modelName = entity.getModelName();
        int modelNameIndex = modelName != null ? ReservationVehicleCursor.modelNameProperty : 0;
        String imageUrl = entity.getImageUrl();
        int imageUrlIndex = imageUrl != null ? ReservationVehicleCursor.imageUrlProperty : 0;
        String licenceArea = entity.getLicenceArea();
        int licenceAreaIndex = licenceArea != null ? ReservationVehicleCursor.licenceAreaProperty : 0;

        // The converter runs only for a non-zero index, that is, only for a non-null
        // createDateTime.
        String dateTimeValue = createDateTimeIndex != 0 ? this.dateTimeConverter.convertToDatabaseValue(createDateTime) : null;
        // Flag 1 opens the record with key 0; this is the first of five calls that each carry four
        // string properties.
        collect400000(this.cursor, 0L, 1, createDateTimeIndex, dateTimeValue, modelNameIndex, modelName, imageUrlIndex, imageUrl, licenceAreaIndex, licenceArea);
        String licenceGroupNumber = entity.getLicenceGroupNumber();
        int licenceGroupNumberIndex = licenceGroupNumber != null ? ReservationVehicleCursor.licenceGroupNumberProperty : 0;
        String licenceKana = entity.getLicenceKana();
        int licenceKanaIndex = licenceKana != null ? ReservationVehicleCursor.licenceKanaProperty : 0;
        String licenceSerialNumber = entity.getLicenceSerialNumber();
        int licenceSerialNumberIndex = licenceSerialNumber != null ? ReservationVehicleCursor.licenceSerialNumberProperty : 0;
        String chargeUpdateDate = entity.getChargeUpdateDate();
        int chargeUpdateDateIndex = chargeUpdateDate != null ? ReservationVehicleCursor.chargeUpdateDateProperty : 0;
        // Flag 0 adds to the open record; the key and completion come only with the last call.
        collect400000(this.cursor, 0L, 0, licenceGroupNumberIndex, licenceGroupNumber, licenceKanaIndex, licenceKana, licenceSerialNumberIndex, licenceSerialNumber, chargeUpdateDateIndex, chargeUpdateDate);
        String fuelUpdateDate = entity.getFuelUpdateDate();
        int fuelUpdateDateIndex = fuelUpdateDate != null ? ReservationVehicleCursor.fuelUpdateDateProperty : 0;
        String note = entity.getNote();
        int noteIndex = note != null ? ReservationVehicleCursor.noteProperty : 0;
        String categoryId = entity.getCategoryId();
        int categoryIdIndex = categoryId != null ? ReservationVehicleCursor.categoryIdProperty : 0;
        String categoryName = entity.getCategoryName();
        int categoryNameIndex = categoryName != null ? ReservationVehicleCursor.categoryNameProperty : 0;
        // Third string batch, again flag 0, so the record stays open.
        collect400000(this.cursor, 0L, 0, fuelUpdateDateIndex, fuelUpdateDate, noteIndex, note, categoryIdIndex, categoryId, categoryNameIndex, categoryName);
        String classId = entity.getClassId();
        int classIdIndex = classId != null ? ReservationVehicleCursor.classIdProperty : 0;
        String className = entity.getClassName();
        int classNameIndex = className != null ? ReservationVehicleCursor.classNameProperty : 0;
        String modelId = entity.getModelId();
        int modelIdIndex = modelId != null ? ReservationVehicleCursor.modelIdProperty : 0;
        String vehicleId = entity.getVehicleId();
        int vehicleIdIndex = vehicleId != null ? ReservationVehicleCursor.vehicleIdProperty : 0;
        // Fourth string batch carrying the class, model and vehicle identifiers.
        collect400000(this.cursor, 0L, 0, classIdIndex, classId, classNameIndex, className, modelIdIndex, modelId, vehicleIdIndex, vehicleId);
        String lendingPeriodText = entity.getLendingPeriodText();
        int lendingPeriodTextIndex = lendingPeriodText != null ? ReservationVehicleCursor.lendingPeriodTextProperty : 0;
        String reservablePeriodText = entity.getReservablePeriodText();
        int reservablePeriodTextIndex = reservablePeriodText != null ? ReservationVehicleCursor.reservablePeriodTextProperty : 0;
        String chargeBatteryTimeStamp = entity.getChargeBatteryTimeStamp();
        int chargeBatteryTimeStampIndex = chargeBatteryTimeStamp != null ? ReservationVehicleCursor.chargeBatteryTimeStampProperty : 0;
        String chargeFuelTimeStamp = entity.getChargeFuelTimeStamp();
        int chargeFuelTimeStampIndex = chargeFuelTimeStamp != null ? ReservationVehicleCursor.chargeFuelTimeStampProperty : 0;
        // Fifth and last string batch; with it, all twenty string properties have been sent.
        collect400000(this.cursor, 0L, 0, lendingPeriodTextIndex, lendingPeriodText, reservablePeriodTextIndex, reservablePeriodText, chargeBatteryTimeStampIndex, chargeBatteryTimeStamp, chargeFuelTimeStampIndex, chargeFuelTimeStamp);
        ToOne<Reservation> reservationRelation = entity.reservation;
        // After the target put above, the relation's target ID refers to a stored Reservation.
        long reservationId = reservationRelation.getTargetId();
        // capacity and chargeLevel are held as long and the other three as int. All five are sent
        // with their property IDs, so a value of 0 is stored as set, not as empty.
        long capacity = entity.getCapacity();
        long chargeLevel = entity.getChargeLevel();
        int fuelLevel = entity.getFuelLevel();
        int avpStatus = entity.getAvpStatus();
        int lendingPeriod = entity.getLendingPeriod();
        // No strings travel in this call, and its float and double slots are unused. The remaining
        // slots carry reservationId, capacity and chargeLevel, then fuelLevel, avpStatus and
        // lendingPeriod.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, ReservationVehicleCursor.reservationIdProperty, reservationId, ReservationVehicleCursor.capacityProperty, capacity, ReservationVehicleCursor.chargeLevelProperty, chargeLevel, ReservationVehicleCursor.fuelLevelProperty, fuelLevel, ReservationVehicleCursor.avpStatusProperty, avpStatus, ReservationVehicleCursor.lendingPeriodProperty, lendingPeriod, 0, 0.0f, 0, 0.0);
        // Flag 2 completes the record, adding maxReservationTime, reservablePeriod and
        // reservableMinutes with the internal reservation ID as key; an ID of 0 makes the store
        // assign a new one.
        final long __id = collect004000(this.cursor, entity.getInternalReservationId(), 2, ReservationVehicleCursor.maxReservationTimeProperty, entity.getMaxReservationTime(), ReservationVehicleCursor.reservablePeriodProperty, entity.getReservablePeriod(), ReservationVehicleCursor.reservableMinutesProperty, entity.getReservableMinutes(), 0, 0);
        // The ID is written back so a later put of the same object updates this record instead of
        // adding another.
        entity.setInternalReservationId(__id);
        this.attachStore(entity);
        return __id;
    }
}
