/*
 * Gives the ObjectBox store the layout of ReservationDrabeBex rows: nine properties keyed by id,
 * two of them date-times stored as Strings. The parentRelation ToOne on parentId is the owning
 * side of the driver list. ReservationAdditionalDriversListInfo.additionalDriversRelation reads
 * the same column to gather a list's drivers. The singleton is built before the properties, and
 * the override methods only return static fields or constants.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Store metadata for ReservationDrabeBex: its property table, id accessor and cursor
 * factory. Each driver row points at its owning ReservationAdditionalDriversList through parentId.
 */
public final class ReservationDrabeBexInfo implements EntityInfo<ReservationDrabeBex> {

    public static final Class<ReservationDrabeBex> entityClass = ReservationDrabeBex.class;

    public static final CursorFactory<ReservationDrabeBex> __CURSOR_FACTORY = new ReservationDrabeBexCursor.Factory();

    @Internal
    static final ReservationDrabeBexIdGetter __ID_GETTER = new ReservationDrabeBexIdGetter();

    /**
     * Declared before the Property fields, since each takes this instance as its owner and static
     * initializers run in textual order.
     */
    public final static ReservationDrabeBexInfo __INSTANCE = new ReservationDrabeBexInfo();

    /**
     * Ordinal 0 with model property id 1; the String column is converted by
     * OffsetDateTimeConverter.
     */
    public final static Property<ReservationDrabeBex> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Key property, marked by the true flag and reused as __ID_PROPERTY.
     */
    public final static Property<ReservationDrabeBex> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public final static Property<ReservationDrabeBex> sortKey = new Property<>(__INSTANCE, 2, 3, int.class, "sortKey");

    /**
     * Plain int column, not a relation; the only link this entity has is parentId.
     */
    public final static Property<ReservationDrabeBex> internalMemberId = new Property<>(__INSTANCE, 3, 4, int.class, "internalMemberId");

    public final static Property<ReservationDrabeBex> lastName = new Property<>(__INSTANCE, 4, 5, String.class, "lastName");

    public final static Property<ReservationDrabeBex> firstName = new Property<>(__INSTANCE, 5, 6, String.class, "firstName");

    public final static Property<ReservationDrabeBex> approveStatus = new Property<>(__INSTANCE, 6, 7, int.class, "approveStatus");

    /**
     * Second converted date-time column, also held as a String via OffsetDateTimeConverter.
     */
    public final static Property<ReservationDrabeBex> requestDateTime = new Property<>(__INSTANCE, 7, 8, String.class, "requestDateTime", false, "requestDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Holds the key of the owning ReservationAdditionalDriversList. Both parentRelation and that
     * list's backlink resolve through it.
     */
    public final static Property<ReservationDrabeBex> parentId = new Property<>(__INSTANCE, 8, 9, long.class, "parentId", true);

    /**
     * Entries sit at their ordinal, 0 through 8, each one below its property id.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationDrabeBex>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        sortKey,
        internalMemberId,
        lastName,
        firstName,
        approveStatus,
        requestDateTime,
        parentId
    };

    public final static Property<ReservationDrabeBex> __ID_PROPERTY = id;

    /**
     * ToOne from a driver row to its list; the getter exposes the entity's parent field, which the
     * backlink also uses to set the owner.
     */
    public final static RelationInfo<ReservationDrabeBex, ReservationAdditionalDriversList> parentRelation = new RelationInfo<>(__INSTANCE, ReservationAdditionalDriversListInfo.__INSTANCE, parentId, new ToOneGetter<ReservationDrabeBex, ReservationAdditionalDriversList>() {
        public ToOne<ReservationAdditionalDriversList> getToOne(ReservationDrabeBex entity) {
            return entity.parent;
        }
    });

    @Override
    public Property<ReservationDrabeBex>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationDrabeBex> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReservationDrabeBex> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReservationDrabeBex> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ReservationDrabeBex";
    }

    @Override
    public Class<ReservationDrabeBex> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the store model.
        return 109;
    }

    @Override
    public String getEntityName() {
        return "ReservationDrabeBex";
    }

    @Internal
    static final class ReservationDrabeBexIdGetter implements IdGetter<ReservationDrabeBex> {

        @Override
        public long getId(ReservationDrabeBex object) {
            // Reads the id field that __ID_PROPERTY names.
            return object.getId();
        }
    }
}
