/*
 * Abstract base holding a coroutine context, a capacity and an a_2 overflow setting. Its toString
 * lists describe() text first, then only the values that differ from EmptyCoroutineContext, -3 and
 * a_2.SUSPEND.
 */
package app.flow

import ac.a_2
import channelflow.c_2
import yb.o0_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BufferedFlow<T> (
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: a_2
) : c_2 {

    protected open fun describe(): String? = null
    override fun toString(): String {
        val list = ArrayList<String>(4)
        describe()?.let { list.add(it) }
        if (context !== EmptyCoroutineContext) list.add("context=$context")
        if (capacity != -3) list.add("capacity=$capacity")
        if (onBufferOverflow !== a_2.SUSPEND) list.add("onBufferOverflow=$onBufferOverflow")
        return "${o0_2.a(this)}[${list.joinToString(", ")}]"
    }
}
