/*
 * Stores LendingAdditionalDriversList entities through ObjectBox inside a transaction. put first
 * stores the Reservation held in the parent relation when it still needs storing. It then writes
 * the create time and parent id in one native call and copies the returned id onto the entity.
 * Last, it attaches the store and applies pending changes of the additionalDriversList to-many.
 * The factory is what the store uses to build a cursor of this type for a transaction.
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
 * The actual {@link Cursor} implementation for the entity {@link LendingAdditionalDriversList}.
 */
public final class LendingAdditionalDriversListCursor extends Cursor<LendingAdditionalDriversList> {
    /**
     * Builds this cursor from a transaction, a native cursor handle and the store that entities
     * passing through this cursor get attached to.
     */
    @Internal
    static final class LendingAdditionalDriversListCursorFactory implements CursorFactory<LendingAdditionalDriversList> {
        @Override
        public Cursor<LendingAdditionalDriversList> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LendingAdditionalDriversListCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final LendingAdditionalDriversListEntityInfo.LendingAdditionalDriversListIdGetter driversListProperty = LendingAdditionalDriversListEntityInfo.idGetter;

    @Override
    public long getId(LendingAdditionalDriversList object) {
        return driversListProperty.getId(object);
    }

    /**
     * Attaching the store lets the entity's relations load their targets lazily after the put.
     */
    private void attachBoxStore(LendingAdditionalDriversList object) {
        // callers of attachBoxStore should have already ensured object is non-null
        object.__boxStore = boxStoreForEntities;
    }

    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Property ids used as slot numbers in the native put; a slot number of 0 tells the native
     * side that no value is given.
     */
    private static final int dateTimeColumn = LendingAdditionalDriversListEntityInfo.createDateTimeProperty.id;
    private static final int parentIdColumn = LendingAdditionalDriversListEntityInfo.parentIdProperty.id;

    public LendingAdditionalDriversListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LendingAdditionalDriversListEntityInfo.instance, boxStore);
    }

    @Override
    public long put(LendingAdditionalDriversList entity) {
        ToOne<Reservation> parent = entity.parent;
        // Storing the target first makes getTargetId below yield its stored id instead of 0; the
        // target cursor is closed in finally even when that put throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<Reservation> targetCursor = getRelationTargetCursor(Reservation.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A null create time takes slot 0 with a null value and is not written; otherwise the
        // converter's result fills a string slot.
        int createDateTimeIndex = createDateTime != null ? dateTimeColumn : 0;

        // FIRST and COMPLETE together make this single call the whole record. Slot order is three
        // strings, a byte array, three longs, three ints, a float and a double, and only the first
        // string and first long are used here. A key of 0 inserts a new record, and the returned
        // key is the stored id.
        long pk = Cursor.collect313311(
                cursor,
                entity.getId(),
                Cursor.PUT_FLAG_FIRST | Cursor.PUT_FLAG_COMPLETE,
                createDateTimeIndex,
                createDateTimeIndex != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                0,
                null,
                0,
                null,
                0,
                null,
                parentIdColumn,
                entity.parent.getTargetId(),
                0,
                0,
                0,
                0,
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
        // Writing the id back makes a later put of the same object update this record instead of
        // inserting another.
        entity.setId(pk);
        attachBoxStore(entity);
        // The to-many list is applied only after setId, because the LendingDrabeBex rows
        // it links need this list's stored id.
        checkApplyToManyToDb(
                entity.additionalDriversList,
                LendingDrabeBex.class
        );
        return pk;
    }
}
