// Stands in for RxProperty's RxCommand (jp.keita.kagurazaka.rxproperty, RxJava 2 line, not served): the members the app calls.
package jp.keita.kagurazaka.rxproperty

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/** Emits each executed parameter to its subscribers while it can execute (as canExecuteSource last said). */
class RxCommand<T : Any> @JvmOverloads constructor(canExecuteSource: Observable<Boolean>? = null) : Observable<T>(), Disposable {

    private val subject = PublishSubject.create<T>()
    @Volatile private var canExecute = true
    private val sourceDisposable: Disposable? = canExecuteSource?.subscribe { canExecute = it }
    @Volatile private var disposed = false

    fun canExecute(): Boolean = canExecute && !disposed

    fun execute(parameter: T) {
        if (canExecute()) subject.onNext(parameter)
    }

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun isDisposed(): Boolean = disposed

    override fun dispose() {
        if (disposed) return
        disposed = true
        sourceDisposable?.dispose()
        subject.onComplete()
    }
}
