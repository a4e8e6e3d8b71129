/*
 * Stores ReservationClassOption entities through a single native collect call per put. The Factory
 * builds a cursor bound to a transaction and a native cursor handle. put first writes the parent
 * ReservationOption if its ToOne needs it, so the parent's target id is known. It then passes each
 * non-null value paired with its property id, writes the returned id back into the entity and
 * attaches the box store to it.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor of model ReservationClassOption.
 */
public final class ReservationClassOptionCursor extends Cursor<ReservationClassOption> {

    private static final ReservationClassOptionInfo.ReservationClassOptionIdGetter entityInfo = ReservationClassOptionInfo.__ID_GETTER;

    private static final int dateTimeColumnId=ReservationClassOptionInfo.createDateTime.id;
    /**
     * Each constant holds the id of the property read on its right, not the one its own name
     * suggests: classIdColumnId is sortKey, nameColumnId is optionId, codeColumnId is optionName
     * and valueColumnId is count. put depends on this exact pairing.
     */
    private static final int classIdColumnId=ReservationClassOptionInfo.sortKey.id;
    private static final int nameColumnId=ReservationClassOptionInfo.optionId.id;
    private static final int codeColumnId=ReservationClassOptionInfo.optionName.id;
    private static final int valueColumnId=ReservationClassOptionInfo.count.id;
    private static final int parentColumnId=ReservationClassOptionInfo.parentId.id;
    /**
     * Converter owned by this cursor instance; put uses it only for createDateTime.
     */
    private final OffsetDateTimeConverter dateTimeConverter=new OffsetDateTimeConverter();

    @Internal
    static final class Factory implements CursorFactory<ReservationClassOption> {
        @Override
        public Cursor<ReservationClassOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationClassOptionCursor(tx, cursor, boxStore);
        }
    }


    public ReservationClassOptionCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ReservationClassOptionInfo.__INSTANCE, boxStore);
    }

    private void attachBoxStore(ReservationClassOption entity){
        entity.__boxStore=boxStoreForEntities;
    }

    @Override
    public long getId(ReservationClassOption entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public long put(ReservationClassOption entity) {
        ToOne<ReservationOption> parent=entity.parent;
        // The parent is stored before this entity so that getTargetId in the collect call returns
        // its id; finally closes the target cursor even if that put throws.
        if(parent != null && parent.internalRequiresPutTarget()) {
            Cursor<ReservationOption> targetCursor=getRelationTargetCursor(ReservationOption.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime=entity.getCreateDateTime();
        // A property id of 0 makes the native call ignore that slot, so a null value is left out.
        // For example, a null createDateTime gives id 0, and the converter is never called on it.
        int dateTimeColumnId=createDateTime!=null ? ReservationClassOptionCursor.dateTimeColumnId : 0;
        String optionId=entity.getOptionId();
        int optionIdColumnId=optionId!=null ? ReservationClassOptionCursor.nameColumnId : 0;
        String optionName=entity.getOptionName();
        int optionNameColumnId=optionName!=null ? ReservationClassOptionCursor.codeColumnId : 0;
        // sortKey and count are primitives, so they are always sent with their real property ids.
        long sortKey=entity.getSortKey();
        long count=entity.getCount();
        // Flags 3: a single call both starts and completes the put
        long id=collect313311(cursor,entity.getId(),3,dateTimeColumnId,dateTimeColumnId != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null,optionIdColumnId,optionId,optionNameColumnId,optionName,0,null,parentColumnId,entity.parent.getTargetId(),classIdColumnId,sortKey,valueColumnId,count,0,0,0,0,0,0,0,0.0F,0,0.0);
        // Writing the id back makes a later put of the same object update this row instead of
        // inserting another.
        entity.setId(id);

        attachBoxStore(entity);
        return id;
    }
}
