/*
 * Describes the CampaignDataRefine entity to ObjectBox: its class, its cursor factory, its id
 * getter, seven column properties and a to-one link to a VehicleListRefine. The static fields
 * first build one shared instance. They then pass that instance as owner into every Property and
 * into the RelationInfo. The overridden EntityInfo methods return these same static objects.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import org.threeten.bp.OffsetDateTime;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * キャンペーンデータの項目
 */
public final class CampaignDataRefineEntityInfo implements EntityInfo<CampaignDataRefine> {

    // Symbolic constants for targeted entity and cursor classes
    public static final Class<CampaignDataRefine> entityClass = CampaignDataRefine.class;
    public static final CursorFactory<CampaignDataRefine> cursorFactory =
        new CampaignDataRefineCursor.CampaignDataRefineCursorFactory();
    @Internal
    static final CampaignDataRefineIdGetter idGetter = new CampaignDataRefineIdGetter();
    /**
     * This line must stay above the Property constants. Static fields initialise in textual order,
     * so moving it lower would hand null to each Property as its owning entity.
     */
    public static final CampaignDataRefineEntityInfo instance = new CampaignDataRefineEntityInfo();

    // Entity Property reference for builders, etc.
    public static final Property<CampaignDataRefine> createDateTimeProperty = new Property<>(
        instance, 0, 1, String.class, "createDateTime", false, "createDateTime",
        OffsetDateTimeConverter.class, OffsetDateTime.class);
    public static final Property<CampaignDataRefine> idColumn = new Property<>(instance, 1, 2,
        long.class, "id", true, "id");
    public static final Property<CampaignDataRefine> campaignName = new Property<>(instance, 2, 3,
        String.class, "campaignName");
    public static final Property<CampaignDataRefine> discountRate = new Property<>(instance, 3, 4,
        Integer.class, "discountRate");
    public static final Property<CampaignDataRefine> preDiscountBasicRate = new Property<>(
        instance, 4, 5, Integer.class, "preDiscountBasicRate");
    public static final Property<CampaignDataRefine> discountRateDisplay = new Property<>(instance,
        5, 7, String.class, "discountRateDisplay");
    /**
     * Holds the id of the linked VehicleListRefine, and parentRelation below uses it as the key of
     * the to-one link.
     */
    public static final Property<CampaignDataRefine> parentId = new Property<>(instance, 6, 6,
        long.class, "parentId", true);
    /**
     * The entries are listed in ordinal order, so position i holds the property whose ordinal is
     * i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CampaignDataRefine>[] allProperties = new Property[]{
        createDateTimeProperty,
        idColumn,
        campaignName,
        discountRate,
        preDiscountBasicRate,
        discountRateDisplay,
        parentId
    };
    public static final Property<CampaignDataRefine> idProperty = idColumn;
    /**
     * Ties each campaign row to its VehicleListRefine through parentId. The getter returns the
     * entity's parent ToOne, which ObjectBox uses to read and set the target.
     */
    public static final RelationInfo<CampaignDataRefine, VehicleListRefine> parentRelation =
        new RelationInfo<>(instance, VehicleListRefineEntityInfo.instance, parentId,
            new ToOneGetter<CampaignDataRefine, VehicleListRefine>() {
                @Override
                public ToOne<VehicleListRefine> getToOne(CampaignDataRefine entity) {
                    return entity.parent;
                }
            });

    @Internal
    static final class CampaignDataRefineIdGetter implements IdGetter<CampaignDataRefine> {
        @Override
        public long getId(CampaignDataRefine object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "CampaignDataRefine";
    }

    @Override
    public Class<CampaignDataRefine> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "CampaignDataRefine";
    }

    /**
     * Fixed numeric id of this entity type in the ObjectBox model. The entity name and the
     * database name are the same string.
     */
    @Override
    public int getEntityId() {
        return 100;
    }

    @Override
    public IdGetter<CampaignDataRefine> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<CampaignDataRefine> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<CampaignDataRefine> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<CampaignDataRefine>[] getAllProperties() {
        return allProperties;
    }

}
