/*
 * Writes ReserveImpVehicleOptionConditionListRefine objects into an ObjectBox store. Each object
 * is linked through a ToOne to a ReserveImpVehicleListRefine parent, which put writes first when
 * it is not yet stored. The record is built in two native calls: the first opens it with
 * createDateTime, option id, option name and candidate name, and the second completes it with
 * parent id, sort key and candidate type. The assigned id is then set on the entity and the store
 * attached.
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

/**
 * {@link ReserveImpVehicleOptionConditionListRefine} 実体 Cursor Class.<br>
 * {@link io.objectbox.Cursor}を構成するクラスです。
 */
public final class ReserveImpVehicleOptionConditionListRefineCursor extends Cursor<ReserveImpVehicleOptionConditionListRefine> {
    /**
     * Shared id reader behind getId.
     */
    private static final ReserveImpVehicleOptionConditionListRefineInfo.ReserveImpVehicleOptionConditionListRefineIdGetter entityInfo = ReserveImpVehicleOptionConditionListRefineInfo.__ID_GETTER;
    private static final int dateColumnId = ReserveImpVehicleOptionConditionListRefineInfo.createDateTime.id;
    /**
     * Holds the sortKey property id, which put pairs with getSortKey.
     */
    private static final int refineParentIdColumnId = ReserveImpVehicleOptionConditionListRefineInfo.sortKey.id;
    private static final int nameColumnId = ReserveImpVehicleOptionConditionListRefineInfo.optionId.id;
    private static final int nameDetailColumnId = ReserveImpVehicleOptionConditionListRefineInfo.optionName.id;
    /**
     * Holds the candidateType property id, which put pairs with getCandidateType.
     */
    private static final int valueColumnId = ReserveImpVehicleOptionConditionListRefineInfo.candidateType.id;
    /**
     * Holds the candidateName property id, used for the candidateName string.
     */
    private static final int parentIdColumnId = ReserveImpVehicleOptionConditionListRefineInfo.candidateName.id;
    /**
     * Holds the parentId property id, which is filled from the ToOne target id.
     */
    private static final int targetIdColumnId = ReserveImpVehicleOptionConditionListRefineInfo.parentId.id;

    /**
     * Per-cursor converter that produces the value for the createDateTime string slot.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * コンストラクタ。
     * @param tx トランザクション
     * @param cursorHandle cursorのハンドル
     * @param boxStoreForEntities BoxStore
     */
    public ReserveImpVehicleOptionConditionListRefineCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, ReserveImpVehicleOptionConditionListRefineInfo.__INSTANCE, boxStoreForEntities);
    }

    @Internal
    static final class ReserveImpVehicleOptionConditionListRefineCursorFactory implements CursorFactory<ReserveImpVehicleOptionConditionListRefine> {
        @Override
        public Cursor<ReserveImpVehicleOptionConditionListRefine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Gives the store a new cursor on the supplied transaction for each request.
            return new ReserveImpVehicleOptionConditionListRefineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private void attachBoxStore(ReserveImpVehicleOptionConditionListRefine entity) {
        // Stores the BoxStore on the entity so its relations can load related objects later.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReserveImpVehicleOptionConditionListRefine entity) {
        // Reads the id through the shared id getter.
        return entityInfo.getId(entity);
    }

    @Override
    public long put(ReserveImpVehicleOptionConditionListRefine entity) {
        ToOne<ReserveImpVehicleListRefine> parentIdToOne = entity.parent;
        // Stores the parent first when the relation still needs its target written, so getTargetId
        // later returns a stored id.
        if (parentIdToOne != null && parentIdToOne.internalRequiresPutTarget()) {
            Cursor<ReserveImpVehicleListRefine> targetCursor = getRelationTargetCursor(ReserveImpVehicleListRefine.class);
            try {
                parentIdToOne.internalPutTarget(targetCursor);
            } finally {
                // The finally block releases the relation cursor even if writing the parent
                // throws.
                targetCursor.close();
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A null value gets column id 0, which the native side treats as "skip this slot"; for
        // example, a null createDateTime also avoids calling the converter.
        int __id1 = createDateTime != null ? dateColumnId : 0;
        String optionId = entity.getOptionId();
        int __id2 = optionId != null ? nameColumnId : 0;
        String optionName = entity.getOptionName();
        int __id3 = optionName != null ? nameDetailColumnId : 0;
        String candidateName = entity.getCandidateName();
	    int __id4 = candidateName != null ? parentIdColumnId : 0;

        // Opens the record with flags 1. The key 0 here is ignored, because only the completing
        // call uses the real key.
        collect400000(this.cursor, 0, 1,
                __id1, __id1 != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                __id2, optionId,
                __id3, optionName,
                __id4, candidateName);

        // Completes the record with flags 2, keyed by entity.getId(): 0 lets the store assign an
        // id, and a nonzero key overwrites that object. The strings were already sent, so their
        // slots are 0, and the long slots carry parent id, sort key and candidate type.
        long id = collect313311(this.cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                targetIdColumnId, entity.parent.getTargetId(),
                refineParentIdColumnId, entity.getSortKey(),
                valueColumnId, entity.getCandidateType(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
                );
        // Copies the assigned id back, so the entity now refers to its stored object.
        entity.setId(id);

        attachBoxStore(entity);
        return id;
    }
}
