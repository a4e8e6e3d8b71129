// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.io.Serializable;

/** Describes a relation from SOURCE to TARGET (written by the generated code). */
public class RelationInfo<SOURCE, TARGET> implements Serializable {
    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** For a ToOne, its id property on the source; for a backlink ToMany, the ToOne's id property on the target. */
    public final Property<?> targetIdProperty;
    public final ToOneGetter<SOURCE, TARGET> toOneGetter;
    public final ToManyGetter<SOURCE, TARGET> toManyGetter;
    public final ToOneGetter<TARGET, SOURCE> backlinkToOneGetter;
    public final ToManyGetter<TARGET, SOURCE> backlinkToManyGetter;
    /** For a backlink ToMany of a standalone relation, the id of that relation in the model. */
    public final int targetRelationId;
    /** For a standalone ToMany, the id of the relation in the model. */
    public final int relationId;

    /** A ToOne, stored in the source's targetIdProperty. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE, TARGET> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, toOneGetter, null, null, null, 0, 0);
    }

    /** A ToMany that lists the targets whose ToOne (in targetIdProperty) points at the source. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, Property<TARGET> targetIdProperty,
                        ToOneGetter<TARGET, SOURCE> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, toManyGetter, backlinkToOneGetter, null, 0, 0);
    }

    /** A ToMany that lists the targets whose standalone ToMany (relation targetRelationId) holds the source. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, ToManyGetter<TARGET, SOURCE> backlinkToManyGetter,
                        int targetRelationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, backlinkToManyGetter, targetRelationId, 0);
    }

    /** A standalone ToMany, whose links are kept under relationId (here: in the source's list). */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, int relationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, null, 0, relationId);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         ToOneGetter<SOURCE, TARGET> toOneGetter, ToManyGetter<SOURCE, TARGET> toManyGetter,
                         ToOneGetter<TARGET, SOURCE> backlinkToOneGetter,
                         ToManyGetter<TARGET, SOURCE> backlinkToManyGetter, int targetRelationId, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toOneGetter = toOneGetter;
        this.toManyGetter = toManyGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.backlinkToManyGetter = backlinkToManyGetter;
        this.targetRelationId = targetRelationId;
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        return "RelationInfo from " + sourceInfo.getEntityClass() + " to " + targetInfo.getEntityClass();
    }
}
