/*
 * Writes VehicleListRefine entities into an ObjectBox store through a native cursor handle that
 * belongs to one transaction. The nested Factory builds a cursor for each transaction. put first
 * stores any unsaved to-one targets, then streams the entity's fields to native code in a chain of
 * collect calls that opens with PUT_FLAG_FIRST and ends with PUT_FLAG_COMPLETE. It writes the
 * resulting id back and finally applies the three to-many relations. The static property ids at
 * the end of the class tag every value passed to native code.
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

public final class VehicleListRefineCursor extends Cursor<VehicleListRefine> {
    /**
     * Lets the store create cursors for VehicleListRefine on demand; each cursor is bound to the
     * transaction and native handle it receives.
     */
    @Internal
    static final class Factory implements CursorFactory<VehicleListRefine> {
        @Override
        public Cursor<VehicleListRefine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleListRefineCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the entity's id field for getId; it is static because one getter serves every cursor
     * instance.
     */
    private static final VehicleListRefineEntityInfo.VehicleListRefineIdGetter ID_GETTER = VehicleListRefineEntityInfo.idGetter;

    /**
     * Converters are held per cursor instance. The date converter turns createDateTime into its
     * stored form, and the service type converter turns the ResponseServiceType enum into a
     * numeric value; 0 is passed in its place when the enum is null.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();
    private final ResponseServiceTypeConverter serviceTypeConverter = new ResponseServiceTypeConverter();

    /**
     * Passes the entity metadata to the base Cursor so it knows this type's properties; cursor is
     * the native handle owned by tx.
     */
    public VehicleListRefineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleListRefineEntityInfo.instance, boxStore);
    }

    /**
     * Stores the cursor's store reference in the entity so its ToOne and ToMany fields can load
     * and save related objects later; put calls it only after the id has been set.
     */
    private void attachBoxStore(VehicleListRefine entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(VehicleListRefine entity) {
       return ID_GETTER.getId(entity);
    }

    /**
     * Returns the id under which the entity was stored. Order matters: the parent and campaignData
     * targets are stored first so their ids exist when the relation ids are collected, and the
     * to-many lists are applied only after setId because they link to this entity's id.
     */
    @Override
    public long put(VehicleListRefine entity) {
        // If a parent object was assigned but not yet stored, it is put through a
        // StationListRefine cursor so that entity.parent.getTargetId() further down yields its new
        // id; the finally block closes that cursor even when the put throws.
        ToOne<StationListRefine> toOne = entity.parent;
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<StationListRefine> targetCursor__parent = (Cursor<StationListRefine>) getRelationTargetCursor(StationListRefine.class);
            try {
                toOne.internalPutTarget(targetCursor__parent);
            } finally {
                targetCursor__parent.close();
            }
        }
        // Same handling for the campaign data relation, using a CampaignDataRefine cursor.
        ToOne<CampaignDataRefine> campaignDataToOne = entity.campaignData;
        if (campaignDataToOne != null && campaignDataToOne.internalRequiresPutTarget()) {
            Cursor<CampaignDataRefine> targetCursor__campaignData = (Cursor<CampaignDataRefine>) getRelationTargetCursor(CampaignDataRefine.class);
            try {
                campaignDataToOne.internalPutTarget(targetCursor__campaignData);
            } finally {
                targetCursor__campaignData.close();
            }
        }

        // Each optional field is paired with a property id that is 0 when the value is null, and a
        // 0 id makes the collector skip that slot, so nulls are left out of the record rather than
        // written; for example a null vehicleImageUrl gives the pair (0, null).
        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // The converter is called only when the date is present, so it never receives null.
        int rowid = (createDateTime != null) ? createDateTimePropertyId : 0;
        String vehicleCategoryId = entity.getVehicleCategoryId();
        int vehicleCategoryIdRowid = (vehicleCategoryId != null) ? vehicleCategoryIdPropertyId : 0;
        String vehicleCategoryName = entity.getVehicleCategoryName();
        int vehicleCategoryNameRowid = (vehicleCategoryName != null) ? vehicleCategoryNamePropertyId : 0;
        String vehicleClassId = entity.getVehicleClassId();
        int vehicleClassIdRowid = (vehicleClassId != null) ? vehicleClassIdPropertyId : 0;
        String vehicleClassName = entity.getVehicleClassName();
        int vehicleClassNameRowid = (vehicleClassName != null) ? vehicleClassNamePropertyId : 0;
        String vehicleModelId = entity.getVehicleModelId();
        int vehicleModelIdRowid = (vehicleModelId != null) ? vehicleModelIdPropertyId : 0;
        String vehicleModelName = entity.getVehicleModelName();
        int vehicleModelNameRowid = (vehicleModelName != null) ? vehicleModelNamePropertyId : 0;
        String vehicleImageUrl = entity.getVehicleImageUrl();
        int vehicleImageUrlRowid = (vehicleImageUrl != null) ? vehicleImageUrlPropertyId : 0;
        String vehicleId = entity.getVehicleId();
        int vehicleIdRowid = (vehicleId != null) ? vehicleIdPropertyId : 0;
        String licencePlace = entity.getLicencePlace();
        int licencePlaceRowid = (licencePlace != null) ? licencePlacePropertyId : 0;
        String licenceGroupNo = entity.getLicenceGroupNo();
        int licenceGroupNoRowid = (licenceGroupNo != null) ? licenceGroupNoPropertyId : 0;
        String licenceKana = entity.getLicenceKana();
        int licenceKanaRowid = (licenceKana != null) ? licenceKanaPropertyId : 0;
        String licenceSerialNo = entity.getLicenceSerialNo();
        int licenceSerialNoRowid = (licenceSerialNo != null) ? licenceSerialNoPropertyId : 0;
        String chargeUpdateDate = entity.getChargeUpdateDate();
        int chargeUpdateDateRowid = (chargeUpdateDate != null) ? chargeUpdateDatePropertyId : 0;
        String fuelUpdateDate = entity.getFuelUpdateDate();
        int fuelUpdateDateRowid = (fuelUpdateDate != null) ? fuelUpdateDatePropertyId : 0;
        String lendingPeriodText = entity.getLendingPeriodText();
        int lendingPeriodTextRowid = (lendingPeriodText != null) ? lendingPeriodTextPropertyId : 0;
        String reservablePeriodText = entity.getReservablePeriodText();
        int reservablePeriodTextRowid = (reservablePeriodText != null) ? reservablePeriodTextPropertyId : 0;
        String chargeBatteryTimeStamp = entity.getChargeBatteryTimeStamp();
        int chargeBatteryTimeStampRowid = (chargeBatteryTimeStamp != null) ? chargeBatteryTimeStampPropertyId : 0;
        String chargeFuelTimeStamp = entity.getChargeFuelTimeStamp();
        int chargeFuelTimeStampRowid = (chargeFuelTimeStamp != null) ? chargeFuelTimeStampPropertyId : 0;
        ResponseServiceType serviceType = entity.getServiceType();
        int serviceTypeRowid = (serviceType != null) ? serviceTypePropertyId : 0;
        String notes = entity.getNotes();
        int notesRowid = (notes != null) ? notesPropertyId : 0;

        // Properties are collected in batches (flag 0 in between); the last call writes the entity.
        collect400000(cursor, 0, 
        		PUT_FLAG_FIRST,
                rowid, ((rowid != 0) ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null),
                vehicleCategoryIdRowid, vehicleCategoryId,
                vehicleCategoryNameRowid, vehicleCategoryName,
                vehicleClassIdRowid, vehicleClassId);
        // Middle batches pass 0 as both key and flags; only the final collect004000 carries
        // entity.getId() and PUT_FLAG_COMPLETE.
        collect400000(cursor, 0,
        		0,
                vehicleClassNameRowid, vehicleClassName,
                vehicleModelIdRowid, vehicleModelId,
                vehicleModelNameRowid, vehicleModelName,
                vehicleImageUrlRowid, vehicleImageUrl);
        collect400000(cursor, 0,
        		0,
                vehicleIdRowid, vehicleId,
                licencePlaceRowid, licencePlace,
                licenceGroupNoRowid, licenceGroupNo,
                licenceKanaRowid, licenceKana);
        // Values are matched to columns by the property id beside them, not by their position,
        // which is why notes can sit in this batch out of field order.
        collect400000(cursor, 0,
        		0,
                licenceSerialNoRowid, licenceSerialNo,
                chargeUpdateDateRowid, chargeUpdateDate,
                fuelUpdateDateRowid, fuelUpdateDate,
                notesRowid, notes);
        collect400000(cursor, 0,
        		0,
                lendingPeriodTextRowid, lendingPeriodText,
                reservablePeriodTextRowid, reservablePeriodText,
                chargeBatteryTimeStampRowid, chargeBatteryTimeStamp,
                chargeFuelTimeStampRowid, chargeFuelTimeStamp);
        // The first four pairs are left empty. The numeric slots carry the two relation target
        // ids, the converted service type and the three sort keys. A null service type gives
        // serviceTypeRowid 0 with value 0, so nothing is stored for it.
        collect313311(cursor, 0,
        		0,
                0, null,
                0, null,
                0, null,
                0, null,
                parentIdPropertyId, entity.parent.getTargetId(),
                campaignDataIdPropertyId, entity.campaignData.getTargetId(),
                serviceTypeRowid, (serviceTypeRowid != 0) ? serviceTypeConverter.convertToDatabaseValue(serviceType) : 0,
                categorySortKeyPropertyId, entity.getCategorySortKey(),
                classSortKeyPropertyId, entity.getClassSortKey(),
                modelSortKeyPropertyId, entity.getModelSortKey(),
                0, 0,
                0, 0);

        // Nullable Integer fields are unboxed only after the null check: a null basicRate sends
        // (0, 0) and stores nothing, while 1500 sends (basicRatePropertyId, 1500). capacity,
        // chargeLevel, fuelLevel and lendingPeriod use fixed ids, so their getter values are
        // written even when zero.
        Integer basicRate = entity.getBasicRate();
        int basicRateRowid = (basicRate != null) ? basicRatePropertyId : 0;
        Integer maxReservationTime = entity.getMaxReservationTime();
        int maxReservationTimeRowid = (maxReservationTime != null) ? maxReservationTimePropertyId : 0;
        collect313311(cursor, 0,
        		0,
                0, null,
                0, null,
                0, null,
                0, null,
                capacityPropertyId, entity.getCapacity(),
                chargeLevelPropertyId, entity.getChargeLevel(),
                fuelLevelPropertyId, entity.getFuelLevel(),
                basicRateRowid, basicRate != null ? basicRate : 0,
                lendingPeriodPropertyId, entity.getLendingPeriod(),
                maxReservationTimeRowid, maxReservationTime != null ? maxReservationTime : 0,
                0, 0,
                0, 0);
        // reservableMinutes follows the same null rule as basicRate.
        Integer reservableMinutes = entity.getReservableMinutes();
        int reservableMinutesRowid = (reservableMinutes != null) ? reservableMinutesPropertyId : 0;
        // The completing call supplies the entity's current id as key and returns the id the store
        // used; for an entity whose id is 0 this is a newly assigned one. The boolean flag travels
        // as 1 for true and 0 for false.
        long id = collect004000(cursor, entity.getId(), 
        		PUT_FLAG_COMPLETE,
                reservablePeriodPropertyId, entity.getReservablePeriod(),
                reservableMinutesRowid, reservableMinutes != null ? reservableMinutes : 0,
                trbmPriceFlagPropertyId, entity.getTrbmPriceFlag() ? 1 : 0,
                0, 0);

        // The returned id is written back before attachBoxStore and the to-many checks, which rely
        // on the entity carrying its stored id.
        entity.setId(id);
        attachBoxStore(entity);

        // Applies pending changes in the priceData list and the two option-condition ToMany lists
        // to the database within the same transaction.
        checkApplyToManyToDb(entity.priceData, PriceDataRefine.class);
        checkApplyToManyToDb(entity.vehicleOptionCondition, VehicleOptionConditionListRefine.class);
        checkApplyToManyToDb(entity.vehicleClassOptionCondition, VehicleClassOptionConditionListRefine.class);
        return id;
    }

    /**
     * Property ids are read once from VehicleListRefineEntityInfo when the class initializes; put
     * uses them to tag each value it collects.
     */
    private static final int createDateTimePropertyId = VehicleListRefineEntityInfo.createDateTimeProperty.id;
    private static final int serviceTypePropertyId = VehicleListRefineEntityInfo.serviceType.id;
    private static final int categorySortKeyPropertyId = VehicleListRefineEntityInfo.categorySortKey.id;
    private static final int vehicleCategoryIdPropertyId = VehicleListRefineEntityInfo.vehicleCategoryId.id;
    private static final int vehicleCategoryNamePropertyId = VehicleListRefineEntityInfo.vehicleCategoryName.id;
    private static final int classSortKeyPropertyId = VehicleListRefineEntityInfo.classSortKey.id;
    private static final int vehicleClassIdPropertyId = VehicleListRefineEntityInfo.vehicleClassId.id;
    private static final int vehicleClassNamePropertyId = VehicleListRefineEntityInfo.vehicleClassName.id;
    private static final int modelSortKeyPropertyId = VehicleListRefineEntityInfo.modelSortKey.id;
    private static final int vehicleModelIdPropertyId = VehicleListRefineEntityInfo.vehicleModelId.id;
    private static final int vehicleModelNamePropertyId = VehicleListRefineEntityInfo.vehicleModelName.id;
    private static final int vehicleImageUrlPropertyId = VehicleListRefineEntityInfo.vehicleImageUrl.id;
    private static final int capacityPropertyId = VehicleListRefineEntityInfo.capacity.id;
    private static final int vehicleIdPropertyId = VehicleListRefineEntityInfo.vehicleId.id;
    private static final int licencePlacePropertyId = VehicleListRefineEntityInfo.licencePlace.id;
    private static final int licenceGroupNoPropertyId = VehicleListRefineEntityInfo.licenceGroupNo.id;
    private static final int licenceKanaPropertyId = VehicleListRefineEntityInfo.licenceKana.id;
    private static final int licenceSerialNoPropertyId = VehicleListRefineEntityInfo.licenceSerialNo.id;
    private static final int chargeLevelPropertyId = VehicleListRefineEntityInfo.chargeLevel.id;
    private static final int chargeUpdateDatePropertyId = VehicleListRefineEntityInfo.chargeUpdateDate.id;
    private static final int fuelLevelPropertyId = VehicleListRefineEntityInfo.fuelLevel.id;
    private static final int fuelUpdateDatePropertyId = VehicleListRefineEntityInfo.fuelUpdateDate.id;
    private static final int basicRatePropertyId = VehicleListRefineEntityInfo.basicRate.id;
    private static final int trbmPriceFlagPropertyId = VehicleListRefineEntityInfo.trbmPriceFlag.id;
    private static final int lendingPeriodPropertyId = VehicleListRefineEntityInfo.lendingPeriod.id;
    private static final int maxReservationTimePropertyId = VehicleListRefineEntityInfo.maxReservationTime.id;
    private static final int reservablePeriodPropertyId = VehicleListRefineEntityInfo.reservablePeriod.id;
    private static final int reservableMinutesPropertyId = VehicleListRefineEntityInfo.reservableMinutes.id;
    private static final int notesPropertyId = VehicleListRefineEntityInfo.notes.id;
    private static final int lendingPeriodTextPropertyId = VehicleListRefineEntityInfo.lendingPeriodText.id;
    private static final int reservablePeriodTextPropertyId = VehicleListRefineEntityInfo.reservablePeriodText.id;
    private static final int chargeBatteryTimeStampPropertyId = VehicleListRefineEntityInfo.chargeBatteryTimeStamp.id;
    private static final int chargeFuelTimeStampPropertyId = VehicleListRefineEntityInfo.chargeFuelTimeStamp.id;
    private static final int parentIdPropertyId = VehicleListRefineEntityInfo.parentId.id;
    private static final int campaignDataIdPropertyId = VehicleListRefineEntityInfo.campaignDataId.id;
}
