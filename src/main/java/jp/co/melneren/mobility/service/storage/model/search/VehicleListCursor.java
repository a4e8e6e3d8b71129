/*
 * Stores one VehicleList row, a vehicle under a StationList, and then its two option lists. put
 * saves an unsaved parent station first, then sends the date and the thirteen nullable strings in
 * four string calls. It continues with the service type and sort keys, and ends with capacity,
 * basic rate and parent id on the call that returns the row id. After the id is set on the entity,
 * the pending changes of both option ToMany lists are written.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * Writes VehicleList rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class VehicleListCursor extends Cursor<VehicleList> {
    /**
     * The store calls this to open a cursor for this entity inside a transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<VehicleList> {
        @Override
        public Cursor<VehicleList> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VehicleListCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the entity's id; 0 means the vehicle has not been stored yet.
     */
    private static final VehicleListEntityInfo.VehicleListIdGetter ID_GETTER = VehicleListEntityInfo.__ID_GETTER;

    /**
     * Converts createDateTime to its stored form; called only for a non-null value.
     */
    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();
    /**
     * Turns serviceType into the number kept in its column; called only for a non-null value.
     */
    private final ResponseServiceTypeConverter serviceTypeConverter = new ResponseServiceTypeConverter();

    /**
     * Looked up once from VehicleListEntityInfo; an id of 0 in a slot tells the store to skip that
     * slot.
     */
    private final static int __ID_createDateTime = VehicleListEntityInfo.createDateTime.id;
    private final static int __ID_serviceType = VehicleListEntityInfo.serviceType.id;
    private final static int __ID_categorySortKey = VehicleListEntityInfo.categorySortKey.id;
    private final static int __ID_vehicleCategoryId = VehicleListEntityInfo.vehicleCategoryId.id;
    private final static int __ID_vehicleCategoryName = VehicleListEntityInfo.vehicleCategoryName.id;
    private final static int __ID_classSortKey = VehicleListEntityInfo.classSortKey.id;
    private final static int __ID_vehicleClassId = VehicleListEntityInfo.vehicleClassId.id;
    private final static int __ID_vehicleClassName = VehicleListEntityInfo.vehicleClassName.id;
    private final static int __ID_modelSortKey = VehicleListEntityInfo.modelSortKey.id;
    private final static int __ID_vehicleModelId = VehicleListEntityInfo.vehicleModelId.id;
    private final static int __ID_vehicleModelName = VehicleListEntityInfo.vehicleModelName.id;
    private final static int __ID_vehicleImageUrl = VehicleListEntityInfo.vehicleImageUrl.id;
    private final static int __ID_capacity = VehicleListEntityInfo.capacity.id;
    private final static int __ID_vehicleId = VehicleListEntityInfo.vehicleId.id;
    private final static int __ID_licencePlace = VehicleListEntityInfo.licencePlace.id;
    private final static int __ID_licenceGroupNo = VehicleListEntityInfo.licenceGroupNo.id;
    private final static int __ID_licenceKana = VehicleListEntityInfo.licenceKana.id;
    private final static int __ID_licenceSerialNo = VehicleListEntityInfo.licenceSerialNo.id;
    private final static int __ID_basicRate = VehicleListEntityInfo.basicRate.id;
    private final static int __ID_notes = VehicleListEntityInfo.notes.id;
    private final static int __ID_parentId = VehicleListEntityInfo.parentId.id;

    public VehicleListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleListEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(VehicleList entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(VehicleList entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(VehicleList entity) {
        ToOne<StationList> parent = entity.parent;
        // A station set in memory but not yet saved is put first, so the parent id below is real;
        // the target cursor is closed even if that put throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<StationList> targetCursor = getRelationTargetCursor(StationList.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        org.threeten.bp.OffsetDateTime _createDateTime = entity.getCreateDateTime();
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        // serviceType is null-checked like the strings; a null type gets id 0 and is left unset
        // instead of reaching the converter.
        ResponseServiceType _serviceType = entity.getServiceType();
        int __id_serviceType = _serviceType != null ? __ID_serviceType : 0;
        String _vehicleCategoryId = entity.getVehicleCategoryId();
        int __id_vehicleCategoryId = _vehicleCategoryId != null ? __ID_vehicleCategoryId : 0;
        String _vehicleCategoryName = entity.getVehicleCategoryName();
        int __id_vehicleCategoryName = _vehicleCategoryName != null ? __ID_vehicleCategoryName : 0;
        String _vehicleClassId = entity.getVehicleClassId();
        int __id_vehicleClassId = _vehicleClassId != null ? __ID_vehicleClassId : 0;
        String _vehicleClassName = entity.getVehicleClassName();
        int __id_vehicleClassName = _vehicleClassName != null ? __ID_vehicleClassName : 0;
        String _vehicleModelId = entity.getVehicleModelId();
        int __id_vehicleModelId = _vehicleModelId != null ? __ID_vehicleModelId : 0;
        String _vehicleModelName = entity.getVehicleModelName();
        int __id_vehicleModelName = _vehicleModelName != null ? __ID_vehicleModelName : 0;
        String _vehicleImageUrl = entity.getVehicleImageUrl();
        int __id_vehicleImageUrl = _vehicleImageUrl != null ? __ID_vehicleImageUrl : 0;
        String _vehicleId = entity.getVehicleId();
        int __id_vehicleId = _vehicleId != null ? __ID_vehicleId : 0;
        String _licencePlace = entity.getLicencePlace();
        int __id_licencePlace = _licencePlace != null ? __ID_licencePlace : 0;
        String _licenceGroupNo = entity.getLicenceGroupNo();
        int __id_licenceGroupNo = _licenceGroupNo != null ? __ID_licenceGroupNo : 0;
        String _licenceKana = entity.getLicenceKana();
        int __id_licenceKana = _licenceKana != null ? __ID_licenceKana : 0;
        String _licenceSerialNo = entity.getLicenceSerialNo();
        int __id_licenceSerialNo = _licenceSerialNo != null ? __ID_licenceSerialNo : 0;
        String _notes = entity.getNotes();
        int __id_notes = _notes != null ? __ID_notes : 0;
        // Up to four date-or-string slots go in each call, filled in field order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_vehicleCategoryId, _vehicleCategoryId, __id_vehicleCategoryName, _vehicleCategoryName, __id_vehicleClassId, _vehicleClassId);
        collect400000(cursor, 0, 0,
                __id_vehicleClassName, _vehicleClassName, __id_vehicleModelId, _vehicleModelId, __id_vehicleModelName, _vehicleModelName, __id_vehicleImageUrl, _vehicleImageUrl);
        collect400000(cursor, 0, 0,
                __id_vehicleId, _vehicleId, __id_licencePlace, _licencePlace, __id_licenceGroupNo, _licenceGroupNo, __id_licenceKana, _licenceKana);
        // The last string call has two free slots, passed with id 0 so the store skips them.
        collect400000(cursor, 0, 0,
                __id_licenceSerialNo, _licenceSerialNo, __id_notes, _notes, 0, null, 0, null);
        // The sort keys use fixed ids and are written even when 0; the service type goes in as the
        // converter's number.
        collect004000(cursor, 0, 0,
                __id_serviceType, __id_serviceType != 0 ? serviceTypeConverter.convertToDatabaseValue(_serviceType) : 0, __ID_categorySortKey, entity.getCategorySortKey(), __ID_classSortKey, entity.getClassSortKey(), __ID_modelSortKey, entity.getModelSortKey());
        // capacity and basicRate are always written. The parent id is 0 when no station is linked.
        // Entity id 0 means insert with a new id; any other id replaces that row.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_capacity, entity.getCapacity(), __ID_basicRate, entity.getBasicRate(), __ID_parentId, entity.parent.getTargetId(), 0, 0);

        // Written back so a repeated put updates this row rather than inserting another.
        entity.setId(__assignedId);
        attachEntity(entity);
        // Runs after setId so the pending option rows are written against this vehicle's assigned
        // id rather than 0.
        checkApplyToManyToDb(entity.vehicleOptionCondition, VehicleOptionConditionList.class);
        checkApplyToManyToDb(entity.vehicleClassOptionCondition, VehicleClassOptionConditionList.class);
        return __assignedId;
    }
}
