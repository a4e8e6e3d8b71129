// Stands in for RxProperty (jp.keita.kagurazaka.rxproperty, RxJava 2 line, not served): the members the app calls.
package jp.keita.kagurazaka.rxproperty

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.EnumSet

/**
 * A value that is also an Observable of its changes: it follows source when one is given, and
 * replays its latest value to new subscribers under RAISE_LATEST_VALUE_ON_SUBSCRIBE.
 */
open class ReadOnlyRxProperty<T : Any> @JvmOverloads constructor(
    source: Observable<T>?,
    initialValue: T? = null,
    private val modes: EnumSet<RxProperty.Mode> = EnumSet.allOf(RxProperty.Mode::class.java)
) : Observable<T>(), Disposable {

    private val subject: BehaviorSubject<T> =
        if (initialValue == null) BehaviorSubject.create() else BehaviorSubject.createDefault(initialValue)
    private val sourceDisposable: Disposable? = source?.subscribe({ publish(it) }, { subject.onError(it) })
    @Volatile private var disposed = false

    /** The latest value; null (despite T) while none has been set. */
    @Suppress("UNCHECKED_CAST")
    open fun get(): T = subject.value as T

    protected open fun publish(value: T) {
        if (RxProperty.Mode.DISTINCT_UNTIL_CHANGED in modes && subject.hasValue() && subject.value == value) return
        subject.onNext(value ?: return)
    }

    fun asObservable(): Observable<T> = this

    override fun subscribeActual(observer: Observer<in T>) {
        val raise = RxProperty.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE in modes
        (if (raise || !subject.hasValue()) subject else subject.skip(1)).subscribe(observer)
    }

    override fun isDisposed(): Boolean = disposed

    override fun dispose() {
        if (disposed) return
        disposed = true
        sourceDisposable?.dispose()
        subject.onComplete()
    }
}
