package app.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.livedata.ObservableValue
import jp.keita.kagurazaka.rxproperty.RxProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import app.logging.Logger
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools
import java.util.EnumSet
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines run on a dispatcher from Koin under one SupervisorJob. Rx subscriptions are split
 * into a container for the view model's lifetime and one cleared on every pause.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    Disposable, CoroutineScope, KoinComponent {

    /**
     * Resolved on the first read of coroutineContext: from this object's own Koin scope when it is
     * a KoinScopeComponent, otherwise from the root scope.
     */
    @OptIn(KoinInternalApi::class)
    private val scopeLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        val scope = if (this is KoinScopeComponent) {
            this.scope
        } else {
            getKoin().scopeRegistry.rootScope
        }
        scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings.
     */
    private val job = SupervisorJob()
    val disposables = CompositeDisposable()
    val pauseDisposables = CompositeDisposable()

    /** Adds this to container and gives it back typed, unlike RxKotlin's addTo, so a property is declared and kept in one expression. */
    fun <T : Disposable> T.addTo(container: CompositeDisposable): T = apply { container.add(this) }

    companion object {

        //todo убрать
        fun getRaiseLatestModes() = raiseLatestModes

        private val distinctUntilChangedModes = EnumSet.of(ObservableValue.Mode.DISTINCT_UNTIL_CHANGED)
        private val raiseLatestModes = EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE)

        /** The view model's lifetime container, and the one cleared on every pause (resume scoped). */
        fun disposables(viewModel: BaseViewModel) = viewModel.disposables
        fun pauseDisposables(viewModel: BaseViewModel) = viewModel.pauseDisposables
        fun resumeDisposables(viewModel: BaseViewModel) = viewModel.pauseDisposables

        /** Latest value on subscribe, equal values once. */
        fun defaultOption(): EnumSet<ObservableValue.Mode> =
            EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE, ObservableValue.Mode.DISTINCT_UNTIL_CHANGED)

        /** As defaultOption, and an input's initial value shows no error before the user edits it. */
        fun validationOptions(): EnumSet<ObservableValue.Mode> =
            EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE, ObservableValue.Mode.DISTINCT_UNTIL_CHANGED, ObservableValue.Mode.IGNORE_INITIAL_VALIDATION_ERROR)
    }

    /** Every set is sent, equal or not, and the latest on subscribe. */
    object EmitMode {
        fun create(): EnumSet<ObservableValue.Mode> = EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE)
    }

    object RxPropertyModes {
        fun defaults(): EnumSet<ObservableValue.Mode> = EnumSet.allOf(ObservableValue.Mode::class.java)
    }

    /**
     * Reflects only the lifetime container; pauseDisposables has no effect here.
     */
    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }

    protected fun cancelCoroutines() {
        Logger.log("cancelCoroutine start")
        coroutineContext.cancelChildren()
        Logger.log("join start")
        runBlocking {
            // Joins the children of the blocking scope's own job
            coroutineContext[Job]?.children?.also {
                Logger.log("children $it")
                it.forEach {
                    Logger.log("children $it")
                    it.join()
                }
            }
        }
        Logger.log("join end")
        Logger.log("cancelCoroutine end")
    }

    /**
     * The same job is used on every read; a pause cancels only its children, so the view model
     * launches again after it resumes.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeLazy.value + job

    override fun dispose() {
        Logger.log("dispose " + this.javaClass.name)
        // clear() disposes current subscriptions but keeps the containers usable. After onCleared
        // both are disposed, so this branch is skipped.
        if (!isDisposed()) {
            disposables.clear()
            pauseDisposables.clear()
        }
    }

    open fun onCreateView(isRecreate: Boolean) {
        Logger.log("onCreateView start $isRecreate ${this.javaClass.name}")
        Logger.log("onCreateView end ${this.javaClass.name}")
    }

    override fun onCleared() {
        Logger.log("onCleared  " + this.javaClass.name + " " + job)
        super.onCleared()
        // dispose() rather than clear(), so anything added later is disposed at once.
        pauseDisposables.dispose()
        disposables.dispose()
        // Cancels only the children; job itself stays active.
        coroutineContext.cancelChildren()
    }

    open fun onDestroyView() {
        Logger.log("onDestroyView " + this.javaClass.name)
    }

    open fun onPause() {
        Logger.log("onPause start " + this.javaClass.name)
        // Blocks the calling thread in runBlocking before the pause subscriptions are cleared.
        cancelCoroutines()
        pauseDisposables.clear()
        Logger.log("onPause end " + this.javaClass.name)
    }

    open fun onRestoreState(bundle: Bundle?) {
        Logger.log("onRestore  " + this.javaClass.name + " " + job)
    }

    open fun onResume() {
        Logger.log("onResume start " + this.javaClass.name)
        Logger.log("onResume end " + this.javaClass.name)
    }

    open fun onSaveState(bundle: Bundle) {
        Logger.log("onSave  " + this.javaClass.name + " " + job)
    }
}
