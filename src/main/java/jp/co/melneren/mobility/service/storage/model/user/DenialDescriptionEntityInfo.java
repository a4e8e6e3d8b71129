/*
 * Describes the DenialDescription entity to ObjectBox: its four stored properties, the cursor
 * factory that writes it, the id getter that reads its key, and the to-one link from each row to
 * its parent User through parentId. The static fields build on each other in textual order:
 * __INSTANCE first, then each Property that receives it, then __ALL_PROPERTIES and __ID_PROPERTY,
 * then parentRelation, which also reaches into UserEntityInfo.__INSTANCE. The EntityInfo methods
 * only hand back these shared static values, so every caller sees the same objects.
 */
package jp.co.melneren.mobility.service.storage.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

/**
 * Properties for entity "DenialDescription". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DenialDescriptionEntityInfo implements EntityInfo<DenialDescription> {

    public static final Class<DenialDescription> entityClass = DenialDescription.class;

    public static final CursorFactory<DenialDescription> __CURSOR_FACTORY = new DenialDescriptionCursor.DenialDescriptionCursorFactory();
    @Internal
    static final DenialDescriptionIdGetter __ID_GETTER = new DenialDescriptionIdGetter();

    /**
     * Must stay above the Property fields, because each of them receives __INSTANCE while the
     * class initializes; declared below them, they would capture null.
     */
    public final static DenialDescriptionEntityInfo __INSTANCE = new DenialDescriptionEntityInfo();

    /**
     * Arguments are the position in __ALL_PROPERTIES, then the property id in the stored model.
     * createDateTime is stored as a String and read back as OffsetDateTime through OffsetDateTimeConverter.
     */
    public static final Property<DenialDescription> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The key property, marked by the true flag; __ID_PROPERTY and DenialDescriptionIdGetter both
     * resolve to it.
     */
    public static final Property<DenialDescription> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final Property<DenialDescription> denialDescription = new Property<>(__INSTANCE, 2, 3, String.class, "denialDescription");

    /**
     * Holds the key of the parent User; parentRelation below and
     * UserEntityInfo.denialDescriptionRelation both use this property to link the two entities.
     */
    public static final Property<DenialDescription> parentId = new Property<>(__INSTANCE, 3, 4, long.class, "parentId", true);

    /**
     * Index in this array must equal the position given to each Property: createDateTime 0, id 1,
     * denialDescription 2, parentId 3.
     */
    public final static Property<DenialDescription>[] __ALL_PROPERTIES = new Property[]{
            createDateTime,
            id,
            denialDescription,
            parentId
    };

    public final static Property<DenialDescription> __ID_PROPERTY = id;

    /**
     * Links a row to one User through parentId; the getter returns the entity's parent field, the
     * same field the User side's backlink reads.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<DenialDescription, User> parentRelation = new RelationInfo<>(__INSTANCE, UserEntityInfo.__INSTANCE,
            parentId, new ToOneGetter<DenialDescription, User>() {
        @Override
        public ToOne<User> getToOne(DenialDescription entity) {
            return entity.parent;
        }
    });

    @Override
    public Property<DenialDescription>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DenialDescription> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DenialDescription> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DenialDescription> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "DenialDescription";
    }

    @Override
    public Class<DenialDescription> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id in the stored model; it must stay the value the model holds for this entity.
        return 79;
    }

    @Override
    public String getEntityName() {
        return "DenialDescription";
    }

    @Internal
    static final class DenialDescriptionIdGetter implements IdGetter<DenialDescription> {
        @Override
        public long getId(DenialDescription object) {
            // Lets the store read the key of any DenialDescription through the IdGetter interface.
            return object.getId();
        }
    }
}
