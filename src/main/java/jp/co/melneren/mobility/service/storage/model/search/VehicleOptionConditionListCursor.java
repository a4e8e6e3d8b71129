/*
 * Stores VehicleOptionConditionList entities in an ObjectBox store. put stores an unsaved
 * VehicleList parent through its own cursor, then sends the creation time and three strings in a
 * first collect call flagged PUT_FLAG_FIRST. The parent id, sort key and candidate type follow in
 * a completing collect313311 call that returns the stored id. That id is written back and the
 * store reference attached so the entity's relations work later.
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

public final class VehicleOptionConditionListCursor extends Cursor<VehicleOptionConditionList> {
    @Internal
    static final class Factory implements CursorFactory<VehicleOptionConditionList> {
        @Override
        public Cursor<VehicleOptionConditionList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleOptionConditionListCursor(tx, cursor, boxStore);
        }
    }

    private static final VehicleOptionConditionListInfo.VehicleOptionConditionListIdGetter ID_GETTER = VehicleOptionConditionListInfo.idGetter;

    /**
     * Used only when createDateTime is non-null, so it never converts null.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public VehicleOptionConditionListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleOptionConditionListInfo.instance, boxStore);
    }

    private void attachBoxStore(VehicleOptionConditionList entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleOptionConditionList entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the id under which the entity was stored; the parent target is saved first so its id
     * can be recorded.
     */
    @Override
    public long put(VehicleOptionConditionList entity) {
        // internalRequiresPutTarget is true when a parent object was assigned but not yet stored.
        // It is then put through a VehicleList cursor, which is closed in finally even if that put
        // throws.
        ToOne<VehicleList> toOne = entity.parent;
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<VehicleList> targetCursor__parent = (Cursor<VehicleList>) getRelationTargetCursor(VehicleList.class);
            try {
                toOne.internalPutTarget(targetCursor__parent);
            } finally {
                targetCursor__parent.close();
            }
        }

        // A null field gets property id 0 and is skipped by the collector; for example a null
        // optionName sends (0, null) and nothing is stored for it.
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
        // The string slots here are empty because every string went in the first call. getTargetId
        // gives the parent's id, which is nonzero once the step above has stored a new parent. The
        // key entity.getId() is passed only on this completing call.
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

        // The id is written back before attaching the store so the relation fields see the stored
        // id.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }

    /**
     * Property ids are resolved once from VehicleOptionConditionListInfo at class initialization.
     */
    private static final int createDateTimePropertyId = VehicleOptionConditionListInfo.createDateTime.id;
    private static final int sortKeyPropertyId = VehicleOptionConditionListInfo.sortKey.id;
    private static final int optionIdPropertyId = VehicleOptionConditionListInfo.optionId.id;
    private static final int optionNamePropertyId = VehicleOptionConditionListInfo.optionName.id;
    private static final int candidateTypePropertyId = VehicleOptionConditionListInfo.candidateType.id;
    private static final int candidateNamePropertyId = VehicleOptionConditionListInfo.candidateName.id;
    private static final int parentIdPropertyId = VehicleOptionConditionListInfo.parentId.id;
}
