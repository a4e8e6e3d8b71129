/*
 * Wraps any Observable in a BindableValue through an extension function.
 */
package app.livedata

import io.reactivex.Observable

fun <T> Observable<T>.wrapObservable(): BindableValue<T> {
    return BindableValue(this)
}
