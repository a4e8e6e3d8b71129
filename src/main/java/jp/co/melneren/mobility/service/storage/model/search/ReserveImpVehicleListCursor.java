/*
 * Writes ReserveImpVehicleList objects into an ObjectBox store. put first stores an unsaved parent
 * StationList through the ToOne. It then sends the entity's properties to the native cursor in
 * five collect calls that together form one record: the first call opens it, the middle ones add
 * values, and the last, keyed by entity.getId(), completes it and returns the id. After the id is
 * set back on the entity, pending changes to its two to-many option-condition lists are applied,
 * so those children can refer to the stored id. Column ids come from ReserveImpVehicleListInfo,
 * and the nested factory builds a cursor for each transaction.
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
import org.threeten.bp.OffsetDateTime;

/**
 * {@link ReserveImpVehicleList} 実体 Cursor Class.<br>
 * {@link io.objectbox.Cursor}を構成するクラスです。
 */
public final class ReserveImpVehicleListCursor extends Cursor<ReserveImpVehicleList> {
    /**
     * Id reader from the info class; getId delegates to it.
     */
    private static final ReserveImpVehicleListInfo.ReserveImpVehicleListIdGetter entityInfo = ReserveImpVehicleListInfo.__ID_GETTER;
    private static final int dateColumnId = ReserveImpVehicleListInfo.createDateTime.id;
    private static final int typeColumnId = ReserveImpVehicleListInfo.serviceType.id;
    private static final int categorySortKeyColumnId = ReserveImpVehicleListInfo.categorySortKey.id;
    private static final int vehicleCategoryIdColumnId = ReserveImpVehicleListInfo.vehicleCategoryId.id;
    private static final int vehicleCategoryNameColumnId = ReserveImpVehicleListInfo.vehicleCategoryName.id;
    private static final int classSortKeyColumnId = ReserveImpVehicleListInfo.classSortKey.id;
    private static final int vehicleClassIdColumnId = ReserveImpVehicleListInfo.vehicleClassId.id;
    private static final int vehicleClassNameColumnId = ReserveImpVehicleListInfo.vehicleClassName.id;
    private static final int modelSortKeyColumnId = ReserveImpVehicleListInfo.modelSortKey.id;
    private static final int vehicleModelIdColumnId = ReserveImpVehicleListInfo.vehicleModelId.id;
    private static final int vehicleModelNameColumnId = ReserveImpVehicleListInfo.vehicleModelName.id;
    private static final int vehicleImageUrlColumnId = ReserveImpVehicleListInfo.vehicleImageUrl.id;
    private static final int capacityColumnId = ReserveImpVehicleListInfo.capacity.id;
    private static final int vehicleIdColumnId = ReserveImpVehicleListInfo.vehicleId.id;
    private static final int licencePlaceColumnId = ReserveImpVehicleListInfo.licencePlace.id;
    private static final int licenceGroupNoColumnId = ReserveImpVehicleListInfo.licenceGroupNo.id;
    private static final int licenceKanaColumnId = ReserveImpVehicleListInfo.licenceKana.id;
    private static final int licenceSerialNoColumnId = ReserveImpVehicleListInfo.licenceSerialNo.id;
    private static final int notesColumnId = ReserveImpVehicleListInfo.notes.id;
    private static final int vehicleStatusColumnId = ReserveImpVehicleListInfo.vehicleStatus.id;
    /**
     * Column that receives the ToOne parent's id in the fourth collect call.
     */
    private static final int parentIdColumnId = ReserveImpVehicleListInfo.parentId.id;

    /**
     * Per-cursor converter for createDateTime; its result fills a string slot in the opening call.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
    /**
     * Per-cursor converter for serviceType; its result fills a long slot in the fourth call.
     */
    private final ResponseServiceTypeConverter responseServiceTypeConverter = new ResponseServiceTypeConverter();

    /**
     * コンストラクタ。
     * @param tx トランザクション
     * @param cursorHandle cursorのハンドル
     * @param boxStoreForEntities BoxStore
     */
    public ReserveImpVehicleListCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        // Passes the entity info instance so the base cursor works with this entity's schema.
        super(tx, cursorHandle, ReserveImpVehicleListInfo.__INSTANCE, boxStoreForEntities);
    }

    @Internal
    static final class ReserveImpVehicleListCursorFactory implements CursorFactory<ReserveImpVehicleList> {
        @Override
        public Cursor<ReserveImpVehicleList> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Returns a new cursor each time the store asks for one on a transaction.
            return new ReserveImpVehicleListCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private void attachBoxStore(ReserveImpVehicleList entity) {
        // Lets the entity's relations resolve objects through this store after put.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReserveImpVehicleList entity) {
        // Reads the id through the shared id getter.
        return entityInfo.getId(entity);
    }

    @Override
    public long put(ReserveImpVehicleList entity) {
        ToOne<StationList> parentIdToOne = entity.parent;
        // Puts the parent StationList first when the ToOne needs it stored, so the parent id
        // written later is not 0.
        if (parentIdToOne != null && parentIdToOne.internalRequiresPutTarget()) {
            Cursor<StationList> targetCursor = getRelationTargetCursor(StationList.class);
            try {
                parentIdToOne.internalPutTarget(targetCursor);
            } finally {
                // Released in finally so the target cursor never stays open after a failing parent
                // put.
                targetCursor.close();
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // Each __idN is the column id when its value is non-null and 0 otherwise. A 0 id makes the
        // native call skip the slot, so null strings and a null date are left unset instead of
        // being written.
        int __id1 = createDateTime != null ? dateColumnId : 0;
        String vehicleCategoryId = entity.getVehicleCategoryId();
        int __id2 = vehicleCategoryId != null ? vehicleCategoryIdColumnId : 0;
        String vehicleCategoryName = entity.getVehicleCategoryName();
        int __id3 = vehicleCategoryName != null ? vehicleCategoryNameColumnId : 0;
        String vehicleClassId = entity.getVehicleClassId();
        int __id4 = vehicleClassId != null ? vehicleClassIdColumnId : 0;

        // Flags 1 open the record; the key 0 is not used here, because only the completing call
        // carries the real key.
        collect400000(this.cursor, 0, 1,
                __id1, __id1 != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                __id2, vehicleCategoryId,
                __id3, vehicleCategoryName,
                __id4, vehicleClassId);

        String vehicleClassName = entity.getVehicleClassName();
        int __id5 = vehicleClassName != null ? vehicleClassNameColumnId : 0;
        String vehicleModelId = entity.getVehicleModelId();
        int __id6 = vehicleModelId != null ? vehicleModelIdColumnId : 0;
        String vehicleModelName = entity.getVehicleModelName();
        int __id7 = vehicleModelName != null ? vehicleModelNameColumnId : 0;
        String vehicleImageUrl = entity.getVehicleImageUrl();
        int __id8 = vehicleImageUrl != null ? vehicleImageUrlColumnId : 0;

        // Flags 0 continue the same open record with four more strings. Calls like this must stay
        // between the opening call and the completing call.
        collect400000(this.cursor, 0, 0,
                __id5, vehicleClassName,
                __id6, vehicleModelId,
                __id7, vehicleModelName,
                __id8, vehicleImageUrl);

        String vehicleId = entity.getVehicleId();
	    int __id9 = vehicleId != null ? vehicleIdColumnId : 0;
	    String licencePlace = entity.getLicencePlace();
	    int __id10 = licencePlace != null ? licencePlaceColumnId : 0;
	    String licenceGroupNo = entity.getLicenceGroupNo();
	    int __id11 = licenceGroupNo != null ? licenceGroupNoColumnId : 0;
	    String licenceKana = entity.getLicenceKana();
	    int __id12 = licenceKana != null ? licenceKanaColumnId : 0;

        // Third batch of four strings. Each collect400000 takes at most four strings, so the text
        // properties are spread over several calls.
        collect400000(this.cursor, 0, 0,
                __id9, vehicleId,
                __id10, licencePlace,
                __id11, licenceGroupNo,
                __id12, licenceKana);

	    String licenceSerialNo = entity.getLicenceSerialNo();
	    int __id13 = licenceSerialNo != null ? licenceSerialNoColumnId : 0;
	    String notes = entity.getNotes();
	    int __id14 = notes != null ? notesColumnId : 0;
	    ResponseServiceType serviceType = entity.getServiceType();
	    // A null serviceType gives __id15 the value 0, so the converter is never called with null
	    // and the slot receives a placeholder 0.
	    int __id15 = serviceType != null ? typeColumnId : 0;

        // The first two string slots take the serial number and notes, while the third string slot
        // and the byte array slot are unused. The long slots carry the parent id, converted
        // service type and category sort key; the int slots carry the class sort key, model sort
        // key and capacity.
        collect313311(this.cursor, 0, 0,
                __id13, licenceSerialNo,
                __id14, notes,
                0, null,
                0, null,
                parentIdColumnId, entity.parent.getTargetId(),
                __id15, __id15 != 0 ? responseServiceTypeConverter.convertToDatabaseValue(serviceType) : 0,
                categorySortKeyColumnId, entity.getCategorySortKey(),
                classSortKeyColumnId, entity.getClassSortKey(),
                modelSortKeyColumnId, entity.getModelSortKey(),
                capacityColumnId, entity.getCapacity(),
                0, 0.0F,
                0, 0.0);

	    // Flags 2 complete the record keyed by entity.getId(): 0 makes the store assign a new id,
	    // and a nonzero id overwrites that object. vehicleStatus is the only value sent; the other
	    // three long slots are skipped.
	    long id = collect004000(this.cursor, entity.getId(), 2,
		    vehicleStatusColumnId, entity.getVehicleStatus(),
		    0, 0,
		    0, 0,
		    0, 0);

        // The id must be on the entity before the to-many lists are applied, because their
        // children refer to it.
        entity.setId(id);
        
        attachBoxStore(entity);
        // Applies pending adds and removals on the option-condition list; this runs after the
        // record exists so the parent id is valid.
        checkApplyToManyToDb(entity.vehicleOptionCondition, ReserveImpVehicleOptionConditionList.class);
        checkApplyToManyToDb(entity.vehicleClassOptionCondition, ReserveImpVehicleClassOptionConditionList.class);
        return id;
    }
}
