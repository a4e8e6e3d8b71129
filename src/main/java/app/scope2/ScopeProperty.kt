/*
 * A read-only property delegate whose getter and all three companion functions (scope factory,
 * view-model store owner getter and scope setter) throw NullPointerException on every call, so
 * none of them returns a value.
 */
package app.scope2

import androidx.lifecycle.m_2
import hd.a_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ScopeProperty : ReadOnlyProperty<m_2, a_2> {
    override fun getValue(thisRef: m_2, property: KProperty<*>): a_2 = throw NullPointerException()

    companion object {
        @JvmStatic
        fun getScopeFactory(property: ScopeProperty): Function1<*, *> = throw NullPointerException()

        @JvmStatic
        fun getViewModelStoreOwner(property: ScopeProperty): vc.a_2 = throw NullPointerException()

        @JvmStatic
        fun setScope(property: ScopeProperty, scope: a_2): Unit = throw NullPointerException()
    }
}
