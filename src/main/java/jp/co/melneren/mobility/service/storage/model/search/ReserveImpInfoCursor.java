/*
 * Writes ReserveImpInfo entities into ObjectBox. The entity has three nullable String fields and a
 * to-many relation named parent to ReserveVehicleList. put stores the strings in one native call,
 * sets the returned ID, attaches the BoxStore and then applies any pending changes to the to-many
 * relation.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor of ReserveImpInfo.
 */
public final class ReserveImpInfoCursor extends Cursor<ReserveImpInfo> {

    /**
     * Same ID getter as the entity info, so getId and the store agree on what the entity's ID is.
     */
    private static final ReserveImpInfoEntityInfo.ReserveImpInfoIdGetter idGetter
            = ReserveImpInfoEntityInfo.__ID_GETTER;
    private static final int infoTypeId = ReserveImpInfoEntityInfo.infoType.id;
    private static final int reserveImpStartDateId = ReserveImpInfoEntityInfo.reserveImpStartDate.id;
    private static final int reserveImpEndDateId = ReserveImpInfoEntityInfo.reserveImpEndDate.id;

    public ReserveImpInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReserveImpInfoEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(ReserveImpInfo reserveVehicleList) {
        reserveVehicleList.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReserveImpInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ReserveImpInfo entity) {
        // A property ID of 0 tells the native side that the value is null
        String infoType = entity.getInfoType();
        int infoTypeIdValue = infoType != null ? infoTypeId : 0;
        String reserveImpStartDate = entity.getReserveImpStartDate();
        int reserveImpStartDateIdValue = reserveImpStartDate != null ? reserveImpStartDateId : 0;
        String reserveImpEndDate = entity.getReserveImpEndDate();
        int reserveImpEndDateIdValue = reserveImpEndDate != null ? reserveImpEndDateId : 0;

        // Flag 3 completes the write in this single call. The three strings fill the string slots;
        // every other slot gets ID 0 and is not written. An entity ID of 0 makes the store assign
        // a new one.
        long id = collect313311(cursor, entity.getId(), 3,
                infoTypeIdValue, infoType,
                reserveImpStartDateIdValue, reserveImpStartDate,
                reserveImpEndDateIdValue, reserveImpEndDate,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0,
                0f,
                0, 0);
        // Must run before checkApplyToManyToDb: the relation rows refer to this entity's ID, which
        // is only known once the put returns.
        entity.setId(id);

        attachBoxStore(entity);

        // Applies pending additions and removals in the parent to-many list to ReserveVehicleList,
        // within this cursor's transaction.
        checkApplyToManyToDb(entity.parent, ReserveVehicleList.class);

        return id;
    }

    @Internal
    static final class ReserveImpInfoCursorFactory implements CursorFactory<ReserveImpInfo> {
        @Override
        public Cursor<ReserveImpInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReserveImpInfoCursor(tx, cursor, boxStore);
        }
    }
}
