/*
 * Runs the apply request for a code given at construction and reports the outcome through event
 * relays that DrabeBexApplyFragment observes. applyDriver calls dataRepository.applyDrabeBex on
 * Dispatchers.IO. It then emits on successEvent, cancelEvent, invalidCodeEvent or errorEvent, each
 * only while that relay isEnabled. applyRequestEvent and closeEvent are not emitted here. Every
 * relay and applyCode is added to disposables.
 */
package app.drabebex

import android.app.Application
import app.api.central.ApiException
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import java.util.concurrent.CancellationException

class DrabeBexApplyViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    drabeBexApplyCode: String
) : BaseViewModel(application) {

    val applyRequestEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val closeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val invalidCodeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val successEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Typed with java.util.concurrent.CancellationException, which on the JVM is the class that
     * coroutine cancellation throws.
     */
    val cancelEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    val applyCode = ObservableValue(drabeBexApplyCode).also { disposables.add(it) }

    override fun onResume() {
        Logger.log("onResume start")
        super.onResume()
        dataRepository.prepareSession()
        dataRepository.resetSession()

    }

    /**
     * The fragment passes false on the first attempt and true on the retry after the invalid-code
     * dialog.
     */
    fun applyDriver(memberInfoApplied: Boolean) {
        launch(Dispatchers.IO) {
            try {
                dataRepository.applyDrabeBex(applyCode.get(), memberInfoApplied)
                if (successEvent.isEnabled) successEvent.emit(ClickSignal)
            } catch (e: CancellationException) {
                Logger.logError(e)
                if (cancelEvent.isEnabled) cancelEvent.emit(e)
            }catch (e: Throwable) {
                Logger.logError(e)
                // message code returned by the API for an invalid apply code
                if (e is ApiException &&
                    e.response.messageCode == 2124211) {
                    if (invalidCodeEvent.isEnabled) invalidCodeEvent.emit(ClickSignal)
                } else {
                    // Any other failure, whether or not it is an ApiException, goes to errorEvent.
                    if (errorEvent.isEnabled) errorEvent.emit(e)
                }
            }
        }
    }
}
