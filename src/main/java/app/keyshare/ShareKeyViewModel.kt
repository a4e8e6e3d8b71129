/*
 * Shows a reservation's service mode and runs a forced connection when a key-retrieval click
 * arrives, then reports the outcome. onResume subscribes to the repository's reservation stream to
 * set modeSubject. It also subscribes to retrieveKeySubject, and each click starts connectAsync in
 * a coroutine. The result goes to errorSubject as None on success or as Some carrying the caught
 * error.
 */
package app.keyshare

import android.app.Application
import app.connection2.SkbManager
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ShareKeyViewModel(
    application: Application,
    private val skbManager: SkbManager,
    private val dataRepository: DataRepository,
    private val internalReservationId: Long,
    private val oldSkbToken: String?
) : MainViewModelBase(application) {

    /**
     * Stays Share until a reservation arrives; a reservation with onewayFlag set switches it to
     * OneWay.
     */
    val modeSubject = ObservableValue(ServiceMode.Share)

    val retrieveKeySubject = ControlledRelay<ClickSignal>()

    // None signals success, Some carries the failure
    val errorSubject = ControlledRelay<Optional<Throwable>>()

    init {
        disposables.add(modeSubject)
        disposables.add(retrieveKeySubject)
        disposables.add(errorSubject)
    }

    override fun onResume() {
        Logger.log("onResume start")
        super.onResume()

        // An empty Optional is only logged and leaves the current mode as it is.
        dataRepository.reservation(internalReservationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("予約情報 $it")
                it.toNullable()?.let { reservation ->
                    Logger.log("予約情報 ${System.identityHashCode(reservation)} $reservation")
                    modeSubject.value = if (reservation.onewayFlag) ServiceMode.OneWay else ServiceMode.Share
                }
            }
            .also { pauseDisposables.add(it) }

        retrieveKeySubject
            .subscribe {
                Logger.log("onClickRetrieveTheOneTimeKeyRxCommand subscribe")
                // The connection attempt runs in a coroutine on this view model's scope, so the
                // click subscriber does not wait for it to finish.
                launch {
                    Logger.log("onClickRetrieveTheOneTimeKeyRxCommand subscribe launch start")
                    try {
                        dataRepository.connectAsync(internalReservationId, oldSkbToken, force = true)
                        // Outcomes are dropped while errorSubject is not enabled, so a click
                        // finishing then sends no signal.
                        if(errorSubject.isEnabled) errorSubject.emit(None)
                    } catch (e: Throwable) {
                        Logger.error(e)
                        if(errorSubject.isEnabled) errorSubject.emit(Some(e))
                    }
                    Logger.log("onClickKeyRxCommand subscribe launch end")
                }
                Logger.log("onClickKeyRxCommand subscribe end isActive ${coroutineContext.isActive}")
            }
            .also { pauseDisposables.add(it) }
        Logger.log("onResume end")
    }
}
