// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox;

import io.objectbox.internal.ReflectionCache;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * The objects of one entity class, by id. A put goes through the entity's generated Cursor (which
 * puts ToOne targets first, assigns the id and applies ToMany changes), then keeps the object itself.
 * Reads see the committed objects, or inside a write transaction that transaction's own state.
 */
public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    /** The committed objects; a write transaction works on its own copy until it commits. */
    private volatile TreeMap<Long, T> committed = new TreeMap<>();
    private volatile long committedLastId;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
    }

    Object[] copyState() {
        return new Object[]{new TreeMap<>(committed), new long[]{committedLastId}};
    }

    @SuppressWarnings("unchecked")
    void setState(Object[] state) {
        committed = (TreeMap<Long, T>) state[0];
        committedLastId = ((long[]) state[1])[0];
    }

    /** The objects as the thread's transaction sees them (its own changes included). */
    @SuppressWarnings("unchecked")
    private TreeMap<Long, T> objects() {
        Transaction tx = store.activeTx();
        Object[] state = tx != null ? tx.changes.get(this) : null;
        return state != null ? (TreeMap<Long, T>) state[0] : committed;
    }

    @SuppressWarnings("unchecked")
    private TreeMap<Long, T> objects(Transaction tx) {
        return (TreeMap<Long, T>) tx.changing(this)[0];
    }

    /** The id a put gets: a new one from the counter for 0, else the given one (which moves the counter on). */
    long assignId(Transaction tx, long id) {
        long[] lastId = (long[]) tx.changing(this)[1];
        if (id == 0) return ++lastId[0];
        if (id > lastId[0]) lastId[0] = id;
        return id;
    }

    public long getId(T entity) {
        return store.getEntityInfo(entityClass).getIdGetter().getId(entity);
    }

    public T get(long id) {
        return store.callInReadTx(() -> objects().get(id));
    }

    public List<T> getAll() {
        return store.callInReadTx(() -> new ArrayList<>(objects().values()));
    }

    public long count() {
        return store.callInReadTx(() -> (long) objects().size());
    }

    public long put(T entity) {
        return store.callInWriteTx(tx -> {
            long id;
            try (Cursor<T> cursor = tx.createCursor(entityClass)) {
                id = cursor.put(entity);
            }
            if (id == 0) throw new IllegalStateException("The put of " + entity + " completed without an id");
            objects(tx).put(id, entity);
            return id;
        });
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        store.callInWriteTx(tx -> {
            for (T entity : entities) put(entity);
            return null;
        });
    }

    public boolean remove(long id) {
        return store.callInWriteTx(tx -> objects().containsKey(id) && objects(tx).remove(id) != null);
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        store.callInWriteTx(tx -> {
            for (T entity : entities) remove(getId(entity));
            return null;
        });
    }

    public void removeByIds(Collection<Long> ids) {
        if (ids == null || ids.isEmpty()) return;
        store.callInWriteTx(tx -> {
            for (Long id : ids) remove(id);
            return null;
        });
    }

    public void removeAll() {
        store.callInWriteTx(tx -> {
            if (!objects().isEmpty()) objects(tx).clear();
            return null;
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, 0, store.getEntityInfo(entityClass).getDbName());
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    /** Gives the entity this store (in its __boxStore field), so its relations resolve. */
    public void attach(T entity) {
        Field field = ReflectionCache.getInstance().getField(entity.getClass(), "__boxStore");
        if (field == null) throw new IllegalStateException(entityClass + " has no __boxStore field");
        try {
            field.set(entity, store);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Releases what the thread holds for reading this box: in memory, reads hold nothing per thread. */
    public void closeThreadResources() {
        // Nothing to release: reads here keep no reader open per thread.
    }
}
