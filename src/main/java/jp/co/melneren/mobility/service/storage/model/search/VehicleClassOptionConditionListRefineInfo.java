/*
 * Registers VehicleClassOptionConditionListRefine with the ObjectBox store. It provides ten
 * properties, the cursor factory and id getter, and one to-one relation that links each row to a
 * parent VehicleListRefine through parentId. Unlike the station entities, it declares no to-many
 * relation of its own. Static fields are set in source order, so instance comes before the
 * properties that name it, and parentId comes before parentRelation, which uses it.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

public final class VehicleClassOptionConditionListRefineInfo implements EntityInfo<VehicleClassOptionConditionListRefine> {

    public final static Class<VehicleClassOptionConditionListRefine> entityClass = VehicleClassOptionConditionListRefine.class;

    /**
     * Builds the VehicleClassOptionConditionListRefineCursor that reads and writes rows of this
     * entity; returned by getCursorFactory.
     */
    public static final CursorFactory<VehicleClassOptionConditionListRefine> cursorFactory = new VehicleClassOptionConditionListRefineCursor.Factory();

    /**
     * Has no fields, so one shared copy serves every call to getIdGetter.
     */
    @Internal
    static final VehicleClassOptionConditionListRefineIdGetter idGetter = new VehicleClassOptionConditionListRefineIdGetter();

    /**
     * Must stay above the Property fields, because each passes it as its owner and a later
     * position would give them null.
     */
    public final static VehicleClassOptionConditionListRefineInfo instance = new VehicleClassOptionConditionListRefineInfo();

    /**
     * Ordinal 0 and id 1. The column holds a String that OffsetDateTimeConverter turns into an
     * OffsetDateTime.
     */
    public final static Property<VehicleClassOptionConditionListRefine> createDateTime = new Property<>(instance,
            0, 1, String.class, "createDateTime",
            false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag marks the id property, read through getId by idGetter.
     */
    public final static Property<VehicleClassOptionConditionListRefine> id = new Property<>(instance,
            1, 2, long.class, "id", true, "id");

    public final static Property<VehicleClassOptionConditionListRefine> sortKey = new Property<>(instance,
            2, 3, int.class, "sortKey");

    public final static Property<VehicleClassOptionConditionListRefine> optionId = new Property<>(instance,
            3, 4, String.class, "optionId");

    public final static Property<VehicleClassOptionConditionListRefine> optionName = new Property<>(instance,
            4, 5, String.class, "optionName");

    /**
     * limitCount, unitRate and unitTime are plain int columns with no converter.
     */
    public final static Property<VehicleClassOptionConditionListRefine> limitCount = new Property<>(instance,
            5, 6, int.class, "limitCount");

    public final static Property<VehicleClassOptionConditionListRefine> unitRate = new Property<>(instance,
            6, 7, int.class, "unitRate");

    public final static Property<VehicleClassOptionConditionListRefine> unitTime = new Property<>(instance,
            7, 8, int.class, "unitTime");

    /**
     * Ordinal 8 but id 10, while parentId has ordinal 9 and id 9. The last ids do not follow the
     * ordinals, so neither number can be worked out from the other.
     */
    public final static Property<VehicleClassOptionConditionListRefine> forceSettingFlag = new Property<>(instance,
            8, 10, boolean.class, "forceSettingFlag");

    /**
     * Holds the id of the parent VehicleListRefine; parentRelation names it as the column behind
     * the parent ToOne.
     */
    public final static Property<VehicleClassOptionConditionListRefine> parentId = new Property<VehicleClassOptionConditionListRefine>(instance,
            9, 9, long.class, "parentId", true);

    /**
     * Listed in ordinal order from 0 to 9, so each second constructor argument equals the index
     * here; keep both in step when adding a field.
     */
    public final static Property<VehicleClassOptionConditionListRefine>[] allProperties = new Property[]{
            createDateTime,
            id,
            sortKey,
            optionId,
            optionName,
            limitCount,
            unitRate,
            unitTime,
            forceSettingFlag,
            parentId
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property<VehicleClassOptionConditionListRefine> idProperty = id;

    // 車両一覧
    public final static RelationInfo<VehicleClassOptionConditionListRefine, VehicleListRefine> parentRelation =
            new RelationInfo<>(VehicleClassOptionConditionListRefineInfo.instance,
            VehicleListRefineEntityInfo.instance,
            VehicleClassOptionConditionListRefineInfo.parentId, new ToOneGetter<VehicleClassOptionConditionListRefine, VehicleListRefine>() {
        // Given a row, returns its parent ToOne. The store saves the target's id into parentId and
        // finds the VehicleListRefine again from it.
        @Override
        public ToOne<VehicleListRefine> getToOne(VehicleClassOptionConditionListRefine object) {
            return object.parent;
        }
    });

    /**
     * This getter and those below return shared static values and build nothing per call.
     */
    @Override
    public Property<VehicleClassOptionConditionListRefine> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<VehicleClassOptionConditionListRefine>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<VehicleClassOptionConditionListRefine> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Matches getDbName, so the name in the store is the class name.
        return "VehicleClassOptionConditionListRefine";
    }

    @Override
    public int getEntityId() {
        // Constant entity id for this entity in the store's model, used together with the property
        // ids 1 to 10 above.
        return 81;
    }

    @Override
    public IdGetter<VehicleClassOptionConditionListRefine> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<VehicleClassOptionConditionListRefine> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "VehicleClassOptionConditionListRefine";
    }

    @Internal
    static final class VehicleClassOptionConditionListRefineIdGetter implements IdGetter<VehicleClassOptionConditionListRefine> {
        @Override
        public long getId(VehicleClassOptionConditionListRefine object) {
            // Delegates to getId on the entity, the value the id property maps to.
            return object.getId();
        }
    }
}
