// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.reactive;

/** Turns the published data into what the observer receives. */
public interface DataTransformer<FROM, TO> {
    TO transform(FROM source) throws Exception;
}
