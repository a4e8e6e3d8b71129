/*
 * Describes the ReserveImpVehicleOptionConditionListRefine entity to ObjectBox. Its eight
 * properties have the same names, types and ids as the non-refine option-condition entity, but its
 * single relation points to ReserveImpVehicleListRefine instead. The class, cursor factory, id
 * getter and singleton instance are built first. The properties follow, then the property array
 * and id alias, then the relation, and the EntityInfo methods just return these static constants.
 * Keeping that declaration order matters because each later constant takes the earlier ones as
 * arguments.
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
 * Properties for entity "ReserveImpVehicleOptionConditionListRefine". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReserveImpVehicleOptionConditionListRefineInfo implements EntityInfo<ReserveImpVehicleOptionConditionListRefine> {

    public static final Class<ReserveImpVehicleOptionConditionListRefine> __ENTITY_CLASS = ReserveImpVehicleOptionConditionListRefine.class;

    public static final CursorFactory<ReserveImpVehicleOptionConditionListRefine> __CURSOR_FACTORY = new ReserveImpVehicleOptionConditionListRefineCursor.ReserveImpVehicleOptionConditionListRefineCursorFactory();

    @Internal
    static final ReserveImpVehicleOptionConditionListRefineIdGetter __ID_GETTER = new ReserveImpVehicleOptionConditionListRefineIdGetter();

    /**
     * Every Property and the relation receive this reference during static initialization, so it
     * must stay declared above them.
     */
    public final static ReserveImpVehicleOptionConditionListRefineInfo __INSTANCE = new ReserveImpVehicleOptionConditionListRefineInfo();

    /**
     * OffsetDateTimeConverter turns the entity's OffsetDateTime into the String the database
     * stores and back again. The DB name repeats the property name.
     */
    public final static Property<ReserveImpVehicleOptionConditionListRefine> createDateTime = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 0, 1, String.class, "createDateTime", false, "createDateTime", OffsetDateTimeConverter.class, org.threeten.bp.OffsetDateTime.class);

    /**
     * The true flag makes this the id property; __ID_PROPERTY points at it.
     */
    public final static Property<ReserveImpVehicleOptionConditionListRefine> id = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Each plain property passes ordinal, then model id. In this entity they differ by exactly
     * one, for example ordinal 2 and id 3 for sortKey.
     */
    public final static Property<ReserveImpVehicleOptionConditionListRefine> sortKey = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 2, 3, int.class, "sortKey");

    public final static Property<ReserveImpVehicleOptionConditionListRefine> optionId = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 3, 4, String.class, "optionId");

    public final static Property<ReserveImpVehicleOptionConditionListRefine> optionName = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 4, 5, String.class, "optionName");

    public final static Property<ReserveImpVehicleOptionConditionListRefine> candidateType = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 5, 6, int.class, "candidateType");

    public final static Property<ReserveImpVehicleOptionConditionListRefine> candidateName = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 6, 7, String.class, "candidateName");

    /**
     * Key of the to-one toward ReserveImpVehicleListRefine; the trailing true selects the
     * constructor that flags the property as virtual.
     */
    public final static Property<ReserveImpVehicleOptionConditionListRefine> parentId = new Property<ReserveImpVehicleOptionConditionListRefine>(__INSTANCE, 7, 8, long.class, "parentId", true);

    /**
     * Each property sits at the index equal to its ordinal. Appending a property means giving it
     * ordinal 8 and a model id that no other property here uses.
     */
    public final static Property<ReserveImpVehicleOptionConditionListRefine>[] __ALL_PROPERTIES = new Property[]{
        createDateTime,
        id,
        sortKey,
        optionId,
        optionName,
        candidateType,
        candidateName,
        parentId
    };

    public final static Property<ReserveImpVehicleOptionConditionListRefine> __ID_PROPERTY = id;

    /**
     * The target is ReserveImpVehicleListRefineInfo.instance rather than a __INSTANCE field.
     * ObjectBox resolves the parent through parentId, and the getter returns the entity's parent
     * ToOne so assigning a target also updates parentId.
     */
    public final static RelationInfo<ReserveImpVehicleOptionConditionListRefine, ReserveImpVehicleListRefine> parentRelation =
    new RelationInfo<ReserveImpVehicleOptionConditionListRefine, ReserveImpVehicleListRefine>(
    __INSTANCE, 
    ReserveImpVehicleListRefineInfo.instance,
        parentId,
         /** To get the ToOne from a ReserveImpVehicleOptionConditionListRefine. */
         new ToOneGetter<ReserveImpVehicleOptionConditionListRefine, ReserveImpVehicleListRefine>() {
             @Override
             public ToOne<ReserveImpVehicleListRefine> getToOne(ReserveImpVehicleOptionConditionListRefine rootEntity) {
                 return rootEntity.parent;
             }
        });

    /**
     * Returns the shared array itself, so changes made by a caller would affect every user of this
     * entity description.
     */
    @Override
    public Property<ReserveImpVehicleOptionConditionListRefine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReserveImpVehicleOptionConditionListRefine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReserveImpVehicleOptionConditionListRefine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReserveImpVehicleOptionConditionListRefine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The fixed model id for this entity; unlike the property ids, nothing here derives it.
     */
    @Override
    public int getEntityId() {
        return 89;
    }

    /**
     * getEntityName and getDbName return the same literal.
     */
    @Override
    public String getEntityName() {
        return "ReserveImpVehicleOptionConditionListRefine";
    }

    @Override
    public Class<ReserveImpVehicleOptionConditionListRefine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ReserveImpVehicleOptionConditionListRefine";
    }

    /**
     * Delegates to getId, which is 0 for an object not yet put under ObjectBox convention. A null
     * argument throws NullPointerException.
     */
    @Internal
    static final class ReserveImpVehicleOptionConditionListRefineIdGetter implements IdGetter<ReserveImpVehicleOptionConditionListRefine> {
        @Override
        public long getId(ReserveImpVehicleOptionConditionListRefine object) {
            return object.getId();
        }
    }

}
