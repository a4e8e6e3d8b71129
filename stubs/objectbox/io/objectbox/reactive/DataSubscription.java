// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.reactive;

/** A registered observer; cancel ends its deliveries. */
public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}
