/*
 * Describes the ReserveImpInfo entity to ObjectBox: its four stored properties, which one is the
 * id, how to read an object's id, which cursor factory builds cursors, and a standalone to-many
 * relation to ReserveVehicleList. INSTANCE is created first so every Property and the RelationInfo
 * can point back to it. The EntityInfo getters then only return these static fields, so all
 * callers share the same metadata objects.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class ReserveImpInfoEntityInfo implements EntityInfo<ReserveImpInfo> {

    public static final ReserveImpInfoEntityInfo INSTANCE = new ReserveImpInfoEntityInfo();

    /**
     * The second argument is the ordinal, the position in __ALL_PROPERTIES (0 to 3 here), and the
     * third is the model property id; the true flag and the column name mark this long field as
     * the entity id.
     */
    public static final Property<ReserveImpInfo> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ReserveImpInfo> infoType = new Property<>(INSTANCE, 1, 2, String.class, "infoType");

    public static final Property<ReserveImpInfo> reserveImpStartDate = new Property<>(INSTANCE, 2, 3, String.class, "reserveImpStartDate");

    public static final Property<ReserveImpInfo> reserveImpEndDate = new Property<>(INSTANCE, 3, 4, String.class, "reserveImpEndDate");

    /**
     * Entries must follow the ordinals, so index 2 holds reserveImpStartDate, whose ordinal is 2;
     * the array is declared after the properties because static fields initialise top to bottom
     * and would still be null if referenced earlier.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReserveImpInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        infoType,
        reserveImpStartDate,
        reserveImpEndDate
    };

    public static final Property<ReserveImpInfo> __ID_PROPERTY = id;

    public static final Class<ReserveImpInfo> __ENTITY_CLASS = ReserveImpInfo.class;

    public static final CursorFactory<ReserveImpInfo> __CURSOR_FACTORY = new ReserveImpInfoCursor.ReserveImpInfoCursorFactory();

    @Internal
    static final ReserveImpInfoIdGetter __ID_GETTER = new ReserveImpInfoIdGetter();


    // Standalone to-many relation with relation ID 7
    public static final RelationInfo<ReserveImpInfo, ReserveVehicleList> _reserveVehicleList = new RelationInfo<>(INSTANCE, ReserveVehicleListEntityInfo.instance, new ToManyGetter<ReserveImpInfo, ReserveVehicleList>() {
        // Hands ObjectBox the entity's parent field as the list for relation 7, so the links live
        // under that relation id rather than in any property column of this entity.
        @Override
    public List<ReserveVehicleList> getToMany(ReserveImpInfo entity) {
        return entity.parent;
        }
        }, 7);
    @Override
    public String getDbName() {
        return "ReserveImpInfo";
    }

    @Override
    public Property<ReserveImpInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReserveImpInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReserveImpInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReserveImpInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ReserveImpInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 90;
    }

    @Override
    public String getEntityName() {
        return "ReserveImpInfo";
    }

    @Internal
    static final class ReserveImpInfoIdGetter implements IdGetter<ReserveImpInfo> {
        @Override
    public long getId(ReserveImpInfo object) {
            // Reads the id through getId with no checks; a null object throws
            // NullPointerException.
            return object.getId();
            }
            }

}
