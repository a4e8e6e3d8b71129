/*
 * Stores VehicleReservableStationInfo entities in one native collect call flagged both
 * PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. The call carries the creation time, the two station counts
 * and the member group switch flag. After the returned id is set and the store attached, the
 * stationList ToMany of StationList entries is applied to the database.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class VehicleReservableStationInfoCursor extends Cursor<VehicleReservableStationInfo> {
    @Internal
    static final class Factory implements CursorFactory<VehicleReservableStationInfo> {
        @Override
        public Cursor<VehicleReservableStationInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleReservableStationInfoCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the entity's id field for getId.
     */
    private static final VehicleReservableStationInfoInfo.VehicleReservableStationInfoIdGetter ID_GETTER = VehicleReservableStationInfoInfo.__ID_GETTER;

    /**
     * Converts createDateTime only when it is non-null.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    public VehicleReservableStationInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleReservableStationInfoInfo.__INSTANCE, boxStore);
    }

    private void attachBoxStore(VehicleReservableStationInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleReservableStationInfo entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the stored id, newly assigned when the entity's id was 0. A null creation time gives
     * property id 0, so the collector leaves it out. The counts carry fixed ids and are stored
     * even when zero.
     */
    @Override
    public long put(VehicleReservableStationInfo entity) {
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        int rowid = (createDateTime != null) ? createDateTimePropertyId : 0;
        long id = collect313311(cursor, entity.getId(),
        		PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                rowid, ((rowid != 0) ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null),
                0, null,
                0, null,
                0, null,
                totalStationCountPropertyId, entity.getTotalStationCount(),
                applicableStationCountPropertyId, entity.getApplicableStationCount(),
                memberGroupSwitchFlagPropertyId, entity.getMemberGroupSwitchFlag() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        entity.setId(id);
        attachBoxStore(entity);

        // Runs after setId because the station links refer to this entity's id.
        checkApplyToManyToDb(entity.stationList, StationList.class);
        return id;
    }

    /**
     * Property ids are read once from VehicleReservableStationInfoInfo when the class initializes.
     */
    private static final int createDateTimePropertyId = VehicleReservableStationInfoInfo.createDateTime.id;
    private static final int memberGroupSwitchFlagPropertyId = VehicleReservableStationInfoInfo.memberGroupSwitchFlag.id;
    private static final int totalStationCountPropertyId = VehicleReservableStationInfoInfo.totalStationCount.id;
    private static final int applicableStationCountPropertyId = VehicleReservableStationInfoInfo.applicableStationCount.id;
}
