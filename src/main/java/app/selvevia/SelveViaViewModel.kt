package app.selvevia

import android.app.Application
import app.data.DataRepository
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import kotlinx.coroutines.launch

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
    val networkModeState = wb.f_2<NetworkMode>(mode).apply { disposables.add(this) }

    val reservationState = wb.f_2<Reservation>(
        x1.a_2.a(repository.observeReservation(reservationId)),
        Reservation.empty()
    ).apply {
        disposables.add(this)
    }

    /**
     * 予約が有効かどうかのStream
     */
    private val reservationActiveObservable: d7.h_2<Boolean> =
        reservationState.H(f7.a_2.c()).F { it.internalReservationId > 0L }

    val startUseCommand =
        wb.d_2<wb.a_2>(reservationActiveObservable).apply { disposables.add(this) }
    val startUseEnabled =
        wb.d_2<wb.a_2>(reservationActiveObservable).apply { disposables.add(this) }
    private val resultSubject = z7.b_2.f0<w1.b_2<Throwable>>().d0()
    private val resultObservable = resultSubject.H(y7.a_2.a())

    private suspend fun startVeldeVex() {
        td.a_2.a("startVeldeVex start")
        repository.startVeldeVex(reservationId)
        td.a_2.a("startVeldeVex end")
    }

    override fun onResume() {
        super.onResume()

        // This subscription is made on every resume and kept in pauseDisposables.
        startUseEnabled
            .P {
                td.a_2.a("onClickVeldeVexRxCommand subscribe")
                launch {
                    // A cancelled start only logs and publishes nothing. Success and any other
                    // failure are both published to resultSubject.
                    val result: w1.b_2<Throwable>? = try {
                        startVeldeVex()
                        w1.a_2.b
                    } catch (ex: CancellationException) {
                        td.a_2.h(ex)
                        null
                    } catch (ex: Throwable) {
                        td.a_2.e(ex)
                        // The exception is wrapped rather than rethrown, so a failed start does
                        // not cancel the view model's scope.
                        w1.c_2(ex)
                    }

                    if (result != null) {
                        resultSubject.e(result)
                    }
                }
            }.also { pauseDisposables.add(it) }
    }
}
