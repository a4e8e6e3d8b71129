/*
 * Stores PreReservationCard entities through ObjectBox. put stores the PreReservation held in the
 * preReservation relation first when it needs storing. It writes the holder name, number, expire
 * string and company in an opening call. It then completes the record with the brand, relation id,
 * card sequence and the two flags, and sets the returned id on the entity.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * The actual {@link Cursor} implementation for the entity {@link PreReservationCard}.
 */
public final class PreReservationCardCursor extends Cursor<PreReservationCard> {
    @Internal
    static final class PreReservationCardCursorFactory implements CursorFactory<PreReservationCard> {
        @Override
        public Cursor<PreReservationCard> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PreReservationCardCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final PreReservationCardInfo.PreReservationCardIdGetter cardProperty = PreReservationCardInfo.idGetter;

    @Override
    public long getId(PreReservationCard object) {
        return cardProperty.getId(object);
    }

    /**
     * Gives the entity the store so its relation can load its target lazily.
     */
    private void attachBoxStore(PreReservationCard object) {
        // callers of attachBoxStore should have already ensured object is non-null
        object.__boxStore = boxStoreForEntities;
    }

    /**
     * Property ids used as slot numbers; card sequence and the two flag ids are written
     * unconditionally, the string ids only when their field is non-null.
     */
    private static final int cardSequenceColumn = PreReservationCardInfo.cardSequence.id;
    private static final int holderNameColumn = PreReservationCardInfo.holderName.id;
    private static final int numberColumn = PreReservationCardInfo.number.id;
    private static final int expireColumn = PreReservationCardInfo.expire.id;
    private static final int companyColumn = PreReservationCardInfo.company.id;
    private static final int brandColumn = PreReservationCardInfo.brand.id;
    private static final int isValidColumn = PreReservationCardInfo.isValid.id;
    private static final int isDefaultColumn = PreReservationCardInfo.isDefault.id;
    private static final int preReservationIdColumn = PreReservationCardInfo.preReservationId.id;

    public PreReservationCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationCardInfo.INSTANCE, boxStore);
    }

    @Override
    public long put(PreReservationCard entity) {
        ToOne<PreReservation> preReservation = entity.preReservation;
        // Storing the PreReservation first gives it a real id for the pre-reservation id column;
        // the target cursor is closed even if that put throws.
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<PreReservation> targetCursor = getRelationTargetCursor(PreReservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String holderName = entity.getHolderName();
        int holderNameIndex = holderName != null ? holderNameColumn : 0;
        String number = entity.getNumber();
        int numberIndex = number != null ? numberColumn : 0;
        String expire = entity.getExpire();
        int expireIndex = expire != null ? expireColumn : 0;
        String company = entity.getCompany();
        int companyIndex = company != null ? companyColumn : 0;

        // Opening call with PUT_FLAG_FIRST; the key stays 0 until the completing call, and a null
        // string takes slot 0 and is not written.
        Cursor.collect400000(
                cursor,
                0,
                Cursor.PUT_FLAG_FIRST,
                holderNameIndex,
                holderName,
                numberIndex,
                number,
                expireIndex,
                expire,
                companyIndex,
                company
        );

        String brand = entity.getBrand();
        int brandIndex = brand != null ? brandColumn : 0;

        // Completing call: brand goes in the first string slot, and the relation id, card sequence
        // and valid flag go in the three long slots. The default flag goes in the first int slot.
        // Booleans are stored as 1 or 0, so a card with isValid true and isDefault false writes 1
        // and 0. The returned key is the stored id.
        long pk = Cursor.collect313311(
                cursor,
                entity.getId(),
                Cursor.PUT_FLAG_COMPLETE,
                brandIndex,
                brand,
                0,
                null,
                0,
                null,
                0,
                null,
                preReservationIdColumn,
                entity.preReservation.getTargetId(),
                cardSequenceColumn,
                entity.getCardSequence(),
                isValidColumn,
                entity.isValid() ? 1 : 0,
                isDefaultColumn,
                entity.isDefault() ? 1 : 0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
        );
        // Writing the id back makes a later put of the same object update this record.
        entity.setId(pk);
        attachBoxStore(entity);
        return pk;
    }
}
