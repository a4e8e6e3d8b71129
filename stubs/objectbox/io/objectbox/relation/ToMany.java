// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A relation to many target objects, as a list. The list is loaded on first use: empty for an entity
 * without an id, else (for a backlink) the targets whose ToOne points at the entity or whose
 * standalone ToMany holds it. A standalone relation's links are the list itself. Additions and
 * removals are tracked and written when the entity is put: added targets are linked to the entity
 * (their ToOne set, or the entity added to their ToMany) and put, as are new targets of a standalone
 * relation; removed ones are unlinked and put.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final Map<TARGET, Boolean> entitiesAdded = new IdentityHashMap<>();
    private final Map<TARGET, Boolean> entitiesRemoved = new IdentityHashMap<>();
    private final List<TARGET> entitiesToPut = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    /** The list, loaded on first use (outside the lock, as loading reads the store). */
    private List<TARGET> ensureEntities() {
        synchronized (this) {
            if (entities != null) return entities;
        }
        List<TARGET> loaded = new ArrayList<>();
        long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (id != 0) {
            BoxStore store = ToOne.boxStoreOf(entity);
            if (store == null) {
                throw new IllegalStateException("Cannot resolve relation for detached objects, call box.attach(object) beforehand.");
            }
            ToOneGetter<TARGET, Object> backlink = relationInfo.backlinkToOneGetter;
            ToManyGetter<TARGET, Object> backlinkToMany = relationInfo.backlinkToManyGetter;
            if (backlink != null || backlinkToMany != null) {
                for (TARGET target : store.boxFor(relationInfo.targetInfo.getEntityClass()).getAll()) {
                    if (backlink != null ? backlink.getToOne(target).getTargetId() == id
                            : indexOfId(backlinkToMany.getToMany(target), id) >= 0) {
                        loaded.add(target);
                    }
                }
            }
        }
        synchronized (this) {
            if (entities == null) entities = loaded;
            return entities;
        }
    }

    @Override
    public TARGET get(int index) {
        return ensureEntities().get(index);
    }

    @Override
    public int size() {
        return ensureEntities().size();
    }

    @Override
    public void add(int index, TARGET object) {
        List<TARGET> list = ensureEntities();
        synchronized (this) {
            list.add(index, object);
            if (entitiesRemoved.remove(object) == null) entitiesAdded.put(object, Boolean.TRUE);
        }
    }

    @Override
    public TARGET remove(int index) {
        List<TARGET> list = ensureEntities();
        synchronized (this) {
            TARGET removed = list.remove(index);
            if (entitiesAdded.remove(removed) == null) entitiesRemoved.put(removed, Boolean.TRUE);
            return removed;
        }
    }

    @Override
    public TARGET set(int index, TARGET object) {
        TARGET old = remove(index);
        add(index, object);
        return old;
    }

    /** Where the source entity with this id is in a backlinked target's list, or -1. */
    private int indexOfId(List<Object> sources, long id) {
        IdGetter<Object> idGetter = relationInfo.sourceInfo.getIdGetter();
        for (int i = 0; i < sources.size(); i++) {
            if (idGetter.getId(sources.get(i)) == id) return i;
        }
        return -1;
    }

    /** Works out which targets the entity's put must put; true if there are any. */
    public synchronized boolean internalCheckApplyToDbRequired() {
        if (entitiesAdded.isEmpty() && entitiesRemoved.isEmpty()) return false;
        long entityId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (entityId == 0) throw new IllegalStateException("Object with the ToMany has no ID (should have been put before)");
        IdGetter<TARGET> targetIdGetter = relationInfo.targetInfo.getIdGetter();
        ToOneGetter<TARGET, Object> backlink = relationInfo.backlinkToOneGetter;
        ToManyGetter<TARGET, Object> backlinkToMany = relationInfo.backlinkToManyGetter;
        for (TARGET target : entitiesAdded.keySet()) {
            if (backlink != null && backlink.getToOne(target).getTargetId() != entityId) {
                backlink.getToOne(target).setTarget(entity);
                entitiesToPut.add(target);
            } else if (backlinkToMany != null && indexOfId(backlinkToMany.getToMany(target), entityId) < 0) {
                backlinkToMany.getToMany(target).add(entity);
                entitiesToPut.add(target);
            } else if (targetIdGetter.getId(target) == 0) {
                entitiesToPut.add(target);
            }
        }
        for (TARGET target : entitiesRemoved.keySet()) {
            if (backlink != null && backlink.getToOne(target).getTargetId() == entityId) {
                backlink.getToOne(target).setTarget(null);
                entitiesToPut.add(target);
            } else if (backlinkToMany != null) {
                List<Object> back = backlinkToMany.getToMany(target);
                int index = indexOfId(back, entityId);
                if (index >= 0) {
                    back.remove(index);
                    entitiesToPut.add(target);
                }
            }
        }
        entitiesAdded.clear();
        entitiesRemoved.clear();
        return !entitiesToPut.isEmpty();
    }

    /** Puts the targets found by internalCheckApplyToDbRequired, in the target cursor's transaction. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        BoxStore store = targetCursor.getTx().getStore();
        List<TARGET> toPut;
        synchronized (this) {
            toPut = new ArrayList<>(entitiesToPut);
            entitiesToPut.clear();
        }
        store.boxFor(relationInfo.targetInfo.getEntityClass()).put(toPut);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /** Names the list without loading it (as Object does). */
    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
}
