/*
 * Defines VehicleOptionConditionListRefine for ObjectBox: eight properties, with id as the long
 * id, createDateTime converted to an OffsetDateTime, and parentId holding the id of a related
 * VehicleListRefine. Declaration order matters because static fields initialise top to bottom:
 * INSTANCE, then the properties, then the array, id property and relation that reference them. The
 * EntityInfo methods only return these statics or fixed strings.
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

public final class VehicleOptionConditionListRefineEntityInfo implements EntityInfo<VehicleOptionConditionListRefine> {

    public static final VehicleOptionConditionListRefineEntityInfo INSTANCE = new VehicleOptionConditionListRefineEntityInfo();

    /**
     * Stored as text; OffsetDateTimeConverter maps it to org.threeten.bp.OffsetDateTime when
     * reading and back to a String when writing.
     */
    public static final Property<VehicleOptionConditionListRefine> createDateTime = new Property<VehicleOptionConditionListRefine>(INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<VehicleOptionConditionListRefine> id = new Property<>(INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final Property<VehicleOptionConditionListRefine> sortKey = new Property<>(INSTANCE, 2, 3, int.class, "sortKey");

    public static final Property<VehicleOptionConditionListRefine> optionId = new Property<>(INSTANCE, 3, 4, String.class, "optionId");

    public static final Property<VehicleOptionConditionListRefine> optionName = new Property<>(INSTANCE, 4, 5, String.class, "optionName");

    /**
     * Kept as a raw int with no converter attached, so queries on it compare plain numbers.
     */
    public static final Property<VehicleOptionConditionListRefine> candidateType = new Property<>(INSTANCE, 5, 6, int.class, "candidateType");

    public static final Property<VehicleOptionConditionListRefine> candidateName = new Property<>(INSTANCE, 6, 7, String.class, "candidateName");

    /**
     * Target-id column for the VehicleListRefine to-one relation declared below.
     */
    public static final Property<VehicleOptionConditionListRefine> parentId = new Property<>(INSTANCE, 7, 8, long.class, "parentId", true);

    /**
     * Entries stay in ordinal order, 0 for createDateTime through 7 for parentId, and come after
     * the properties so that no entry is null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VehicleOptionConditionListRefine>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        sortKey,
        optionId,
        optionName,
        candidateType,
        candidateName,
        parentId
    };

    public static final Property<VehicleOptionConditionListRefine> __ID_PROPERTY = id;

    public static final Class<VehicleOptionConditionListRefine> __ENTITY_CLASS = VehicleOptionConditionListRefine.class;

    public static final CursorFactory<VehicleOptionConditionListRefine> __CURSOR_FACTORY = new VehicleOptionConditionListRefineCursor.Factory();

    @Internal
    static final VehicleOptionConditionListRefineIdGetter __ID_GETTER = new VehicleOptionConditionListRefineIdGetter();


    /**
     * To-one relation: getToOne returns the entity's parent ToOne, whose target id is kept in
     * parentId.
     */
    public static final RelationInfo<VehicleOptionConditionListRefine, VehicleListRefine> _vehicleListRefine = new RelationInfo<>(INSTANCE, VehicleListRefineEntityInfo.instance, parentId, new ToOneGetter<VehicleOptionConditionListRefine, VehicleListRefine>() {
        @Override
    public ToOne<VehicleListRefine> getToOne(VehicleOptionConditionListRefine entity) {
        return entity.parent;
        }
        });
    @Override
    public String getDbName() {
        return "VehicleOptionConditionListRefine";
    }

    @Override
    public Property<VehicleOptionConditionListRefine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VehicleOptionConditionListRefine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VehicleOptionConditionListRefine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VehicleOptionConditionListRefine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<VehicleOptionConditionListRefine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Entity id in the ObjectBox model, separate from this entity's own property ids 1 to 8.
        return 83;
    }

    @Override
    public String getEntityName() {
        return "VehicleOptionConditionListRefine";
    }

    @Internal
    static final class VehicleOptionConditionListRefineIdGetter implements IdGetter<VehicleOptionConditionListRefine> {
        @Override
    public long getId(VehicleOptionConditionListRefine object) {
            // Returns the entity's own id; a null object throws NullPointerException.
            return object.getId();
            }
            }

}
