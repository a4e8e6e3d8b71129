/*
 * Writes CampaignDataRefine entities into ObjectBox. put first stores a pending VehicleListRefine
 * parent through that type's cursor. It then maps each nullable field to its property ID or 0,
 * sends all values in one native collect call and copies the returned ID back onto the entity. The
 * property IDs are read once from CampaignDataRefineEntityInfo into static fields.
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
 * Cursor of CampaignDataRefine.
 */
public final class CampaignDataRefineCursor extends Cursor<CampaignDataRefine> {

    /**
     * Shared with the entity info, so getId here and the store's own ID lookup read the entity the
     * same way.
     */
    private static final CampaignDataRefineEntityInfo.CampaignDataRefineIdGetter idGetter
            = CampaignDataRefineEntityInfo.idGetter;

    /**
     * Cached property IDs. Each is sent as the slot ID in put, or replaced by 0 when the value is
     * null.
     */
    private static final int createDateTimeId = CampaignDataRefineEntityInfo.createDateTimeProperty.id;
    private static final int firstStringId = CampaignDataRefineEntityInfo.campaignName.id;
    private static final int firstIntegerId = CampaignDataRefineEntityInfo.discountRate.id;
    private static final int secondIntegerId = CampaignDataRefineEntityInfo.preDiscountBasicRate.id;
    private static final int secondStringId = CampaignDataRefineEntityInfo.discountRateDisplay.id;
    private static final int parentId = CampaignDataRefineEntityInfo.parentId.id;

    /**
     * One converter per cursor; it turns createDateTime into the String the column holds.
     */
    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    public CampaignDataRefineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CampaignDataRefineEntityInfo.instance, boxStore);
    }

    /**
     * Gives the stored entity the cursor's BoxStore so its relations can be resolved later.
     */
    private void attachBoxStore(CampaignDataRefine vehiclePriceDetail) {
        vehiclePriceDetail.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(CampaignDataRefine entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(CampaignDataRefine entity) {
        ToOne<VehicleListRefine> parent = entity.parent;
        // A parent that is set but not yet stored is put first through a VehicleListRefine cursor,
        // so it has an ID before parentId is written below. Try-with-resources closes that cursor.
        if (parent != null && parent.internalRequiresPutTarget()) {
            try (Cursor<VehicleListRefine> targetCursor =
                         getRelationTargetCursor(VehicleListRefine.class)) {
                parent.internalPutTarget(targetCursor);
            }
        }

        // A property ID of 0 tells the native side that the value is null
        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIdValue = createDateTime != null ? createDateTimeId : 0;
        String campaignNameValue = entity.getCampaignName();
        int campaignNameIdValue = campaignNameValue != null ? firstStringId : 0;
        String discountRateDisplayValue = entity.getDiscountRateDisplay();
        int discountRateDisplayIdValue = discountRateDisplayValue != null ? secondStringId : 0;
        Integer discountRateValue = entity.getDiscountRate();
        int discountRateIdValue = discountRateValue != null ? firstIntegerId : 0;
        Integer preDiscountBasicRateValue = entity.getPreDiscountBasicRate();
        int preDiscountBasicRateIdValue = preDiscountBasicRateValue != null ? secondIntegerId : 0;

        // Flag 3 marks this call as both first and complete, so the row is written at once. An
        // entity ID of 0 asks the store for a new ID, which is returned. Slots follow the method's
        // type order: three strings, one byte array, three longs, three ints, a float and a
        // double. That puts parentId, discountRate and preDiscountBasicRate in the long slots and
        // pads unused slots with ID 0.
        long id = collect313311(cursor, entity.getId(), 3,
                createDateTimeIdValue, createDateTimeIdValue != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                campaignNameIdValue, campaignNameValue,
                discountRateDisplayIdValue, discountRateDisplayValue,
                0, null,
                parentId, entity.parent.getTargetId(),
                discountRateIdValue, discountRateIdValue != 0 ? discountRateValue : 0,
                preDiscountBasicRateIdValue, preDiscountBasicRateIdValue != 0 ? preDiscountBasicRateValue : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0f,
                0, 0);
        // Writes the assigned ID back, so a later put of the same object updates this row instead
        // of adding another.
        entity.setId(id);

        attachBoxStore(entity);

        return id;
    }

    @Internal
    static final class CampaignDataRefineCursorFactory implements CursorFactory<CampaignDataRefine> {

        @Override
        public Cursor<CampaignDataRefine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CampaignDataRefineCursor(tx, cursor, boxStore);
        }
    }
}
