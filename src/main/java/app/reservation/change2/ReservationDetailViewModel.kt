/*
 * Shows one reservation, starting from the image, date text and model name passed by the caller,
 * then replacing them with data from the repository. fetchReservation refreshes the reservation,
 * reads it back, fills the display properties and sets the loading, error and origin flags from
 * its status. Every outcome ends in exactly one event: reloadEvent on success, even when no
 * reservation is found, cancellationErrors on cancellation, or errorEvent on any other failure.
 * All relays and values are added to disposables.
 */
package app.reservation.change2

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.VeldeVexScreen
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ReservationDetailViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    mainScreen: SealedSerializable,
    vehicleImageUrl: String,
    startEndDateTime: String,
    vehicleModelName: String
) : MainViewModelBase(application) {
    /**
     * Read once from the app configuration at construction.
     */
    val callCenterPhoneNumber: String = dataRepository.applicationConfig.appConfig.other.callCenterPhoneNumber

    val closeEvent = ControlledRelay<ClickSignal>().addTo(disposables)
    val callEvent = ControlledRelay<ClickSignal>().addTo(disposables)
    val mapEvent = ControlledRelay<ClickSignal>().addTo(disposables)
    val retryEvent = ControlledRelay<ClickSignal>().addTo(disposables)
    val reloadEvent = ControlledRelay<ClickSignal>().addTo(disposables)
    val cancellationErrors = ControlledRelay<CancellationException>().addTo(disposables)
    val errorEvent = ControlledRelay<Throwable>().addTo(disposables)
    /**
     * Holds Reservation.empty() until a fetch finds a reservation. A null lookup leaves it and the
     * three display strings unchanged.
     */
    val reservationProperty = ObservableValue<Reservation>(Reservation.empty()).addTo(disposables)
    val vehicleImageUrlProperty = ObservableValue<String>(vehicleImageUrl).addTo(disposables)
    val startEndDateTimeProperty = ObservableValue<String>(startEndDateTime).addTo(disposables)
    val vehicleModelNameProperty = ObservableValue<String>(vehicleModelName).addTo(disposables)

    val loadingProperty = ObservableValue<Boolean>(false).addTo(disposables)
    val errorShownProperty = ObservableValue<Boolean>(false).addTo(disposables)
    /**
     * Starts true only when opened from VeldeVexScreen. fetchReservation overwrites it once the
     * reservation status or a failure is known.
     */
    val fromMainScreenProperty = ObservableValue<Boolean>(mainScreen is VeldeVexScreen).addTo(disposables)

    val resultEvent = ControlledRelay<ClickSignal>().addTo(disposables)

    /**
     * Returns the Job, so a caller can cancel it. The refresh must finish before getReservation,
     * so the read sees the refreshed data.
     */
    fun fetchReservation(reservationId: Long) = launch(Dispatchers.IO) {
        try {
            withContext(Dispatchers.IO) {
                dataRepository.refreshReservation(reservationId, false)
            }
            val reservation = dataRepository.getReservation(reservationId)
            if (reservation != null) {
                reservationProperty.value = reservation
                val vehicle = reservation.vehicle.target

                this@ReservationDetailViewModel.vehicleImageUrlProperty.value = vehicle.imageUrl
                this@ReservationDetailViewModel.vehicleModelNameProperty.value = vehicle.modelName
                this@ReservationDetailViewModel.startEndDateTimeProperty.value = reservation.getUsedStartEndDateTimeText()

                // Only the three key-related statuses mark loading and hide the error view. For
                // example, a reservation at GetKey gives loading true, errorShown false and
                // fromMainScreen false, and any other status gives the opposite values.
                when (reservation.reservationStatus) {
                    ReservationStatus.CanGetKey,
                    ReservationStatus.GetKey,
                    ReservationStatus.Connected -> {
                        loadingProperty.value = true
                        errorShownProperty.value = false
                        fromMainScreenProperty.value = false
                    }
                    else -> {
                        loadingProperty.value = false
                        errorShownProperty.value = true
                        fromMainScreenProperty.value = true
                    }
                }
            }
            // Emitted after the status handling, and also when getReservation returned null.
            this@ReservationDetailViewModel.reloadEvent.emit(ClickSignal)
        }
        catch (ce: CancellationException) {
            // Unlike the generic branch, this emits its event before setting the flags.
            this@ReservationDetailViewModel.cancellationErrors.emit(ce)
            errorShownProperty.value = true
            fromMainScreenProperty.value = true
        }
        catch (t: Throwable) {
            // The flags are set before errorEvent, so an observer reacting to the error already
            // sees the error state.
            errorShownProperty.value = true
            fromMainScreenProperty.value = true
            errorEvent.emit(t)
        }
    }
}
