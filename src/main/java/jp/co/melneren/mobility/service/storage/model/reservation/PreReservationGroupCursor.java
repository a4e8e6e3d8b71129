/*
 * Writes PreReservationGroup objects into the ObjectBox store in a single native collect call. put
 * first stores a pending PreReservation target, then passes the three text fields, the relation id
 * and three flags. The two nullable Boolean flags are skipped when null, and the primitive
 * creditUnnecessaryFlag is written in every put. The assigned id is then copied back and the store
 * attached.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * A {@link Cursor} implementation for {@link PreReservationGroup}.
 */
public final class PreReservationGroupCursor extends Cursor<PreReservationGroup> {
    @Internal
    static final class Factory implements CursorFactory<PreReservationGroup> {
        /**
         * The store uses this factory to create the cursor for each transaction.
         */
        @Override
        public Cursor<PreReservationGroup> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PreReservationGroupCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PreReservationGroupInfo.PreReservationGroupIdGetter entityInfo = PreReservationGroupInfo.idGetter;

    /**
     * Each constant holds the id of the property named on its right; for example, enabledColumnId
     * goes with isCorporate and activeColumnId with isCorporatePayment.
     */
    private final static int titleColumnId = PreReservationGroupInfo.internalGroupCode.id;

    private final static int subtitleColumnId = PreReservationGroupInfo.groupName.id;

    private final static int codeColumnId = PreReservationGroupInfo.groupDetail.id;

    private final static int enabledColumnId = PreReservationGroupInfo.corporate.id;

    private final static int activeColumnId = PreReservationGroupInfo.corporatePayment.id;

    private final static int flagColumnId = PreReservationGroupInfo.creditUnnecessaryFlag.id;

    private final static int reservationRelationColumnId = PreReservationGroupInfo.preReservationId.id;

    public PreReservationGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationGroupInfo.instance, boxStore);
    }

    private void attachBoxStore(PreReservationGroup entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PreReservationGroup entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PreReservationGroup entity) {
        ToOne<PreReservation> preReservation = entity.preReservation;
        // An unsaved target is stored first through a cursor for its class, and finally closes
        // that cursor whether or not the put succeeds.
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            Cursor<PreReservation> targetCursor = getRelationTargetCursor(PreReservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String internalGroupCode = entity.getInternalGroupCode();
        int __id1 = internalGroupCode != null ? titleColumnId : 0;
        String groupName = entity.getGroupName();
        int __id2 = groupName != null ? subtitleColumnId : 0;
        String groupDetail = entity.getGroupDetail();
        int __id3 = groupDetail != null ? codeColumnId : 0;
        Boolean corporate = entity.isCorporate();
        // The Boolean wrappers can be null, so a null value sets the id to 0 and its slot is
        // ignored.
        int __id4 = corporate != null ? enabledColumnId : 0;
        Boolean corporatePayment = entity.isCorporatePayment();
        int __id5 = corporatePayment != null ? activeColumnId : 0;

        // The two nullable flags are encoded with equivalent expressions: TRUE gives (column id,
        // 1), FALSE gives (column id, 0), and null gives (0, 0) without unboxing.
        // creditUnnecessaryFlag is written as 1 or 0, and the single call carries both
        // PUT_FLAG_FIRST and PUT_FLAG_COMPLETE.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, internalGroupCode, __id2, groupName, __id3, groupDetail, 0, null, reservationRelationColumnId, entity.preReservation.getTargetId(), __id4, __id4 != 0 && corporate.booleanValue() ? 1 : 0,
            __id5, __id5 == 0 || !corporatePayment.booleanValue() ? 0 : 1, flagColumnId, entity.isCreditUnnecessaryFlag() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The stored id is written back so that the object and its row stay matched.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }
}
