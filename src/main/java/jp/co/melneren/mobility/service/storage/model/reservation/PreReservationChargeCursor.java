/*
 * Stores PreReservationCharge entities through ObjectBox. put stores the Reservation held in the
 * preReservation relation first when it needs storing, then writes the whole record in one native
 * call. It sets the returned id on the entity, attaches the store, and then applies pending
 * changes of the chargeOptionList to-many of PreReservationChargeOption rows.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.math.BigDecimal;

import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * The actual {@link Cursor} implementation for the entity {@link PreReservationCharge}.
 */
public final class PreReservationChargeCursor extends Cursor<PreReservationCharge> {
    @Internal
    static final class PreReservationChargeCursorFactory implements CursorFactory<PreReservationCharge> {
        @Override
        public Cursor<PreReservationCharge> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PreReservationChargeCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final PreReservationChargeEntityInfo.PreReservationChargeIdGetter chargeProperty = PreReservationChargeEntityInfo.__ID_GETTER;

    @Override
    public long getId(PreReservationCharge object) {
        return chargeProperty.getId(object);
    }

    /**
     * Gives the entity the store so its relations can load their targets lazily.
     */
    private void attachBoxStore(PreReservationCharge object) {
        // callers of attachBoxStore should have already ensured object is non-null
        object.__boxStore = boxStoreForEntities;
    }

    /**
     * Convert the create time and the total charge into the values their string slots take.
     */
    private final OffsetDateTimeConverter chargeDateConverter = new OffsetDateTimeConverter();
    private final BigDecimalConverter amountConverter = new BigDecimalConverter();

    /**
     * Property ids used as slot numbers; basic charge and tax inclusive are written
     * unconditionally, while create time and total charge use 0 when null.
     */
    private static final int createDateTimeColumn = PreReservationChargeEntityInfo.createDateTime.id;
    private static final int basicChargeColumn = PreReservationChargeEntityInfo.basicCharge.id;
    private static final int totalChargeColumn = PreReservationChargeEntityInfo.totalCharge.id;
    private static final int taxInclusiveColumn = PreReservationChargeEntityInfo.taxInclusive.id;
    private static final int preReservationIdColumn = PreReservationChargeEntityInfo.preReservationId.id;

    public PreReservationChargeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationChargeEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long put(PreReservationCharge entity) {
        ToOne<Reservation> preReservation = entity.preReservation;
        // Storing the target first gives it a real id for the pre-reservation id column; the
        // target cursor is closed even if that put throws.
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIndex = createDateTime != null ? createDateTimeColumn : 0;
        BigDecimal totalCharge = entity.getTotalCharge();
        // A null create time or total charge takes slot 0 and a null value, so it is not written.
        int totalChargeIndex = totalCharge != null ? totalChargeColumn : 0;

        // FIRST and COMPLETE together make this one call the whole record. Create time and total
        // charge fill the first two string slots, and the relation id, basic charge and tax
        // inclusive fill the three long slots. A key of 0 inserts a new record, and the returned
        // key is its id.
        long pk = Cursor.collect313311(
                cursor,
                entity.getId(),
                Cursor.PUT_FLAG_FIRST | Cursor.PUT_FLAG_COMPLETE,
                createDateTimeIndex,
                createDateTimeIndex != 0 ? chargeDateConverter.convertToDatabaseValue(createDateTime) : null,
                totalChargeIndex,
                totalChargeIndex != 0 ? amountConverter.convertToDatabaseValue(totalCharge) : null,
                0,
                null,
                0,
                null,
                preReservationIdColumn,
                entity.preReservation.getTargetId(),
                basicChargeColumn,
                entity.getBasicCharge(),
                taxInclusiveColumn,
                entity.getTaxInclusive(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
        );
        entity.setId(pk);
        attachBoxStore(entity);
        // Applied after setId because the option rows this list links need the charge's stored id
        // to point at.
        checkApplyToManyToDb(entity.chargeOptionList, PreReservationChargeOption.class);
        return pk;
    }
}
