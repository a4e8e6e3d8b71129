// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox;

/** Told the result or the error of an asynchronous transaction. */
public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
