/*
 * Drives a reservation screen from a stored reservation and the SKB connection. On each resume it
 * loads the reservation by id and turns its fields into boolean flags and a service mode. A
 * combined stream of the reservation's token, the live SDK connection and the reservation itself
 * is reduced to a ConnectionViewModel view state. Long-lived streams and the init subscription go
 * into disposables, while the two subscriptions made in onResume go into pauseDisposables.
 */
package gardevex

import android.app.Application
import app.analytics.AnalyticsReporter
import app.connection.ConnectionState
import app.connection.ConnectionViewModel
import app.connection2.ConnectionState as SkbConnectionState
import app.connection2.SkbManager
import app.data.DataRepository
import app.livedata.BindableValue
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import io.reactivex.Observable

import io.reactivex.functions.Function4
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.AVPStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.skbsdk.ConnectionState as SkbStatus
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class ReservationViewModel(
    application: Application,
    private val skbManager: SkbManager,
    private val newRelicClient: AnalyticsReporter,
    private val dataRepository: DataRepository,
    internalReservationId: Long
) : MainViewModelBase(application) {
    val serviceMode = ObservableValue<ServiceMode>(ServiceMode.Share).also { disposables.add(it) }
    private val reservationId = internalReservationId
    val readyFlag = ObservableValue<Boolean>(false).also { disposables.add(it) }
    val shareFlag = ObservableValue<Boolean>(false).also { disposables.add(it) }
    val connectingFlag = ObservableValue<Boolean>(false).also { disposables.add(it) }
    val oneWayFlag = ObservableValue<Boolean>(false).also { disposables.add(it) }
    val unavailableFlag = ObservableValue<Boolean>(false).also { disposables.add(it) }
    val availableFlag = ObservableValue<Boolean>(false).also { disposables.add(it) }

    /**
     * Emits the AND of the four flags through AllTrueCombiner, re-evaluated whenever any of them
     * changes; for example, shareFlag true with the other three false yields false.
     */
    val reservationStateSubject =
        ControlledRelay<ClickSignal>(
            Observable.combineLatest(readyFlag, shareFlag, connectingFlag, unavailableFlag, AllTrueCombiner())
        )
            .also { disposables.add(it) }

    /**
     *　予約情報
     */
    val reservation = ObservableValue<Reservation>(Reservation.empty()).also { disposables.add(it) }

    /**
     *　予約情報のトークン
     */
    private val reservationFlag = BindableValue(
        reservation
            .map { it.hasSkbToken() }
    )
        .also { disposables.add(it) }

    /**
     *　SKB SDKの接続状態のトークン
     */
    private val connectedFlag =
        ObservableValue(
            skbManager.onNowSkbConnectionState
                .subscribeOn(Schedulers.io())
                .map {
                    Logger.log("skbManager.onNowSkbConnectionStateObservable ${it}")
                    // Only the first element of the emitted pair is checked, so any state other
                    // than Connected maps to false.
                    return@map it.first == SkbConnectionState.Connected
                }
        )
            .also { disposables.add(it) }

    /**
     *　予約情報のトークンと接続状態のトークンをコンバインする
     */
    private val combinedFlags: Observable<Triple<Boolean, Boolean, Reservation>> =
        Observables.combineLatest(reservationFlag, connectedFlag, reservation)

    /**
     * Receives the view state computed in onResume from combinedFlags.
     */
    val connectionState = ControlledRelay<ConnectionViewModel.ViewState>().also { disposables.add(it) }

    val skbConnection = ControlledRelay<SkbStatus>().also { disposables.add(it) }

    init {
        // Forwards only the first element of each connection pair to skbConnection; the
        // subscription is kept in disposables, so it is not tied to resume and pause.
        this.skbManager.connectionStateObservable
            .subscribe {
                Logger.log("skbManager.onNowSKBConnectionObservable ${it}")
                skbConnection.emit(it.first)
            }
            .also { disposables.add(it) }
    }

    override fun onResume() {
        Logger.log("onResume start")
        super.onResume()

        // Loads on the IO scheduler; an absent reservation, where toNullable gives null, leaves
        // the current reservation and every flag unchanged.
        dataRepository.reservationById(reservationId)
            .subscribeOn(Schedulers.io())
            .subscribe {
                Logger.log("予約情報 ${it}")
                val reservation = it.toNullable()
                if (reservation != null) {
                    Logger.log("予約情報 ${System.identityHashCode(reservation)} ${reservation}")
                    // Setting reservation feeds reservationFlag and combinedFlags, so the
                    // connection view state is recomputed from the new token.
                    this.reservation.set(reservation)

                    // 予約情報に基づいて画面表示を設定
                    if (reservation.checkChargingFlag) {
                        // A reservation with checkChargingFlag set is shown as one-way; otherwise
                        // shareFlag becomes true, and this method never sets it back to false.
                        this.oneWayFlag.set(true)
                    } else {
                        this.oneWayFlag.set(false)
                        this.shareFlag.set(true)
                    }

                    // The mode follows onewayFlag, which is a different field from the
                    // checkChargingFlag used for the flags above.
                    this.serviceMode.set(if (reservation.onewayFlag) ServiceMode.OneWay else ServiceMode.Share)

                    // Any AVP status whose value differs from None's counts as available;
                    // unavailableFlag is only ever set to true.
                    if ((reservation.vehicle.target as ReservationVehicle).avpStatus != AVPStatus.None.value) {
                        this.availableFlag.set(true)
                    } else {
                        this.availableFlag.set(false)
                        this.unavailableFlag.set(true)
                    }
                }
            }
            .also { pauseDisposables.add(it) }

        /**
         *　予約情報のトークンと接続情報のトークンを対照して画面表示を設定
         */
        combinedFlags.subscribe {
            val tokenFlag = it.first
            val connectFlag = it.second
            val reservation = it.third
            // Despite its name, this local holds whether use of the reservation has started, and
            // it shadows the connectedFlag field.
            val connectedFlag = it.third.isUseStarted()
            // Checked in order: no token gives Ready; a token with the SDK not connected, or
            // connected with use not started, gives Connecting; otherwise the result is Connected.
            val state = when {
                !tokenFlag -> ConnectionState.Ready
                !connectFlag -> ConnectionState.Connecting
                !connectedFlag -> ConnectionState.Connecting
                else -> ConnectionState.Connected
            }
            Logger.log("combineTokenAndConnectObservable subscribe ${tokenFlag} ${connectFlag} ${reservation} ${connectedFlag} ${state}")
            // Outside Ready, only the SDK connection decides between Connected and Hidden; for
            // example, token true, SDK connected and use not started gives state Connecting but
            // view state Connected.
            val viewState = when (state) {
                ConnectionState.Ready -> ConnectionViewModel.ViewState.Hidden
                else -> if (connectFlag) ConnectionViewModel.ViewState.Connected else ConnectionViewModel.ViewState.Hidden
            }
            connectionState.emit(viewState)
        }.also { pauseDisposables.add(it) }

        Logger.log("onResume end")
    }

    /**
     * Returns true only when all four inputs are true, so (true, true, false, true) gives false.
     */
    class AllTrueCombiner : Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean, t3: Boolean, t4: Boolean): Boolean {
            return t1 && t2 && t3 && t4
        }
    }
}
