/*
 * Writes VehicleClass entities into an ObjectBox store in one collect call. put first stores any
 * pending VehicleCategory parent of the ToOne relation, then writes the create time, class id,
 * name, parent target id, sort key and optional minimum charge. The returned id is set on the
 * entity, the store is attached, and pending changes to the modelList ToMany of VehicleModel are
 * applied, which need that id. Factory makes one cursor for each transaction.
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

public final class VehicleClassCursor extends Cursor<VehicleClass> {
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    private static final VehicleClassEntityInfo.VehicleClassIdGetter idProperty = VehicleClassEntityInfo.idGetter;

    /**
     * The create time's property id; thirdPropertyId below holds sortKey and integerPropertyId
     * holds minimumCharge.
     */
    private static final int dateTimePropertyId = VehicleClassEntityInfo.createDateTimeProperty.id;
    private static final int firstTextPropertyId = VehicleClassEntityInfo.classId.id;
    private static final int secondTextPropertyId = VehicleClassEntityInfo.name.id;

    private static final int thirdPropertyId = VehicleClassEntityInfo.sortKey.id;

    /**
     * Paired with minimumCharge, a boxed Integer that may be null.
     */
    private static final int integerPropertyId = VehicleClassEntityInfo.minimumCharge.id;

    /**
     * Paired with the parent's target id, which is written even when it is 0.
     */
    private static final int parentPropertyId = VehicleClassEntityInfo.parentId.id;

    public VehicleClassCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleClassEntityInfo.instance, boxStore);
    }

    private void attachBoxStore(VehicleClass entity) {
        // Allows the entity's parent and modelList relations to be resolved after the put.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleClass entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(VehicleClass entity) {
        // Store the related target first so its id can be referenced
        {
            ToOne<VehicleCategory> parent = entity.parent;
            if (parent != null && parent.internalRequiresPutTarget()) {
                Cursor<VehicleCategory> targetCursor = getRelationTargetCursor(VehicleCategory.class);
                try {
                    // The finally block closes the category cursor even if storing the parent
                    // throws.
                    parent.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // Null values get property id 0, so the collect call skips them; the converter is only
        // called for a non-null time.
        int createDateTimeIndex = createDateTime != null ? dateTimePropertyId : 0;

        String classId = entity.getClassId();
        int classIdIndex = classId != null ? firstTextPropertyId : 0;
        String name = entity.getName();
        int nameIndex = name != null ? secondTextPropertyId : 0;

        // For a null minimumCharge the index is 0 and 0L is passed, so nothing is stored.
        // Otherwise its intValue fills the third long slot.
        Integer minimumCharge = entity.getMinimumCharge();
        int minimumChargeIndex = minimumCharge != null ? integerPropertyId : 0;

        // Flags 3 combine PUT_FLAG_FIRST (1) and PUT_FLAG_COMPLETE (2) for a one-call put. The
        // long slots hold the parent target id, sortKey and minimumCharge, and all int, float and
        // double slots are unused.
        long collect313311Id = Cursor.collect313311(
                this.cursor, entity.getId(), 3,
                createDateTimeIndex, createDateTimeIndex != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null, classIdIndex, classId, nameIndex, name, 0, null,
                parentPropertyId, entity.parent.getTargetId(), thirdPropertyId, entity.getSortKey(), minimumChargeIndex, minimumChargeIndex != 0 ? minimumCharge.intValue() : 0L, 0, 0, 0, 0,
                0, 0, 0, (float) 0, 0, 0);

        long __assignedId = collect313311Id;

        // Keeping the assigned id makes a later put of this object update its row.
        entity.setId(__assignedId);


        attachBoxStore(entity);

        // Applied after setId because the modelList links need this class's id.
        checkApplyToManyToDb(entity.modelList, VehicleModel.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<VehicleClass> {

        @Override
        public Cursor<VehicleClass> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleClassCursor(tx, cursor, boxStore);
        }

    }
}
