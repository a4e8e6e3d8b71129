/*
 * Loads the user's reservations each time the screen resumes, turns each entry not flagged as lost
 * into a ReservationListItem row for binding, and sends cancel and vehicle-return requests for a
 * reservation ID. Each operation launches a coroutine, calls DataRepository, and reports the
 * outcome on one of three ControlledRelay channels: the response, a CancellationException, or any
 * other Throwable. A relay emits only while it is enabled, so outcomes that arrive while it is
 * disabled are dropped rather than queued. Every relay and the list state are added to disposables
 * as they are built.
 */
package reservation2

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.api.central.model.ResponseCentral
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseFinishUse
import kotlinx.coroutines.launch
import reservation.LightReservationList
import java.util.concurrent.CancellationException

class ReservationViewModel(
    application: Application,
    private val dataRepository: DataRepository
) : MainViewModelBase(application) {

    private val adapter = ReservationAdapter(this)

    // イベントは生成時にビューモデルのレジストリへ登録する
    val reservationItems = ObservableArrayList<ReservationListItem>()
    val reservationItemEvent = ControlledRelay<ReservationListItem>().also { disposables.add(it) }

    val reservationIdEvent = ControlledRelay<Long>().also { disposables.add(it) }
    var selectedReservationId: Long = 0

    val reservationListState = ObservableValue<LightReservationList>().also { disposables.add(it) }
    val reservationListEvent = ControlledRelay<LightReservationList>().also { disposables.add(it) }

    val loadCancellation = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val loadError = ControlledRelay<Throwable>().also { disposables.add(it) }
    var loading: Boolean = false

    val cancelResponse = ControlledRelay<ResponseCentral<Any, Any>>().also { disposables.add(it) }
    val cancelCancellation = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val cancelError = ControlledRelay<Throwable>().also { disposables.add(it) }

    val finishUseResponse = ControlledRelay<ResponseFinishUse>().also { disposables.add(it) }
    val finishCancellation = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val finishError = ControlledRelay<Throwable>().also { disposables.add(it) }

    val cancelIdEvent = ControlledRelay<Long>().also { disposables.add(it) }

    var statusMessage: String = ""

    override fun onResume() {
        super.onResume()
        launch {
            try {
                val response = dataRepository.getReservationList()
                // The full response, lost entries included, is published as state before the rows
                // are rebuilt from it.
                reservationListState.update(response)
                Logger.debug("response.count ::" + response.count)

                // Clearing first keeps repeated resumes from adding duplicate rows.
                reservationItems.clear()
                response.forEachIndexed { index, value ->
                    Logger.debug("index ::" + index + "　value :: " + value)
                    // Lost entries are skipped, so reservationItems can be shorter than the
                    // response and the logged index counts response positions, not row positions.
                    if (!value.lostFlag) {
                        // Nullable flags default to false; isReservedDriver is true only for a
                        // positive request count, so null gives 0 and false, while 2 gives true.
                        reservationItems.add(
                            ReservationListItem(
                                internalReservationId = value.internalId,
                                externalReservationId = value.externalReservationId,
                                departureDatetime = value.startDateText,
                                departureStationName = value.departureStationNameOrEmpty,
                                arrivalDatetime = value.endDateText,
                                arrivalStationName = value.arrivalStationNameOrEmpty,
                                reservationCancelEnableFlg = value.isModifiable,
                                durationDateTime = value.periodText,
                                onewayFlag = value.onewayFlag ?: false,
                                isDrabeBex = value.isDrabeBex ?: false,
                                isReservedDriver = (value.additionalDriversRequestCount ?: 0) > 0
                            )
                        )
                    }
                }

                // Emitted only after reservationItems is filled, so listeners see the rows already
                // in place.
                if (reservationListEvent.isEnabled) {
                    reservationListEvent.emit(response)
                }
            } catch (e: CancellationException) {
                Logger.warn(e)
                if (loadCancellation.isEnabled) {
                    loadCancellation.emit(e)
                }
            } catch (e: Throwable) {
                Logger.error(e)
                if (loadError.isEnabled) {
                    loadError.emit(e)
                }
            }
        }
    }

    /**
     * 予約キャンセル
     */
    fun cancelReservation(internalReservationId: Long) {
        Logger.debug("cancelReservation start::" + internalReservationId)
        launch {
            try {
                // The response is forwarded as is, and any success check is left to the listeners
                // of cancelResponse.
                val response = dataRepository.cancelReservation(internalReservationId)
                if (cancelResponse.isEnabled) {
                    cancelResponse.emit(response)
                }
            } catch (e: CancellationException) {
                Logger.warn(e)
                if (cancelCancellation.isEnabled) {
                    cancelCancellation.emit(e)
                }
            } catch (e: Throwable) {
                Logger.error(e)
                if (cancelError.isEnabled) {
                    cancelError.emit(e)
                }
            }
            // Runs inside the coroutine after either a success or a caught failure.
            Logger.debug("cancelReservation end")
        }
    }

    /**
     * 車両返却
     */
    fun returnVehicle(internalReservationId: Long) {
        Logger.debug("gardeVex start")
        launch {
            try {
                Logger.debug("internalReservationId :: " + internalReservationId)
                // The result goes to finishUseResponse, and failures go to finishCancellation or
                // finishError, following the same pattern as cancelReservation.
                val response = dataRepository.finishUse(internalReservationId)
                if (finishUseResponse.isEnabled) {
                    finishUseResponse.emit(response)
                }
            } catch (e: CancellationException) {
                Logger.warn(e)
                if (finishCancellation.isEnabled) {
                    finishCancellation.emit(e)
                }
            } catch (e: Throwable) {
                Logger.error(e)
                if (finishError.isEnabled) {
                    finishError.emit(e)
                }
            }
        }
        // Logged as soon as launch returns, without waiting for finishUse to complete, unlike the
        // end log in cancelReservation.
        Logger.debug("gardeVex end")
    }
}
