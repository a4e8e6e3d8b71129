/*
 * Turns a producer block into a buffered flow by passing the context, capacity and overflow policy
 * up to BufferedFlow; toString puts the block before the parent's description.
 */
package channelflow

import app.flow.BufferedFlow
import channels.BufferOverflow
import channels.ProducerScope
import kotlin.coroutines.CoroutineContext

open class ProducerBlockFlow<T>(
    private val block: suspend (ProducerScope<T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : BufferedFlow<T>(
    context,
    capacity,
    onBufferOverflow
) {
    override fun toString(): String {
        return "block[$block] -> ${super.toString()}"
    }
}
