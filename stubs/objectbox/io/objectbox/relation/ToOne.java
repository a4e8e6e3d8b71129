// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.ReflectionCache;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * A relation to one target object. It holds the target's id (here when the id property is virtual,
 * else in the entity's field of that name) and resolves the target by that id through the entity's
 * store.
 */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private final boolean virtualProperty;
    private long targetId;
    private TARGET resolvedTarget;
    private long resolvedTargetId;
    /** Set when a target without an id was set: the entity's put puts the target first. */
    private boolean checkIdOfTargetForPut;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
        this.virtualProperty = relationInfo.targetIdProperty.isVirtual;
    }

    private Field getTargetIdField() {
        String name = relationInfo.targetIdProperty.name;
        Field field = ReflectionCache.getInstance().getField(entity.getClass(), name);
        if (field == null) throw new IllegalStateException("No field " + name + " in " + entity.getClass());
        return field;
    }

    /** The entity's store, from its __boxStore field (null while the entity is not attached). */
    static BoxStore boxStoreOf(Object entity) {
        Field field = ReflectionCache.getInstance().getField(entity.getClass(), "__boxStore");
        try {
            return field != null ? (BoxStore) field.get(entity) : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public TARGET getTarget() {
        return getTarget(getTargetId());
    }

    public TARGET getTarget(long targetId) {
        synchronized (this) {
            if (resolvedTargetId == targetId) return resolvedTarget;
        }
        BoxStore store = boxStoreOf(entity);
        if (store == null) {
            throw new IllegalStateException("Cannot resolve relation for detached objects, call box.attach(object) beforehand.");
        }
        TARGET target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        setResolvedTarget(target, targetId);
        return target;
    }

    /** Whether the target is loaded (or was set) for the current target id, and that id is not 0. */
    public synchronized boolean isResolvedAndNotNull() {
        return resolvedTargetId != 0 && resolvedTargetId == getTargetId();
    }

    public boolean isNull() {
        return getTargetId() == 0 && resolvedTarget == null;
    }

    public long getTargetId() {
        if (virtualProperty) return targetId;
        try {
            Long value = (Long) getTargetIdField().get(entity);
            return value != null ? value : 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTargetId(long targetId) {
        setTargetIdRaw(targetId);
        checkIdOfTargetForPut = false;
    }

    private void setTargetIdRaw(long targetId) {
        if (virtualProperty) {
            this.targetId = targetId;
            return;
        }
        try {
            getTargetIdField().set(entity, targetId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTarget(TARGET target) {
        if (target != null) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            checkIdOfTargetForPut = id == 0;
            setTargetIdRaw(id);
            setResolvedTarget(target, id);
        } else {
            setTargetIdRaw(0);
            setResolvedTarget(null, 0);
            checkIdOfTargetForPut = false;
        }
    }

    private synchronized void setResolvedTarget(TARGET target, long targetId) {
        resolvedTarget = target;
        resolvedTargetId = targetId;
    }

    public boolean internalRequiresPutTarget() {
        return checkIdOfTargetForPut && resolvedTarget != null && getTargetId() == 0;
    }

    /** Puts the target (through the target cursor's transaction) so that it has its id. */
    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        checkIdOfTargetForPut = false;
        BoxStore store = targetCursor.getTx().getStore();
        long id = store.boxFor(relationInfo.targetInfo.getEntityClass()).put(resolvedTarget);
        setTargetIdRaw(id);
        setResolvedTarget(resolvedTarget, id);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ToOne)) return false;
        ToOne<?> other = (ToOne<?>) obj;
        return relationInfo == other.relationInfo && getTargetId() == other.getTargetId();
    }

    @Override
    public int hashCode() {
        long id = getTargetId();
        return (int) (id ^ id >>> 32);
    }
}
