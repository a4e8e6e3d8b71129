/*
 * Adapts a Kotlin function into an RxJava Consumer by forwarding accept.
 */
package app.cache

import io.reactivex.functions.Consumer

internal class FunctionConsumer(
    private val function: Function1<Any?, Unit>
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
