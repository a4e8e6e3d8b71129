/*
 * Describes the PreReservationChargeOption entity to ObjectBox: its six properties, the id, a
 * cursor factory, an id getter and a to-one link to a PreReservationCharge. The charge amount is
 * held in the entity as a BigDecimal and written to the store as a String through
 * BigDecimalConverter. Static fields initialise in order, so INSTANCE comes before the Property
 * constants that take it, and the getter overrides return these shared values.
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

public final class PreReservationChargeOptionInfo implements EntityInfo<PreReservationChargeOption> {

    public static final Class<PreReservationChargeOption> entityClass = PreReservationChargeOption.class;


    public static final CursorFactory<PreReservationChargeOption> cursorFactory = new PreReservationChargeOptionCursor.Factory();

    @Internal
    static final PreReservationChargeOptionIdGetter idGetter = new PreReservationChargeOptionIdGetter();

    /**
     * Created before the properties because each Property constructor receives it; if it were
     * declared later, they would be handed null.
     */
    public final static PreReservationChargeOptionInfo INSTANCE = new PreReservationChargeOptionInfo();


    public final static Property<PreReservationChargeOption> id = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<PreReservationChargeOption> chargeName = new Property<>(INSTANCE, 1, 2, String.class, "chargeName");

    public final static Property<PreReservationChargeOption> count = new Property<>(INSTANCE, 2, 3, Integer.TYPE, "count");

    /**
     * The stored column type is String and the entity type is BigDecimal, and BigDecimalConverter
     * translates between them when reading and writing.
     */
    public final static Property<PreReservationChargeOption> charge = new Property<>(INSTANCE, 3, 4, String.class, "charge", false, "charge", BigDecimalConverter.class, BigDecimal.class);

    /**
     * Ordinal 4 with model id 6, while preReservationChargeId has ordinal 5 with id 5; the ordinal
     * is the index in allProperties, and the model id is the key the store knows the property by.
     */
    public final static Property<PreReservationChargeOption> plusAndMinus = new Property<>(INSTANCE, 4, 6, Boolean.TYPE, "plusAndMinus");

    /**
     * Target id of the to-one link, used as the key column of preReservationChargeRelation.
     */
    public final static Property<PreReservationChargeOption> preReservationChargeId = new Property<>(INSTANCE, 5, 5, Long.TYPE, "preReservationChargeId", true);
    /**
     * Each property's index in this array must equal its ordinal, from id at 0 to
     * preReservationChargeId at 5.
     */
    public final static Property<PreReservationChargeOption>[] allProperties = new Property[]{
        id,
        chargeName,
        count,
        charge,
        plusAndMinus,
        preReservationChargeId
    };
    public final static Property<PreReservationChargeOption> idProperty = id;

    /**
     * The target metadata is PreReservationChargeEntityInfo.__INSTANCE, paired with the entity's
     * preReservationCharge ToOne field.
     */
    public final static RelationInfo<PreReservationChargeOption, PreReservationCharge> preReservationChargeRelation =
        new RelationInfo<>(INSTANCE, PreReservationChargeEntityInfo.__INSTANCE,
        preReservationChargeId, new ToOneGetter<PreReservationChargeOption, PreReservationCharge>() {
        @Override
        public ToOne<PreReservationCharge> getToOne(PreReservationChargeOption entity) {
            return entity.preReservationCharge;
        }
    });

    @Override
    public Property<PreReservationChargeOption>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PreReservationChargeOption> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<PreReservationChargeOption> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PreReservationChargeOption> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "PreReservationChargeOption";
    }

    @Override
    public Class<PreReservationChargeOption> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // The ObjectBox model id of this entity; it must agree with the store's model.
        return 53;
    }

    @Override
    public String getEntityName() {
        return "PreReservationChargeOption";
    }

    @Internal
    static final class PreReservationChargeOptionIdGetter implements IdGetter<PreReservationChargeOption> {
        /**
         * Supplies the value behind idProperty for a given object by calling getId.
         */
        @Override
        public long getId(PreReservationChargeOption object) {
            return object.getId();
        }
    }
}
