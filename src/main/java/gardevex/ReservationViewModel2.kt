/*
 * Follows one reservation and the Skb connection, turns them into a view state for the screen, and
 * ends a rental by running a start-then-stop lock command sequence. Constructor subscriptions are
 * kept in disposables, while those made in onResume are kept in pauseDisposables. The reservation
 * flows from dataRepository into reservationSubject, which feeds isInUse and, together with
 * isConnected, the combined stream that emits into uiStateSubject.
 */
package gardevex

import android.app.Application
import analytics.ScreenId
import app.analytics.AnalyticsReporter
import app.connection.ConnectionState
import app.connection.ConnectionViewModel
import app.connection2.ConnectionException
import app.connection2.SkbManager
import app.data.DataRepository
import app.livedata.BindableValue
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseFinishUse
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.skbsdk.ConnectionState as SkbConnectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.logging.Logger
import io.reactivex.rxkotlin.Observables
import io.reactivex.android.schedulers.AndroidSchedulers

class ReservationViewModel2(
  application: Application,
  private val skbManager: SkbManager,
  private val newRelicClient: AnalyticsReporter,
  private val dataRepository: DataRepository,
  private val internalReservationId: Long
) : MainViewModelBase(application) {
  val clickSignalSubject = ControlledRelay<ClickSignal>().also { disposables.add(it) }

  val reservationSubject =
    ObservableValue(Reservation.empty()).also { disposables.add(it) }

  /**
   * True when the current reservation holds an Skb token; in the combined stream this value is
   * read as isRegistered, not as whether use has started.
   */
  private val isInUse: BindableValue<Boolean> =
    BindableValue(reservationSubject.map { it.hasSkbToken() }).also { disposables.add(it) }

  /**
   * Only the first element of each state pair is checked, and it is true only for Connected;
   * values are delivered on the main thread.
   */
  private val isConnected: ObservableValue<Boolean> =
    ObservableValue(skbManager.onNowSkbConnectionState
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        Logger.d("skbManager.onNowSkbConnectionStateObservable $it")
        it.first == app.connection2.ConnectionState.Connected
      }).also { disposables.add(it) }

  /**
   * Emits a triple in the order token present, connected, reservation, as the subscriber in
   * onResume destructures it.
   */
  private val combineTokenAndConnectObservable =
    Observables.combineLatest(isInUse, isConnected, reservationSubject)

  val uiStateSubject = ControlledRelay<ConnectionViewModel.ViewState>().also { disposables.add(it) }

  // Skb接続状態
  val skbConnectionSubject = ControlledRelay<SkbConnectionStatus>().also { disposables.add(it) }
  init {
    skbManager.connectionStateObservable
      .subscribe {
          Logger.d("skbManager.onNowSKBConnectionObservable $it")
          // Only the first element of the pair is forwarded.
          skbConnectionSubject.emit(it.component1())} // 接続状態以外は捨てる
      .also { disposables.add(it) }

  }
  override fun onResume() {
    Logger.d("onResume start")
    super.onResume()
    dataRepository.observeReservation(internalReservationId)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
          Logger.d("予約情報 $it")
          // An empty result is ignored, so reservationSubject keeps its last reservation.
          it.toNullable()?.let { note ->
            Logger.d("予約情報 ${System.identityHashCode(note)} $note")
            reservationSubject.update(note)
          }
        }
      .also { pauseDisposables.add(it) }

    combineTokenAndConnectObservable
      .subscribe { isLoadedToken ->
        val (isRegistered: Boolean, isConnected: Boolean, note: Reservation) = isLoadedToken
        val isInUse = note.isUseStarted()
        // Order matters: no token gives Ready first; otherwise a missing connection or a use not
        // yet started both give Connecting.
        val connectionState = when {
          // Skb未登録ならReady
          !isRegistered -> ConnectionState.Ready
          // 登録時は接続状態をそのまま使用
          !isConnected -> ConnectionState.Connecting
          !isInUse -> ConnectionState.Connecting
          // 接続成功
          else -> ConnectionState.Connected
        }
        Logger.d("combineTokenAndConnectObservable subscribe $isRegistered $isConnected $note $isInUse $connectionState")
        // Only Ready is hidden outright; any other state shows Connected whenever isConnected is
        // true. For example, token present, connected, use not started gives Connecting but still
        // emits Connected.
        uiStateSubject.emit(when (connectionState) {
          ConnectionState.Ready -> ConnectionViewModel.ViewState.Hidden
          else -> when {
            (isConnected == true) -> ConnectionViewModel.ViewState.Connected
            else -> ConnectionViewModel.ViewState.Hidden
          }}
        )
      }
      .also { pauseDisposables.add(it) }
    Logger.d("onResume end")

  }

  /**
   * 利用終了を登録し、ロック指示の開始と停止を行う。
   */
  suspend fun returnVehicle(internalReservationId: Long) : ResponseFinishUse {
    Logger.d("returnTheVehicle start $internalReservationId")
    // Finishing use comes before the lock commands, and its response is returned even when locking
    // fails.
    val reservation = dataRepository.finishUse(internalReservationId)
    withContext(Dispatchers.IO) {
      // The inner catch rethrows, so the outer catch records it; nothing escapes this block to the
      // caller.
      try {
        // ロック指示を開始
        try {
          skbManager.startLockCommand()
          Logger.d("ロック指示を開始しました。")
          Logger.d("ロック指示開始後100ms待機：開始")
          delay(100)
          Logger.d("ロック指示開始後100ms待機：終了")
        } catch(t: Throwable) {
          /// ロック指示の停止
          skbManager.stopLockCommand()
          Logger.d("ロック指示を停止しました。")
          Logger.d("ロック指示停止後100ms待機：開始")
          delay(100)
          Logger.d("ロック指示停止後100ms待機：終了")

          throw t
        }

        /// ロック指示の停止
        skbManager.stopLockCommand()
        Logger.d("ロック指示を停止しました。")
        Logger.d("ロック指示停止後100ms待機：開始")
        delay(100)
        Logger.d("ロック指示停止後100ms待機：終了")
      } catch (error: Throwable) {
        // The error is wrapped in ConnectionException and reported with the reservation id under
        // the return-vehicle screen title.
        newRelicClient.recordException(
          ScreenId.ReturnVehicle.title,
          ConnectionException(error), internalReservationId)
      }
    }
    Logger.d("returnTheVehicle end $internalReservationId")
    return reservation
  }
}
