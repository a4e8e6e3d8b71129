/*
 * Backs a reservation detail screen. Its fields start from the constructor strings.
 * loadReservation refreshes the reservation through DataRepository, reads it back and overwrites
 * the image URL, date text, model name and state. Results reach the view through relays:
 * completeEvent on success, or cancelEvent or errorEvent on failure, and both failure paths also
 * set loadingFlag and clear transitionFlag. Each relay and observable is added to disposables.
 */
package app.norbeto

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.VeldeVexScreen
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relays of this type carry only ClickSignal, so observers learn that something happened but get
 * no value with it.
 */
private typealias Event = ControlledRelay<ClickSignal>

/**
 * transitionFlag starts true only when transitionType is a VeldeVexScreen, and any failed load
 * sets it to false.
 */
class ReservationDetailViewModel(application: Application,
                                 private val dataRepository: DataRepository,
                                 transitionType: SealedSerializable,
                                 vehicleImageUrl: String,
                                 startEndDateTime: String,
                                 vehicleModelName: String) : MainViewModelBase(application) {
    val serviceMode: ServiceMode = dataRepository.serviceMode
    val callCenterPhoneNumber = dataRepository.config.appConfig.other.callCenterPhoneNumber
    val backEvent = Event().addTo(disposables)
    val closeEvent = Event().addTo(disposables)
    val callEvent = Event().addTo(disposables)
    val dismissEvent = Event().addTo(disposables)
    val refreshEvent = Event().addTo(disposables)
    val retryEvent = Event().addTo(disposables)
    val completeEvent = Event().addTo(disposables)
    // Cancellation gets its own relay, and it is caught ahead of the general Throwable branch, so
    // a cancelled load never reaches errorEvent.
    val cancelEvent = ControlledRelay<CancellationException>().addTo(disposables)
    val errorEvent = ControlledRelay<Throwable>().addTo(disposables)

    /** 車両画像URL */
    val vehicleImageUrl = ObservableValue(vehicleImageUrl).addTo(disposables)
    /** 利用開始日時・利用終了日時 */
    val startEndDateTime = ObservableValue(startEndDateTime).addTo(disposables)
    /** 車両モデル名 */
    val vehicleModelName = ObservableValue(vehicleModelName).addTo(disposables)
    /** 予約状態 */
    val reservationState = ObservableValue(Reservation.empty()).addTo(disposables)
    /** 鍵取得可能・鍵取得済み・接続中の時 */
    val successFlag = ObservableValue(false).addTo(disposables)
    /** 鍵を利用できない状態、またはエラー発生時 */
    val loadingFlag = ObservableValue(false).addTo(disposables)
    /** トランジション */
    val transitionFlag = ObservableValue(transitionType is VeldeVexScreen).addTo(disposables)

    fun loadReservation(reservationId: Long): Job = launch(Dispatchers.IO) {
        try {
            // 予約情報の取得
            withContext(Dispatchers.IO) { dataRepository.refreshReservation(reservationId, false) }
            // If no reservation is found, this block is skipped: the seeded values stay and
            // completeEvent still fires.
            dataRepository.getReservation(reservationId)?.run {
                reservationState.value = this
                // If the target is not a ReservationVehicle, the cast throws into the Throwable
                // branch after reservationState has already been updated.
                val target = vehicle.target as ReservationVehicle
                vehicleImageUrl.value = target.imageUrl
                startEndDateTime.value = getUsedStartEndDateTimeText()
                vehicleModelName.value = target.modelName
                // The two flags are always set as opposites. For example, CanGetKey gives success
                // true and loading false, while any status outside the three listed gives success
                // false and loading true.
                when (reservationStatus) {
                    ReservationStatus.CanGetKey, ReservationStatus.GetKey, ReservationStatus.Connected -> {
                        successFlag.value = true
                        loadingFlag.value = false
                    }
                    else -> {
                        successFlag.value = false
                        loadingFlag.value = true
                    }
                }
            }
            // 取得完了時
            completeEvent.emit(ClickSignal)
        } catch (e: CancellationException) {
            cancelEvent.emit(e)
            loadingFlag.value = true
            transitionFlag.value = false
        } catch (e: Throwable) {
            // Here the flags are set before errorEvent is emitted, so observers of the error
            // already see them updated, unlike the cancel branch.
            loadingFlag.value = true
            transitionFlag.value = false
            errorEvent.emit(e)
        }
    }
}
