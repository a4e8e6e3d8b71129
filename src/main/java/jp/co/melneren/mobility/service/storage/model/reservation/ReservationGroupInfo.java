/*
 * Describes the ReservationGroup entity to ObjectBox: its stored fields, its ID, the to-one link
 * to Reservation and the cursor factory and ID getter. The fields are static and built in order,
 * with INSTANCE created before the Property objects that take it as owner. The store reads them
 * through the EntityInfo getters, and queries use the Property constants directly.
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
* All properties for entity {@link ReservationGroup}.
*
* Can be used for QueryBuilder conditions.
*/
public final class ReservationGroupInfo implements EntityInfo<ReservationGroup> {

    /** Links to the entity class */
    public static final Class<ReservationGroup> entityClass = ReservationGroup.class;

    /**
     * Returned by getCursorFactory. Here the factory type is ReservationGroupCursor.CursorCreator.
     */
    public static final CursorFactory<ReservationGroup> cursorFactory = new ReservationGroupCursor.CursorCreator();

    @Internal
    static final ReservationGroupIdGetter idGetter = new ReservationGroupIdGetter();

    /**
     * Must precede the Property fields, since static initialisation is textual and they would
     * otherwise capture null.
     */
    public static final ReservationGroupInfo INSTANCE = new ReservationGroupInfo();

    /**
     * Ordinal 0, property ID 7. The value is kept as a String and converted to and from
     * OffsetDateTime by OffsetDateTimeConverter.
     */
    public static final Property<ReservationGroup> createDateTimeProperty = new Property<>(INSTANCE, 0, 7, String.class,
            "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    public static final Property<ReservationGroup> internalReservationIdProperty =
    new Property<>(INSTANCE, 1, 1, long.class, "internalReservationId", true,
            "internalReservationId");

    public static final Property<ReservationGroup> internalCodeProperty =
    new Property<>(INSTANCE, 2, 2, String.class, "internalCode");

    public static final Property<ReservationGroup> nameProperty =
    new Property<>(INSTANCE, 3, 3, String.class, "name");

    public static final Property<ReservationGroup> detailProperty =
    new Property<>(INSTANCE, 4, 4, String.class, "detail");

    /**
     * Ordinal 5 with property ID 8. isCorporation next has ordinal 6 but ID 5, so the two
     * numbering schemes cross here and must not be mixed.
     */
    public static final Property<ReservationGroup> corporateNameProperty =
    new Property<>(INSTANCE, 5, 8, String.class, "corporateName");

    public static final Property<ReservationGroup> isCorporationProperty =
    new Property<>(INSTANCE, 6, 5, boolean.class, "isCorporation");

    public static final Property<ReservationGroup> corporatePaymentFlagProperty =
    new Property<>(INSTANCE, 7, 9, boolean.class, "corporatePaymentFlag");

    /**
     * The column that stores the linked Reservation's ID, used by reservationRelation.
     */
    public static final Property<ReservationGroup> reservationIdProperty =
    new Property<>(INSTANCE, 8, 6, long.class, "reservationId", true);

    /**
     * Ordered by ordinal, 0 to 8, so index and ordinal match for each entry.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReservationGroup>[] allProperties = new Property[] {
                createDateTimeProperty,
            internalReservationIdProperty,
            internalCodeProperty,
            nameProperty,
            detailProperty,
            corporateNameProperty,
            isCorporationProperty,
            corporatePaymentFlagProperty,
            reservationIdProperty
    };

    /**
     * Aliases the ID-flagged internalReservationIdProperty; getIdProperty returns it.
     */
    public static final Property<ReservationGroup> idProperty =
            internalReservationIdProperty
            ;

    /**
     * Gives the store the ReservationGroup to Reservation link. reservationIdProperty is its
     * storage column, and the getter returns the entity's reservation field.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final RelationInfo<ReservationGroup, Reservation> reservationRelation =
            new RelationInfo<>(ReservationGroupInfo.INSTANCE, ReservationInfo.INSTANCE,
                    reservationIdProperty,
                    new ToOneGetter<ReservationGroup, Reservation>() {
                        @Override
                        public ToOne<Reservation> getToOne(ReservationGroup entity) {
                            return entity.reservation;
                        }
                    });


    @SuppressWarnings("unchecked")
    @Override
    public Property<ReservationGroup>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "ReservationGroup";
    }

    @Override
    public Class<ReservationGroup> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ReservationGroup";
    }

    @Override
    public int getEntityId() {
        // The entity's ID in the store model, distinct from any property ID.
        return 66;
    }

    @Override
    public CursorFactory<ReservationGroup> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ReservationGroup> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<ReservationGroup> getIdProperty() {
        return idProperty;
    }

    @Internal
    static final class ReservationGroupIdGetter implements IdGetter<ReservationGroup> {

        @Override
        public long getId(ReservationGroup object) {
            // The object's ID is its internalReservationId, the same field idProperty names.
            long realId = object.getInternalReservationId();
            return realId;
        }

    }

}
