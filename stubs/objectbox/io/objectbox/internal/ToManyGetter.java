// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

/** Reads a ToMany field of an entity. */
public interface ToManyGetter<SOURCE, TARGET> extends Serializable {
    List<TARGET> getToMany(SOURCE object);
}
