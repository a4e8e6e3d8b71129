package app.veldevex

import android.app.Application
import app.connection.ConnectionState
import app.connection.ConnectionViewModel
import app.connection2.BleConnectionState
import app.connection2.SkbManager
import app.data.DataRepository
import app.livedata.BindableValue
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import app.ui.disposables
import app.ui.pauseDisposables
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.skbsdk.SkbConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReservationViewModel(
	application: Application,
	skbManager: SkbManager,
	private val dataRepository: DataRepository,
	private val internalReservationId: Long,
	private val networkMode: NetworkMode,
) : MainViewModelBase(application) {
	val returnVehicleRelay = ControlledRelay<ClickSignal>()

	val errorRelay = ControlledRelay<Throwable>()

	val reservationState = ObservableValue(Reservation.empty())

	/**
	 * 予約状態（有効）
	 */
	private val reservationUsable: BindableValue<Boolean> =
			BindableValue(reservationState.F { it.hasSkbToken() })

	/**
	 * BLE状態（接続状態フラグ）
	 */
	private val connectedFlag =
			ObservableValue(skbManager.onNowSkbConnectionState.H(f7.a_2.c())
				.F {
					Logger.d("skbManager.onNowSkbConnectionStateObservable $it")
					// Any state other than Connected counts as not connected.
					it.first == BleConnectionState.Connected
				})

	/**
	 * 予約状態とBLE状態の組み合わせ
	 */
	private val combinedState = x7.a_2.b(reservationUsable,
		connectedFlag,
		reservationState)

	/**
	 * 接続状態（画面状態用）
	 */
	val connectionStateRelay = ControlledRelay<ConnectionViewModel.ViewState>()

	val skbConnectionRelay = ControlledRelay<SkbConnectionState>()

	/**
	 * The relays and values are registered so they are disposed with the view model.
	 */
	init {
		disposables.b(returnVehicleRelay)
		disposables.b(errorRelay)
		disposables.b(reservationState)
		disposables.b(reservationUsable)

		disposables.b(connectedFlag)

		disposables.b(connectionStateRelay)
		disposables.b(skbConnectionRelay)
		disposables.b(skbManager.connectionStateObservable.P { pair ->
					Logger.d("skbManager.onNowSKBConnectionObservable $pair")
					skbConnectionRelay.emit(pair.first)
				})
	}

	fun returnTheVehicle() {
		Logger.d("returnTheVehicle start $internalReservationId")
		launch(Dispatchers.IO) {
			try {
				if (networkMode == NetworkMode.Online) {
					dataRepository.returnReservation(internalReservationId)
				} else {
					dataRepository.returnReservationOffline(
						internalReservationId, md.j_2.F(md.p_2.l)
					)
				}
				// Emitted only when the repository call returns; any throwable goes to errorRelay
				// instead, so each call yields exactly one of the two.
				returnVehicleRelay.emit(ClickSignal)
			} catch (t: Throwable) {
				Logger.e(t)
				errorRelay.emit(t)
			}
		}
		// launch returns at once, so this is logged before the return has finished.
		Logger.d("returnTheVehicle end $internalReservationId")
	}

	override fun onResume() {
		Logger.d("onResume start")
		super.onResume()

		// Registered again on every resume, in pauseDisposables rather than the view model's
		// disposables.
		pauseDisposables.b(dataRepository.observeReservation(internalReservationId)
				.H(f7.a_2.c()).P { b ->
					Logger.d("予約情報 $b")
					// A null payload is skipped, so reservationState keeps its last value,
					// starting from Reservation.empty().
					b.a()?.let {
						Logger.d("予約情報 ${System.identityHashCode(it)} $it")
						reservationState.update(it)
					}
				})

		pauseDisposables.b(combinedState.P { (tokenFlag, connectFlag, reservation) ->
					val reservUseStarted = reservation.isUseStarted
					// Checks run in order, so a missing token gives Ready even with BLE connected.
					val connectionState = when {
						!tokenFlag -> ConnectionState.Ready // トークンがない
						!connectFlag -> ConnectionState.Connecting // BLE未接続
						!reservUseStarted -> ConnectionState.Connecting // 利用開始されていない
						else -> ConnectionState.Connected
					}
					Logger.d("combineTokenAndConnectObservable subscribe $tokenFlag $connectFlag $reservation $reservUseStarted $connectionState")
					// The view state depends only on the token and BLE flags. With a token and BLE
					// connected but use not started, connectionState is Connecting yet Connected
					// is emitted; Ready always maps to Hidden.
					connectionStateRelay.emit(
							when (connectionState) {
								ConnectionState.Ready -> ConnectionViewModel.ViewState.Hidden
								else -> if (connectFlag) ConnectionViewModel.ViewState.Connected else ConnectionViewModel.ViewState.Hidden
							})
				})

		Logger.d("onResume end")
	}
}
