/*
 * Writes MigrationAgreedUser objects for ObjectBox: put converts createDateTime to a String, sends
 * it with migrationAgreedUserId in one collect313311 call, and copies the returned id into the
 * entity. There are no relations, so unlike DenialDescriptionCursor, nothing is stored first and
 * no box store is attached.
 */
package jp.co.melneren.mobility.service.storage.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

public final class MigrationAgreedUserCursor extends Cursor<MigrationAgreedUser> {
    private static final MigrationAgreedUserEntityInfo.MigrationAgreedUserIdGetter idGetter = MigrationAgreedUserEntityInfo.__ID_GETTER;
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Property ids of createDateTime and migrationAgreedUserId; put replaces either with 0 when
     * its value is null.
     */
    private static final int typeColumn = MigrationAgreedUserEntityInfo.createDateTime.id;
    private static final int textColumn = MigrationAgreedUserEntityInfo.migrationAgreedUserId.id;

    public MigrationAgreedUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MigrationAgreedUserEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MigrationAgreedUser entity) { return idGetter.getId(entity); }

    @Override
    public long put(MigrationAgreedUser entity) {
        long __id = 0;
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        int __typeColumn = createDateTime != null ? typeColumn : 0;
        String migrationAgreedUserId = entity.getMigrationAgreedUserId();
        int __textColumn = migrationAgreedUserId != null ? textColumn : 0;

        // Only the first two id/value pairs are used: a 0 id with null leaves that column out, and
        // every later slot is zeroed, so no numeric column is written.
        __id = collect313311(
                this.cursor,
                entity.getId(),
                3,
                __typeColumn,
                __typeColumn != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                __textColumn,
                __textColumn != 0 ? migrationAgreedUserId : null,
                0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Copies back the key the store used, so a new object has its id after put.
        entity.setId(__id);

        return __id;
    }

    @Internal
    static final class MigrationAgreedUserCursorFactory implements CursorFactory<MigrationAgreedUser> {
        @Override
        public Cursor<MigrationAgreedUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MigrationAgreedUserCursor(tx, cursor, boxStore);
        }
    }
}
