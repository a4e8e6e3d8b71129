/*
 * Loads the arrival station and, in Change mode, the existing reservation, then moves that
 * reservation's return station to the loaded arrival station. loadStationInfo fills
 * arrivalStationInfo and reservation; changeReturnStation reads arrivalStationInfo.value, which
 * only loadStationInfo sets here. After the return station is changed, the arrival station is
 * fetched again and saved, and then changeReserve applies the change in a second coroutine.
 * Failures go to cancelEvent or errorEvent only while those relays are enabled, and every relay
 * and value is added to disposables.
 */
package app.reservation2

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import io.reactivex.rxkotlin.plusAssign
import app.parameter.StationInfoParameter
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ReturnStationViewModel(
    private val reservationMode: ReservationMode,
    private val internalReservationId: Long,
    application: Application,
    private val dataRepository: DataRepository
) : MainViewModelBase(application) {

    // Get arrival station info
    val arrivalStationInfo = ObservableValue<ArrivalStationInfoRefine>().also {
        disposables += it
    }

    // Get reservation info
    val reservation = ObservableValue<Reservation>().also {
        disposables += it
    }

    // Signal to dismiss
    val dismissEvent = ControlledRelay<ClickSignal>().also {
        disposables += it
    }

    // Signal to finish
    val finishEvent = ControlledRelay<ClickSignal>().also {
        disposables += it
    }

    // Error msg to display
    val errorEvent = ControlledRelay<Throwable>().also {
        disposables += it
    }

    // Task cancellation notice
    val cancelEvent = ControlledRelay<CancellationException>().also {
        disposables += it
    }

    // Signal for arrival station update
    val arrivalStationEvent = ControlledRelay<ArrivalStationInfoRefine>().also {
        disposables += it
    }

    /**
     * Emits true when changeReturnStation starts and false at the end of loadStationInfo.
     */
    val loading = ControlledRelay<Boolean>().also {
        disposables += it
    }

    // Changes the return station to the selected arrival station
    fun changeReturnStation() {
        Logger.info("changeReturnStation：$reservationMode")
        loading.emit(true)
        launch {
            try {
                // The repository returns the id that changeReserve applies; the station id comes
                // from the loaded arrival station.
                val returnId = dataRepository.changeReturnStation(internalReservationId, arrivalStationInfo.value.stationId)
                // On the IO dispatcher, the arrival station is fetched again and stored as a
                // StationInfoParameter when it is not null; the block's result is not used.
                withContext(Dispatchers.IO) {
                    val arrivalStationInfoRefine = dataRepository.fetchArrivalStationInfo()
                    if (arrivalStationInfoRefine != null) {
                        dataRepository.saveArrivalStation(StationInfoParameter.fromArrivalStation(arrivalStationInfoRefine))
                    }
                    arrivalStationInfoRefine
                }

                // Reached only when both steps above finish without throwing, so any failure
                // before this line skips finishEvent.
                changeReserve(returnId)
            } catch (error: CancellationException) {
                Logger.warn(error)
                if (cancelEvent.isEnabled) {
                    cancelEvent.emit(error)
                }
            } catch (error: Throwable) {
                Logger.error(error)
                if (errorEvent.isEnabled) {
                    errorEvent.emit(error)
                }
            }
        }
    }

    // Applies the changed reservation, then signals finish in any case
    private fun changeReserve(returnId: Long) {
        Logger.debug("change reserve success returnId $returnId, internalId $internalReservationId")
        launch {
            try {
                dataRepository.changeReserve(returnId, true)
            } catch (error: CancellationException) {
                Logger.warn(error)
                if (cancelEvent.isEnabled) {
                    cancelEvent.emit(error)
                }
            } catch (error: Throwable) {
                // Other failures here are only logged and are not sent to errorEvent.
                Logger.error(error)
            } finally {
                // Runs on success, failure and cancellation alike, so the screen is told to finish
                // in every case.
                finishEvent.emit(ClickSignal)
            }
        }
    }

    // Get arrival station info
    fun loadStationInfo() {
        launch {
            val arrivalStation = dataRepository.fetchArrivalStationInfo()
            // A null result keeps whatever value was already held.
            if (arrivalStation != null) {
                arrivalStationInfo.value = arrivalStation
            }
            // The reservation is fetched only in Change mode.
            if (reservationMode == ReservationMode.Change) {
                val res = dataRepository.fetchReservation(internalReservationId)
                if (res != null) {
                    reservation.value = res
                }
            }
            // Emitted only after both fetches return without throwing.
            loading.emit(false)
        }
    }
}
