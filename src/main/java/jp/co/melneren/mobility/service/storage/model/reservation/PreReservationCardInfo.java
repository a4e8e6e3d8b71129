/*
 * Describes the PreReservationCard entity to ObjectBox: its class, its ten properties with their
 * ordinals and model ids, the id property, a cursor factory, an id getter and a to-one link to
 * PreReservation. Static fields initialise from top to bottom. INSTANCE is created before the
 * Property constants that take it, and allProperties and idProperty are built only after the
 * properties they refer to. ObjectBox reads all of this through the getter overrides, which return
 * one of these shared constants or a fixed value.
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

public final class PreReservationCardInfo implements EntityInfo<PreReservationCard> {

    public static final Class<PreReservationCard> entityClass = PreReservationCard.class;


    public static final CursorFactory<PreReservationCard> cursorFactory = new PreReservationCardCursor.PreReservationCardCursorFactory();

    /**
     * Reads the id through getId, which must agree with idProperty, because idProperty points at
     * id.
     */
    @Internal
    static final PreReservationCardIdGetter idGetter = new PreReservationCardIdGetter();

    /**
     * Must stay above every Property and RelationInfo below, because they capture it during class
     * initialisation; declared later, they would receive null.
     */
    public final static PreReservationCardInfo INSTANCE = new PreReservationCardInfo();


    public final static Property<PreReservationCard> id = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<PreReservationCard> cardSequence = new Property<>(INSTANCE, 1, 2, Integer.TYPE, "cardSequence");

    public final static Property<PreReservationCard> holderName = new Property<>(INSTANCE, 2, 3, String.class, "holderName");

    public final static Property<PreReservationCard> number = new Property<>(INSTANCE, 3, 4, String.class, "number");

    public final static Property<PreReservationCard> expire = new Property<>(INSTANCE, 4, 5, String.class, "expire");

    public final static Property<PreReservationCard> company = new Property<>(INSTANCE, 5, 6, String.class, "company");

    public final static Property<PreReservationCard> brand = new Property<>(INSTANCE, 6, 7, String.class, "brand");

    public final static Property<PreReservationCard> isValid = new Property<>(INSTANCE, 7, 8, Boolean.TYPE, "isValid");

    /**
     * Ordinal 8 is its place in allProperties and 10 is its model id, while preReservationId below
     * has ordinal 9 and id 9, so the two numberings cannot be assumed equal.
     */
    public final static Property<PreReservationCard> isDefault = new Property<>(INSTANCE, 8, 10, Boolean.TYPE, "isDefault");

    /**
     * Holds the target id of the to-one link, and preReservationRelation uses it as its key
     * column.
     */
    public final static Property<PreReservationCard> preReservationId = new Property<>(INSTANCE, 9, 9, Long.TYPE, "preReservationId", true);
    /**
     * The order must follow the ordinals 0 to 9, because the ordinal passed to each Property is
     * its index here.
     */
    public final static Property<PreReservationCard>[] allProperties = new Property[]{
        id,
        cardSequence,
        holderName,
        number,
        expire,
        company,
        brand,
        isValid,
        isDefault,
        preReservationId
    };
    public final static Property<PreReservationCard> idProperty = id;

    /**
     * Joins preReservationId to the PreReservation metadata in PreReservationInfo.instance; the
     * getter hands ObjectBox the entity's own preReservation ToOne, so that field must be
     * reachable from this package.
     */
    public final static RelationInfo<PreReservationCard, PreReservation> preReservationRelation = new RelationInfo<>(INSTANCE, PreReservationInfo.instance,
        preReservationId, new ToOneGetter<PreReservationCard, PreReservation>() {
        @Override
        public ToOne<PreReservation> getToOne(PreReservationCard entity) {
            return entity.preReservation;
        }
    });

    @Override
    public Property<PreReservationCard>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<PreReservationCard> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<PreReservationCard> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<PreReservationCard> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "PreReservationCard";
    }

    @Override
    public Class<PreReservationCard> getEntityClass() {
        return entityClass;
    }

    /**
     * The ObjectBox model id of this entity; it has to match the id recorded for
     * PreReservationCard in the store's model.
     */
    @Override
    public int getEntityId() {
        return 51;
    }

    @Override
    public String getEntityName() {
        return "PreReservationCard";
    }

    @Internal
    static final class PreReservationCardIdGetter implements IdGetter<PreReservationCard> {
        @Override
        public long getId(PreReservationCard object) {
            return object.getId();
        }
    }
}
