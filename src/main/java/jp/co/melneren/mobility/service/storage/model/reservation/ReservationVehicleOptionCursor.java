/*
 * Writes a ReservationVehicleOption in a single put. A pending parent ReservationOption is stored
 * first through its own cursor. Then the entity's Strings, parent ID and numeric fields go out in
 * one collect313311 call, and the returned ID is set on the entity before it is attached to the
 * store. Property IDs come from ReservationVehicleOptionInfo, and the Factory is how the store
 * creates this cursor inside a transaction.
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
 * Cursor class for [ReservationVehicleOption]
 */
public final class ReservationVehicleOptionCursor extends Cursor<ReservationVehicleOption> {
    /**
     * Converts createDateTime to the String it is stored as.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    // Property IDs from ReservationVehicleOptionInfo: set Cursor values and get the entity ID
    private static final ReservationVehicleOptionInfo.ReservationVehicleOptionIdGetter idGetter =
            ReservationVehicleOptionInfo.idGetter;
    /**
     * Each ID labels one value in the collect call; passing 0 in its place leaves that property
     * out of the put.
     */
    private static final int CREATE_DATE_TIME_ID = ReservationVehicleOptionInfo.createDateTime.id;

    private static final int SORT_KEY_ID = ReservationVehicleOptionInfo.sortKey.id;
    private static final int OPTION_ID_ID = ReservationVehicleOptionInfo.optionId.id;
    private static final int CANDIDATE_TYPE_ID = ReservationVehicleOptionInfo.candidateType.id;
    private static final int CANDIDATE_NAME_ID = ReservationVehicleOptionInfo.candidateName.id;
    private static final int PARENT_ID_ID = ReservationVehicleOptionInfo.parentId.id;

    public ReservationVehicleOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationVehicleOptionInfo.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store reference that its relation fields use after the put.
     */
    private void attachEntity(ReservationVehicleOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReservationVehicleOption entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ReservationVehicleOption entity) {
        ToOne<ReservationOption> parent = entity.parent;
        // Only a ToOne whose target still needs storing, such as a new ReservationOption, triggers
        // this step, so the target has an ID before parent's target ID is read below.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<ReservationOption> targetCursor = getRelationTargetCursor(ReservationOption.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even if putting the target
                // throws.
                targetCursor.close();
            }
        }

        String createDateTimeValue = null;
        org.threeten.bp.OffsetDateTime createDateTimeDate = entity.getCreateDateTime();
        // Pairs each nullable value with its property ID or with 0: a null createDateTime gives
        // __key 0, skips conversion, and writes nothing.
        int __key = createDateTimeDate != null ? CREATE_DATE_TIME_ID : 0;
        if (__key != 0) {
            createDateTimeValue = dateTimeConverter.convertToDatabaseValue(createDateTimeDate);
        }
        String optionIdString = entity.getOptionId();
        int optionId = optionIdString != null ? OPTION_ID_ID : 0;
        String candidateNameString = entity.getCandidateName();
        // In the call below, the three Strings fill the String slots and the parent target ID,
        // sortKey and candidateType fill the three long slots; the unused byte-array, int, float
        // and double slots are 0.
        int candidateName = candidateNameString != null ? CANDIDATE_NAME_ID : 0;
        // flags 3: the whole object is written in this single call
        long id = collect313311(cursor, entity.getId(), 3,
                __key, createDateTimeValue,
                optionId, optionIdString,
                candidateName, candidateNameString, 0, null,
                PARENT_ID_ID, entity.parent.getTargetId(),
                SORT_KEY_ID, entity.getSortKey(),
                CANDIDATE_TYPE_ID, entity.getCandidateType(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // For a new object (ID 0) the store assigns an ID, e.g. 0 goes in and 57 comes out, and
        // the entity carries 57 from here on.
        entity.setId(id);
        attachEntity(entity);

        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<ReservationVehicleOption> {
        @Override
        public Cursor<ReservationVehicleOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationVehicleOptionCursor(tx, cursor, boxStore);
        }
    }
}
