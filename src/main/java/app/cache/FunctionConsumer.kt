package app.cache

import i7.f_2

internal class FunctionConsumer(
    private val function: Function1<Any?, Unit>
) : f_2<Any?> {
    /**
     * Every value, null included, goes straight to function without filtering.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
