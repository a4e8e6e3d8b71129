// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Collects the model and the entities, then opens the (in-memory) BoxStore. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    /** Kept for the API; an in-memory store writes no files under the app's directory. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        this.context = context;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
