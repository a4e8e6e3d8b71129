/*
 * Gives the ObjectBox store the layout of ReservationChargeOption: seven properties,
 * internalReservationId as the key, a cursor factory and an id accessor. Each option row points at
 * its ReservationCharge through the reservationChargeId column. That same column backs
 * ReservationChargeInfo.chargeOptionsRelation, the list of options on a charge. The singleton is
 * created before the properties that reference it, and the overrides only return static fields or
 * constants.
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

import java.math.BigDecimal;

import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

public final class ReservationChargeOptionInfo implements EntityInfo<ReservationChargeOption> {

    public static final Class<ReservationChargeOption> entityClass = ReservationChargeOption.class;

    public static final CursorFactory<ReservationChargeOption> __CURSOR_FACTORY = new ReservationChargeOptionCursor.Factory();

    @Internal
    static final ReservationChargeOptionIdGetter __ID_GETTER = new ReservationChargeOptionIdGetter();

    /**
     * Must come before the Property fields; static fields initialize in textual order and each
     * property takes this instance as its owner.
     */
    public final static ReservationChargeOptionInfo __INSTANCE = new ReservationChargeOptionInfo();

    /**
     * Ordinal 0 with model property id 7; stored as a String and converted by
     * OffsetDateTimeConverter.
     */
    public final static Property<ReservationChargeOption> createDateTime = new Property<>(__INSTANCE, 0, 7, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Key of the entity, marked by the true flag and repeated as __ID_PROPERTY.
     */
    public final static Property<ReservationChargeOption> internalReservationId = new Property<>(__INSTANCE, 1, 6, long.class, "internalReservationId", true, "internalReservationId");

    public final static Property<ReservationChargeOption> chargeName = new Property<>(__INSTANCE, 2, 2, String.class, "chargeName");

    public final static Property<ReservationChargeOption> count = new Property<>(__INSTANCE, 3, 3, int.class, "count");

    /**
     * String column converted to BigDecimal by BigDecimalConverter, the same way as
     * ReservationCharge.totalCharge.
     */
    public final static Property<ReservationChargeOption> charge = new Property<>(__INSTANCE, 4, 4, String.class, "charge", false, "charge", BigDecimalConverter.class, BigDecimal.class);

    /**
     * Plain boolean column with no converter.
     */
    public final static Property<ReservationChargeOption> plusAndMinus = new Property<>(__INSTANCE, 5, 8, boolean.class, "plusAndMinus");

    /**
     * Holds the key of the owning ReservationCharge. It drives reservationChargeRelation here and
     * the backlink list in ReservationChargeInfo.
     */
    public final static Property<ReservationChargeOption> reservationChargeId = new Property<>(__INSTANCE, 6, 5, long.class, "reservationChargeId", true);

    /**
     * Entries sit at their ordinal, 0 through 6, regardless of the property ids.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ReservationChargeOption>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        internalReservationId,
        chargeName,
        count,
        charge,
        plusAndMinus,
        reservationChargeId
    };

    public final static Property<ReservationChargeOption> __ID_PROPERTY = internalReservationId;

    /**
     * ToOne from the option to its charge, read and filled through the entity's reservationCharge
     * field.
     */
    public final static RelationInfo<ReservationChargeOption, ReservationCharge> reservationChargeRelation = new RelationInfo<>(__INSTANCE, ReservationChargeInfo.__INSTANCE, reservationChargeId, new ToOneGetter<ReservationChargeOption, ReservationCharge>() {
        public ToOne<ReservationCharge> getToOne(ReservationChargeOption entity) {
            return entity.reservationCharge;
        }
    });

    @Override
    public Property<ReservationChargeOption>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReservationChargeOption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReservationChargeOption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReservationChargeOption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ReservationChargeOption";
    }

    @Override
    public Class<ReservationChargeOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type in the store model.
        return 35;
    }

    @Override
    public String getEntityName() {
        return "ReservationChargeOption";
    }

    @Internal
    static final class ReservationChargeOptionIdGetter implements IdGetter<ReservationChargeOption> {

        @Override
        public long getId(ReservationChargeOption object) {
            // Returns internalReservationId, the same field as __ID_PROPERTY.
            return object.getInternalReservationId();
        }
    }
}
