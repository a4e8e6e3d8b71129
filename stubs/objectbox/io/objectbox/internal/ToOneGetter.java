// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

import java.io.Serializable;

/** Reads a ToOne field of an entity. */
public interface ToOneGetter<SOURCE, TARGET> extends Serializable {
    ToOne<TARGET> getToOne(SOURCE object);
}
