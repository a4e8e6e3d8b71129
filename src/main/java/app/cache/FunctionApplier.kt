/*
 * Adapts a Kotlin function into an RxJava Function, forwarding apply to it.
 */
package app.cache

import io.reactivex.functions.Function

internal class FunctionApplier(
    private val function: Function1<Any?, Any?>
) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
