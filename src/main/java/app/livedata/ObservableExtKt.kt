package app.livedata

import d7.Observable

/**
 * Each call builds a new BindableValue around the receiver.
 */
fun <T> Observable<T>.wrapObservable(): BindableValue<T> {
    return BindableValue(this)
}
