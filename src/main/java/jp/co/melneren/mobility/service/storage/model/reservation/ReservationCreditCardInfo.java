/*
 * Describes the ReservationCreditCard entity to ObjectBox. It holds one Property per stored field,
 * the ID property, the to-one link to Reservation, and the cursor factory and ID getter the store
 * fetches through the EntityInfo getters. The static fields build on one another in declaration
 * order, so the shared INSTANCE exists before any Property or RelationInfo refers to it. Query
 * code uses the Property constants directly.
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
* All properties for entity {@link ReservationCreditCard}.
*
* Can be used for QueryBuilder conditions.
*/
public final class ReservationCreditCardInfo implements EntityInfo<ReservationCreditCard> {

    /** Links to the entity class */
    public static final Class<ReservationCreditCard> entityClass = ReservationCreditCard.class;

    /**
     * Returned by getCursorFactory; it creates a ReservationCreditCardCursor from a transaction
     * and native cursor handle.
     */
    public static final CursorFactory<ReservationCreditCard> cursorFactory = new ReservationCreditCardCursor.Factory();

    @Internal
    static final ReservationCreditCardIdGetter idGetter = new ReservationCreditCardIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in textual order, so declaring
     * it later would hand null to every Property as its owning entity.
     */
    public static final ReservationCreditCardInfo INSTANCE = new ReservationCreditCardInfo();

    /**
     * The first number, 0, is the ordinal, which is this property's index in allProperties; 10 is
     * the property ID the store uses. The column holds a String, and OffsetDateTimeConverter maps
     * it to and from the entity's OffsetDateTime.
     */
    public static final Property<ReservationCreditCard> createDateTimeProperty = new Property<>(INSTANCE, 0, 10, String.class, "createDateTime",
            false,
             "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true argument flags this as the ID property. idProperty below aliases it, and the ID
     * getter reads the same field.
     */
    public static final Property<ReservationCreditCard> internalReservationIdProperty =
    new Property<>(INSTANCE, 1, 1, long.class, "internalReservationId", true,
            "internalReservationId");

    public static final Property<ReservationCreditCard> cardSeqProperty =
    new Property<>(INSTANCE, 2, 2, int.class, "cardSeq");

    public static final Property<ReservationCreditCard> holderNameProperty =
    new Property<>(INSTANCE, 3, 3, String.class, "holderName");

    public static final Property<ReservationCreditCard> numberProperty =
    new Property<>(INSTANCE, 4, 4, String.class, "number");

    public static final Property<ReservationCreditCard> expireProperty =
    new Property<>(INSTANCE, 5, 5, String.class, "expire");

    public static final Property<ReservationCreditCard> nameProperty =
    new Property<>(INSTANCE, 6, 6, String.class, "name");

    public static final Property<ReservationCreditCard> brandProperty =
    new Property<>(INSTANCE, 7, 7, String.class, "brand");

    public static final Property<ReservationCreditCard> isValidProperty =
    new Property<>(INSTANCE, 8, 8, boolean.class, "isValid");

    /**
     * Stores the target ID of the reservation link; reservationRelation names this property as the
     * column that holds the link.
     */
    public static final Property<ReservationCreditCard> reservationIdProperty =
    new Property<>(INSTANCE, 9, 9, long.class, "reservationId", true);

    /**
     * Listed in ordinal order, so each entry's index equals its ordinal argument (0 to 9).
     * getAllProperties returns this same shared array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReservationCreditCard>[] allProperties = new Property[] {
                createDateTimeProperty,
            internalReservationIdProperty,
            cardSeqProperty,
            holderNameProperty,
            numberProperty,
            expireProperty,
            nameProperty,
            brandProperty,
            isValidProperty,
            reservationIdProperty
    };

    public static final Property<ReservationCreditCard> idProperty =
            internalReservationIdProperty
            ;

    /**
     * Maps each card row to one Reservation through reservationIdProperty. The ToOneGetter hands
     * the relation code the entity's own reservation field. Reading ReservationInfo.INSTANCE here
     * makes ReservationInfo initialise with this class.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final RelationInfo<ReservationCreditCard, Reservation> reservationRelation =
            new RelationInfo<>(ReservationCreditCardInfo.INSTANCE, ReservationInfo.INSTANCE,
                    reservationIdProperty,
                    new ToOneGetter<ReservationCreditCard, Reservation>() {
                        @Override
                        public ToOne<Reservation> getToOne(ReservationCreditCard entity) {
                            return entity.reservation;
                        }
                    });


    @SuppressWarnings("unchecked")
    @Override
    public Property<ReservationCreditCard>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "ReservationCreditCard";
    }

    @Override
    public Class<ReservationCreditCard> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ReservationCreditCard";
    }

    @Override
    public int getEntityId() {
        // The entity's ID in the store model; it is separate from the ordinals and property IDs
        // used above.
        return 65;
    }

    @Override
    public CursorFactory<ReservationCreditCard> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ReservationCreditCard> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<ReservationCreditCard> getIdProperty() {
        return idProperty;
    }

    @Internal
    static final class ReservationCreditCardIdGetter implements IdGetter<ReservationCreditCard> {

        @Override
        public long getId(ReservationCreditCard object) {
            // Reads the same field that idProperty points to, so the ID the store tracks for an
            // object and its ID column always agree.
            long realId = object.getInternalReservationId();
            return realId;
        }

    }

}
