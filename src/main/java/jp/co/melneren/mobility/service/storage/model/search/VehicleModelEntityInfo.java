/*
 * Registers the VehicleModel entity with ObjectBox: nine properties, including a converted
 * creation time, a nullable capacity and the long id, plus a to-one relation to VehicleClass kept
 * in parentId. INSTANCE is set before anything that refers to it, and the getters hand out the
 * shared static metadata.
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

public final class VehicleModelEntityInfo implements EntityInfo<VehicleModel> {

    public static final VehicleModelEntityInfo INSTANCE = new VehicleModelEntityInfo();

    /**
     * Persisted as a String; OffsetDateTimeConverter converts it to and from
     * org.threeten.bp.OffsetDateTime on each read and write.
     */
    public static final Property<VehicleModel> createDateTime = new Property<VehicleModel>(INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<VehicleModel> id = new Property<>(INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final Property<VehicleModel> modelId = new Property<>(INSTANCE, 2, 3, String.class, "modelId");

    public static final Property<VehicleModel> name = new Property<>(INSTANCE, 3, 4, String.class, "name");

    public static final Property<VehicleModel> imgUrl = new Property<>(INSTANCE, 4, 5, String.class, "imgUrl");

    public static final Property<VehicleModel> notes = new Property<>(INSTANCE, 5, 6, String.class, "notes");

    /**
     * Declared with the boxed Integer type, so the column can hold no value, unlike the primitive
     * int sortKey that follows.
     */
    public static final Property<VehicleModel> capacity = new Property<>(INSTANCE, 6, 7, Integer.class, "capacity");

    public static final Property<VehicleModel> sortKey = new Property<>(INSTANCE, 7, 8, int.class, "sortKey");

    /**
     * Target-id column for the VehicleClass relation below; every VehicleModel can point to at
     * most one VehicleClass through it.
     */
    public static final Property<VehicleModel> parentId = new Property<>(INSTANCE, 8, 9, long.class, "parentId", true);

    /**
     * Elements follow ordinals 0 to 8; for example capacity, ordinal 6, is the seventh element, so
     * new properties must keep that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VehicleModel>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        modelId,
        name,
        imgUrl,
        notes,
        capacity,
        sortKey,
        parentId
    };

    public static final Property<VehicleModel> __ID_PROPERTY = id;

    public static final Class<VehicleModel> __ENTITY_CLASS = VehicleModel.class;

    public static final CursorFactory<VehicleModel> __CURSOR_FACTORY = new VehicleModelCursor.Factory();

    @Internal
    static final VehicleModelIdGetter __ID_GETTER = new VehicleModelIdGetter();


    /**
     * Links each VehicleModel to one VehicleClass: parentId stores the target id and the entity's
     * parent ToOne holds the loaded object.
     */
    public static final RelationInfo<VehicleModel, VehicleClass> _vehicleClass = new RelationInfo<>(INSTANCE, VehicleClassEntityInfo.instance, parentId, new ToOneGetter<VehicleModel, VehicleClass>() {
        @Override
    public ToOne<VehicleClass> getToOne(VehicleModel entity) {
        return entity.parent;
        }
        });
    @Override
    public String getDbName() {
        return "VehicleModel";
    }

    @Override
    public Property<VehicleModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VehicleModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VehicleModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VehicleModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<VehicleModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Model entity id of VehicleModel; the property ids 1 to 9 above are counted within this
        // entity and do not clash with it.
        return 120;
    }

    @Override
    public String getEntityName() {
        return "VehicleModel";
    }

    @Internal
    static final class VehicleModelIdGetter implements IdGetter<VehicleModel> {
        @Override
    public long getId(VehicleModel object) {
            // Reads the id through getId with no checks; a null object throws
            // NullPointerException.
            return object.getId();
            }
            }

}
