/*
 * Looks up a class's name in a shared map, computing and storing it only when it is absent.
 */
package app.names

import kd.b_2
import kotlin.reflect.KClass

private val nameCache: MutableMap<KClass<*>, String> = b_2.f()

fun KClass<*>.cachedName(): String =
    nameCache[this] ?: cacheClassName()

fun KClass<*>.cacheClassName(): String {
    val name = b_2.d(this)
    nameCache[this] = name
    return name
}
