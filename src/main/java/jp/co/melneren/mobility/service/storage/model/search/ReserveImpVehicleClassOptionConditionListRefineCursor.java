/*
 * Writes ReserveImpVehicleClassOptionConditionListRefine objects into an ObjectBox store. put
 * first stores the parent ReserveImpVehicleListRefine through the ToOne if that parent is not yet
 * stored. It then writes createDateTime, option id, option name, parent id, sort key and limit
 * count in one native collect call and copies the returned id back onto the entity. The static
 * column ids come from the entity info class and tell the native call which property each value
 * fills. The nested factory gives the store a cursor for each transaction.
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
 * {@link ReserveImpVehicleClassOptionConditionListRefine} 実体 Cursor Class.<br>
 * {@link io.objectbox.Cursor}を構成するクラスです。
 */
public final class ReserveImpVehicleClassOptionConditionListRefineCursor extends Cursor<ReserveImpVehicleClassOptionConditionListRefine> {
    /**
     * Shared id reader; getId delegates to it.
     */
    private static final ReserveImpVehicleClassOptionConditionListRefineEntityInfo.ReserveImpVehicleClassOptionConditionListRefineIdGetter entityInfo = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.__ID_GETTER;
    private static final int dateColumnId = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.createDateTime.id;
    /**
     * Holds the sortKey property id, which put pairs with getSortKey.
     */
    private static final int vehicleClassIdColumnId = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.sortKey.id;
    /**
     * Holds the optionId property id, used for the option id string.
     */
    private static final int nameColumnId = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.optionId.id;
    /**
     * Holds the optionName property id, used for the option name string.
     */
    private static final int nameDetailColumnId = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.optionName.id;
    /**
     * Holds the limitCount property id, which put pairs with getLimitCount.
     */
    private static final int refineParentIdColumnId = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.limitCount.id;
    /**
     * Holds the parentId property id; put writes the ToOne target id into it.
     */
    private static final int valueColumnId = ReserveImpVehicleClassOptionConditionListRefineEntityInfo.parentId.id;

    /**
     * Per-cursor converter whose result for createDateTime goes into a string slot of the collect
     * call.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * コンストラクタ。
     * @param tx トランザクション
     * @param cursorHandle cursorのハンドル
     * @param boxStoreForEntities BoxStore
     */
    public ReserveImpVehicleClassOptionConditionListRefineCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, ReserveImpVehicleClassOptionConditionListRefineEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Internal
    static final class ReserveImpVehicleClassOptionConditionListRefineCursorFactory implements CursorFactory<ReserveImpVehicleClassOptionConditionListRefine> {
        @Override
        public Cursor<ReserveImpVehicleClassOptionConditionListRefine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // ObjectBox calls this when it needs a cursor for this entity; each call returns a new
            // instance bound to the given transaction.
            return new ReserveImpVehicleClassOptionConditionListRefineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private void attachBoxStore(ReserveImpVehicleClassOptionConditionListRefine entity) {
        // Gives the entity its store so its relations can later load objects through it.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReserveImpVehicleClassOptionConditionListRefine entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public long put(ReserveImpVehicleClassOptionConditionListRefine entity) {
        ToOne<ReserveImpVehicleListRefine> parentIdToOne = entity.parent;
        // Stores the parent first when the ToOne holds an object that still needs writing, so
        // getTargetId below returns that parent's real id rather than 0.
        if (parentIdToOne != null && parentIdToOne.internalRequiresPutTarget()) {
            Cursor<ReserveImpVehicleListRefine> targetCursor = getRelationTargetCursor(ReserveImpVehicleListRefine.class);
            try {
                parentIdToOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even when the parent put
                // throws.
                targetCursor.close();
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A column id of 0 makes the native call skip that slot, so a null value leaves the
        // property unset; for example, a null optionName makes __id3 0 and its slot is ignored.
        int __id1 = createDateTime != null ? dateColumnId : 0;
        String optionId = entity.getOptionId();
        int __id2 = optionId != null ? nameColumnId : 0;
        String optionName = entity.getOptionName();
        int __id3 = optionName != null ? nameDetailColumnId : 0;

        // Flags 3 combine first and complete, so this single call writes the whole record keyed by
        // entity.getId(): a key of 0 lets the store assign a new id, and a nonzero key overwrites
        // that object. The strings come first, then parent id, sort key and limit count in numeric
        // slots; the remaining pairs are unused zero slots.
        long id = collect313311(this.cursor, entity.getId(), 3,
                __id1, __id1 != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                __id2, optionId,
                __id3, optionName,
                0, null,
                valueColumnId, entity.parent.getTargetId(),
                vehicleClassIdColumnId, entity.getSortKey(),
                refineParentIdColumnId, entity.getLimitCount(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0
                );
        // Writes the assigned id back, so a later put of the same object updates it instead of
        // inserting a new one.
        entity.setId(id);

        attachBoxStore(entity);
        return id;
    }
}
