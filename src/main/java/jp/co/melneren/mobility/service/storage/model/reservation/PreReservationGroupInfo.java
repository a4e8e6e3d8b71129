/*
 * Describes the PreReservationGroup entity to ObjectBox: its class, how its cursors are built, how
 * its id is read, and eight stored properties in a fixed order. All of these are static fields
 * built once when the class loads, and the overridden accessors only return them.
 * preReservationRelation links each group to a PreReservation through the preReservationId
 * property and the entity's preReservation ToOne. The booleans differ in kind: corporate and
 * corporatePayment are boxed Boolean and can hold null, while creditUnnecessaryFlag is a primitive
 * boolean.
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

/**
 * ObjectBox Entity Info
 */
public final class PreReservationGroupInfo implements EntityInfo<PreReservationGroup> {
    /**
     * Reads the same value that the id property maps, so the getter and the property agree on
     * which row an object is.
     */
    @Internal
    static final class PreReservationGroupIdGetter implements IdGetter<PreReservationGroup> {
        @Override
        public long getId(PreReservationGroup preReservationGroup) {
            return preReservationGroup.getId();
        }
    }

    /**
     * Target Entity Class
     */
    public static final Class<PreReservationGroup> entityClass = PreReservationGroup.class;

    /**
     * Cursor Factory class
     */
    public static final CursorFactory<PreReservationGroup> cursorFactory = new PreReservationGroupCursor.Factory();
    /**
     * Holds no state, so this one instance serves every getIdGetter call.
     */
    @Internal
    static final PreReservationGroupIdGetter idGetter = new PreReservationGroupIdGetter();

    /**
     * Core info
     */
    public static final PreReservationGroupInfo instance = new PreReservationGroupInfo();
    /**
     * Id Property
     */
    public static final Property<PreReservationGroup> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Property Internal Group Code
     */
    public static final Property<PreReservationGroup> internalGroupCode = new Property<>(instance, 1, 2, String.class, "internalGroupCode");
    /**
     * Property Group Name
     */
    public static final Property<PreReservationGroup> groupName = new Property<>(instance, 2, 3, String.class, "groupName");
    /**
     * Property Group Detail
     */
    public static final Property<PreReservationGroup> groupDetail = new Property<>(instance, 3, 4, String.class, "groupDetail");
    /**
     * Property Is Corporate
     */
    public static final Property<PreReservationGroup> corporate = new Property<>(instance, 4, 5, Boolean.class, "isCorporate");
    /**
     * Property Is Corporate Payment
     */
    public static final Property<PreReservationGroup> corporatePayment = new Property<>(instance, 5, 7, Boolean.class, "isCorporatePayment");
    /**
     * Property Is Credit Unnecessary Flag
     */
    public static final Property<PreReservationGroup> creditUnnecessaryFlag = new Property<>(instance, 6, 8, boolean.class, "isCreditUnnecessaryFlag");
    /**
     * Property Pre Reservation ID
     */
    public static final Property<PreReservationGroup> preReservationId = new Property<>(instance, 7, 6, long.class, "preReservationId", true);

    /**
     * All Property Array
     */
    @SuppressWarnings("unchecked")
    public static final Property<PreReservationGroup>[] allProperties = new Property[]{
            id,
            internalGroupCode,
            groupName,
            groupDetail,
            corporate,
            corporatePayment,
            creditUnnecessaryFlag,
            preReservationId
    };
    /**
     * Id Property
     */
    public static final Property<PreReservationGroup> idProperty = id;
    /**
     * The preReservationId property holds the target's id, and the getter returns the entity's
     * preReservation ToOne for ObjectBox to resolve. Static fields start in textual order, so
     * instance and preReservationId must stay declared above this field, or the constructor would
     * get null.
     */
    public static final RelationInfo<PreReservationGroup, PreReservation> preReservationRelation = new RelationInfo<>(PreReservationGroupInfo.instance, PreReservationInfo.instance,
            PreReservationGroupInfo.preReservationId,
            new ToOneGetter<PreReservationGroup, PreReservation>() {
                @Override
                public ToOne<PreReservation> getToOne(PreReservationGroup entity) {
                    return entity.preReservation;
                }
            });

    /**
     * Returns the shared array itself, not a copy. Each property's second constructor argument
     * equals its index here, from id at 0 to preReservationId at 7. The third argument does not
     * follow that order: corporatePayment sits at index 5 with 7, and preReservationId sits at
     * index 7 with 6.
     */
    @Override
    public Property<PreReservationGroup>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<PreReservationGroup> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // A literal string equal to getEntityName, so renaming the Java class changes neither.
        return "PreReservationGroup";
    }

    @Override
    public Class<PreReservationGroup> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed id 56, distinct from the 49, 57, 58 and 59 returned by the other entity infos in
        // this package.
        return 56;
    }

    @Override
    public String getEntityName() {
        return "PreReservationGroup";
    }

    @Override
    public IdGetter<PreReservationGroup> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the very object held in id, so queries built from either one target the same
     * property.
     */
    @Override
    public Property<PreReservationGroup> getIdProperty() {
        return idProperty;
    }
}
