// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.reactive;

/** Receives the error of a subscription. */
public interface ErrorObserver {
    void onError(Throwable th);
}
