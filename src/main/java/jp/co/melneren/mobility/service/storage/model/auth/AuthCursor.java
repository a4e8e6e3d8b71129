/*
 * Turns an Auth entity into one store row and reports the id the row got. The Factory lets the
 * store build this cursor for a transaction. put reads both nullable fields, converts the date to
 * its stored form and sends both fields. It then sends the entity's id and writes the id the store
 * returns back onto the entity. The property ids come from AuthEntityInfo, so the two classes must
 * agree on them.
 */
package jp.co.melneren.mobility.service.storage.model.auth;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * Writes Auth rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class AuthCursor extends Cursor<Auth> {
    @Internal
    static final class Factory implements CursorFactory<Auth> {
        @Override
        public Cursor<Auth> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AuthCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final AuthEntityInfo.AuthIdGetter ID_GETTER = AuthEntityInfo.idGetter;

    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Read from AuthEntityInfo when this class loads. These are the ids the native calls use to
     * key each value.
     */
    private final static int __ID_createDateTime = AuthEntityInfo.createDateTimeProperty.id;
    private final static int __ID_authenticatedUserHash = AuthEntityInfo.authenticatedUserHashProperty.id;

    public AuthCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AuthEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Auth entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Auth entity) {
        OffsetDateTime _createDateTime = entity.getCreateDateTime();
        // A zero id marks the slot as empty, so a null date is left out of the row and the
        // converter never receives null. The hash below is handled the same way.
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _authenticatedUserHash = entity.getAuthenticatedUserHash();
        int __id_authenticatedUserHash = _authenticatedUserHash != null ? __ID_authenticatedUserHash : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_authenticatedUserHash, _authenticatedUserHash, 0, null, 0, null);
        // Only this call carries the entity's id. With id 0 the store assigns a new id, and the
        // returned value is the id that was actually used.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }
}
