/*
 * Describes to the ObjectBox store how ReservationAdditionalDriversList entities are laid out:
 * three properties, which of them is the key, how to read that key from an object, and which
 * cursor factory builds rows. The static fields are built in declaration order, with the singleton
 * first, so that every Property and RelationInfo can point back to it. Two RelationInfo fields
 * link a list up to its Reservation through parentId and down to its driver rows.
 * ReservationDrabeBexInfo.parentRelation is the matching side of the downward link. The override
 * methods only return these static values or fixed constants.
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

/**
 * Metadata for ReservationAdditionalDriversList, which sits between a Reservation and its drivers.
 * It has a ToOne up to Reservation and a ToMany down to ReservationDrabeBex.
 */
public final class ReservationAdditionalDriversListInfo implements EntityInfo<ReservationAdditionalDriversList> {

    public static final Class<ReservationAdditionalDriversList> entityClass = ReservationAdditionalDriversList.class;

    /**
     * Used by the store to create cursors that read and write rows of this entity;
     * getCursorFactory returns this one shared instance.
     */
    public static final CursorFactory<ReservationAdditionalDriversList> __CURSOR_FACTORY = new ReservationAdditionalDriversListCursor.Factory();

    @Internal
    static final ReservationAdditionalDriversListIdGetter __ID_GETTER = new ReservationAdditionalDriversListIdGetter();

    /**
     * Must stay above the Property and RelationInfo fields. Static initializers run top to bottom,
     * so if this were declared later, those fields would receive null as their owning entity.
     */
    public final static ReservationAdditionalDriversListInfo __INSTANCE = new ReservationAdditionalDriversListInfo();

    /**
     * After the owner come the ordinal and the model property id: here 0 is its slot in
     * __ALL_PROPERTIES and 1 is its property id. The column is a String, and
     * OffsetDateTimeConverter maps it to and from the entity's OffsetDateTime.
     */
    public final static Property<ReservationAdditionalDriversList> createDateTime = new Property<>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag, together with __ID_PROPERTY, marks this long as the entity key; __ID_GETTER
     * reads the same value from an object.
     */
    public final static Property<ReservationAdditionalDriversList> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Holds the id of the owning Reservation; reservationRelation names it as the target id of its
     * ToOne.
     */
    public final static Property<ReservationAdditionalDriversList> parentId = new Property<>(__INSTANCE, 2, 3, long.class, "parentId", true);

    /**
     * Entries sit at the index given by their ordinal: createDateTime at 0, id at 1, parentId at
     * 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationAdditionalDriversList>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        parentId
    };

    public final static Property<ReservationAdditionalDriversList> __ID_PROPERTY = id;

    /**
     * ToOne from the list to its Reservation, keyed by parentId. The getter exposes the entity's
     * parent field so the store can read or fill the target.
     */
    public final static RelationInfo<ReservationAdditionalDriversList, Reservation> reservationRelation = new RelationInfo<>(__INSTANCE, ReservationInfo.INSTANCE, parentId, new ToOneGetter<ReservationAdditionalDriversList, Reservation>() {
        public ToOne<Reservation> getToOne(ReservationAdditionalDriversList entity) {
            return entity.parent;
        }
    });

    /**
     * Backlink ToMany that stores no column of its own. Its members are the drivers whose
     * ReservationDrabeBexInfo.parentId equals this list's id. The ToOne getter lets the
     * store set each driver's parent when the list is saved.
     */
    public final static RelationInfo<ReservationAdditionalDriversList, ReservationDrabeBex> additionalDriversRelation = new RelationInfo<>(__INSTANCE, ReservationDrabeBexInfo.__INSTANCE, new ToManyGetter<ReservationAdditionalDriversList, ReservationDrabeBex>() {
        public List<ReservationDrabeBex> getToMany(ReservationAdditionalDriversList entity) {
            return entity.additionalDriversList;
        }
    }, ReservationDrabeBexInfo.parentId, new ToOneGetter<ReservationDrabeBex, ReservationAdditionalDriversList>() {
        public ToOne<ReservationAdditionalDriversList> getToOne(ReservationDrabeBex entity) {
            return entity.parent;
        }
    });

    @Override
    public Property<ReservationAdditionalDriversList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationAdditionalDriversList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReservationAdditionalDriversList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReservationAdditionalDriversList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Store-side entity name; it is the same string that getEntityName returns.
        return "ReservationAdditionalDriversList";
    }

    @Override
    public Class<ReservationAdditionalDriversList> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id in the store model. The entities in this package each use a different
        // one, for example 109 for ReservationDrabeBex.
        return 110;
    }

    @Override
    public String getEntityName() {
        return "ReservationAdditionalDriversList";
    }

    @Internal
    static final class ReservationAdditionalDriversListIdGetter implements IdGetter<ReservationAdditionalDriversList> {

        @Override
        public long getId(ReservationAdditionalDriversList object) {
            // Reads the same field that __ID_PROPERTY names, so the key the store writes and the
            // key it reads back agree.
            return object.getId();
        }
    }
}
