/*
 * Describes the MigrationAgreedUser entity to ObjectBox: three stored properties with id as the
 * key, plus the cursor factory and id getter the store uses to write and identify rows. It
 * declares no relations. __INSTANCE must be set before the Property fields that receive it, and
 * __ALL_PROPERTIES must follow them, since static fields initialize in textual order.
 */
package jp.co.melneren.mobility.service.storage.model.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

/**
 * Properties for entity "MigrationAgreedUser". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MigrationAgreedUserEntityInfo implements EntityInfo<MigrationAgreedUser> {

    public static final Class<MigrationAgreedUser> entityClass = MigrationAgreedUser.class;

    public static final CursorFactory<MigrationAgreedUser> __CURSOR_FACTORY = new MigrationAgreedUserCursor.MigrationAgreedUserCursorFactory();
    @Internal
    static final MigrationAgreedUserIdGetter __ID_GETTER = new MigrationAgreedUserIdGetter();

    public final static MigrationAgreedUserEntityInfo __INSTANCE = new MigrationAgreedUserEntityInfo();

    /**
     * Positions 0 to 2 must match the order of __ALL_PROPERTIES; property ids 1 to 3 must match
     * the stored model. createDateTime is stored as a String and read as OffsetDateTime.
     */
    public static final Property<MigrationAgreedUser> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The key property, marked by the true flag; __ID_PROPERTY points here and the id getter reads
     * the matching value from each entity.
     */
    public static final Property<MigrationAgreedUser> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public static final Property<MigrationAgreedUser> migrationAgreedUserId = new Property<>(__INSTANCE, 2, 3, String.class, "migrationAgreedUserId");

    /**
     * Each entry's index must equal the position argument of its Property, so reordering one side
     * without the other breaks lookups by position.
     */
    public final static Property<MigrationAgreedUser>[] __ALL_PROPERTIES = new Property[]{
            createDateTime,
            id,
            migrationAgreedUserId
    };

    public final static Property<MigrationAgreedUser> __ID_PROPERTY = id;

    @Override
    public Property<MigrationAgreedUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MigrationAgreedUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MigrationAgreedUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MigrationAgreedUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same string as getEntityName; this is the name the entity has in the store.
        return "MigrationAgreedUser";
    }

    @Override
    public Class<MigrationAgreedUser> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Must match the id the stored model assigns this entity.
        return 104;
    }

    @Override
    public String getEntityName() {
        return "MigrationAgreedUser";
    }

    @Internal
    static final class MigrationAgreedUserIdGetter implements IdGetter<MigrationAgreedUser> {
        @Override
        public long getId(MigrationAgreedUser object) {
            // Lets the store read the key of any MigrationAgreedUser through the IdGetter
            // interface.
            return object.getId();
        }
    }
}
