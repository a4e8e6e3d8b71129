/*
 * Writes PreReservationClassOption objects into the ObjectBox store with one native collect call.
 * put first stores a pending PreReservationOptions target, then writes the option id and name
 * together with the relation id, sort key and count. It copies the resulting id onto the object
 * and attaches the store, and the Factory lets the store create this cursor inside a transaction.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * A {@link Cursor} implementation for {@link PreReservationClassOption}.
 */
public final class PreReservationClassOptionCursor extends Cursor<PreReservationClassOption> {
    @Internal
    static final class Factory implements CursorFactory<PreReservationClassOption> {
        @Override
        public Cursor<PreReservationClassOption> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PreReservationClassOptionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PreReservationClassOptionEntityInfo.PreReservationClassOptionIdGetter entityInfo = PreReservationClassOptionEntityInfo.__ID_GETTER;

    /**
     * This constant holds sortKey's property id; put pairs it with getSortKey, while
     * amountColumnId below is paired with getCount.
     */
    private final static int enabledColumnId = PreReservationClassOptionEntityInfo.sortKey.id;

    private final static int keyColumnId = PreReservationClassOptionEntityInfo.optionId.id;

    private final static int labelColumnId = PreReservationClassOptionEntityInfo.optionName.id;

    private final static int amountColumnId = PreReservationClassOptionEntityInfo.count.id;

    private final static int optionsRelationColumnId = PreReservationClassOptionEntityInfo.preReservationOptionsId.id;

    public PreReservationClassOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationClassOptionEntityInfo.__INSTANCE, boxStore);
    }

    private void attachBoxStore(PreReservationClassOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PreReservationClassOption entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PreReservationClassOption entity) {
        ToOne<PreReservationOptions> preReservationOptions = entity.preReservationOptions;
        // An unsaved target is stored first through its own cursor, so that getTargetId in the
        // collect call sees a real id. The finally block releases that cursor even when the put
        // fails.
        if (preReservationOptions != null && preReservationOptions.internalRequiresPutTarget()) {
            Cursor<PreReservationOptions> targetCursor = getRelationTargetCursor(PreReservationOptions.class);
            try {
                preReservationOptions.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String optionId = entity.getOptionId();
        // A null optionId gives property id 0, which tells the native call to skip the slot, so
        // the column stays unwritten.
        int __id3 = optionId != null ? keyColumnId : 0;
        String optionName = entity.getOptionName();
        int __id4 = optionName != null ? labelColumnId : 0;

        // A single call with PUT_FLAG_FIRST and PUT_FLAG_COMPLETE is enough here: two strings and
        // three numeric values fill the slots, and the unused slots are passed as 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id3, optionId, __id4, optionName, 0, null, 0, null, optionsRelationColumnId, entity.preReservationOptions.getTargetId(), enabledColumnId, entity.getSortKey(),
            amountColumnId, entity.getCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The store's id is copied back onto the object, so a later put of the same object targets
        // the same row.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }
}
