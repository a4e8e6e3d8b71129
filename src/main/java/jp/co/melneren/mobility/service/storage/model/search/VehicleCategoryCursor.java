/*
 * Writes VehicleCategory entities into an ObjectBox store with a single collect call carrying the
 * create time, category id, name and sort key. It then copies the assigned id back, attaches the
 * store and applies pending changes to the classList ToMany of VehicleClass. The entity has no
 * ToOne to store first, so put goes straight to the collect call. Factory gives ObjectBox a new
 * cursor for each transaction.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class VehicleCategoryCursor extends Cursor<VehicleCategory> {
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    private static final VehicleCategoryInfo.VehicleCategoryIdGetter idProperty = VehicleCategoryInfo.idGetter;

    private static final int dateTimePropertyId = VehicleCategoryInfo.createDateTime.id;
    private static final int firstTextPropertyId = VehicleCategoryInfo.categoryId.id;
    private static final int secondTextPropertyId = VehicleCategoryInfo.name.id;

    /**
     * Despite its name, this holds the sortKey property id.
     */
    private static final int thirdPropertyId = VehicleCategoryInfo.sortKey.id;

    public VehicleCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleCategoryInfo.instance, boxStore);
    }

    private void attachBoxStore(VehicleCategory entity) {
        // Lets the entity resolve its classList relation through the store after the put.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleCategory entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(VehicleCategory entity) {
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // Property id 0 marks an unused slot, so a null create time, category id or name is
        // skipped, and the converter is only called on a non-null time.
        int createDateTimeIndex = createDateTime != null ? dateTimePropertyId : 0;

        String categoryId = entity.getCategoryId();
        int categoryIdIndex = categoryId != null ? firstTextPropertyId : 0;
        String name = entity.getName();
        int nameIndex = name != null ? secondTextPropertyId : 0;

        long sortKey = entity.getSortKey();

        // The literal 3 equals PUT_FLAG_FIRST (1) plus PUT_FLAG_COMPLETE (2), so this one call
        // opens and finishes the put. sortKey is a primitive in the first long slot and is always
        // written, and an entity id of 0 makes the store assign a new id.
        long collect313311Id = Cursor.collect313311(
                cursor, entity.getId(), 3,
                createDateTimeIndex, createDateTimeIndex != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null, categoryIdIndex, categoryId, nameIndex, name, 0, null,
                thirdPropertyId, sortKey, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, (float) 0, 0, 0);

        long __assignedId = collect313311Id;

        entity.setId(__assignedId);


        attachBoxStore(entity);

        // Runs after setId because the classList links refer to this category's id.
        checkApplyToManyToDb(entity.classList, VehicleClass.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<VehicleCategory> {

        @Override
        public Cursor<VehicleCategory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleCategoryCursor(tx, cursor, boxStore);
        }

    }
}
