/*
 * Loads the reservation list each time the screen resumes and turns it into rows for the list. The
 * raw list is published to reservationListSubject. Entries are kept only when isDrabeBex equals
 * false and lostFlag is unset, and each kept entry becomes one UsageHistoryListData in items. The
 * outcome goes out on the success, cancellation or error relay, and only when that relay is
 * enabled. Every relay is added to disposables.
 */
package app.ui.problem

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.BaseViewModel
import kotlinx.coroutines.launch
import app.logging.Logger
import reservation.LightReservationList
import java.util.concurrent.CancellationException

/**
 * 利用履歴画面のViewModel
 */
class UsageHistoryListViewModel(
    application: Application,
    private val dataRepository: DataRepository
) : BaseViewModel(application) {

    /**
     * Carries UsageHistoryListData values; the fragment turns each one into a reservation
     * transition.
     */
    val itemClicks = ControlledRelay<UsageHistoryListData>().also { disposables.add(it) }
    /**
     * Holds the full, unfiltered list from the last successful fetch.
     */
    val reservationListSubject = ObservableValue<LightReservationList>().also { disposables.add(it) }

    // 予約情報取得APIが成功
    val reservationListApiSuccess = ControlledRelay<LightReservationList>().also { disposables.add(it) }

    val apiCancelled = ControlledRelay<CancellationException>().also { disposables.add(it) }

    val apiError = ControlledRelay<Throwable>().also { disposables.add(it) }

    /**
     * リスト
     */
    val items = ObservableArrayList<UsageHistoryListData>()

    override fun onResume() {
        super.onResume()
        // リストを取得して表示用のデータに詰めなおす
        launch {
            try {
                val reservationList = dataRepository.fetchReservationList()
                reservationListSubject.update(reservationList)
                val list =
                    reservationList.filter {
                        // Comparing with false keeps a row only when the flag is exactly false.
                        // Lost reservations are dropped as well.
                        it.isDrabeBex == false && it.lostFlag.not()
                    }
                // The list is cleared only after a successful fetch, so on failure the previous
                // rows stay. Each clear and add raises ObservableList change events.
                items.clear()
                list.forEach {
                    Logger.info("res :: $reservationList")
                    items.add(
                        UsageHistoryListData(
                            it.internalId,
                            it.displayStartDate,
                            it.departureStationNameOrEmpty,
                            it.displayEndDate,
                            it.arrivalStationNameOrEmpty,
                            it.usagePeriodText,
                            it.onewayFlag ?: false
                        )
                    )
                }
                // When the relay is disabled, emit is skipped and the event is not sent.
                if (reservationListApiSuccess.isEnabled) {
                    reservationListApiSuccess.emit(reservationList)
                }
            } catch (e: CancellationException) {
                // Catch clauses are tried in order, so this clause must come before the Throwable
                // one or cancellations would be reported as errors.
                Logger.warn(e)
                if (apiCancelled.isEnabled) {
                    apiCancelled.emit(e)
                }
            } catch (e: Throwable) {
                // Any other failure lands here, including one thrown while building rows, and is
                // sent on apiError.
                Logger.error(e)
                if (apiError.isEnabled) {
                    apiError.emit(e)
                }
            }
        }
    }
}
