/*
 * Writes ReserveImpVehicleListRefine objects into an ObjectBox store. Its properties add charge,
 * fuel and reservation-period values to the vehicle data. put first stores an unsaved parent
 * StationListRefine through the ToOne. It then sends the properties in seven collect calls that
 * build one record: flags 1 open it, five calls with flags 0 add values, and the last, with flags
 * 2 and entity.getId(), completes it and returns the id. That id is written back onto the entity,
 * the store is attached, and pending to-many option-condition changes are applied. Nullable
 * values, including the Integer period fields, are skipped by passing a column id of 0.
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
 * {@link ReserveImpVehicleListRefine} 実体 Cursor Class.<br>
 * {@link io.objectbox.Cursor}を構成するクラスです。
 */
public final class ReserveImpVehicleListRefineCursor extends Cursor<ReserveImpVehicleListRefine> {
    /**
     * Id reader taken from the info class's idGetter; getId delegates to it.
     */
    private static final ReserveImpVehicleListRefineInfo.ReserveImpVehicleListRefineIdGetter entityInfo = ReserveImpVehicleListRefineInfo.idGetter;
    private static final int dateColumnId = ReserveImpVehicleListRefineInfo.createDateTime.id;
    private static final int typeColumnId = ReserveImpVehicleListRefineInfo.serviceType.id;
    private static final int categorySortKeyColumnId = ReserveImpVehicleListRefineInfo.categorySortKey.id;
    private static final int vehicleCategoryIdColumnId = ReserveImpVehicleListRefineInfo.vehicleCategoryId.id;
    private static final int vehicleCategoryNameColumnId = ReserveImpVehicleListRefineInfo.vehicleCategoryName.id;
    private static final int classSortKeyColumnId = ReserveImpVehicleListRefineInfo.classSortKey.id;
    private static final int vehicleClassIdColumnId = ReserveImpVehicleListRefineInfo.vehicleClassId.id;
    private static final int vehicleClassNameColumnId = ReserveImpVehicleListRefineInfo.vehicleClassName.id;
    private static final int modelSortKeyColumnId = ReserveImpVehicleListRefineInfo.modelSortKey.id;
    private static final int vehicleModelIdColumnId = ReserveImpVehicleListRefineInfo.vehicleModelId.id;
    private static final int vehicleModelNameColumnId = ReserveImpVehicleListRefineInfo.vehicleModelName.id;
    private static final int vehicleImageUrlColumnId = ReserveImpVehicleListRefineInfo.vehicleImageUrl.id;
    private static final int capacityColumnId = ReserveImpVehicleListRefineInfo.capacity.id;
    private static final int vehicleIdColumnId = ReserveImpVehicleListRefineInfo.vehicleId.id;
    private static final int licencePlaceColumnId = ReserveImpVehicleListRefineInfo.licencePlace.id;
    private static final int licenceGroupNoColumnId = ReserveImpVehicleListRefineInfo.licenceGroupNo.id;
    private static final int licenceKanaColumnId = ReserveImpVehicleListRefineInfo.licenceKana.id;
    private static final int licenceSerialNoColumnId = ReserveImpVehicleListRefineInfo.licenceSerialNo.id;
    /**
     * Column for chargeLevel, written as a long in the sixth call.
     */
    private static final int chargeLevelColumnId = ReserveImpVehicleListRefineInfo.chargeLevel.id;
    private static final int chargeUpdateDateColumnId = ReserveImpVehicleListRefineInfo.chargeUpdateDate.id;
    private static final int fuelLevelColumnId = ReserveImpVehicleListRefineInfo.fuelLevel.id;
    private static final int fuelUpdateDateColumnId = ReserveImpVehicleListRefineInfo.fuelUpdateDate.id;
    /**
     * Column for the nullable lendingPeriod; it is used only when the value is non-null.
     */
    private static final int lendingPeriodColumnId = ReserveImpVehicleListRefineInfo.lendingPeriod.id;
    private static final int maxReservationTimeColumnId = ReserveImpVehicleListRefineInfo.maxReservationTime.id;
    private static final int reservablePeriodColumnId = ReserveImpVehicleListRefineInfo.reservablePeriod.id;
    private static final int reservableMinutesColumnId = ReserveImpVehicleListRefineInfo.reservableMinutes.id;
    private static final int notesColumnId = ReserveImpVehicleListRefineInfo.notes.id;
    /**
     * Column for vehicleStatus, written in the completing call.
     */
    private static final int vehicleStatusColumnId = ReserveImpVehicleListRefineInfo.vehicleStatus.id;
    private static final int chargeBatteryTimeStampColumnId = ReserveImpVehicleListRefineInfo.chargeBatteryTimeStamp.id;
    /**
     * Column that receives the ToOne parent's id.
     */
    private static final int parentIdColumnId = ReserveImpVehicleListRefineInfo.parentId.id;

    /**
     * Per-cursor converter; the converted createDateTime fills a string slot in the opening call.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
    /**
     * Per-cursor converter; the converted serviceType fills a long slot in the fifth call.
     */
    private final ResponseServiceTypeConverter responseServiceTypeConverter = new ResponseServiceTypeConverter();

    /**
     * コンストラクタ。
     * @param tx トランザクション
     * @param cursorHandle cursorのハンドル
     * @param boxStoreForEntities BoxStore
     */
    public ReserveImpVehicleListRefineCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        // Passes this entity's info instance to the base cursor.
        super(tx, cursorHandle, ReserveImpVehicleListRefineInfo.instance, boxStoreForEntities);
    }

    @Internal
    static final class ReserveImpVehicleListRefineCursorFactory implements CursorFactory<ReserveImpVehicleListRefine> {
        @Override
        public Cursor<ReserveImpVehicleListRefine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Builds a new cursor for each transaction that asks for one.
            return new ReserveImpVehicleListRefineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private void attachBoxStore(ReserveImpVehicleListRefine entity) {
        // Attaches the store so the entity's relations can be resolved later.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(ReserveImpVehicleListRefine entity) {
        // Reads the id through the shared id getter.
        return entityInfo.getId(entity);
    }

    @Override
    public long put(ReserveImpVehicleListRefine entity) {
        ToOne<StationListRefine> parentIdToOne = entity.parent;
        // Stores the parent StationListRefine first when the ToOne needs it written, so
        // getTargetId below is a real id.
        if (parentIdToOne != null && parentIdToOne.internalRequiresPutTarget()) {
            Cursor<StationListRefine> targetCursor = getRelationTargetCursor(StationListRefine.class);
            try {
                parentIdToOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released whether or not the parent put
                // succeeds.
                targetCursor.close();
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A null value gives a column id of 0, and the native side then skips that slot; for
        // example, a null vehicleCategoryName leaves that property unset.
        int __id1 = createDateTime != null ? dateColumnId : 0;
        String vehicleCategoryId = entity.getVehicleCategoryId();
        int __id2 = vehicleCategoryId != null ? vehicleCategoryIdColumnId : 0;
        String vehicleCategoryName = entity.getVehicleCategoryName();
        int __id3 = vehicleCategoryName != null ? vehicleCategoryNameColumnId : 0;
        String vehicleClassId = entity.getVehicleClassId();
        int __id4 = vehicleClassId != null ? vehicleClassIdColumnId : 0;

        // Flags 1 open the record. Key 0 is a placeholder, because only the final call supplies
        // entity.getId().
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

        // Flags 0 add four more strings to the still-open record.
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

        // Third batch of four strings, following the same rule of skipping null values.
        collect400000(this.cursor, 0, 0,
                __id9, vehicleId,
                __id10, licencePlace,
                __id11, licenceGroupNo,
                __id12, licenceKana);

        String licenceSerialNo = entity.getLicenceSerialNo();
        int __id13 = licenceSerialNo != null ? licenceSerialNoColumnId : 0;
        // chargeUpdateDate and fuelUpdateDate are Strings here, so they travel in string slots
        // like the other text.
        String chargeUpdateDate = entity.getChargeUpdateDate();
        int __id14 = chargeUpdateDate != null ? chargeUpdateDateColumnId : 0;
        String fuelUpdateDate = entity.getFuelUpdateDate();
        int __id15 = fuelUpdateDate != null ? fuelUpdateDateColumnId : 0;
        String notes = entity.getNotes();
        int __id16 = notes != null ? notesColumnId : 0;

        // Fourth string batch. Each collect400000 carries four strings, so this batch plus the
        // later timestamp cover all the text columns.
        collect400000(this.cursor, 0, 0,
                __id13, licenceSerialNo,
                __id14, chargeUpdateDate,
                __id15, fuelUpdateDate,
                __id16, notes);

        String chargeBatteryTimeStamp = entity.getChargeBatteryTimeStamp();
        int __id17 = chargeBatteryTimeStamp != null ? chargeBatteryTimeStampColumnId : 0;
        ResponseServiceType serviceType = entity.getServiceType();
        // A null serviceType yields id 0, so the converter below is never called with null.
        int __id18 = serviceType != null ? typeColumnId : 0;

        // Only the first string slot is used, for chargeBatteryTimeStamp. The long slots take
        // parent id, converted service type and category sort key, and the int slots take class
        // sort key, model sort key and capacity.
        collect313311(this.cursor, 0, 0,
                __id17, chargeBatteryTimeStamp,
                0, null,
                0, null,
                0, null,
                parentIdColumnId, entity.parent.getTargetId(),
                __id18, __id18 != 0 ? responseServiceTypeConverter.convertToDatabaseValue(serviceType) : 0,
                categorySortKeyColumnId, entity.getCategorySortKey(),
                classSortKeyColumnId, entity.getClassSortKey(),
                modelSortKeyColumnId, entity.getModelSortKey(),
                capacityColumnId, entity.getCapacity(),
                0, 0.0F,
                0, 0.0);

        Integer lendingPeriod = entity.getLendingPeriod();
        // These Integer fields can be null. A null one gets column id 0, and the value ternary
        // then picks 0, so null is never unboxed.
        int __id19 = lendingPeriod != null ? lendingPeriodColumnId : 0;
        Integer maxReservationTime = entity.getMaxReservationTime();
        int __id20 = maxReservationTime != null ? maxReservationTimeColumnId : 0;

        // Continues the record with four long slots: charge level, fuel level and the two nullable
        // periods. Example: if lendingPeriod is null, __id19 is 0, the ternary yields 0 without
        // unboxing, and the slot is skipped.
        collect004000(this.cursor, 0, 0,
                chargeLevelColumnId, entity.getChargeLevel(),
                fuelLevelColumnId, entity.getFuelLevel(),
                __id19, __id19 != 0 ? lendingPeriod : 0,
                __id20, __id20 != 0 ? maxReservationTime : 0);
                
        Integer reservablePeriod = entity.getReservablePeriod();
        // The same null guard is applied to the two reservation values sent in the last call.
        int __id21 = reservablePeriod != null ? reservablePeriodColumnId : 0;
        Integer reservableMinutes = entity.getReservableMinutes();
        int __id22 = reservableMinutes != null ? reservableMinutesColumnId : 0;

        // Flags 2 finish the record keyed by entity.getId(): 0 gets a newly assigned id, and a
        // nonzero id overwrites that object. Every other value must already have been sent, since
        // nothing after this call joins the record.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __id21, __id21 != 0 ? reservablePeriod.intValue() : 0,
                __id22, __id22 != 0 ? reservableMinutes.intValue() : 0,
                vehicleStatusColumnId, entity.getVehicleStatus(),
                0, 0);
                
        // Set before the to-many lists are applied, since their child objects refer to this id.
        entity.setId(id);

        attachBoxStore(entity);
        // Applies pending adds and removals on the option-condition list; it runs only after the
        // parent record has its id.
        checkApplyToManyToDb(entity.vehicleOptionCondition, ReserveImpVehicleOptionConditionListRefine.class);
        checkApplyToManyToDb(entity.vehicleClassOptionCondition, ReserveImpVehicleClassOptionConditionListRefine.class);
        return id;
    }
}
