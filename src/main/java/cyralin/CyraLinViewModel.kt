/*
 * Holds one reservation, reloading it on each resume, and on request extends it by one reservation
 * unit starting from a time the repository computes from the current moment. Work runs in
 * coroutines on Dispatchers.IO and reports back only through ControlledRelay events, which the
 * fragment observes. Each event is emitted only while its relay is enabled. The unit length is
 * read from the app config once at construction and also fills the time message.
 */
package cyralin

import android.app.Application
import androidx.fragment.app.Fragment
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CyraLinViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val internalReservationId: Long
) : MainViewModelBase(application) {

    // 予約単位時間（分）
    private val reservationUnitTimeMinute: Int =
        dataRepository.appInfo.appConfig.externalParameter.reservationUnitTime_minute
    val resumeEvent = ControlledRelay<ClickSignal>()

    // 時間メッセージ
    val timeMessage: String = application.getString(R.string.collect_time_message, reservationUnitTimeMinute)

    // 予約情報
    val reservation = ObservableValue(Reservation.empty())

    // 完了
    val finishEvent = ControlledRelay<ClickSignal>()

    // キャンセル
    val cancelEvent = ControlledRelay<CancellationException>()

    // エラー
    val errorEvent = ControlledRelay<Throwable>()

    /**
     * Every relay and the observable value are handed to the base disposables container so they
     * are released with the view model.
     */
    init {
        disposables.add(resumeEvent)
        disposables.add(reservation)
        disposables.add(finishEvent)
        disposables.add(cancelEvent)
        disposables.add(errorEvent)
    }

    /**
     * 予約を延長する。
     * 延長処理の結果に応じてイベントを publish する。
     */
    fun checkRemainingTime() {
        // Runs off the main thread and gives the caller no return value, because results leave
        // only through the relays.
        launch(Dispatchers.IO) {
            try {
                // 現在日時
                val currentDateTime = OffsetDateTime.now()
                // 延長後の予約開始日時
                val newStartDateTime = dataRepository.calculateEndDateTime(currentDateTime, ServiceMode.Share)
                // 延長後の予約終了日時
                val newEndDateTime = newStartDateTime.plusMinutes(reservationUnitTimeMinute.toLong())
                // 予約延長
                dataRepository.extendReservation(
                    internalReservationId,
                    newStartDateTime,
                    newEndDateTime
                )
                // 完了
                if (finishEvent.isEnabled()) {
                    // An event whose relay is disabled is dropped, both here and in the catch
                    // branches.
                    finishEvent.emit(ClickSignal)
                }
            } catch (e: CancellationException) {
                // On the JVM, coroutine cancellation also throws
                // java.util.concurrent.CancellationException, so it is caught before the general
                // branch and routed to cancelEvent.
                Logger.error(e)
                if (cancelEvent.isEnabled()) {
                    cancelEvent.emit(e)
                }
            } catch (e: Throwable) {
                // Any other failure, whether from the date calculation or the extension, goes to
                // errorEvent.
                Logger.error(e)
                if (errorEvent.isEnabled()) {
                    errorEvent.emit(e)
                }
            }
        }
    }

    override fun onResume() {
        Logger.log("onResume start")
        super.onResume()
        launch(Dispatchers.IO) {
            // Runs on IO after the base onResume, and a null result keeps the current value.
            val value = dataRepository.getReservation(internalReservationId)
            value?.let {
                Logger.log("予約情報 $it")
                reservation.value = it
            }
        }
    }

    /**
     * 認証処理を呼び出す。
     *
     * @param fragment
     * 呼び出し元Fragment
     * @param callback
     * コールバック
     */
    fun authenticate(fragment: Fragment, callback: (result: BiometricUtils.BiometricResult) -> Unit) {
        // Passes the fragment through so the repository can run the authentication, and the
        // callback receives the result.
        dataRepository.authenticate(fragment, callback)
    }
}
