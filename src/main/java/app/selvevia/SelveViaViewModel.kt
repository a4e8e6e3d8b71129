/*
 * Backs the screen that starts use of a reserved car. The reservation is observed from the
 * repository, and its internal id gates both commands, which can run only while that id is
 * positive. Each onResume subscribes to startUseEnabled, launching the repository's start call and
 * publishing the outcome as an Optional on resultSubject.
 */
package app.selvevia

import android.app.Application
import app.data.DataRepository
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import kotlinx.coroutines.launch
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import jp.keita.kagurazaka.rxproperty.NoParameter
import jp.keita.kagurazaka.rxproperty.RxCommand
import jp.keita.kagurazaka.rxproperty.RxProperty
import com.gojuno.koptional.rxjava2.filterSome
import timber.log.Timber

/**
 * 車の利用開始画面のViewModel
 */
class SelveViaViewModel(
    application: Application,
    private val repository: DataRepository,
    mode: NetworkMode,
    private val reservationId: Long
) : MainViewModelBase(application) {

    val serviceMode: ServiceMode = repository.currentServiceMode()

    /**
     * ネットワークの種類
     */
    val networkModeState = RxProperty<NetworkMode>(mode).apply { disposables.add(this) }

    /**
     * filterSome drops empty emissions, so the property starts from Reservation.empty() and then
     * keeps the last present reservation.
     */
    val reservationState = RxProperty<Reservation>(
        repository.observeReservation(reservationId).filterSome(),
        Reservation.empty()
    ).apply {
        disposables.add(this)
    }

    /**
     * 予約が有効かどうかのStream
     */
    private val reservationActiveObservable: Observable<Boolean> =
        reservationState.observeOn(AndroidSchedulers.mainThread()).map { it.internalReservationId > 0L }

    /**
     * Both commands take the active stream as their can-execute source: an internal id of 0 gives
     * false and disables them, while 1 or more enables them; values arrive on the main thread.
     */
    val startUseCommand =
        RxCommand<NoParameter>(reservationActiveObservable).apply { disposables.add(this) }
    val startUseEnabled =
        RxCommand<NoParameter>(reservationActiveObservable).apply { disposables.add(this) }
    /**
     * None means the start call succeeded and Some carries its failure; a cancelled start
     * publishes nothing.
     */
    private val resultSubject = PublishSubject.create<Optional<Throwable>>().toSerialized()
    private val resultObservable = resultSubject.observeOn(Schedulers.computation())

    private suspend fun startVeldeVex() {
        Timber.d("startVeldeVex start")
        repository.startVeldeVex(reservationId)
        Timber.d("startVeldeVex end")
    }

    override fun onResume() {
        super.onResume()

        // Subscribed anew on every resume and held in pauseDisposables rather than disposables;
        // each execution then launches its own coroutine.
        startUseEnabled
            .subscribe {
                Timber.d("onClickVeldeVexRxCommand subscribe")
                launch {
                    val result: Optional<Throwable>? = try {
                        startVeldeVex()
                        None
                    } catch (ex: CancellationException) {
                        Timber.w(ex)
                        // Null marks cancellation so the check below skips publishing.
                        null
                    } catch (ex: Throwable) {
                        Timber.e(ex)
                        Some(ex)
                    }

                    if (result != null) {
                        resultSubject.onNext(result)
                    }
                }
            }.also { pauseDisposables.add(it) }
    }
}
