/*
 * Supplies ObjectBox with the schema of ReserveImpVehicleClassOptionConditionListRefine: seven
 * properties, the long id, a converted timestamp, and a to-one link to ReserveImpVehicleListRefine
 * kept in parentId. Static fields initialise top to bottom, so INSTANCE comes first, then the
 * properties, then the array, id property and relation that reference them. The EntityInfo getters
 * return these shared statics, and the nested id getter reads ids from objects.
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

public final class ReserveImpVehicleClassOptionConditionListRefineEntityInfo implements EntityInfo<ReserveImpVehicleClassOptionConditionListRefine> {

    public static final ReserveImpVehicleClassOptionConditionListRefineEntityInfo INSTANCE = new ReserveImpVehicleClassOptionConditionListRefineEntityInfo();

    /**
     * Stored as a String column while the entity field is an org.threeten.bp.OffsetDateTime;
     * OffsetDateTimeConverter translates between the two on each read and write. Its ordinal 0
     * puts it ahead of id, so the id property does not have to be first.
     */
    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> createDateTime = new Property<ReserveImpVehicleClassOptionConditionListRefine>(INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> id = new Property<>(INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> sortKey = new Property<>(INSTANCE, 2, 3, int.class, "sortKey");

    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> optionId = new Property<>(INSTANCE, 3, 4, String.class, "optionId");

    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> optionName = new Property<>(INSTANCE, 4, 5, String.class, "optionName");

    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> limitCount = new Property<>(INSTANCE, 5, 6, int.class, "limitCount");

    /**
     * Holds the id of the related ReserveImpVehicleListRefine; the relation below names this
     * property as its target id, so the link is kept in this long column.
     */
    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> parentId = new Property<>(INSTANCE, 6, 7, long.class, "parentId", true);

    /**
     * Indexed by ordinal: parentId, ordinal 6, is the seventh and last element, so new or moved
     * entries must keep that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReserveImpVehicleClassOptionConditionListRefine>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        sortKey,
        optionId,
        optionName,
        limitCount,
        parentId
    };

    public static final Property<ReserveImpVehicleClassOptionConditionListRefine> __ID_PROPERTY = id;

    public static final Class<ReserveImpVehicleClassOptionConditionListRefine> __ENTITY_CLASS = ReserveImpVehicleClassOptionConditionListRefine.class;

    public static final CursorFactory<ReserveImpVehicleClassOptionConditionListRefine> __CURSOR_FACTORY = new ReserveImpVehicleClassOptionConditionListRefineCursor.ReserveImpVehicleClassOptionConditionListRefineCursorFactory();

    @Internal
    static final ReserveImpVehicleClassOptionConditionListRefineIdGetter __ID_GETTER = new ReserveImpVehicleClassOptionConditionListRefineIdGetter();


    /**
     * To-one relation: the ToOne in the entity's parent field carries the target object, and
     * parentId stores that target's id.
     */
    public static final RelationInfo<ReserveImpVehicleClassOptionConditionListRefine, ReserveImpVehicleListRefine> _reserveImpVehicleListRefine = new RelationInfo<>(INSTANCE, ReserveImpVehicleListRefineInfo.instance, parentId, new ToOneGetter<ReserveImpVehicleClassOptionConditionListRefine, ReserveImpVehicleListRefine>() {
        @Override
    public ToOne<ReserveImpVehicleListRefine> getToOne(ReserveImpVehicleClassOptionConditionListRefine entity) {
        return entity.parent;
        }
        });
    @Override
    public String getDbName() {
        return "ReserveImpVehicleClassOptionConditionListRefine";
    }

    @Override
    public Property<ReserveImpVehicleClassOptionConditionListRefine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReserveImpVehicleClassOptionConditionListRefine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReserveImpVehicleClassOptionConditionListRefine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReserveImpVehicleClassOptionConditionListRefine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ReserveImpVehicleClassOptionConditionListRefine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Entity id in the ObjectBox model; the property ids 1 to 7 above are numbered within this
        // entity only and are a separate scheme.
        return 87;
    }

    @Override
    public String getEntityName() {
        return "ReserveImpVehicleClassOptionConditionListRefine";
    }

    @Internal
    static final class ReserveImpVehicleClassOptionConditionListRefineIdGetter implements IdGetter<ReserveImpVehicleClassOptionConditionListRefine> {
        @Override
    public long getId(ReserveImpVehicleClassOptionConditionListRefine object) {
            // Returns the entity's own id with no checks; a null object throws
            // NullPointerException.
            return object.getId();
            }
            }

}
