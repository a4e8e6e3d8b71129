/*
 * Converts between Boolean and nullable Boolean, with null unboxing to false.
 */
package app.common.callbacks

import kotlin.jvm.JvmStatic

object BooleanBoxes {
    @JvmStatic
    fun boxBoolean(unboxed: Boolean): Boolean? = unboxed

    @JvmStatic
    fun unboxBoolean(boxed: Boolean?): Boolean = boxed ?: false
}
