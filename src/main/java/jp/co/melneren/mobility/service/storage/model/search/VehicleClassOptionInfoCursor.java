/*
 * Stores a VehicleClassOptionInfo row; besides the id, only createDateTime is written. After the
 * put, it saves its condition list. The row is written first so its id exists before
 * checkApplyToManyToDb writes the pending list changes.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * Writes VehicleClassOptionInfo rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class VehicleClassOptionInfoCursor extends Cursor<VehicleClassOptionInfo> {
    @Internal
    static final class Factory implements CursorFactory<VehicleClassOptionInfo> {
        @Override
        public Cursor<VehicleClassOptionInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VehicleClassOptionInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The id getter and property ids come from ReservationGroupMetadata, which this cursor uses as
     * the entity's metadata.
     */
    private static final ReservationGroupMetadata.VehicleClassOptionInfoIdGetter ID_GETTER = ReservationGroupMetadata.__ID_GETTER;

    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();

    private final static int __ID_createDateTime = ReservationGroupMetadata.createDateTimeProperty.id;

    public VehicleClassOptionInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationGroupMetadata.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VehicleClassOptionInfo entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(VehicleClassOptionInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(VehicleClassOptionInfo entity) {
        OffsetDateTime _createDateTime = entity.getCreateDateTime();
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        // A null createDateTime is sent with id 0 and left unset; the converter runs only for a
        // real value.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, 0, null, 0, null, 0, null);
        // No numeric columns remain, so this call carries only the id and the completion flag; id
        // 0 gets a new id.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        // Runs after setId so the pending condition rows are written against this row's assigned
        // id rather than 0.
        checkApplyToManyToDb(entity.vehicleClassOptionConditionList, VehicleClassOptionInfoVehicleClassOptionConditionList.class);
        return __assignedId;
    }
}
