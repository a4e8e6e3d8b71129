/*
 * Supplies channelFlow's default producer flow settings, an empty coroutine context, capacity -2
 * and suspending on buffer overflow, and also keeps its own private copy of the block.
 */
package channelflow

import channels.BufferOverflow
import channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class SimpleProducerFlow<T>(
    block: suspend (ProducerScope<T>) -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ProducerBlockFlow<T>(block, context, capacity, onBufferOverflow) {
    private val block = block

}
