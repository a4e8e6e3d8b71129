/*
 * Gives the store the schema of Auth: its three properties, which of them is the id, how to read
 * an entity's id and how to get a cursor that writes it. AuthCursor reads its property ids from
 * here. The store uses the cursor factory and the id getter when it puts or reads Auth rows.
 */
package jp.co.melneren.mobility.service.storage.model.auth;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

/**
 * Describes the Auth entity to the ObjectBox store. Entity id 86 and the property ids match
 * defineAuthEntity in StorageModelDefinitions.
 */
public final class AuthEntityInfo implements EntityInfo<Auth> {

    public final static Class<Auth> entityClass = Auth.class;

    public final static CursorFactory<Auth> cursorFactory = new AuthCursor.Factory();

    @Internal
    final static AuthIdGetter idGetter = new AuthIdGetter();

    /**
     * Must stay above every Property below, because each is built with it.
     */
    public final static AuthEntityInfo instance = new AuthEntityInfo();

    /**
     * The second and third arguments are the ordinal and the property id, here 0 and 1. The value
     * is stored as a String and mapped to OffsetDateTime by OffsetDateTimeConverter, which is why
     * AuthCursor converts the date before writing it.
     */
    public final static Property<Auth> createDateTimeProperty = new Property<>(instance, 0, 1,
            String.class, "createDateTime", false, "createDateTime",
            OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * Ordinal 1 and property id 3. The true flag marks this as the id property that getIdProperty
     * returns.
     */
    public final static Property<Auth> idProperty = new Property<>(instance, 1, 3,
            long.class, "id", true, "id");

    /**
     * Ordinal 2 and property id 2. Ordinals and ids don't line up across the three properties, and
     * AuthCursor writes by id, not by ordinal.
     */
    public final static Property<Auth> authenticatedUserHashProperty = new Property<>(instance, 2, 2,
            String.class, "authenticatedUserHash");

    /**
     * The array order follows the ordinals 0, 1 and 2, so createDateTime comes first and the id
     * second.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Auth>[] allProperties = new Property[]{
            createDateTimeProperty,
            idProperty,
            authenticatedUserHashProperty
    };

    @Override
    public Property<Auth> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<Auth>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<Auth> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Auth> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "Auth";
    }

    @Override
    public Class<Auth> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 86;
    }

    @Override
    public String getEntityName() {
        return "Auth";
    }

    @Internal
    static final class AuthIdGetter implements IdGetter<Auth> {
        @Override
        public long getId(Auth object) {
            return object.getId();
        }
    }
}
