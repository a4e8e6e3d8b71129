// Stands in for RxProperty (jp.keita.kagurazaka.rxproperty, RxJava 2 line, not served): the members the app calls.
package jp.keita.kagurazaka.rxproperty

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.EnumSet

/** A settable ReadOnlyRxProperty with an optional validator whose error state can be observed. */
class RxProperty<T : Any> : ReadOnlyRxProperty<T> {

    enum class Mode { DISTINCT_UNTIL_CHANGED, RAISE_LATEST_VALUE_ON_SUBSCRIBE }

    constructor() : super(null)
    constructor(initialValue: T) : super(null, initialValue)
    constructor(source: Observable<T>) : super(source)
    constructor(source: Observable<T>, initialValue: T, modes: EnumSet<Mode>) : super(source, initialValue, modes)

    private var validator: ((T) -> String?)? = null
    private val hasErrors = BehaviorSubject.createDefault(false)

    var value: T
        get() = get()
        set(value) = set(value)

    fun set(value: T) = publish(value)

    override fun publish(value: T) {
        super.publish(value)
        validate(value)
    }

    private fun validate(value: T) {
        validator?.let { hasErrors.onNext(it(value) != null) }
    }

    /** Validates the current value at once and every later one; a non-null result is an error. */
    fun setValidator(validator: (T) -> String?): RxProperty<T> {
        this.validator = validator
        validate(get())
        return this
    }

    fun onHasErrorsChanged(): Observable<Boolean> = hasErrors.distinctUntilChanged()

    /** Runs the validator again on the current value. */
    fun forceValidate() = validate(get())
}
