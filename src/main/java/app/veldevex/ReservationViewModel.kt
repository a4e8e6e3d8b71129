/*
 * Holds one reservation's state for the car use screen and turns that reservation and the key
 * box's BLE link into values the view binds to. reservationState is filled from the repository
 * while the screen is resumed. reservationUsable is derived from it, and combinedState joins
 * reservationUsable, connectedFlag and the reservation itself. Every relay and value is added to
 * disposables in init, while the subscriptions made in onResume go to pauseDisposables.
 * returnTheVehicle reports its outcome only through returnVehicleRelay or errorRelay.
 */
package app.veldevex

import android.app.Application
import app.connection.ConnectionState
import app.connection.ConnectionViewModel
import app.connection2.ConnectionState as BleConnectionState
import app.connection2.SkbManager
import app.data.DataRepository
import app.livedata.BindableValue
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.skbsdk.ConnectionState as SkbConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class ReservationViewModel(
	application: Application,
	skbManager: SkbManager,
	private val dataRepository: DataRepository,
	private val internalReservationId: Long,
	private val networkMode: NetworkMode,
) : MainViewModelBase(application) {
	val returnVehicleRelay = ControlledRelay<ClickSignal>()

	val errorRelay = ControlledRelay<Throwable>()

	/**
	 * Starts as Reservation.empty() until onResume pushes the stored reservation.
	 */
	val reservationState = ObservableValue(Reservation.empty())

	/**
	 * 予約状態（有効）
	 */
	private val reservationUsable: BindableValue<Boolean> =
			BindableValue(reservationState.map { it.hasSkbToken() })

	/**
	 * BLE状態（接続状態フラグ）
	 */
	private val connectedFlag =
			ObservableValue(skbManager.onNowSkbConnectionState.observeOn(AndroidSchedulers.mainThread())
				.map {
					Logger.d("skbManager.onNowSkbConnectionStateObservable $it")
					it.first == BleConnectionState.Connected
				})

	/**
	 * 予約状態とBLE状態の組み合わせ
	 */
	private val combinedState = Observables.combineLatest(reservationUsable,
		connectedFlag,
		reservationState)

	/**
	 * 接続状態（画面状態用）
	 */
	val connectionStateRelay = ControlledRelay<ConnectionViewModel.ViewState>()

	val skbConnectionRelay = ControlledRelay<SkbConnectionState>()

	init {
		disposables.add(returnVehicleRelay)
		disposables.add(errorRelay)
		disposables.add(reservationState)
		disposables.add(reservationUsable)

		disposables.add(connectedFlag)

		disposables.add(connectionStateRelay)
		disposables.add(skbConnectionRelay)
		// Unlike connectedFlag, this forwards the raw SDK state without moving to the main thread.
		disposables.add(skbManager.connectionStateObservable.subscribe { pair ->
					Logger.d("skbManager.onNowSKBConnectionObservable $pair")
					skbConnectionRelay.emit(pair.first)
				})
	}

	fun returnTheVehicle() {
		Logger.d("returnTheVehicle start $internalReservationId")
		// The return runs on the IO dispatcher, so the end log below is written before the return
		// finishes, and its outcome arrives only through the relays.
		launch(Dispatchers.IO) {
			try {
				if (networkMode == NetworkMode.Online) {
					dataRepository.returnReservation(internalReservationId)
				} else {
					// Offline returns pass the current time in UTC.
					dataRepository.returnReservationOffline(
						internalReservationId, OffsetDateTime.now(ZoneOffset.UTC)
					)
				}
				returnVehicleRelay.emit(ClickSignal)
			} catch (t: Throwable) {
				Logger.e(t)
				errorRelay.emit(t)
			}
		}
		Logger.d("returnTheVehicle end $internalReservationId")
	}

	override fun onResume() {
		Logger.d("onResume start")
		super.onResume()

		pauseDisposables.add(dataRepository.observeReservation(internalReservationId)
				.observeOn(AndroidSchedulers.mainThread()).subscribe { b ->
					Logger.d("予約情報 $b")
					// Empty results from the repository are skipped, so reservationState keeps its
					// last value.
					b.toNullable()?.let {
						Logger.d("予約情報 ${System.identityHashCode(it)} $it")
						reservationState.update(it)
					}
				})

		pauseDisposables.add(combinedState.subscribe { (tokenFlag, connectFlag, reservation) ->
					val reservUseStarted = reservation.isUseStarted()
					// Order matters: a missing token wins over the link state. With a token, a
					// link and use not yet started, the result is Connecting, but the emit below
					// maps every non-Ready state by connectFlag alone, so the view shows
					// Connected. With a token and no link, it shows Hidden.
					val connectionState = when {
						!tokenFlag -> ConnectionState.Ready // トークンがない
						!connectFlag -> ConnectionState.Connecting // BLE未接続
						!reservUseStarted -> ConnectionState.Connecting // 利用開始されていない
						else -> ConnectionState.Connected
					}
					Logger.d("combineTokenAndConnectObservable subscribe $tokenFlag $connectFlag $reservation $reservUseStarted $connectionState")
					connectionStateRelay.emit(
							when (connectionState) {
								ConnectionState.Ready -> ConnectionViewModel.ViewState.Hidden
								else -> if (connectFlag) ConnectionViewModel.ViewState.Connected else ConnectionViewModel.ViewState.Hidden
							})
				})

		Logger.d("onResume end")
	}
}
