/*
 * Gives the ObjectBox store the layout of ReservationCharge: seven properties keyed by
 * internalReservationId, plus a cursor factory and an id accessor. The charge links up to its
 * Reservation with a ToOne on reservationId. It links down to its ReservationChargeOption rows
 * with a backlink ToMany. That backlink is resolved through the option's own reservationChargeId
 * column. The singleton precedes the properties so each can name it as owner, and the overrides
 * only return these static values or constants.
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

import java.math.BigDecimal;
import java.util.List;

import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

public final class ReservationChargeInfo implements EntityInfo<ReservationCharge> {

    public static final Class<ReservationCharge> entityClass = ReservationCharge.class;

    public static final CursorFactory<ReservationCharge> __CURSOR_FACTORY = new ReservationChargeCursor.Factory();

    @Internal
    static final ReservationChargeIdGetter __ID_GETTER = new ReservationChargeIdGetter();

    /**
     * Declared before the Property fields because static initializers run in order and each
     * property needs this instance as its owner.
     */
    public final static ReservationChargeInfo __INSTANCE = new ReservationChargeInfo();

    /**
     * Ordinal 0 with model property id 6. The value is stored as a String and converted by
     * OffsetDateTimeConverter to OffsetDateTime.
     */
    public final static Property<ReservationCharge> createDateTime = new Property<>(__INSTANCE, 0, 6, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The key property; the true flag and __ID_PROPERTY both point at it.
     */
    public final static Property<ReservationCharge> internalReservationId = new Property<>(__INSTANCE, 1, 5, long.class, "internalReservationId", true, "internalReservationId");

    public final static Property<ReservationCharge> chargeStatusText = new Property<>(__INSTANCE, 2, 7, String.class, "chargeStatusText");

    /**
     * Stored as a plain int, whereas totalCharge next to it is a converted String.
     */
    public final static Property<ReservationCharge> basicCharge = new Property<>(__INSTANCE, 3, 2, int.class, "basicCharge");

    /**
     * The amount is kept as a String column, and BigDecimalConverter turns it into the entity's
     * BigDecimal on load and back on save.
     */
    public final static Property<ReservationCharge> totalCharge = new Property<>(__INSTANCE, 4, 3, String.class, "totalCharge", false, "totalCharge", BigDecimalConverter.class, BigDecimal.class);

    public final static Property<ReservationCharge> taxInclusive = new Property<>(__INSTANCE, 5, 8, int.class, "taxInclusive");

    /**
     * Target id for reservationRelation, linking this charge to one Reservation.
     */
    public final static Property<ReservationCharge> reservationId = new Property<>(__INSTANCE, 6, 4, long.class, "reservationId", true);

    /**
     * Each entry sits at its ordinal: createDateTime 0 through reservationId 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationCharge>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        internalReservationId,
        chargeStatusText,
        basicCharge,
        totalCharge,
        taxInclusive,
        reservationId
    };

    public final static Property<ReservationCharge> __ID_PROPERTY = internalReservationId;

    /**
     * ToOne from the charge to its Reservation through the reservationId column.
     */
    public final static RelationInfo<ReservationCharge, Reservation> reservationRelation = new RelationInfo<>(__INSTANCE, ReservationInfo.INSTANCE, reservationId, new ToOneGetter<ReservationCharge, Reservation>() {
        public ToOne<Reservation> getToOne(ReservationCharge entity) {
            return entity.reservation;
        }
    });

    /**
     * Backlink ToMany with no column on this entity. Its members are the options whose
     * reservationChargeId equals this charge's key. The option-side getter returns each option's
     * reservationCharge ToOne, which the store can set when the charge's list is saved.
     */
    public final static RelationInfo<ReservationCharge, ReservationChargeOption> chargeOptionsRelation = new RelationInfo<>(__INSTANCE, ReservationChargeOptionInfo.__INSTANCE, new ToManyGetter<ReservationCharge, ReservationChargeOption>() {
        public List<ReservationChargeOption> getToMany(ReservationCharge entity) {
            return entity.chargeOptionList;
        }
    }, ReservationChargeOptionInfo.reservationChargeId, new ToOneGetter<ReservationChargeOption, ReservationCharge>() {
        public ToOne<ReservationCharge> getToOne(ReservationChargeOption entity) {
            return entity.reservationCharge;
        }
    });

    @Override
    public Property<ReservationCharge>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationCharge> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReservationCharge> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReservationCharge> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ReservationCharge";
    }

    @Override
    public Class<ReservationCharge> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the store model.
        return 34;
    }

    @Override
    public String getEntityName() {
        return "ReservationCharge";
    }

    @Internal
    static final class ReservationChargeIdGetter implements IdGetter<ReservationCharge> {

        @Override
        public long getId(ReservationCharge object) {
            // Reads internalReservationId, matching __ID_PROPERTY.
            return object.getInternalReservationId();
        }
    }
}
