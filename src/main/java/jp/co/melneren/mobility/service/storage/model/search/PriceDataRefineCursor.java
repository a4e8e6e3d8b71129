/*
 * Writes PriceDataRefine entities into ObjectBox. put first stores a pending VehicleListRefine
 * parent, then splits the entity's values over two native collect calls because they exceed the
 * slots of one call. It sets the returned ID on the entity and attaches the BoxStore. Property IDs
 * are cached statically from PriceDataRefineEntityInfo.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor of PriceDataRefine.
 */
public final class PriceDataRefineCursor extends Cursor<PriceDataRefine> {

    private static final PriceDataRefineEntityInfo.PriceDataRefineIdGetter idGetter
            = PriceDataRefineEntityInfo.idGetter;

    private static final int createDateTimeId = PriceDataRefineEntityInfo.createDateTimeProperty.id;
    private static final int valueId1 = PriceDataRefineEntityInfo.sortKey.id;
    private static final int valueId2 = PriceDataRefineEntityInfo.priceType.id;
    private static final int textId1 = PriceDataRefineEntityInfo.unitTime.id;
    private static final int valueId3 = PriceDataRefineEntityInfo.unitPrice.id;
    private static final int valueId4 = PriceDataRefineEntityInfo.fuelPrice.id;
    private static final int textId2 = PriceDataRefineEntityInfo.disclaimerCompensationPrice.id;
    private static final int detailId = PriceDataRefineEntityInfo.safeWPlanPrice.id;
    /**
     * Property ID of the column that holds the parent VehicleListRefine's ID.
     */
    private static final int parentId = PriceDataRefineEntityInfo.parentId.id;

    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    public PriceDataRefineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PriceDataRefineEntityInfo.instance, boxStore);
    }

    /**
     * Links the entity to this cursor's BoxStore after it is written, so its relations can load
     * later.
     */
    private void attachBoxStore(PriceDataRefine vehicleImageRefine) {
        vehicleImageRefine.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PriceDataRefine entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(PriceDataRefine entity) {
        ToOne<VehicleListRefine> parent = entity.parent;
        // Puts a new, unsaved parent first, so its ID exists before parentId is recorded. The
        // target cursor is closed by try-with-resources.
        if (parent != null && parent.internalRequiresPutTarget()) {
            try (Cursor<VehicleListRefine> targetCursor =
                         getRelationTargetCursor(VehicleListRefine.class)) {
                parent.internalPutTarget(targetCursor);
            }
        }

        // A property ID of 0 tells the native side that the value is null
        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIdValue = createDateTime != null ? createDateTimeId : 0;
        String unitTimeValue = entity.getUnitTime();
        int unitTimeIdValue = unitTimeValue != null ? textId1 : 0;
        Integer fuelPriceValue = entity.getFuelPrice();
        // Only createDateTime, unitTime and fuelPrice are null-checked. For example, a null
        // fuelPrice is sent as ID 0 with value 0, so nothing is stored for it. sortKey, priceType,
        // unitPrice, disclaimerCompensationPrice and safeWPlanPrice are always sent with their
        // real IDs.
        int fuelPriceIdValue = fuelPriceValue != null ? valueId4 : 0;

        // The properties do not fit into one call: the first call collects, the second one writes
        collect313311(cursor, 0, 1,
                createDateTimeIdValue, createDateTimeIdValue != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                unitTimeIdValue, unitTimeValue,
                0, null,
                0, null,
                parentId, entity.parent.getTargetId(),
                valueId1, entity.getSortKey(),
                valueId2, entity.getPriceType(),
                valueId3, entity.getUnitPrice(),
                fuelPriceIdValue, fuelPriceIdValue != 0 ? fuelPriceValue : 0,
                textId2, entity.getDisclaimerCompensationPrice(),
                0, 0f,
                0, 0);
        // Flag 2 completes the put begun by the flag-1 call above, which passed key 0 because the
        // row was not yet complete. This call carries the entity's ID and fills one of its four
        // long slots with safeWPlanPrice. Its return value is the row's ID, new when the entity's
        // ID was 0.
        long id = collect004000(cursor, entity.getId(), 2,
                detailId, entity.getSafeWPlanPrice(),
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);
        attachBoxStore(entity);

        return id;
    }

    @Internal
    static final class PriceDataRefineCursorFactory implements CursorFactory<PriceDataRefine> {

        @Override
        public Cursor<PriceDataRefine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PriceDataRefineCursor(tx, cursor, boxStore);
        }
    }
}
