// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a ToMany filled from the ToOne named by to on the target side. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Backlink {
    String to() default "";
}
