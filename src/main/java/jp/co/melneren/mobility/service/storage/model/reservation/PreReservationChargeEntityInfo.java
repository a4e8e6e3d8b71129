/*
 * Describes the PreReservationCharge entity to ObjectBox: its class, six stored properties, which
 * one is the id, the cursor factory, and two relations. The static fields are built once, in the
 * order they are declared. __INSTANCE comes first, then each Property that points back at it, then
 * __ALL_PROPERTIES collecting them, and last the relations that need preReservationId and the
 * option entity's back-link. The overridden methods only hand back these shared constants or fixed
 * literals, so every caller sees the same objects.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import java.math.BigDecimal;
import java.util.List;

import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

@SuppressWarnings("all")
public final class PreReservationChargeEntityInfo implements io.objectbox.EntityInfo<PreReservationCharge> {

    public static final Class<PreReservationCharge> entityClass = PreReservationCharge.class;

    /**
     * Creates the cursors that read and write this entity; the library obtains it through
     * getCursorFactory below.
     */
    public static final io.objectbox.internal.CursorFactory<PreReservationCharge> __CURSOR_FACTORY = new PreReservationChargeCursor.PreReservationChargeCursorFactory();

    @io.objectbox.annotation.apihint.Internal
    static final PreReservationChargeIdGetter __ID_GETTER = new PreReservationChargeIdGetter();

    /**
     * Stays above the Property fields because each of them passes __INSTANCE to its constructor,
     * and Java initializes statics in text order, so a property declared earlier would capture
     * null.
     */
    public final static PreReservationChargeEntityInfo __INSTANCE = new PreReservationChargeEntityInfo();

    /**
     * Ordinal 0 but schema id 5. The ordinal is the index in __ALL_PROPERTIES and the second
     * number is the stored property id, and the two need not match. Stored as a String through
     * OffsetDateTimeConverter.
     */
    public static final io.objectbox.Property<PreReservationCharge> createDateTime = new io.objectbox.Property<>(__INSTANCE, 0, 5, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flags this as the id property, the one __ID_PROPERTY and the id getter refer to.
     */
    public static final io.objectbox.Property<PreReservationCharge> id = new io.objectbox.Property<>(__INSTANCE, 1, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<PreReservationCharge> basicCharge = new io.objectbox.Property<>(__INSTANCE, 2, 2, int.class, "basicCharge");

    /**
     * Unlike basicCharge, which is an int, the total is a BigDecimal on the entity but a String
     * column through BigDecimalConverter, so queries on it see text, not a number.
     */
    public static final io.objectbox.Property<PreReservationCharge> totalCharge = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "totalCharge", false, "totalCharge", BigDecimalConverter.class, BigDecimal.class);

    /**
     * Ordinal 4 with schema id 6; moving it within __ALL_PROPERTIES means changing this ordinal to
     * its new index as well.
     */
    public static final io.objectbox.Property<PreReservationCharge> taxInclusive = new io.objectbox.Property<>(__INSTANCE, 4, 6, int.class, "taxInclusive");

    /**
     * Holds the linked record's id for reservationRelation. The trailing true is the virtual flag
     * of the six-argument Property form, so no plain entity field of this name backs it.
     */
    public static final io.objectbox.Property<PreReservationCharge> preReservationId = new io.objectbox.Property<>(__INSTANCE, 5, 4, long.class, "preReservationId", true);

    /**
     * Each entry's index equals the ordinal given above: index 0 is createDateTime and index 5 is
     * preReservationId.
     */
    public static final io.objectbox.Property<PreReservationCharge>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            createDateTime,
            id,
            basicCharge,
            totalCharge,
            taxInclusive,
            preReservationId
    };

    public static final io.objectbox.Property<PreReservationCharge> __ID_PROPERTY = id;

    /**
     * Targets ReservationInfo.INSTANCE with entity type Reservation. The link lives in
     * preReservationId and is reached through the preReservation field.
     */
    public static final io.objectbox.relation.RelationInfo<PreReservationCharge, Reservation> reservationRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ReservationInfo.INSTANCE, preReservationId, new io.objectbox.internal.ToOneGetter<PreReservationCharge, Reservation>() {
        @Override
        public io.objectbox.relation.ToOne<Reservation> getToOne(PreReservationCharge entity) {
            return entity.preReservation;
        }
    });

    // To-many list backed by each PreReservationChargeOption's "preReservationCharge" to-one.
    public static final io.objectbox.relation.RelationInfo<PreReservationCharge, PreReservationChargeOption> chargeOptionsRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, PreReservationChargeOptionInfo.INSTANCE,
            new io.objectbox.internal.ToManyGetter<PreReservationCharge, PreReservationChargeOption>() {
                @Override
                public List<PreReservationChargeOption> getToMany(PreReservationCharge entity) {
                    // Returns the entity's own chargeOptionList field, not a copy; each option is
                    // tied back through its preReservationChargeId and its preReservationCharge
                    // ToOne.
                    return entity.chargeOptionList;
                }
            }, PreReservationChargeOptionInfo.preReservationChargeId, new io.objectbox.internal.ToOneGetter<PreReservationChargeOption, PreReservationCharge>() {
        @Override
        public io.objectbox.relation.ToOne<PreReservationCharge> getToOne(PreReservationChargeOption entity) {
            return entity.preReservationCharge;
        }
    });

    @Override
    public io.objectbox.Property<PreReservationCharge>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PreReservationCharge> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<PreReservationCharge> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<PreReservationCharge> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PreReservationCharge";
    }

    @Override
    public String getEntityName() {
        return "PreReservationCharge";
    }

    @Override
    public Class<PreReservationCharge> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id 52; the other entity infos in this package use 54, 55, 98, 113 and 114, so
        // this value picks out this type alone among them.
        return 52;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class PreReservationChargeIdGetter implements io.objectbox.internal.IdGetter<PreReservationCharge> {
        @Override
        public long getId(PreReservationCharge object) {
            // The library reads the id through getId(); in ObjectBox an id of 0 marks an object
            // that has not yet been put.
            return object.getId();
        }
    }

}
