/*
 * Describes the ArrivalStationInfo entity to the ObjectBox store. It lists the entity class, the
 * cursor factory, eighteen stored properties with their ordinals and model ids, the primary key,
 * and a to-one link to a SearchReturnableStationInfo parent. The EntityInfo getters below return
 * these static fields or fixed constants. Static fields are initialised in textual order, so
 * instance is created before any Property that takes it, and allProperties is built after every
 * Property it lists.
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
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;

public final class ArrivalStationInfoEntityInfo implements EntityInfo<ArrivalStationInfo> {

    public final static Class<ArrivalStationInfo> entityClass = ArrivalStationInfo.class;

    /**
     * Supplies the cursors the store uses to read and write this entity; getCursorFactory returns
     * this same object.
     */
    public final static CursorFactory<ArrivalStationInfo> cursorFactory = new ArrivalStationInfoCursor.Factory();

    /**
     * Must stay above the Property and RelationInfo fields, because each passes instance to its
     * constructor and would receive null if this were declared later.
     */
    public final static ArrivalStationInfoEntityInfo instance = new ArrivalStationInfoEntityInfo();

    /**
     * Stored as a String and converted to OffsetDateTime. The opening and closing times below use
     * OffsetTimeConverter and OffsetTime instead, so they carry no date.
     */
    public final static Property<ArrivalStationInfo> createDateTimeProperty = new Property<>(instance,
            0, 1, String.class, "createDateTime", false,
            "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);

    /**
     * The true flag marks this as the entity's id property, and primaryKeyProperty and
     * getIdProperty both hand back this same object.
     */
    public final static Property<ArrivalStationInfo> idProperty = new Property<>(instance, 1, 2,
            long.class, "id", true, "id");

    public final static Property<ArrivalStationInfo> stationIdProperty = new Property<>(instance, 2, 3,
            String.class, "stationId");

    public final static Property<ArrivalStationInfo> stationNameProperty = new Property<>(instance, 3, 4,
            String.class, "stationName");

            /**
             * Opening and closing times share OffsetTimeConverter, so both are held as Strings and
             * read back as OffsetTime with an offset but no date.
             */
            public final static Property<ArrivalStationInfo> openingTimeProperty = new Property<>(instance, 4,
            5, String.class, "openingTime", false, "openingTime",
            OffsetTimeConverter.class, OffsetTime.class);

            public final static Property<ArrivalStationInfo> closingTimeProperty = new Property<>(instance, 5,
            6, String.class, "closingTime", false, "closingTime",
            OffsetTimeConverter.class, OffsetTime.class);

    public final static Property<ArrivalStationInfo> holidayCommentProperty = new Property<>(instance, 6,
            7, String.class, "holidayComment");

    public final static Property<ArrivalStationInfo> latProperty = new Property<>(instance, 7, 8,
            double.class, "lat");

    public final static Property<ArrivalStationInfo> lonProperty = new Property<>(instance, 8, 9,
            double.class, "lon");

    public final static Property<ArrivalStationInfo> zipCodeProperty = new Property<>(instance, 9, 10,
            String.class, "zipCode");

    public final static Property<ArrivalStationInfo> prefectureProperty = new Property<>(instance, 10, 11,
            String.class, "prefecture");

    public final static Property<ArrivalStationInfo> address1Property = new Property<>(instance, 11, 12,
            String.class, "address1");

    public final static Property<ArrivalStationInfo> address2Property = new Property<>(instance, 12, 13,
            String.class, "address2");

    public final static Property<ArrivalStationInfo> address3Property = new Property<>(instance, 13, 14,
            String.class, "address3");

    public final static Property<ArrivalStationInfo> stationImageUrlProperty = new Property<>(instance, 14,
            15, String.class, "stationImageUrl");

    public final static Property<ArrivalStationInfo> stationDescriptionProperty = new Property<>(instance,
            15, 16, String.class, "stationDescription");

    /**
     * The Java constant is availableStationProperty, but the stored property name is
     * isAvailableStation, and queries built from this constant use that name.
     */
    public final static Property<ArrivalStationInfo> availableStationProperty = new Property<>(instance,
            16, 17, boolean.class, "isAvailableStation");

            /**
             * Holds the id of the linked SearchReturnableStationInfo; parentRelation below uses
             * this Property as its target-id column.
             */
            public final static Property<ArrivalStationInfo> parentIdProperty = new Property<>(instance, 17,
            18, long.class, "parentId", true);

    /**
     * Each entry's index must equal its ordinal, from createDateTime at 0 through parentId at 17.
     * A new property takes the next ordinal, 18, and is appended at the end.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ArrivalStationInfo>[] allProperties = new Property[]{
            createDateTimeProperty,
            idProperty,
            stationIdProperty,
            stationNameProperty,
            openingTimeProperty,
            closingTimeProperty,
            holidayCommentProperty,
            latProperty,
            lonProperty,
            zipCodeProperty,
            prefectureProperty,
            address1Property,
            address2Property,
            address3Property,
            stationImageUrlProperty,
            stationDescriptionProperty,
            availableStationProperty,
            parentIdProperty
    };

    public final static Property<ArrivalStationInfo> primaryKeyProperty = idProperty;

    /** To-one relation `parent`. */
    public final static RelationInfo<ArrivalStationInfo, SearchReturnableStationInfo> parentRelation = new RelationInfo<>(instance,
            SearchReturnableStationInfoEntityInfo.__INSTANCE, parentIdProperty, new ToOneGetter<ArrivalStationInfo, SearchReturnableStationInfo>() {
        @Override
        public ToOne<SearchReturnableStationInfo> getToOne(ArrivalStationInfo object) {
            // Reads the entity's parent field directly, not through a getter, so that field must
            // stay accessible from this package.
            return object.parent;
        }
    });

    @Override
    public Property<ArrivalStationInfo> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<ArrivalStationInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ArrivalStationInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ArrivalStationInfo> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Returns the same literal as getEntityName, so renaming the Java class alone does not change
     * the name the store uses.
     */
    @Override
    public String getDbName() {
        return "ArrivalStationInfo";
    }

    @Override
    public Class<ArrivalStationInfo> getEntityClass() {
        return entityClass;
    }

    /**
     * Fixed entity id in the store model, separate from the property ids above; it is a hard-coded
     * constant, not derived from anything in this class.
     */
    @Override
    public int getEntityId() {
        return 97;
    }

    @Override
    public String getEntityName() {
        return "ArrivalStationInfo";
    }

    /**
     * Reads the id through the entity's own getId method; getIdGetter hands out the single
     * idGetter instance declared below.
     */
    @Internal
    static final class ArrivalStationInfoIdGetter implements IdGetter<ArrivalStationInfo> {
        @Override
        public long getId(ArrivalStationInfo object) {
            return object.getId();
        }
    }

    /**
     * Declared last, but it is assigned during class initialisation, before code outside the class
     * can call getIdGetter.
     */
    @Internal
    final static ArrivalStationInfoIdGetter idGetter = new ArrivalStationInfoIdGetter();
}
