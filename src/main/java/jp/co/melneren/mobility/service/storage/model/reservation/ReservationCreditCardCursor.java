package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor of model ReservationCreditCard.
 */
public final class ReservationCreditCardCursor extends Cursor<ReservationCreditCard> {

    /**
     * Shared id accessor used by getId().
     */
    private static final ReservationCreditCardInfo.ReservationCreditCardIdGetter entityInfo = ReservationCreditCardInfo.idGetter;

    /**
     * Each constant holds the id of the property on its right, whatever its own name says. put()
     * maps values by these ids.
     */
    private static final int dateTimeColumnId=ReservationCreditCardInfo.createDateTimeProperty.id;
    private static final int reservationIdColumnId=ReservationCreditCardInfo.holderNameProperty.id;
    private static final int holderNameColumnId=ReservationCreditCardInfo.numberProperty.id;
    private static final int numberColumnId=ReservationCreditCardInfo.expireProperty.id;
    private static final int expiryColumnId=ReservationCreditCardInfo.nameProperty.id;
    private static final int typeColumnId=ReservationCreditCardInfo.brandProperty.id;
    private static final int tokenColumnId=ReservationCreditCardInfo.cardSeqProperty.id;
    private static final int defaultFlagColumnId=ReservationCreditCardInfo.isValidProperty.id;
    private static final int parentColumnId=ReservationCreditCardInfo.reservationIdProperty.id;
    private final OffsetDateTimeConverter dateTimeConverter=new OffsetDateTimeConverter();

    @Internal
    static final class Factory implements CursorFactory<ReservationCreditCard> {
        @Override
        public Cursor<ReservationCreditCard> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationCreditCardCursor(tx, cursor, boxStore);
        }
    }


    public ReservationCreditCardCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ReservationCreditCardInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(ReservationCreditCard entity){
        entity.__boxStore=boxStoreForEntities;
    }

    @Override
    public long getId(ReservationCreditCard entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Writes the card in two calls. Four string columns go first with flag 1. Two more strings,
     * the relation id, cardSeq and isValid go with flag 2, which completes the put.
     */
    @Override
    public long put(ReservationCreditCard entity) {
        ToOne<Reservation> reservation=entity.reservation;
        // The reservation target is put before any column is collected so its id is known for the
        // relation column. The cursor is closed in finally.
        if(reservation != null && reservation.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor=getRelationTargetCursor(Reservation.class);
            try {
                reservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime=entity.getCreateDateTime();
        // Id 0 skips the slot, so null values are not written.
        int dateTimeColumnId1=createDateTime!=null ? ReservationCreditCardCursor.dateTimeColumnId : 0;
        String holderName=entity.getHolderName();
        int holderNameColumnId=holderName!=null ? ReservationCreditCardCursor.holderNameColumnId : 0;
        String number=entity.getNumber();
        int numberColumnId=number!=null ? ReservationCreditCardCursor.numberColumnId : 0;
        String expire=entity.getExpire();
        int expireColumnId=expire!=null ? ReservationCreditCardCursor.expiryColumnId : 0;
        // Flag 1 starts a put spread over several calls; flag 2 on the last call completes it and returns the id
        collect400000(cursor,0,1,dateTimeColumnId1,dateTimeColumnId1 != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null,holderNameColumnId,holderName,numberColumnId,number,expireColumnId,expire);

        // The second call has only 3 string slots, and two of them carry name and brand.
        String name=entity.getName();
        int nameColumnId=name!=null ? ReservationCreditCardCursor.typeColumnId : 0;
        String brand=entity.getBrand();
        int brandColumnId=brand!=null ? ReservationCreditCardCursor.tokenColumnId : 0;
        // Booleans are stored as 1 for true and 0 for false in a long slot.
        boolean isValid=entity.isValid();
        // The key is passed only on the completing call; the first call passes 0.
        long id=collect313311(cursor,entity.getInternalReservationId(),2,nameColumnId,name,brandColumnId,brand,0,null,0,null,parentColumnId,entity.reservation.getTargetId(),reservationIdColumnId,entity.getCardSeq(),defaultFlagColumnId,isValid ? 1 : 0,0,0,0,0,0,0,0,0.0F,0,0.0);
        // The id assigned by the store is written back so later puts update the same object.
        entity.setInternalReservationId(id);

        attachBoxStore(entity);
        return id;
    }
}
