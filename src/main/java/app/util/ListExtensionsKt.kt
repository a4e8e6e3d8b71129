/*
 * Returns a list's only element, null if empty, and throws past one.
 */
package app.util

fun <T> List<T>.singleOrNull(): T? = when (this.size) {
    0 -> null
    1 -> this[0]
    else -> throw IllegalArgumentException("List has more than one element.")
}
