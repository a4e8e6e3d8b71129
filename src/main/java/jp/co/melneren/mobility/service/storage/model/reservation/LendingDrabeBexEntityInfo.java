/*
 * Maps LendingDrabeBex to the ObjectBox store. It covers eleven properties (a converted creation
 * time, the id, name, address and licence strings, and the parent id), the primary key, and a
 * to-one parent LendingAdditionalDriversList. LendingAdditionalDriversListEntityInfo reuses this
 * class's parentIdProperty to fill that list's to-many, so changing it affects both directions of
 * the link. Fields are initialised in textual order, with instance first and allProperties after
 * every Property it names.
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
import org.threeten.bp.OffsetDateTime;

/**
 * Describes the LendingDrabeBex entity to the ObjectBox store. Each driver belongs to one
 * LendingAdditionalDriversList through parentId.
 */
public final class LendingDrabeBexEntityInfo implements EntityInfo<LendingDrabeBex> {

    public final static Class<LendingDrabeBex> entityClass = LendingDrabeBex.class;

    public final static CursorFactory<LendingDrabeBex> cursorFactory = new LendingDrabeBexCursor.LendingDrabeBexCursorFactory();

    /**
     * Must precede every Property and the relation below, since each passes instance to its
     * constructor and would otherwise get null.
     */
    public final static LendingDrabeBexEntityInfo instance = new LendingDrabeBexEntityInfo();

    /**
     * The first number is the ordinal, which is the index in allProperties. The second is the
     * model property id. The value is stored as a String and converted to OffsetDateTime.
     */
    public final static Property<LendingDrabeBex> createDateTimeProperty = new Property<>(instance,
            0, 1, String.class, "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The true flag makes this the id property returned by primaryKeyProperty and getIdProperty.
     */
    public final static Property<LendingDrabeBex> idProperty = new Property<>(instance, 1, 2,
            long.class, "id", true, "id");

    /**
     * Last and first names are separate plain String properties with ordinals 2 and 3, and no
     * converter is applied to either.
     */
    public final static Property<LendingDrabeBex> driverLastNameProperty = new Property<>(instance,
            2, 3, String.class, "driverLastName");

    public final static Property<LendingDrabeBex> driverFirstNameProperty = new Property<>(instance,
            3, 4, String.class, "driverFirstName");

    public final static Property<LendingDrabeBex> prefectureProperty = new Property<>(instance, 4,
            5, String.class, "prefecture");

    public final static Property<LendingDrabeBex> address1Property = new Property<>(instance, 5, 6,
            String.class, "address1");

    public final static Property<LendingDrabeBex> address2Property = new Property<>(instance, 6, 7,
            String.class, "address2");

    public final static Property<LendingDrabeBex> address3Property = new Property<>(instance, 7, 8,
            String.class, "address3");

    /**
     * Licence type name and number are plain Strings without a converter, so a number such as one
     * with leading zeros is kept exactly as given.
     */
    public final static Property<LendingDrabeBex> licenceTypeNameProperty = new Property<>(instance,
            8, 9, String.class, "licenceTypeName");

    public final static Property<LendingDrabeBex> licenceNumberProperty = new Property<>(instance,
            9, 10, String.class, "licenceNumber");

            /**
             * Holds the owning list's id. LendingAdditionalDriversListEntityInfo matches on this
             * same Property object to build additionalDriversList, so one column serves both the
             * to-one and the to-many.
             */
            public final static Property<LendingDrabeBex> parentIdProperty = new Property<>(instance,
            10, 11, long.class, "parentId", true);

    /**
     * Index must equal ordinal, from createDateTime at 0 to parentId at 10. Appending a property
     * means giving it ordinal 11.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LendingDrabeBex>[] allProperties = new Property[]{
            createDateTimeProperty,
            idProperty,
            driverLastNameProperty,
            driverFirstNameProperty,
            prefectureProperty,
            address1Property,
            address2Property,
            address3Property,
            licenceTypeNameProperty,
            licenceNumberProperty,
            parentIdProperty
    };

    public final static Property<LendingDrabeBex> primaryKeyProperty = idProperty;

    /** To-one relation `parent`. */
    public final static RelationInfo<LendingDrabeBex, LendingAdditionalDriversList> parentRelation = new RelationInfo<>(instance,
            LendingAdditionalDriversListEntityInfo.instance, parentIdProperty, new ToOneGetter<LendingDrabeBex, LendingAdditionalDriversList>() {
        @Override
        public ToOne<LendingAdditionalDriversList> getToOne(LendingDrabeBex object) {
            // Reads the parent field directly; the to-many in
            // LendingAdditionalDriversListEntityInfo reads this same field for the reverse side.
            return object.parent;
        }
    });

    @Override
    public Property<LendingDrabeBex> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<LendingDrabeBex>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<LendingDrabeBex> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<LendingDrabeBex> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // Same literal as getEntityName, so the store name does not follow a rename of the Java
        // class.
        return "LendingDrabeBex";
    }

    @Override
    public Class<LendingDrabeBex> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id in the store model. It is unrelated to the property ids 1 to 11 listed
        // above.
        return 111;
    }

    @Override
    public String getEntityName() {
        return "LendingDrabeBex";
    }

    /**
     * Takes the id from the entity's getId; getIdGetter returns the single instance below.
     */
    @Internal
    static final class LendingDrabeBexIdGetter implements IdGetter<LendingDrabeBex> {
        @Override
        public long getId(LendingDrabeBex object) {
            return object.getId();
        }
    }

    @Internal
    final static LendingDrabeBexIdGetter idGetter = new LendingDrabeBexIdGetter();
}
