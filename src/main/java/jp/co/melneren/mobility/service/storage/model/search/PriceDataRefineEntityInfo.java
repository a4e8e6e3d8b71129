/*
 * Registers the PriceDataRefine entity with ObjectBox: ten column properties, its cursor factory,
 * its id getter and a to-one link back to the owning VehicleListRefine. The shared instance is
 * created before any Property, so each Property can name it as owner. allProperties then collects
 * the properties by ordinal. VehicleListRefineEntityInfo.priceDataRelation uses this entity's
 * parentId and the entity's parent ToOne to build a vehicle's price list from the child side.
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
 * VehicleListRefineの料金データ情報
 */
public final class PriceDataRefineEntityInfo implements EntityInfo<PriceDataRefine> {

    // Symbolic constants for targeted entity and cursor classes
    public static final Class<PriceDataRefine> entityClass = PriceDataRefine.class;
    public static final CursorFactory<PriceDataRefine> cursorFactory =
        new PriceDataRefineCursor.PriceDataRefineCursorFactory();
    @Internal
    static final PriceDataRefineIdGetter idGetter = new PriceDataRefineIdGetter();
    /**
     * Must be initialised before the Property constants below. Static fields run top to bottom, so
     * placing it later would pass null as their owner.
     */
    public static final PriceDataRefineEntityInfo instance = new PriceDataRefineEntityInfo();

    // Entity Property reference for builders, etc.
    public static final Property<PriceDataRefine> createDateTimeProperty = new Property<>(instance,
        0, 1, String.class, "createDateTime", false, "createDateTime",
        OffsetDateTimeConverter.class, OffsetDateTime.class);
    public static final Property<PriceDataRefine> idColumn = new Property<>(instance, 1, 2,
        long.class, "id", true, "id");
    /**
     * Ordinals 0 to 9 follow declaration and array order, and each property id here is one higher
     * than its ordinal: sortKey has ordinal 2 and id 3, up to parentId with ordinal 9 and id 10.
     */
    public static final Property<PriceDataRefine> sortKey = new Property<>(instance, 2, 3,
        int.class, "sortKey");
    public static final Property<PriceDataRefine> priceType = new Property<>(instance, 3, 4,
        int.class, "priceType");
    public static final Property<PriceDataRefine> unitTime = new Property<>(instance, 4, 5,
        String.class, "unitTime");
    public static final Property<PriceDataRefine> unitPrice = new Property<>(instance, 5, 6,
        int.class, "unitPrice");
    /**
     * fuelPrice is the only boxed Integer column in this entity; the other price amounts use
     * primitive int.
     */
    public static final Property<PriceDataRefine> fuelPrice = new Property<>(instance, 6, 7,
        Integer.class, "fuelPrice");
    public static final Property<PriceDataRefine> disclaimerCompensationPrice =
        new Property<>(instance, 7, 8, int.class, "disclaimerCompensationPrice");
    public static final Property<PriceDataRefine> safeWPlanPrice = new Property<>(instance, 8, 9,
        int.class, "safeWPlanPrice");
    /**
     * Foreign key to the parent VehicleListRefine. Both parentRelation here and the price backlink
     * in VehicleListRefineEntityInfo read it.
     */
    public static final Property<PriceDataRefine> parentId =
        new Property<>(instance, 9, 10, long.class, "parentId", true);
    @SuppressWarnings("unchecked")
    public static final Property<PriceDataRefine>[] allProperties = new Property[]{
        createDateTimeProperty,
        idColumn,
        sortKey,
        priceType,
        unitTime,
        unitPrice,
        fuelPrice,
        disclaimerCompensationPrice,
        safeWPlanPrice,
        parentId
    };
    public static final Property<PriceDataRefine> idProperty = idColumn;
    /**
     * To-one link from a price row to its vehicle, keyed by parentId and resolved through
     * entity.parent.
     */
    public static final RelationInfo<PriceDataRefine, VehicleListRefine> parentRelation =
        new RelationInfo<>(instance, VehicleListRefineEntityInfo.instance, parentId,
            new ToOneGetter<PriceDataRefine, VehicleListRefine>() {
                @Override
                public ToOne<VehicleListRefine> getToOne(PriceDataRefine entity) {
                    return entity.parent;
                }
            });

    @Internal
    static final class PriceDataRefineIdGetter implements IdGetter<PriceDataRefine> {
        @Override
        public long getId(PriceDataRefine object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "PriceDataRefine";
    }

    @Override
    public Class<PriceDataRefine> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "PriceDataRefine";
    }

    /**
     * Numeric entity id of this type in the ObjectBox model.
     */
    @Override
    public int getEntityId() {
        return 102;
    }

    @Override
    public IdGetter<PriceDataRefine> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PriceDataRefine> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<PriceDataRefine> getIdProperty() {
        return idProperty;
    }

    /**
     * Returns the shared static array itself, so a write into it would change the metadata for
     * every user of this entity.
     */
    @Override
    public Property<PriceDataRefine>[] getAllProperties() {
        return allProperties;
    }
}
