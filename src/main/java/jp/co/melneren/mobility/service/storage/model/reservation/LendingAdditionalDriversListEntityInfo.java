/*
 * Maps LendingAdditionalDriversList to the ObjectBox store with three properties and two
 * relations: a to-one parent Reservation through parentIdProperty, and a to-many list of
 * LendingDrabeBex rows. The to-many keeps no column in this entity. It is resolved from
 * LendingDrabeBexEntityInfo.parentIdProperty and that class's parent ToOne, so the two entity info
 * classes refer to each other's static instance. The getters return the static fields or fixed
 * constants.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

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
import org.threeten.bp.OffsetDateTime;

/**
 * Describes the LendingAdditionalDriversList entity to the ObjectBox store. It sits between a
 * Reservation and its LendingDrabeBex rows.
 */
public final class LendingAdditionalDriversListEntityInfo implements EntityInfo<LendingAdditionalDriversList> {

    public final static Class<LendingAdditionalDriversList> entityClass = LendingAdditionalDriversList.class;

    public final static CursorFactory<LendingAdditionalDriversList> cursorFactory = new LendingAdditionalDriversListCursor.LendingAdditionalDriversListCursorFactory();

    /**
     * Created before the properties and relations that pass it in; declaring it lower would hand
     * them null.
     */
    public final static LendingAdditionalDriversListEntityInfo instance = new LendingAdditionalDriversListEntityInfo();

    /**
     * Ordinal 0 and model id 1. The String column is read back as OffsetDateTime through
     * OffsetDateTimeConverter.
     */
    public final static Property<LendingAdditionalDriversList> createDateTimeProperty = new Property<>(instance,
            0, 1, String.class, "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    public final static Property<LendingAdditionalDriversList> idProperty = new Property<>(instance, 1, 2,
            long.class, "id", true, "id");

            /**
             * Id of the owning Reservation, used by parentRelation. The LendingDrabeBex rows point
             * at this entity's id, not at this field.
             */
            public final static Property<LendingAdditionalDriversList> parentIdProperty = new Property<>(instance,
            2, 3, long.class, "parentId", true);

    /**
     * Each entry's index must equal its ordinal: createDateTime 0, id 1, parentId 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LendingAdditionalDriversList>[] allProperties = new Property[]{
            createDateTimeProperty,
            idProperty,
            parentIdProperty
    };

    public final static Property<LendingAdditionalDriversList> primaryKeyProperty = idProperty;

    /** To-one relation `parent`. */
    public final static RelationInfo<LendingAdditionalDriversList, Reservation> parentRelation = new RelationInfo<>(instance,
            ReservationInfo.INSTANCE, parentIdProperty, new ToOneGetter<LendingAdditionalDriversList, Reservation>() {
        @Override
        public ToOne<Reservation> getToOne(LendingAdditionalDriversList object) {
            // Reads the parent field directly, so that field must remain reachable from this
            // package.
            return object.parent;
        }
    });

    /** To-many relation `additionalDriversList`, backlinked through the target's parent ID. */
    public final static RelationInfo<LendingAdditionalDriversList, LendingDrabeBex> additionalDriversRelation = new RelationInfo<>(instance,
            LendingDrabeBexEntityInfo.instance, new ToManyGetter<LendingAdditionalDriversList, LendingDrabeBex>() {
        // Filled from the LendingDrabeBex rows whose parentId equals this list's id. The
        // target's parent ToOne must describe that same link.
        @Override
        public List<LendingDrabeBex> getToMany(LendingAdditionalDriversList object) {
            return object.additionalDriversList;
        }
    }, LendingDrabeBexEntityInfo.parentIdProperty, new ToOneGetter<LendingDrabeBex, LendingAdditionalDriversList>() {
        @Override
        public ToOne<LendingAdditionalDriversList> getToOne(LendingDrabeBex object) {
            // Returns each driver's parent ToOne, the reverse half of the link that getToMany
            // relies on. LendingDrabeBexEntityInfo.parentRelation reads the same field.
            return object.parent;
        }
    });

    @Override
    public Property<LendingAdditionalDriversList> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<LendingAdditionalDriversList>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<LendingAdditionalDriversList> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<LendingAdditionalDriversList> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "LendingAdditionalDriversList";
    }

    @Override
    public Class<LendingAdditionalDriversList> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Hard-coded entity id in the store model. LendingDrabeBexEntityInfo returns 111 for its
        // own entity, so each class keeps a distinct value.
        return 112;
    }

    @Override
    public String getEntityName() {
        return "LendingAdditionalDriversList";
    }

    /**
     * Returns the id through the entity's getId; getIdGetter hands out the one idGetter instance
     * below.
     */
    @Internal
    static final class LendingAdditionalDriversListIdGetter implements IdGetter<LendingAdditionalDriversList> {
        @Override
        public long getId(LendingAdditionalDriversList object) {
            return object.getId();
        }
    }

    @Internal
    final static LendingAdditionalDriversListIdGetter idGetter = new LendingAdditionalDriversListIdGetter();
}
