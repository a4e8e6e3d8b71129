/*
 * Public flow builders that hand the producer block or value straight to createChannelFlow and
 * createFlowOf.
 */
package channelflow

import channels.ProducerScope
import kotlin.BuilderInference

fun <T> channelFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
    return createChannelFlow(block)
}

fun <T> flowOf(value: T): Flow<T> {
    return createFlowOf(value)
}
