/*
 * Describes the ReserveImpVehicleOptionConditionList entity to ObjectBox: its class, cursor
 * factory, eight typed properties, id property and one to-one relation back to
 * ReserveImpVehicleList. All members are static constants created once at class initialization,
 * and the EntityInfo methods return them unchanged. The parentRelation here is the child end of
 * the optionConditionRelation backlink in ReserveImpVehicleListInfo. Both classes use the same
 * parentId property and the same parent ToOne, so the two declarations must stay in agreement.
 */
package jp.co.melneren.mobility.service.storage.model.search;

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
 * Properties for entity "ReserveImpVehicleOptionConditionList". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReserveImpVehicleOptionConditionListInfo implements EntityInfo<ReserveImpVehicleOptionConditionList> {

    public static final Class<ReserveImpVehicleOptionConditionList> __ENTITY_CLASS = ReserveImpVehicleOptionConditionList.class;

    public static final CursorFactory<ReserveImpVehicleOptionConditionList> __CURSOR_FACTORY = new ReserveImpVehicleOptionConditionListCursor.ReserveImpVehicleOptionConditionListCursorFactory();

    @Internal
    static final ReserveImpVehicleOptionConditionListIdGetter __ID_GETTER = new ReserveImpVehicleOptionConditionListIdGetter();

    /**
     * Declared before the properties and the relation, because each of them takes this instance as
     * its entity during static initialization.
     */
    public final static ReserveImpVehicleOptionConditionListInfo __INSTANCE = new ReserveImpVehicleOptionConditionListInfo();

    /**
     * The database stores a String and the entity sees an OffsetDateTime; OffsetDateTimeConverter
     * converts in both directions.
     */
    public final static Property<ReserveImpVehicleOptionConditionList> createDateTime = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * Marked as the id property by the true flag; __ID_PROPERTY refers to it.
     */
    public final static Property<ReserveImpVehicleOptionConditionList> id = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public final static Property<ReserveImpVehicleOptionConditionList> sortKey = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 2, 3, int.class, "sortKey");

    public final static Property<ReserveImpVehicleOptionConditionList> optionId = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 3, 4, String.class, "optionId");

    public final static Property<ReserveImpVehicleOptionConditionList> optionName = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 4, 5, String.class, "optionName");

    public final static Property<ReserveImpVehicleOptionConditionList> candidateType = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 5, 6, int.class, "candidateType");

    public final static Property<ReserveImpVehicleOptionConditionList> candidateName = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 6, 7, String.class, "candidateName");

    /**
     * Stores the id of the owning ReserveImpVehicleList. The trailing true selects the constructor
     * that flags the property as virtual. ReserveImpVehicleListInfo reads this field as the
     * backlink key, so it must be initialized before that class's optionConditionRelation is
     * built.
     */
    public final static Property<ReserveImpVehicleOptionConditionList> parentId = new Property<ReserveImpVehicleOptionConditionList>(__INSTANCE, 7, 8, long.class, "parentId", true);

    /**
     * Ordinals equal array positions, 0 through 7. Property ids here also run 1 through 8 with no
     * gaps.
     */
    public final static Property<ReserveImpVehicleOptionConditionList>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        sortKey,
        optionId,
        optionName,
        candidateType,
        candidateName,
        parentId
    };

    public final static Property<ReserveImpVehicleOptionConditionList> __ID_PROPERTY = id;

    /**
     * To-one from this child to its parent list entry. Setting the parent ToOne fills parentId,
     * and the parent side can then find this child by that value.
     */
    public final static RelationInfo<ReserveImpVehicleOptionConditionList, ReserveImpVehicleList> parentRelation =
    new RelationInfo<ReserveImpVehicleOptionConditionList, ReserveImpVehicleList>(
    __INSTANCE, 
    ReserveImpVehicleListInfo.__INSTANCE,
        parentId,
         /** To get the ToOne from a ReserveImpVehicleOptionConditionList. */
         new ToOneGetter<ReserveImpVehicleOptionConditionList, ReserveImpVehicleList>() {
             @Override
             public ToOne<ReserveImpVehicleList> getToOne(ReserveImpVehicleOptionConditionList rootEntity) {
                 return rootEntity.parent;
             }
        });

    @Override
    public Property<ReserveImpVehicleOptionConditionList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReserveImpVehicleOptionConditionList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReserveImpVehicleOptionConditionList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReserveImpVehicleOptionConditionList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The fixed model id of the entity, kept as a literal.
     */
    @Override
    public int getEntityId() {
        return 95;
    }

    @Override
    public String getEntityName() {
        return "ReserveImpVehicleOptionConditionList";
    }

    @Override
    public Class<ReserveImpVehicleOptionConditionList> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ReserveImpVehicleOptionConditionList";
    }

    /**
     * Returns getId unchanged. A new, unsaved object reports 0 under ObjectBox convention, and a
     * null argument throws NullPointerException.
     */
    @Internal
    static final class ReserveImpVehicleOptionConditionListIdGetter implements IdGetter<ReserveImpVehicleOptionConditionList> {
        @Override
        public long getId(ReserveImpVehicleOptionConditionList object) {
            return object.getId();
        }
    }

}
