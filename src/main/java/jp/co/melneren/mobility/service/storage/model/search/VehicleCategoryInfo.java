/*
 * Registers VehicleCategory with the ObjectBox store. It provides five properties, the cursor
 * factory and id getter, and one one-to-many relation to the VehicleClass rows whose parentId
 * holds a category's id. The getters at the end just return the static values. instance is
 * declared before the properties because each passes it as its owner and static fields are set in
 * source order.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

public final class VehicleCategoryInfo implements EntityInfo<VehicleCategory> {

    public final static Class<VehicleCategory> entityClass = VehicleCategory.class;

    /**
     * Builds the VehicleCategoryCursor that reads and writes VehicleCategory rows.
     */
    public static final CursorFactory<VehicleCategory> cursorFactory = new VehicleCategoryCursor.Factory();

    @Internal
    static final VehicleCategoryIdGetter idGetter = new VehicleCategoryIdGetter();

    /**
     * Has to stay above the Property fields; placed below them, it would still be null when they
     * are created.
     */
    public final static VehicleCategoryInfo instance = new VehicleCategoryInfo();

    /**
     * Ordinal 0 but id 5, the last id given out here. The column holds a String converted to
     * OffsetDateTime by OffsetDateTimeConverter.
     */
    public final static Property<VehicleCategory> createDateTime = new Property<>(instance,
            0, 5, String.class, "createDateTime",
            false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag marks the id property, whose value idGetter reads through getId.
     */
    public final static Property<VehicleCategory> id = new Property<>(instance,
            1, 1, long.class, "id", true, "id");

    public final static Property<VehicleCategory> categoryId = new Property<>(instance,
            2, 2, String.class, "categoryId");

    public final static Property<VehicleCategory> name = new Property<>(instance,
            3, 3, String.class, "name");

    /**
     * A plain int column; nothing in this class orders rows by it.
     */
    public final static Property<VehicleCategory> sortKey = new Property<>(instance,
            4, 4, int.class, "sortKey");

    /**
     * Listed in ordinal order from 0 to 4, so each second constructor argument is its index here.
     */
    public final static Property<VehicleCategory>[] allProperties = new Property[]{
            createDateTime,
            id,
            categoryId,
            name,
            sortKey
    };

    public final static Property<VehicleCategory> idProperty = id;

    // 車種一覧
    public final static RelationInfo<VehicleCategory, VehicleClass> classRelation = new RelationInfo<>(
            VehicleCategoryInfo.instance,
            VehicleClassEntityInfo.instance,
            new ToManyGetter<VehicleCategory, VehicleClass>() {
                // Yields the to-many side, made of VehicleClass rows whose
                // VehicleClassEntityInfo.parentId holds this category's id.
                @Override
                public List<VehicleClass> getToMany(VehicleCategory object) {
                    // Returns the field itself, not a copy, so the relation works on
                    // VehicleCategory.classList directly.
                    return object.classList;
                }
            },
            VehicleClassEntityInfo.parentId, new ToOneGetter<VehicleClass, VehicleCategory>() {
                // Backlink getter: VehicleClass.parent is the to-one whose stored id is
                // VehicleClassEntityInfo.parentId, which lets the link be followed from both ends.
                @Override
                public ToOne<VehicleCategory> getToOne(VehicleClass object) {
                    return object.parent;
                }
            }
    );

    @Override
    public Property<VehicleCategory> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<VehicleCategory>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<VehicleCategory> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "VehicleCategory";
    }

    @Override
    public int getEntityId() {
        // Constant entity id for VehicleCategory in the store's model, used together with the
        // property ids 1 to 5 above.
        return 70;
    }

    @Override
    public IdGetter<VehicleCategory> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<VehicleCategory> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "VehicleCategory";
    }

    @Internal
    static final class VehicleCategoryIdGetter implements IdGetter<VehicleCategory> {
        @Override
        public long getId(VehicleCategory object) {
            // Delegates to VehicleCategory.getId, the value the id property maps to.
            return object.getId();
        }
    }
}
