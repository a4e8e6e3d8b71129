/*
 * Stores VehicleOptionCondition entities using one native collect call, because all of its fields
 * fit in that call's slots. After the returned id is written back and the store attached, the
 * parent ToMany list of ReserveVehicleList entries is applied to the database.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class VehicleOptionConditionCursor extends Cursor<VehicleOptionCondition> {
    @Internal
    static final class Factory implements CursorFactory<VehicleOptionCondition> {
        @Override
        public Cursor<VehicleOptionCondition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleOptionConditionCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the entity's id field for getId.
     */
    private static final VehicleOptionConditionInfo.VehicleOptionConditionIdGetter ID_GETTER = VehicleOptionConditionInfo.idGetter;

    public VehicleOptionConditionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleOptionConditionInfo.instance, boxStore);
    }

    private void attachBoxStore(VehicleOptionCondition entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleOptionCondition entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the stored id, newly assigned when the entity's id was 0. There are no to-one
     * targets to store first. Null strings get property id 0 and are skipped, while sortKey and
     * candidateType carry fixed ids, so a zero value is stored as zero.
     */
    @Override
    public long put(VehicleOptionCondition entity) {
        String optionId = entity.getOptionId();
        int rowid = (optionId != null) ? optionIdPropertyId : 0;
        String optionName = entity.getOptionName();
        int optionNameRowid = (optionName != null) ? optionNamePropertyId : 0;
        String candidateName = entity.getCandidateName();
        int candidateNameRowid = (candidateName != null) ? candidateNamePropertyId : 0;
        // A single call both starts and completes the put.
        long id = collect313311(cursor, entity.getId(),
        		PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                rowid, optionId,
                optionNameRowid, optionName,
                candidateNameRowid, candidateName,
                0, null,
                sortKeyPropertyId, entity.getSortKey(),
                candidateTypePropertyId, entity.getCandidateType(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        entity.setId(id);
        attachBoxStore(entity);

        // Runs after setId because the to-many links refer to this entity's id.
        checkApplyToManyToDb(entity.parent, ReserveVehicleList.class);
        return id;
    }

    /**
     * Property ids are read once from VehicleOptionConditionInfo and tag each value passed to
     * collect313311.
     */
    private static final int sortKeyPropertyId = VehicleOptionConditionInfo.sortKey.id;
    private static final int optionIdPropertyId = VehicleOptionConditionInfo.optionId.id;
    private static final int optionNamePropertyId = VehicleOptionConditionInfo.optionName.id;
    private static final int candidateTypePropertyId = VehicleOptionConditionInfo.candidateType.id;
    private static final int candidateNamePropertyId = VehicleOptionConditionInfo.candidateName.id;
}
