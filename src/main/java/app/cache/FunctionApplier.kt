package app.cache

import i7.l_2

internal class FunctionApplier(
    private val function: Function1<Any?, Any?>
) : l_2<Any?, Any?> {
    /**
     * Returns the function's result unchanged, null included, with no type check on Any?.
     */
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
