// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One transaction of a BoxStore. A write transaction changes its own copies of the boxes it touches;
 * commit makes them the boxes' committed state, closing without commit drops them.
 */
public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    /** The boxes this transaction changed, each with its copy of their objects and last id. */
    final Map<Box<?>, Object[]> changes = new LinkedHashMap<>();

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    /** This transaction's copy of the box's state, made on first use. */
    Object[] changing(Box<?> box) {
        if (readOnly) throw new IllegalStateException("Cannot put or remove in a read transaction");
        return changes.computeIfAbsent(box, Box::copyState);
    }

    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        return store.getEntityInfo(entityClass).getCursorFactory().createCursor(this, Cursor.newHandle(), store);
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void commit() {
        for (Map.Entry<Box<?>, Object[]> change : changes.entrySet()) change.getKey().setState(change.getValue());
    }

    @Override
    public void close() {
        changes.clear();
    }
}
