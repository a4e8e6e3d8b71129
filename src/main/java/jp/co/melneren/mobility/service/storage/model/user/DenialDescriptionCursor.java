/*
 * Writes DenialDescription objects for ObjectBox. put first stores the parent User if its ToOne
 * needs that, then sends createDateTime as a String, the text and the parent's target id in one
 * collect313311 call. It then copies the returned id into the entity and attaches the box store.
 * The nested factory builds a new cursor on each createCursor call.
 */
package jp.co.melneren.mobility.service.storage.model.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

public final class DenialDescriptionCursor extends Cursor<DenialDescription> {
    private static final DenialDescriptionEntityInfo.DenialDescriptionIdGetter idGetter = DenialDescriptionEntityInfo.__ID_GETTER;
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Despite their names, typeColumn holds the createDateTime property id and textColumn the
     * denialDescription id; put swaps either for 0 when the value is null.
     */
    private static final int typeColumn = DenialDescriptionEntityInfo.createDateTime.id;
    private static final int textColumn = DenialDescriptionEntityInfo.denialDescription.id;
    private static final int parentColumn = DenialDescriptionEntityInfo.parentId.id;

    public DenialDescriptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DenialDescriptionEntityInfo.__INSTANCE, boxStore);
    }

    private void attachBoxStore(DenialDescription entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(DenialDescription entity) { return idGetter.getId(entity); }

    @Override
    public long put(DenialDescription entity){
        long __id = 0;
        {
            ToOne<User> toOne = entity.parent;
            // A parent that still needs storing is put first through a User cursor, so the target
            // id read below refers to a stored object; the finally block closes that cursor even
            // if the put throws.
            if (toOne != null && toOne.internalRequiresPutTarget()) {
                Cursor<User> targetCursor = getRelationTargetCursor(User.class);
                try {
                    toOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        int __typeColumn = createDateTime != null ? typeColumn : 0;
        String denialDescription = entity.getDenialDescription();
        int __textColumn = denialDescription != null ? textColumn : 0;

        // Each id is paired with the value after it; a null date or text turns its id to 0 with a
        // null value, leaving that column out. parentColumn carries the parent's target id.
        __id = collect313311(this.cursor, entity.getId(),
                3,
                __typeColumn,
                __typeColumn != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                __textColumn,
                __textColumn != 0 ? denialDescription : null,
                0, null, 0, null, parentColumn, entity.parent.getTargetId(),0,0,0,0,0,0,0,0,0,0,0,0,0,0);
        // Copies back the key the store used, so a new object holds its assigned id once put
        // returns.
        entity.setId(__id);

        // Runs after setId, so the entity carries both its key and boxStoreForEntities when put
        // returns.
        attachBoxStore(entity);

        return __id;
    }

    @Internal
    static final class DenialDescriptionCursorFactory implements CursorFactory<DenialDescription> {
        @Override
        public Cursor<DenialDescription> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DenialDescriptionCursor(tx, cursor, boxStore);
        }
    }
}
