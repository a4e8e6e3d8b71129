/*
 * Wraps a parameter list so that requests for z_2 are built from ViewModelExtras, while all other
 * requests fall back to the inherited behaviour.
 */
package viewmodel

import androidx.lifecycle.a0_2
import androidx.lifecycle.z_2
import ed.a_2
import lifecycle.viewmodel.ViewModelExtras
import kotlin.reflect.KClass

/**
 * Starts from a mutable copy of the list that e() returns on the supplied initial values, or from
 * an empty list when none are given.
 */
class ExtrasStore(
    initialValues: (() -> a_2)?,
    private val extras: ViewModelExtras
) : a_2(initialValues?.invoke()?.e()?.toMutableList() ?: mutableListOf()) {

    override fun <T : Any> a(position: Int, clazz: KClass<*>): T = resolve(clazz) {
        super.a(position, clazz)
    }

    override fun <T : Any> d(clazz: KClass<*>): T? = resolve(clazz) {
        super.d(clazz)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> resolve(clazz: KClass<*>, getOrigin: () -> T): T = when (clazz) {
        // The extras-backed type is created from the extras; anything else comes from the held parameters
        z_2::class -> a0_2.a(extras) as T
        else -> getOrigin()
    }
}
