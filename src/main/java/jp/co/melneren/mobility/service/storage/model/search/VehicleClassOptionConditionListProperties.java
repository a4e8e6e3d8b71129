/*
 * Describes VehicleClassOptionConditionList to ObjectBox: entity name and id 40, nine property
 * descriptors with the key in idProperty, the cursor factory, the id getter, and a to-one link to
 * VehicleList through parentId. The fields are static and built at class load in textual order,
 * starting with __INSTANCE, which every Property and the relation receive as their entity. The
 * overridden getters return these fields unchanged. Unlike the two option-info classes, property
 * ids here do not follow the ordinals, so the two numbers have to be read separately for each
 * column.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

import org.threeten.bp.OffsetDateTime;

public final class VehicleClassOptionConditionListProperties implements EntityInfo<VehicleClassOptionConditionList> {

    /**
     * Delegates to the entity's getId, so ObjectBox reads the key from the object itself.
     */
    @Internal
    static final class VehicleClassOptionConditionListIdGetter implements IdGetter<VehicleClassOptionConditionList> {

        @Override
        public long getId(VehicleClassOptionConditionList object) {
            return object.getId();
        }
    }

    public static final String __ENTITY_NAME = "VehicleClassOptionConditionList";

    public static final int __ENTITY_ID = 40;

    public static final Class<VehicleClassOptionConditionList> __ENTITY_CLASS = VehicleClassOptionConditionList.class;

    public static final String __DB_NAME = "VehicleClassOptionConditionList";

    public static final CursorFactory<VehicleClassOptionConditionList> __CURSOR_FACTORY = new VehicleClassOptionConditionListCursor.Factory();

    @Internal
    static final VehicleClassOptionConditionListIdGetter __ID_GETTER = new VehicleClassOptionConditionListIdGetter();

    /**
     * Must stay above the Property fields; in a later position, each of them would get a null
     * entity during static initialisation.
     */
    public final static VehicleClassOptionConditionListProperties __INSTANCE = new VehicleClassOptionConditionListProperties();

    /**
     * Stored as a String column, with OffsetDateTimeConverter mapping to and from OffsetDateTime.
     * The second argument is the position in __ALL_PROPERTIES and the third is the store property
     * id; the two need not agree (0 and 8 here).
     */
    public final static io.objectbox.Property<VehicleClassOptionConditionList> createDateTimeProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 0, 8, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, OffsetDateTime.class);
    /**
     * Ordinal 1 and property id 1; the true flag and the "id" name make this the key, which
     * __ID_PROPERTY repeats.
     */
    public final static io.objectbox.Property<VehicleClassOptionConditionList> idProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 1, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<VehicleClassOptionConditionList> sortKeyProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 2, 2, int.class, "sortKey");
    public final static io.objectbox.Property<VehicleClassOptionConditionList> optionIdProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 3, 3, String.class, "optionId");
    public final static io.objectbox.Property<VehicleClassOptionConditionList> optionNameProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 4, 4, String.class, "optionName");
    /**
     * Typed as Integer rather than int, so the column is boxed and may hold null, unlike sortKey,
     * unitRate and unitTime, which are primitive int.
     */
    public final static io.objectbox.Property<VehicleClassOptionConditionList> limitCountProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 5, 5, Integer.class, "limitCount");
    /**
     * Ordinal 6 but property id 9, and unitTime is ordinal 7 with id 10; code that looks columns
     * up by id must use these ids, not the array position.
     */
    public final static io.objectbox.Property<VehicleClassOptionConditionList> unitRateProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 6, 9, int.class, "unitRate");
    public final static io.objectbox.Property<VehicleClassOptionConditionList> unitTimeProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 7, 10, int.class, "unitTime");
    /**
     * Ordinal 8, property id 7; holds the target id of the parent ToOne that parentRelation joins
     * on.
     */
    public final static io.objectbox.Property<VehicleClassOptionConditionList> parentIdProperty = new io.objectbox.Property<VehicleClassOptionConditionList>(__INSTANCE, 8, 7, long.class, "parentId", true);

    /**
     * Each entry's array index equals its ordinal, from createDateTime at 0 to parentId at 8, so
     * inserting a column means renumbering the ordinals after it.
     */
    public final static io.objectbox.Property<VehicleClassOptionConditionList>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            createDateTimeProperty,
            idProperty,
            sortKeyProperty,
            optionIdProperty,
            optionNameProperty,
            limitCountProperty,
            unitRateProperty,
            unitTimeProperty,
            parentIdProperty
    };

    public final static io.objectbox.Property<VehicleClassOptionConditionList> __ID_PROPERTY = idProperty;

    /**
     * Links each row to one VehicleList: parentIdProperty holds the target id, and the getter
     * returns the entity's parent ToOne.
     */
    public final static io.objectbox.relation.RelationInfo<VehicleClassOptionConditionList, VehicleList> parentRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, VehicleListEntityInfo.INSTANCE,
         parentIdProperty,
            new io.objectbox.internal.ToOneGetter<VehicleClassOptionConditionList, VehicleList>() {
            @Override
            public io.objectbox.relation.ToOne<VehicleList> getToOne(VehicleClassOptionConditionList entity) {
                return entity.parent;
            }
        });

    /**
     * Hands back the shared array itself, ordered by ordinal.
     */
    @Override
    public io.objectbox.Property<VehicleClassOptionConditionList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<VehicleClassOptionConditionList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter <VehicleClassOptionConditionList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<VehicleClassOptionConditionList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VehicleClassOptionConditionList> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
