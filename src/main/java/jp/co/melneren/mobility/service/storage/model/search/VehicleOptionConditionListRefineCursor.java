/*
 * Stores VehicleOptionConditionListRefine entities, mirroring the non-refine cursor but linked to
 * a VehicleListRefine parent. The Factory gives each transaction its own cursor. put saves an
 * unsaved parent, sends the creation time and three strings with PUT_FLAG_FIRST, then completes
 * with the parent id, sort key and candidate type under the entity's id. The id from native code
 * is set on the entity before the store reference is attached.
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

public final class VehicleOptionConditionListRefineCursor extends Cursor<VehicleOptionConditionListRefine> {
    @Internal
    static final class Factory implements CursorFactory<VehicleOptionConditionListRefine> {
        @Override
        public Cursor<VehicleOptionConditionListRefine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleOptionConditionListRefineCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the entity's id field for getId; static because one getter serves every cursor.
     */
    private static final VehicleOptionConditionListRefineEntityInfo.VehicleOptionConditionListRefineIdGetter ID_GETTER = VehicleOptionConditionListRefineEntityInfo.__ID_GETTER;

    /**
     * Called in put only for a non-null creation time.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public VehicleOptionConditionListRefineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleOptionConditionListRefineEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(VehicleOptionConditionListRefine entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleOptionConditionListRefine entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the stored id; for an entity whose id is 0 this is the id the store assigns.
     */
    @Override
    public long put(VehicleOptionConditionListRefine entity) {
        // A parent object that was set but never stored is put first through a VehicleListRefine
        // cursor, so the parent id collected below is real; finally closes that cursor whether or
        // not the put succeeds.
        ToOne<VehicleListRefine> toOne = entity.parent;
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<VehicleListRefine> targetCursor__parent = (Cursor<VehicleListRefine>) getRelationTargetCursor(VehicleListRefine.class);
            try {
                toOne.internalPutTarget(targetCursor__parent);
            } finally {
                targetCursor__parent.close();
            }
        }

        // Absent values get property id 0 so the collector skips them: a null candidateName gives
        // (0, null), while a present one gives (candidateNamePropertyId, candidateName).
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        int rowid = (createDateTime != null) ? createDateTimePropertyId : 0;
        String optionId = entity.getOptionId();
        int optionIdRowid = (optionId != null) ? optionIdPropertyId : 0;
        String optionName = entity.getOptionName();
        int optionNameRowid = (optionName != null) ? optionNamePropertyId : 0;
        String candidateName = entity.getCandidateName();
        int candidateNameRowid = (candidateName != null) ? candidateNamePropertyId : 0;
        collect400000(cursor, 0,
        		PUT_FLAG_FIRST,
                rowid, ((rowid != 0) ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null),
                optionIdRowid, optionId,
                optionNameRowid, optionName,
                candidateNameRowid, candidateName);
        // Only this call carries the key and PUT_FLAG_COMPLETE, and only it returns the id. The
        // four leading empty pairs are there because the strings were already sent, and the
        // trailing zero pairs are unused slots.
        long id = collect313311(cursor, entity.getId(),
        		PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                parentIdPropertyId, entity.parent.getTargetId(),
                sortKeyPropertyId, entity.getSortKey(),
                candidateTypePropertyId, entity.getCandidateType(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Setting the id before attachBoxStore keeps the entity and its relations consistent with
        // the stored record.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }

    /**
     * Property ids are read once from VehicleOptionConditionListRefineEntityInfo and tag each
     * value in put.
     */
    private static final int createDateTimePropertyId = VehicleOptionConditionListRefineEntityInfo.createDateTime.id;
    private static final int sortKeyPropertyId = VehicleOptionConditionListRefineEntityInfo.sortKey.id;
    private static final int optionIdPropertyId = VehicleOptionConditionListRefineEntityInfo.optionId.id;
    private static final int optionNamePropertyId = VehicleOptionConditionListRefineEntityInfo.optionName.id;
    private static final int candidateTypePropertyId = VehicleOptionConditionListRefineEntityInfo.candidateType.id;
    private static final int candidateNamePropertyId = VehicleOptionConditionListRefineEntityInfo.candidateName.id;
    private static final int parentIdPropertyId = VehicleOptionConditionListRefineEntityInfo.parentId.id;
}
