// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.reactive;

/** Receives data from a subscription. */
public interface DataObserver<T> {
    void onData(T data);
}
