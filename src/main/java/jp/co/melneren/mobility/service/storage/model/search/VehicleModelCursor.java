/*
 * Stores VehicleModel entities in an ObjectBox store, with the Factory creating one cursor per
 * transaction. put first stores an unsaved VehicleClass parent, then passes the fields to native
 * code in two collect calls. The first call opens the put with PUT_FLAG_FIRST, and the second
 * finishes it with PUT_FLAG_COMPLETE and the entity's id as key. The returned id is written back
 * and the entity is linked to the store.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class VehicleModelCursor extends Cursor<VehicleModel> {
    @Internal
    static final class Factory implements CursorFactory<VehicleModel> {
        @Override
        public Cursor<VehicleModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the entity's id field for getId; one static getter serves every cursor instance.
     */
    private static final VehicleModelEntityInfo.VehicleModelIdGetter ID_GETTER = VehicleModelEntityInfo.__ID_GETTER;

    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public VehicleModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleModelEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(VehicleModel entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleModel entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the id under which the model was stored. An unsaved parent is stored beforehand, so
     * entity.parent.getTargetId() in the second call carries its real id.
     */
    @Override
    public long put(VehicleModel entity) {
        ToOne<VehicleClass> toOne = entity.parent;
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<VehicleClass> targetCursor__parent = (Cursor<VehicleClass>) getRelationTargetCursor(VehicleClass.class);
            try {
                toOne.internalPutTarget(targetCursor__parent);
            } finally {
                // Closing in finally releases the relation cursor even if storing the parent
                // fails.
                targetCursor__parent.close();
            }
        }

        // A nullable field gets property id 0 when absent, which makes the collector skip it; the
        // date converter runs only for a non-null date.
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        int rowid = (createDateTime != null) ? createDateTimePropertyId : 0;
        String modelId = entity.getModelId();
        int modelIdRowid = (modelId != null) ? modelIdPropertyId : 0;
        String name = entity.getName();
        int nameRowid = (name != null) ? namePropertyId : 0;
        String imgUrl = entity.getImgUrl();
        int imgUrlRowid = (imgUrl != null) ? imgUrlPropertyId : 0;
        collect400000(cursor, 0,
        		PUT_FLAG_FIRST,
                rowid, ((rowid != 0) ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null),
                modelIdRowid, modelId,
                nameRowid, name,
                imgUrlRowid, imgUrl);
        String notes = entity.getNotes();
        int notesRowid = (notes != null) ? notesPropertyId : 0;
        // A null capacity yields the pair (0, 0), so nothing is stored; a capacity of 4 yields
        // (capacityPropertyId, 4).
        Integer capacity = entity.getCapacity();
        int capacityRowid = (capacity != null) ? capacityPropertyId : 0;
        // This call carries entity.getId() as key and returns the stored id, newly assigned when
        // the key was 0. Notes takes its first slot, and the unused slots are zero pairs.
        long id = collect313311(cursor, entity.getId(),
        		PUT_FLAG_COMPLETE,
                notesRowid, notes,
                0, null,
                0, null,
                0, null,
                parentIdPropertyId, entity.parent.getTargetId(),
                capacityRowid, capacityRowid != 0 ? capacity : 0,
                sortKeyPropertyId, entity.getSortKey(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // The id is set before attaching the store, so the relation fields see the stored id.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }

    /**
     * Property ids are resolved once from VehicleModelEntityInfo at class initialization and tag
     * the values in put.
     */
    private static final int createDateTimePropertyId = VehicleModelEntityInfo.createDateTime.id;
    private static final int modelIdPropertyId = VehicleModelEntityInfo.modelId.id;
    private static final int namePropertyId = VehicleModelEntityInfo.name.id;
    private static final int imgUrlPropertyId = VehicleModelEntityInfo.imgUrl.id;
    private static final int notesPropertyId = VehicleModelEntityInfo.notes.id;
    private static final int capacityPropertyId = VehicleModelEntityInfo.capacity.id;
    private static final int sortKeyPropertyId = VehicleModelEntityInfo.sortKey.id;
    private static final int parentIdPropertyId = VehicleModelEntityInfo.parentId.id;
}
