package channelflow

import channels.ProducerScope
import kotlin.BuilderInference

fun <T> createChannelFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
    // Relies on the SimpleProducerFlow defaults for context, capacity and overflow.
    return SimpleProducerFlow(block)
}

// The value is not used by the returned flow.
fun <T> createFlowOf(value: T): Flow<T> {
    return object : Flow<T> {

    }
}
