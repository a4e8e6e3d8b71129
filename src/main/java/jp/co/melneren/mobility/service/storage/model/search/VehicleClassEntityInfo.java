/*
 * Maps the VehicleClass entity to ObjectBox: seven column properties, a cursor factory, an id
 * getter, a to-one link up to a VehicleCategory and a to-many list of VehicleModel children. Both
 * relations depend on parentId columns. This entity's own parentId points at the category, while
 * the model list is found through VehicleModelEntityInfo.parentId on each model. The overridden
 * methods return the static objects, which are built in declaration order.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import org.threeten.bp.OffsetDateTime;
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

/**
 * VehicleClassの情報
 */
public final class VehicleClassEntityInfo implements EntityInfo<VehicleClass> {

    // Symbolic constants for targeted classes / entities
    public static final Class<VehicleClass> entityClass = VehicleClass.class;
    public static final CursorFactory<VehicleClass> cursorFactory = new VehicleClassCursor.Factory();
    @Internal
    static final VehicleClassIdGetter idGetter = new VehicleClassIdGetter();

    // Property references to the fields of the entity class
    public static final VehicleClassEntityInfo instance = new VehicleClassEntityInfo();
    /**
     * Stored as a String column; OffsetDateTimeConverter maps it to the entity's OffsetDateTime
     * field.
     */
    public static final Property<VehicleClass> createDateTimeProperty = new Property<>(instance,
        0, 1, String.class, "createDateTime", false, "createDateTime",
        OffsetDateTimeConverter.class, OffsetDateTime.class);
    /**
     * Ordinals 0 to 6 match positions in allProperties, and each id here is the ordinal plus one:
     * for example, minimumCharge has ordinal 5 and id 6.
     */
    public static final Property<VehicleClass> idColumn = new Property<>(instance, 1, 2,
        long.class, "id", true, "id");
    public static final Property<VehicleClass> classId = new Property<>(instance, 2, 3,
        String.class, "classId");
    public static final Property<VehicleClass> name = new Property<>(instance, 3, 4, String.class,
        "name");
    public static final Property<VehicleClass> sortKey = new Property<>(instance, 4, 5, int.class,
        "sortKey");
    public static final Property<VehicleClass> minimumCharge = new Property<>(instance, 5, 6,
        Integer.class, "minimumCharge");
    /**
     * Foreign key to the owning VehicleCategory, used as the key of categoryRelation.
     */
    public static final Property<VehicleClass> parentId = new Property<>(instance, 6, 7, long.class,
        "parentId", true);
    @SuppressWarnings("unchecked")
    public static final Property<VehicleClass>[] allProperties = new Property[]{
        createDateTimeProperty,
        idColumn,
        classId,
        name,
        sortKey,
        minimumCharge,
        parentId
    };
    public static final Property<VehicleClass> idProperty = idColumn;
    /**
     * Resolves the owning category through entity.parent, with VehicleCategoryInfo.instance as the
     * target entity.
     */
    public static final RelationInfo<VehicleClass, VehicleCategory> categoryRelation =
        new RelationInfo<>(instance, VehicleCategoryInfo.instance, parentId, new ToOneGetter<VehicleClass, VehicleCategory>() {
            @Override
            public ToOne<VehicleCategory> getToOne(VehicleClass entity) {
                return entity.parent;
            }
        });
    /**
     * Backlink to-many relation. entity.modelList is filled from VehicleModel rows whose parentId
     * points at this class, so the link itself is held only by each model's parent ToOne and this
     * entity has no column for it.
     */
    public static final RelationInfo<VehicleClass, VehicleModel> modelRelation =
        new RelationInfo<>(instance, VehicleModelEntityInfo.INSTANCE,
            new ToManyGetter<VehicleClass, VehicleModel>() {
                @Override
                public List<VehicleModel> getToMany(VehicleClass entity) {
                    return entity.modelList;
                }
            }, VehicleModelEntityInfo.parentId,
            new ToOneGetter<VehicleModel, VehicleClass>() {
                @Override
                public ToOne<VehicleClass> getToOne(VehicleModel entity) {
                    return entity.parent;
                }
            });

    @Internal
    static final class VehicleClassIdGetter implements IdGetter<VehicleClass> {
        @Override
        public long getId(VehicleClass object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "VehicleClass";
    }

    @Override
    public Class<VehicleClass> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "VehicleClass";
    }

    /**
     * Numeric id of this entity type in the ObjectBox model. The entity name and the database name
     * are both the plain string VehicleClass.
     */
    @Override
    public int getEntityId() {
        return 119;
    }

    @Override
    public IdGetter<VehicleClass> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<VehicleClass> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<VehicleClass> getIdProperty() {
        return idProperty;
    }

    /**
     * Returns the shared static array itself rather than a copy.
     */
    @Override
    public Property<VehicleClass>[] getAllProperties() {
        return allProperties;
    }
}
