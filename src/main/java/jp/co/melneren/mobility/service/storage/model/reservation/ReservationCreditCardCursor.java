/*
 * Stores ReservationCreditCard entities. The Factory creates the cursor for a transaction. put
 * first stores the linked Reservation when its ToOne requires it. It then sends the six string
 * properties in two calls of four slots each, padding with empty slots. The card sequence,
 * validity flag and reservation target id go in a last call of long slots, which returns the id.
 * That id is kept on the entity through setInternalReservationId, and getId reads it back through
 * ID_GETTER.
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
 * Writes ReservationCreditCard rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class ReservationCreditCardCursor extends Cursor<ReservationCreditCard> {
    @Internal
    static final class Factory implements CursorFactory<ReservationCreditCard> {
        @Override
        public Cursor<ReservationCreditCard> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReservationCreditCardCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Static because it holds no per-cursor state; getId delegates to it.
     */
    private static final ReservationCreditCardInfo.ReservationCreditCardIdGetter ID_GETTER = ReservationCreditCardInfo.idGetter;

    /**
     * Used by put only for createDateTime; each cursor has its own instance.
     */
    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();

    private final static int __ID_createDateTime = ReservationCreditCardInfo.createDateTimeProperty.id;
    private final static int __ID_cardSeq = ReservationCreditCardInfo.cardSeqProperty.id;
    private final static int __ID_holderName = ReservationCreditCardInfo.holderNameProperty.id;
    private final static int __ID_number = ReservationCreditCardInfo.numberProperty.id;
    private final static int __ID_expire = ReservationCreditCardInfo.expireProperty.id;
    private final static int __ID_name = ReservationCreditCardInfo.nameProperty.id;
    private final static int __ID_brand = ReservationCreditCardInfo.brandProperty.id;
    private final static int __ID_isValid = ReservationCreditCardInfo.isValidProperty.id;
    private final static int __ID_reservationId = ReservationCreditCardInfo.reservationIdProperty.id;

    public ReservationCreditCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationCreditCardInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(ReservationCreditCard entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(ReservationCreditCard entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(ReservationCreditCard entity) {
        ToOne<Reservation> reservation = entity.reservation;
        // The reservation is written first so that entity.reservation.getTargetId() in the last
        // collect call holds its id; finally closes the target cursor even on failure.
        if (reservation != null && reservation.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                reservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        org.threeten.bp.OffsetDateTime _createDateTime = entity.getCreateDateTime();
        // A null value turns its property id into 0, which makes the native call skip that slot;
        // the same rule applies to each string below.
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _holderName = entity.getHolderName();
        int __id_holderName = _holderName != null ? __ID_holderName : 0;
        String _number = entity.getNumber();
        int __id_number = _number != null ? __ID_number : 0;
        String _expire = entity.getExpire();
        int __id_expire = _expire != null ? __ID_expire : 0;
        String _name = entity.getName();
        int __id_name = _name != null ? __ID_name : 0;
        String _brand = entity.getBrand();
        int __id_brand = _brand != null ? __ID_brand : 0;
        // This call fills the four string slots with createDateTime (converted), holderName,
        // number and expire.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_holderName, _holderName, __id_number, _number, __id_expire, _expire);
        // Only name and brand remain, so the last two string slots get id 0 and null to stay
        // unused.
        collect400000(cursor, 0, 0,
                __id_name, _name, __id_brand, _brand, 0, null, 0, null);
        // cardSeq, isValid and the reservation target id go into long slots, with the boolean sent
        // as 1 or 0; for example, a valid card sends 1. Passing the entity's current id (0 when
        // new) decides between insert and update.
        long __assignedId = collect004000(cursor, entity.getInternalReservationId(), PUT_FLAG_COMPLETE,
                __ID_cardSeq, entity.getCardSeq(), __ID_isValid, entity.isValid() ? 1 : 0, __ID_reservationId, entity.reservation.getTargetId(), 0, 0);

        // The returned id is stored on the entity so the next put targets the same row.
        entity.setInternalReservationId(__assignedId);
        // Gives the entity the store reference its relations use after the put.
        attachEntity(entity);
        return __assignedId;
    }
}
