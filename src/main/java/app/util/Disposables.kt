package app.util

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import io.reactivex.subjects.Subject

/**
 * Null-safe release steps for ControlledRelay.dispose.
 */
object Disposables {

    /** Completes subject, so its subscribers end. */
    @JvmStatic
    fun clear(subject: Subject<*>) = subject.onComplete()

    @JvmStatic
    fun dispose(disposable: Disposable?) = disposable?.dispose()

    @JvmStatic
    fun cancel(cancellable: Cancellable?) = cancellable?.cancel()
}
