/*
 * Writes ReservationGroup entities into the ObjectBox store through a native cursor handle. put
 * first stores any pending target of the reservation relation. It then sends the entity's
 * properties in two chained collect calls on one record: the first call opens the record and the
 * second completes it and returns the stored ID. Property IDs are read once from
 * ReservationGroupInfo into static fields, and CursorCreator lets the store build this cursor for
 * a transaction.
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
public final class ReservationGroupCursor extends Cursor<ReservationGroup> {
    /**
     * Factory the store calls to wrap a transaction and a native cursor handle in this cursor
     * type.
     */
    @Internal
    static final class CursorCreator implements CursorFactory<ReservationGroup> {

        @Override
        public Cursor<ReservationGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationGroupCursor(tx, cursor, boxStore);
        }
    }

    /**
     * ID accessor used by getId; put reads the same value through getInternalReservationId.
     */
    private static final ReservationGroupInfo.ReservationGroupIdGetter entityInfo = ReservationGroupInfo.idGetter;

    private static final int createDateTimeProperty = ReservationGroupInfo.createDateTimeProperty.id;
    private static final int internalCodeProperty = ReservationGroupInfo.internalCodeProperty.id;
    private static final int nameProperty = ReservationGroupInfo.nameProperty.id;
    private static final int detailProperty = ReservationGroupInfo.detailProperty.id;
    private static final int corporateNameProperty = ReservationGroupInfo.corporateNameProperty.id;
    private static final int isCorporationProperty = ReservationGroupInfo.isCorporationProperty.id;
    private static final int corporatePaymentFlagProperty = ReservationGroupInfo.corporatePaymentFlagProperty.id;
    private static final int reservationIdProperty = ReservationGroupInfo.reservationIdProperty.id;

    /**
     * Turns createDateTime into its stored string form; put calls it only for a non-null value.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public ReservationGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationGroupInfo.INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store reference its relations use once it has been put.
     */
    private void attachStore(ReservationGroup entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ReservationGroup entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReservationGroup entity) {
        ToOne<Reservation> reservation = entity.reservation;
        // A new or changed Reservation target is stored first, so getTargetId below yields a
        // stored ID for reservationIdProperty. The target cursor is closed in finally even when
        // that put throws.
        if (reservation != null && reservation.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                reservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        // An index of 0 leaves the slot unused, so a null value is stored as absent. For example,
        // a null createDateTime gives index 0, skips the converter and sends null.
        int createDateTimeIndex = createDateTime != null ? ReservationGroupCursor.createDateTimeProperty : 0;
        String internalCode = entity.getInternalCode();
        int internalCodeIndex = internalCode != null ? ReservationGroupCursor.internalCodeProperty : 0;
        String name = entity.getName();
        int nameIndex = name != null ? ReservationGroupCursor.nameProperty : 0;
        String detail = entity.getDetail();
        int detailIndex = detail != null ? ReservationGroupCursor.detailProperty : 0;

        String dateTimeValue = createDateTimeIndex != 0 ? this.dateTimeConverter.convertToDatabaseValue(createDateTime) : null;
        long internalReservationId = entity.getInternalReservationId();
        // Flag 1 opens the record with key 0, and this call carries only the four string values.
        collect400000(this.cursor, 0L, 1, createDateTimeIndex, dateTimeValue, internalCodeIndex, internalCode, nameIndex, name, detailIndex, detail);
        String corporateName = entity.getCorporateName();
        int corporateNameIndex = corporateName != null ? ReservationGroupCursor.corporateNameProperty : 0;
        ToOne<Reservation> reservationRelation = entity.reservation;
        long reservationId = reservationRelation.getTargetId();
        // Flag 2 completes the same record, using the entity's internal reservation ID as key; an
        // ID of 0 makes the store assign a new one. Both booleans are stored as 1 or 0 and are
        // always sent with their property IDs.
        final long __id = collect313311(this.cursor, internalReservationId, 2, corporateNameIndex, corporateName, 0, null, 0, null, 0, null,
                ReservationGroupCursor.reservationIdProperty, reservationId, ReservationGroupCursor.isCorporationProperty, (long) (entity.isCorporation() ? 1 : 0),
                ReservationGroupCursor.corporatePaymentFlagProperty, entity.getCorporatePaymentFlag() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // The ID is written back so a later put of the same object updates this record.
        entity.setInternalReservationId(__id);
        this.attachStore(entity);
        return __id;
    }
}
