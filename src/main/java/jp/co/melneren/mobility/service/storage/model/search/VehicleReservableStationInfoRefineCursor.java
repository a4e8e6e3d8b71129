/*
 * Stores VehicleReservableStationInfoRefine entities with a single native collect call that opens
 * and completes the put at once. The call sends the creation time, switching time, both station
 * counts and the member group switch flag. The returned id is written back, the store reference
 * attached, and then the stationList ToMany of StationListRefine entries is applied.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class VehicleReservableStationInfoRefineCursor extends Cursor<VehicleReservableStationInfoRefine> {
    @Internal
    static final class Factory implements CursorFactory<VehicleReservableStationInfoRefine> {
        @Override
        public Cursor<VehicleReservableStationInfoRefine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleReservableStationInfoRefineCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the entity's id field for getId; one static getter serves every cursor instance.
     */
    private static final VehicleReservableStationInfoRefineInfo.VehicleReservableStationInfoRefineIdGetter ID_GETTER = VehicleReservableStationInfoRefineInfo.__ID_GETTER;

    /**
     * Used only when createDateTime is non-null.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public VehicleReservableStationInfoRefineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleReservableStationInfoRefineInfo.__INSTANCE, boxStore);
    }

    private void attachBoxStore(VehicleReservableStationInfoRefine entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleReservableStationInfoRefine entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the stored id; an entity with id 0 receives the id the store assigns. Only the
     * creation time can be skipped: when it is null its property id is 0. switchingTime and the
     * counts use fixed ids and are written even when zero.
     */
    @Override
    public long put(VehicleReservableStationInfoRefine entity) {
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        int rowid = (createDateTime != null) ? createDateTimePropertyId : 0;
        long id = collect313311(cursor, entity.getId(),
        		PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                rowid, ((rowid != 0) ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null),
                0, null,
                0, null,
                0, null,
                switchingTimePropertyId, entity.getSwitchingTime(),
                totalStationCountPropertyId, entity.getTotalStationCount(),
                applicableStationCountPropertyId, entity.getApplicableStationCount(),
                memberGroupSwitchFlagPropertyId, entity.getMemberGroupSwitchFlag() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // The id must be set before the to-many step, which links the stations to this entity's
        // id.
        entity.setId(id);
        attachBoxStore(entity);

        // Writes pending additions and removals in stationList within the same transaction.
        checkApplyToManyToDb(entity.stationList, StationListRefine.class);
        return id;
    }

    /**
     * Property ids are resolved once from VehicleReservableStationInfoRefineInfo and tag each
     * value in put.
     */
    private static final int createDateTimePropertyId = VehicleReservableStationInfoRefineInfo.createDateTime.id;
    private static final int memberGroupSwitchFlagPropertyId = VehicleReservableStationInfoRefineInfo.memberGroupSwitchFlag.id;
    private static final int switchingTimePropertyId = VehicleReservableStationInfoRefineInfo.switchingTime.id;
    private static final int totalStationCountPropertyId = VehicleReservableStationInfoRefineInfo.totalStationCount.id;
    private static final int applicableStationCountPropertyId = VehicleReservableStationInfoRefineInfo.applicableStationCount.id;
}
