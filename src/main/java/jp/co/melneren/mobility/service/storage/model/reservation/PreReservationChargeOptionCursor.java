/*
 * Writes PreReservationChargeOption objects into the ObjectBox store with one native collect call.
 * put first stores a pending PreReservationCharge target so that its id is known. It then packs
 * the name, the converted charge, the count, the sign flag and that relation id into typed slots.
 * Finally it writes the assigned id back onto the object and attaches the store to it.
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

/**
 * A {@link Cursor} implementation for {@link PreReservationChargeOption}.
 */
public final class PreReservationChargeOptionCursor extends Cursor<PreReservationChargeOption> {
    /**
     * The store calls this whenever it needs a cursor for this entity inside a transaction; it
     * only forwards its arguments to the constructor.
     */
    @Internal
    static final class Factory implements CursorFactory<PreReservationChargeOption> {
        @Override
        public Cursor<PreReservationChargeOption> createCursor(
            Transaction tx,
            long cursorHandle,
            BoxStore boxStoreForEntities
        ) {
            return new PreReservationChargeOptionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PreReservationChargeOptionInfo.PreReservationChargeOptionIdGetter entityInfo = PreReservationChargeOptionInfo.idGetter;

    private final static int textColumnId = PreReservationChargeOptionInfo.chargeName.id;

    private final static int valueColumnId = PreReservationChargeOptionInfo.count.id;

    private final static int decimalColumnId = PreReservationChargeOptionInfo.charge.id;

    private final static int flagColumnId = PreReservationChargeOptionInfo.plusAndMinus.id;

    private final static int relationColumnId = PreReservationChargeOptionInfo.preReservationChargeId.id;

    /**
     * Each cursor has its own converter, which turns the BigDecimal charge into the String kept in
     * the charge column.
     */
    private final BigDecimalConverter decimalConverter = new BigDecimalConverter();

    public PreReservationChargeOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationChargeOptionInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(PreReservationChargeOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PreReservationChargeOption entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PreReservationChargeOption entity) {
        ToOne<PreReservationCharge> preReservationCharge = entity.preReservationCharge;
        // Only a target that is set but not yet stored needs this step. It is put through its own
        // cursor first so that getTargetId below returns its stored id, and the finally block
        // closes that cursor even if the put throws.
        if (preReservationCharge != null && preReservationCharge.internalRequiresPutTarget()) {
            Cursor<PreReservationCharge> targetCursor = getRelationTargetCursor(PreReservationCharge.class);
            try {
                preReservationCharge.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String chargeName = entity.getChargeName();
        // A property id of 0 marks a slot as empty, so a null name leaves the column unwritten
        // instead of storing a value.
        int __id1 = chargeName != null ? textColumnId : 0;
        BigDecimal charge = entity.getCharge();
        int __id2 = charge != null ? decimalColumnId : 0;
        // The converter runs only for a non-null charge; a null charge passes (0, null) like the
        // name above.
        String __converted2 = __id2 != 0 ? decimalConverter.convertToDatabaseValue(charge) : null;

        // All properties fit into one call, so it carries both PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE together with the entity id. plusAndMinus is stored as 1 for true and
        // 0 for false, and the remaining slots are zero-filled.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, chargeName, __id2, __converted2, 0, null, 0, null, relationColumnId, entity.preReservationCharge.getTargetId(), valueColumnId, entity.getCount(),
            flagColumnId, entity.getPlusAndMinus() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The id returned by the store is written back so that the object refers to its stored
        // row.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }
}
