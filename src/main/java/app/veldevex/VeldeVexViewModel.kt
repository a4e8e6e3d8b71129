/*
 * Drives a vehicle-use screen for one reservation, keyed by internalReservationId. It turns the
 * repository's reservation stream into RxProperty and RxCommand values that the view binds to, and
 * it runs an auto connection loop that connects to the SKB through SkbManager. The init
 * subscriptions push each reservation update into the station, time and capability properties.
 * onResume combines the SKB connection state with the reservation and feeds the result into the
 * connection indicator, the screen state, reconnect attempts and the connected and disconnected
 * commands. Subscriptions made in onResume go into pauseDisposables, and those made at
 * construction go into disposables. isFreeze, shownDialogAtomicBoolean and
 * lastSkbConnectionStatePair hold state shared between these subscribers and the public entry
 * points, and leaveSingle reports at most one reason to leave the screen.
 */
package app.veldevex

import android.annotation.TargetApi
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.central.ApiException
import app.ui.BaseViewModel
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome
import app.api.code.ApiCodeException as AppException
import app.api.ApiType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.BluetoothStrength
import jp.co.melneren.mobility.service.service.enumeration.EngineStartPermission
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceModeUpdateTiming
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.reservation.ConnectionStage
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.skbsdk.CommandResult
import jp.co.melneren.skbsdk.ConnectionState as SkbStatus
import jp.keita.kagurazaka.rxproperty.NoParameter
import jp.keita.kagurazaka.rxproperty.ReadOnlyRxProperty
import jp.keita.kagurazaka.rxproperty.RxCommand
import jp.keita.kagurazaka.rxproperty.RxProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsReporter as NewRelicClient
import app.data.DataRepository
import app.data.ReservationMonitor
import app.connection.ConnectionViewModel
import app.connection.ConnectionState as ScreenState
import app.connection2.ConnectionState as SkbConnectionState
import app.connection2.ConnectionException as SkbException
import app.connection2.SkbManager
import station.StationInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoField
import timber.log.Timber

/**
 * networkMode is fixed for the object's whole life, and station fetches, reservation monitoring,
 * leave checks and several capability flags all branch on it.
 */
class VeldeVexViewModel(
    application: Application,
    private val veldeVexObserver: ReservationMonitor,
    private val skbManager: SkbManager,
    internal val dataRepository: DataRepository,
    internal val networkMode: NetworkMode,
    internal val internalReservationId: Long,
    internal val newRelicClient: NewRelicClient
) : BaseViewModel(
    application
) {
    /**
     * These values are read once at construction from the app config, so a later config change
     * does not reach them.
     */
    val volumeUrl: String? = dataRepository.appSettings.appConfig.url.volume
    val aboutUnavailableSkbUrl: String = dataRepository.appSettings.appConfig.url.aboutUnavailableSkb
    val callCenterPhoneNumber: String = dataRepository.appSettings.appConfig.other.callCenterPhoneNumber
    /**
     * Minutes before the reservation end from which updateRemainingTime shows a countdown. It
     * falls back to TIME_30_MIN when the config has no value.
     */
    private val remainingTimeOfReservation: Long =
        dataRepository.appSettings.appConfig.externalParameter.remainingTimeOfReservation ?: TIME_30_MIN
    /**
     * Cap, in minutes, on the displayed overtime. Once now is past the end plus this many minutes,
     * the count stops at this value and remaining-time monitoring stops. It falls back to
     * TIME_2_HOURS, which is 120 minutes.
     */
    private val maxValueToDisplayOvertime: Long =
        dataRepository.appSettings.appConfig.externalParameter.maxValueToDisplayOvertime ?: TIME_2_HOURS

    /**
     * Starts from the repository's current service mode and is then overwritten from each
     * reservation's oneway flag in init.
     */
    val serviceModeRxProperty: RxProperty<ServiceMode> = RxProperty(dataRepository.currentServiceMode())
        .also { disposables.add(it) }
    /**
     * Starts as OneWay and follows the reservation's oneway flag in the same way as
     * serviceModeRxProperty. isShareModeRxProperty derives from this property.
     */
    val onewayServiceModeRxProperty: RxProperty<ServiceMode> = RxProperty(ServiceMode.OneWay)
        .also { disposables.add(it) }

    // Triggers a connection attempt of the auto connection loop
    private val autoConnectionChannel = Channel<Unit>(1)

    /**
     * Set by freeze and restored from the saved bundle. While it is true, onResume returns after
     * its first subscription, so no monitoring, auto connection, reconnect or leave handling
     * starts.
     */
    val isFreeze = AtomicBoolean(false)

    /**
     * Holds the last previous/current state pair that the command subscriber in onResume acted on.
     * It outlives pause and resume, so a pair replayed after resubscribing does not fire
     * skbConnectedCommand or skbDisconnectedCommand a second time.
     */
    private val lastSkbConnectionStatePair =
        AtomicReference<Pair<Pair<SkbConnectionState, String>?, Pair<SkbConnectionState, String>?>>()

    /**
     * Emits None while the reservation is absent. filterSome drops those values, so
     * reservationObservable only carries present reservations.
     */
    private val reservationOptionalObservable: Observable<Optional<Reservation>> =
        dataRepository.reservationObservable(internalReservationId)
    private val reservationObservable: Observable<Reservation> = reservationOptionalObservable.filterSome()
    /**
     * Holds Reservation.empty() until the first reservation arrives, and code that reads it
     * compares against that placeholder before using it. reloadReservation also sets it directly.
     */
    val reservationRxProperty: RxProperty<Reservation> = RxProperty(
        reservationObservable,
        Reservation.empty(),
        BaseViewModel.getRaiseLatestModes()
    ).also { disposables.add(it) }
    val reservationVehicleRxProperty = RxProperty<ReservationVehicle>()
        .also { disposables.add(it) }
    /**
     * init executes this with whether any additional driver is ApprovalPending, and only when the
     * driver list exists and is non-empty.
     */
    val hasApprovalPendingDriverCommand = RxCommand<Boolean>()
        .also { disposables.add(it) }
    /**
     * Tracks whether the reservation holds an SKB token. It is deduplicated so that unchanged
     * reservations do not re-emit, and connect only sends a request while it is true.
     */
    val hasOneTimeKeyRxProperty: ReadOnlyRxProperty<Boolean> = ReadOnlyRxProperty(
        reservationObservable.map { it.hasSkbToken() }.distinctUntilChanged()
    ).also { disposables.add(it) }

    // Pairs of the previous and the current SKB connection state
    private val skbConnectionStatePairObservable: Observable<Pair<Pair<SkbConnectionState, String>?, Pair<SkbConnectionState, String>?>> =
        skbManager.onNowSkbConnectionState
            .observeOn(AndroidSchedulers.mainThread())
            .scan(
                Pair<Pair<SkbConnectionState, String>?, Pair<SkbConnectionState, String>?>(null, null)
            ) { pair, state -> Pair(pair.second, state) }
            .distinctUntilChanged { old, new -> old == new }

    /**
     * A BehaviorSubject replays its latest screen state to each new subscriber, and toSerialized
     * lets onNext be called from different threads.
     */
    private val screenStateBehaviorSubject: Subject<ScreenState> =
        BehaviorSubject.create<ScreenState>().toSerialized()
    /**
     * Maps each screen state to a text resource id. The mapper's result is asserted non-null with
     * !!, so a null there errors this stream.
     */
    val screenStateMessageObservable: Observable<Int> = screenStateBehaviorSubject.map { ScreenStateTextMapper(it)!! }
    /**
     * True between onDialogShown and onDialogClosed. While it is set, a Disconnect state does not
     * trigger a new connect.
     */
    private val shownDialogAtomicBoolean = AtomicBoolean(false)

    val departureStationRxProperty = RxProperty<ReservationDepartureStation>()
        .also { disposables.add(it) }
    val arrivalStationRxProperty = RxProperty<ReservationArrivalStation>()
        .also { disposables.add(it) }
    val departureStationInfo: RxProperty<StationInfo> = RxProperty(StationInfo.empty())
        .also { disposables.add(it) }
    val arrivalStationInfo: RxProperty<StationInfo> = RxProperty(StationInfo.empty())
        .also { disposables.add(it) }
    val departureStationMapCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val arrivalStationMapCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    /**
     * True when the departure and arrival station ids match. combineLatest emits nothing until
     * both station properties have a value.
     */
    val isEqualStationRxProperty: RxProperty<Boolean> = RxProperty(
        Observable.combineLatest(
            departureStationRxProperty,
            arrivalStationRxProperty,
            { departure: ReservationDepartureStation, arrival: ReservationArrivalStation ->
                departure.stationId == arrival.stationId
            }
        )
    ).also { disposables.add(it) }
    /** The station info shows its arrival row only when the car goes back to another station. */
    val isArrivalVisibleRxProperty: RxProperty<Boolean> = RxProperty(isEqualStationRxProperty.map { !it })
        .also { disposables.add(it) }
    /** The in-use screen's check box, two-way bound. */
    val isCheckedRxProperty: RxProperty<Boolean> = RxProperty(false)
        .also { disposables.add(it) }
    /** The change of return station, asked with the current arrival station's name. */
    val changeReturnStationCommand = RxCommand<String>()
        .also { disposables.add(it) }
    /**
     * Under GetKey, the downloaded-key check runs when a reservation is mapped, not later.
     * Connected always counts as available, and every other status counts as not available.
     */
    val isKeyAvailableRxProperty: RxProperty<Boolean> = RxProperty(
        reservationRxProperty.map {
            when (it.reservationStatus) {
                ReservationStatus.GetKey -> dataRepository.isKeyDownloaded()
                ReservationStatus.Connected -> true
                else -> false
            }
        }
    ).also { disposables.add(it) }
    val returnStationRxProperty = RxProperty<ReservationArrivalStation>()
        .also { disposables.add(it) }
    val canCancelRxProperty = RxProperty<Boolean>()
        .also { disposables.add(it) }
    val openUrlCommand = RxCommand<String>()
        .also { disposables.add(it) }
    val isConnectedStatusRxProperty: RxProperty<Boolean> = RxProperty(
        reservationRxProperty.map { it.reservationStatus == ReservationStatus.Connected }
    ).also { disposables.add(it) }
    val isLoadingRxProperty: RxProperty<Boolean> = RxProperty(false)
        .also { disposables.add(it) }
    val isLoadingDisplayRxProperty: RxProperty<Boolean> = RxProperty(isLoadingRxProperty)
        .also { disposables.add(it) }
    val canChangeReturnStationRxProperty: RxProperty<Boolean> = RxProperty(false)
        .also { disposables.add(it) }
    val showExtensionCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    /**
     * Together with isShowGetKeyRxProperty, this splits the GetKey status: in GetKey exactly one
     * of the two is true, depending on whether a one-time key is held. Outside GetKey both are
     * false.
     */
    val isShowKeyRxProperty: RxProperty<Boolean> = RxProperty(
        Observables.combineLatest(hasOneTimeKeyRxProperty, reservationObservable) { hasOneTimeKey, reservation ->
            hasOneTimeKey && reservation.reservationStatus == ReservationStatus.GetKey
        }
    ).also { disposables.add(it) }
    val isShowGetKeyRxProperty: RxProperty<Boolean> = RxProperty(
        Observables.combineLatest(hasOneTimeKeyRxProperty, reservationObservable) { hasOneTimeKey, reservation ->
            !hasOneTimeKey && reservation.reservationStatus == ReservationStatus.GetKey
        }
    ).also { disposables.add(it) }
    /**
     * isShowTimeRxProperty, isRemainingTimeRxProperty, timeMinutesRxProperty and
     * isOverMaxOvertimeRxProperty are written only by updateRemainingTime. Together they describe
     * one time display that is either hidden, counting down, or counting overtime.
     */
    val isShowTimeRxProperty: RxProperty<Boolean> = RxProperty(false)
        .also { disposables.add(it) }
    val isRemainingTimeRxProperty: RxProperty<Boolean> = RxProperty(false)
        .also { disposables.add(it) }
    val timeMinutesRxProperty: RxProperty<String> = RxProperty("")
        .also { disposables.add(it) }
    val isOverMaxOvertimeRxProperty: RxProperty<Boolean> = RxProperty(false)
        .also { disposables.add(it) }
    val skbConnectedCommand = RxCommand<Boolean>()
        .also { disposables.add(it) }
    /**
     * Carries the previous and current state pair of a disconnect. The previous entry is never
     * null here, because every execute call first checks wasConnected or a known previous state.
     */
    val skbDisconnectedCommand =
        RxCommand<Pair<Pair<SkbConnectionState, String>, Pair<SkbConnectionState, String>?>>()
            .also { disposables.add(it) }
    val connectionErrorCommand = RxCommand<SkbConnectionError>()
        .also { disposables.add(it) }
    val showSkbHelpCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val isBeforeStartRxProperty: RxProperty<Boolean> = RxProperty(
        reservationObservable.map { it.getDisplayStatus() == ConnectionStage.BeforeStart }
    ).also { disposables.add(it) }
    val showCancelDialogCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val reservationUpdatedCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val reservationUpdateErrorCommand = RxCommand<Throwable>()
        .also { disposables.add(it) }
    val reservationReloadedCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val returnVehicleErrorCommand = RxCommand<Throwable>()
        .also { disposables.add(it) }
    val cancelledCommand = RxCommand<CancellationException>()
        .also { disposables.add(it) }
    val stationInfoErrorCommand = RxCommand<Throwable>()
        .also { disposables.add(it) }
    val canGetKeyRxProperty: RxProperty<Boolean> = RxProperty(
        reservationRxProperty.map { it.canGetKeyOnline(networkMode) }
    ).also { disposables.add(it) }
    val showGetKeyCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val canExtendRxProperty = RxProperty<Boolean>()
        .also { disposables.add(it) }
    val showExtensionDialogCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    /**
     * Mapped from the reservation, and also set directly in init with the same isConnectedOnline
     * check.
     */
    val canReturnRxProperty: RxProperty<Boolean> = RxProperty(
        reservationRxProperty.map { it.isConnectedOnline(networkMode) }
    ).also { disposables.add(it) }
    val showReturnDialogCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val closeCommand = RxCommand<NoParameter>()
    /**
     * Emits when the observer reports a spoiled one-time key. init subscribes it to stop, which
     * halts all three observer monitors.
     */
    val stopRequestObservable: Observable<Unit> = veldeVexObserver.onSpoiledOneTimeKeyPublisherValue
    val screenStateRxProperty = RxProperty<ScreenState>()
        .also { disposables.add(it) }
    /**
     * True only when online, so offline the one-time key status stays hidden even when a token is
     * held.
     */
    val isShowOneTimeKeyStatusRxProperty: RxProperty<Boolean> = RxProperty(
        hasOneTimeKeyRxProperty.map { it && networkMode == NetworkMode.Online }
    )
    /**
     * True only when online and the oneway service mode is Share.
     */
    val isShareModeRxProperty: RxProperty<Boolean> = RxProperty(
        onewayServiceModeRxProperty.map { serviceMode ->
            networkMode == NetworkMode.Online && serviceMode == ServiceMode.Share
        }
    )
    /**
     * True when the reservation's additional drivers relation is not null.
     */
    val hasAdditionalDriversRxProperty: RxProperty<Boolean> = RxProperty(
        reservationRxProperty.map { !it.additionalDriversList.isNull }
    )
    val showVolumeCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val showAboutUnavailableSkbCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val callCenterCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val showHelpCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    val connectionIndicatorCommand = RxCommand<ConnectionViewModel.ViewState>()
        .also { disposables.add(it) }
    val skbStatusCommand = RxCommand<SkbStatus>()
        .also { disposables.add(it) }
    val getKeyCommand = RxCommand<NoParameter>()
        .also { disposables.add(it) }
    /**
     * A SingleSubject delivers only its first onSuccess. Once one leave reason has been sent,
     * later ones from the reservation stage or an offline return are ignored.
     */
    private val leaveSubject: SingleSubject<Leave> = SingleSubject.create()
    val leaveSingle: Single<Leave> = leaveSubject
    val cancelReservationResultCommand = RxCommand<CancelReservationResult>()
        .also { disposables.add(it) }
    val returnVehicleResultCommand = RxCommand<ReturnVehicleResult>()
        .also { disposables.add(it) }
    /**
     * take(1) keeps only the first external id per subscription, so each combineLatest below
     * re-subscribes to the reservation and pins that id.
     */
    private val externalReservationIdObservable: Observable<String> =
        reservationObservable.map { it.externalReservationId }.take(1L)
    /**
     * onResume uses this to update the service mode once per resume, from the first reservation's
     * flag.
     */
    private val onewayFlagObservable: Observable<Boolean> =
        reservationObservable.map { it.onewayFlag }.take(1L)
    /**
     * A PublishSubject does not replay, so a result pushed while cancelReservationResultObservable
     * has no subscriber is not delivered.
     */
    private val cancelReservationResultSubject: Subject<Optional<Throwable>> =
        PublishSubject.create<Optional<Throwable>>().toSerialized()
    /**
     * A result is emitted only once the external id is known. None maps to Success, an ApiException to
     * ApiFailure, and any other throwable to Failure.
     */
    private val cancelReservationResultObservable: Observable<CancelReservationResult> =
        Observables.combineLatest(cancelReservationResultSubject, externalReservationIdObservable)
            .map { (throwableOptional, externalReservationId) ->
                when (val throwable = throwableOptional.toNullable()) {
                    null -> CancelReservationResult.Success(externalReservationId)
                    is ApiException -> CancelReservationResult.ApiFailure(externalReservationId, throwable)
                    else -> CancelReservationResult.Failure(externalReservationId, throwable)
                }
            }
    /**
     * Follows the same delivery rule as the cancel subject: a result pushed without a subscriber
     * is dropped.
     */
    private val returnVehicleResultSubject: Subject<Optional<Throwable>> =
        PublishSubject.create<Optional<Throwable>>().toSerialized()
    /**
     * Wraps the throwable, which is null on success, together with the first external reservation
     * id. Unlike cancellation, the error type is not split.
     */
    private val returnVehicleResultObservable: Observable<ReturnVehicleResult> =
        Observables.combineLatest(returnVehicleResultSubject, externalReservationIdObservable)
            .map { (throwableOptional, externalReservationId) ->
                ReturnVehicleResult(throwableOptional.toNullable(), externalReservationId)
            }
    /**
     * Starts at Level4 and is reset to Level4 in init when the SKB status becomes INITIAL or
     * STAND_BY. Live strengths reach the view through bluetoothStrengthCommand instead.
     */
    val bluetoothStrengthRxProperty: RxProperty<BluetoothStrength> = RxProperty(BluetoothStrength.Level4)
        .also { disposables.add(it) }
    val bluetoothStrengthCommand = RxCommand<BluetoothStrength>()
        .also { disposables.add(it) }
    /**
     * Reset together with the Bluetooth strength on INITIAL or STAND_BY. Live values go out
     * through engineStartPermissionCommand.
     */
    val engineStartPermissionRxProperty: RxProperty<EngineStartPermission> =
        RxProperty(EngineStartPermission.InitialDisplay)
            .also { disposables.add(it) }
    val engineStartPermissionCommand = RxCommand<EngineStartPermission>()
        .also { disposables.add(it) }
    /**
     * A second property that mirrors reservationRxProperty. onResume subscribes to it for the
     * leave check.
     */
    private val reservationForLeaveRxProperty: RxProperty<Reservation> = RxProperty(reservationRxProperty)
        .also { disposables.add(it) }

    /**
     * Runs once at construction: it configures SkbManager and the repository, then wires the
     * long-lived subscriptions, all kept in disposables.
     */
    init {
        skbManager.setNetworkMode(networkMode)
        dataRepository.prepareVeldeVex()
        // Each reservation update refreshes every derived value and restarts key monitoring. An
        // exception thrown in this lambda would terminate the subscription, so the try/catch logs
        // it and keeps later updates flowing.
        reservationRxProperty.observeOn(AndroidSchedulers.mainThread()).subscribe { reservation ->
            try {
                skbManager.setInternalReservationId(reservation.internalReservationId)
                // Both mode properties get the same value, derived from the oneway flag.
                val mode = ServiceMode.fromOnewayFlag(reservation.onewayFlag)
                serviceModeRxProperty.set(mode)
                onewayServiceModeRxProperty.set(mode)
                reservationVehicleRxProperty.set(reservation.vehicle.target)
                departureStationRxProperty.set(reservation.departureStation.target)
                arrivalStationRxProperty.set(reservation.arrivalStation.target)
                // These capability flags are recomputed from each reservation combined with the
                // fixed network mode.
                canExtendRxProperty.set(reservation.isExtendableWhenNetworkAvailable(networkMode))
                canReturnRxProperty.set(reservation.isConnectedOnline(networkMode))
                returnStationRxProperty.set(reservation.arrivalStation.target)
                canCancelRxProperty.set(reservation.canStartNormalKeyRequest(networkMode))
                canChangeReturnStationRxProperty.set(reservation.isOnewayConnected(networkMode))
                updateRemainingTime(reservation)
                // Key refresh monitoring starts in Connected, and in GetKey only once a key has
                // been downloaded. updateKeyStatus repeats this rule on resume.
                when (reservation.reservationStatus) {
                    ReservationStatus.GetKey -> {
                        if (dataRepository.isKeyDownloaded()) {
                            veldeVexObserver.startMonitoringOneTimeKeyRefresh(internalReservationId)
                        }
                    }
                    ReservationStatus.Connected -> veldeVexObserver.startMonitoringOneTimeKeyRefresh(internalReservationId)
                    else -> {}
                }
                val driversList = reservation.additionalDriversList.target
                if (driversList != null && driversList.additionalDriversList.isNotEmpty()) {
                    val hasApprovalPendingDriver = driversList.additionalDriversList.any {
                        it.approveStatus == ApproveStatus.ApprovalPending.value
                    }
                    if (hasApprovalPendingDriverCommand.canExecute()) {
                        hasApprovalPendingDriverCommand.execute(hasApprovalPendingDriver)
                    }
                }
                // Runs on every update. getStationInfo itself skips the fetch when the called flag
                // is set and the cached stations still match.
                getStationInfo(networkMode)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }.also { disposables.add(it) }
        // Sends each screen state to the analytics client's current screen name, to
        // screenStateRxProperty and to the observer's subject, all on the main thread.
        screenStateBehaviorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("screenStateRxProperty $it")
            newRelicClient.currentScreen = newRelicClient.getScreenStateText(it, networkMode)
            screenStateRxProperty.set(it)
            veldeVexObserver.screenStateSubjectValue.onNext(it)
        }.also { disposables.add(it) }
        // This subscription lives in disposables, so SKB status changes reach skbStatusCommand
        // across pause and resume.
        skbManager.connectionStateObservable.subscribe { pair ->
            when (pair.first) {
                SkbStatus.INITIAL, SkbStatus.STAND_BY -> {
                    bluetoothStrengthRxProperty.set(BluetoothStrength.Level4)
                    engineStartPermissionRxProperty.set(EngineStartPermission.InitialDisplay)
                }
                else -> {}
            }
            skbStatusCommand.execute(pair.first)
        }.also { disposables.add(it) }
        stopRequestObservable.subscribe {
            stop()
        }.also { disposables.add(it) }
        // Skips the Reservation.empty() placeholder, which is held until the first reservation
        // arrives.
        veldeVexObserver.onUpdateRemainingTimePublisherValue.subscribe {
            val reservation = reservationRxProperty.get()
            if (reservation == Reservation.empty()) {
                return@subscribe
            }
            updateRemainingTime(reservation)
        }.also { disposables.add(it) }
    }

    /**
     * Queues nothing when no one-time key is held. When a request is already buffered, send
     * suspends until the loop takes it.
     */
    private fun connect(): Job = launch {
        Timber.d("connect start")
        if (hasOneTimeKeyRxProperty.get()) {
            autoConnectionChannel.send(Unit)
        } else {
            Timber.d("not hasOneTimeKey")
        }
        Timber.d("connect end")
    }

    /**
     * Returns early for the placeholder reservation, or when the cached arrival info already
     * matches the station with both name and address filled. Otherwise it fetches and saves the
     * station, and an empty response is thrown so that the fallback runs. The outer catch covers a
     * failure inside that fallback by saving the reservation's own station unconditionally.
     */
    internal suspend fun getArrivalStationInfo(reservationInfo: Reservation) {
        if (reservationInfo == Reservation.empty()) {
            return
        }
        try {
            try {
                val info = arrivalStationInfo.get()
                if (info.stationId == reservationInfo.arrivalStation.target.stationId &&
                    !info.stationName.isNullOrEmpty() && !info.address.isNullOrEmpty()
                ) {
                    return
                }
                val target = reservationInfo.arrivalStation.target
                val station = dataRepository.fetchArrivalStation(
                    target.stationId,
                    reservationInfo.internalReservationId
                )
                if (station == StationInfo.empty()) {
                    throw AppException(ApiType.CentralReservation021, "response data station empty")
                }
                dataRepository.saveVeldeVexReturnStationInfo(station)
            } catch (e: Throwable) {
                Timber.e(e)
                // Fall back to the station stored in the reservation
                val target = reservationInfo.arrivalStation.target
                val savedInfo = dataRepository.getVeldeVexReturnStationInfo()
                // The reservation's station is saved only when nothing is stored or the stored
                // entry belongs to another station, so an earlier fetched result for the same
                // station is kept.
                if (savedInfo == null || savedInfo.getStationId() != target.stationId) {
                    dataRepository.saveVeldeVexReturnStationInfo(
                        StationInfo(
                            target.stationId, target.stationName, target.address, target.latitude,
                            target.longitude, target.holidayComment, null, null,
                            null, isReservationStation = true
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            val target = reservationInfo.arrivalStation.target
            dataRepository.saveVeldeVexReturnStationInfo(
                StationInfo(
                    target.stationId, target.stationName, target.address, target.latitude,
                    target.longitude, target.holidayComment, null, null,
                    null, isReservationStation = true
                )
            )
        }
    }

    /**
     * Decides on the IO dispatcher whether to load station info. The repository's called flag
     * gates the fetch, and it is first cleared when a cached station's id differs from the
     * reservation's, or when its name and address are both empty. Example: if the cached departure
     * id matches but only its address is empty, the flag is not cleared, and if it was already set
     * no refetch happens. Online, both stations are fetched and then published by setStationInfo;
     * offline, saved entries are published directly.
     */
    private fun getStationInfo(mode: NetworkMode) {
        Timber.d("getStationInfo")
        launch(Dispatchers.IO) {
            val reservation = reservationRxProperty.get()
            if (reservation == Reservation.empty()) {
                return@launch
            }
            // A reservation missing either station relation is skipped, since both targets are
            // read below.
            if (reservation.departureStation.isNull || reservation.arrivalStation.isNull) {
                return@launch
            }
            val departureInfo = departureStationInfo.get()
            if (departureInfo.stationId != reservation.departureStation.target.stationId) {
                dataRepository.clearCalledGetStationInfo()
            } else if (departureInfo.stationName.isNullOrEmpty() && departureInfo.address.isNullOrEmpty()) {
                dataRepository.clearCalledGetStationInfo()
            }
            val arrivalInfo = arrivalStationInfo.get()
            if (arrivalInfo.stationId != reservation.arrivalStation.target.stationId) {
                dataRepository.clearCalledGetStationInfo()
            } else if (arrivalInfo.stationName.isNullOrEmpty() && arrivalInfo.address.isNullOrEmpty()) {
                dataRepository.clearCalledGetStationInfo()
            }
            if (dataRepository.isCalledGetStationInfo()) {
                return@launch
            }
            // The flag is set before fetching, so calls that reach the check above after this
            // point return early.
            dataRepository.setCalledGetStationInfo(true)
            if (mode == NetworkMode.Online) {
                withContext(Dispatchers.IO) {
                    // When both ids match, only the departure fetch runs, and it also stores its
                    // result as the return station.
                    val equalStationFlag =
                        reservation.departureStation.target.stationId == reservation.arrivalStation.target.stationId
                    getDepartureStationInfo(reservation, equalStationFlag)
                    if (!equalStationFlag) {
                        getArrivalStationInfo(reservation)
                    }
                }
                // Runs only after both fetches finish, because withContext suspends until its
                // block ends.
                setStationInfo()
                return@launch
            }
            // Offline, no network call is made; whatever was saved earlier, if anything, is
            // published.
            try {
                val departure = dataRepository.getVeldeVexDepartureStationInfo()
                if (departure != null) {
                    departureStationInfo.set(StationInfo.fromDeparture(departure))
                }
                val arrival = dataRepository.getVeldeVexReturnStationInfo()
                if (arrival != null) {
                    arrivalStationInfo.set(StationInfo.fromReturn(arrival))
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    /**
     * Skips the placeholder reservation, and skips when the cached departure matches and has both
     * name and address. Otherwise it fetches and saves the station, also saving it as the return
     * station when equalStationFlag is set. On any failure it falls back to the reservation's
     * stations, and stationInfoErrorCommand fires only when that fallback itself throws.
     */
    internal suspend fun getDepartureStationInfo(reservationInfo: Reservation, equalStationFlag: Boolean) {
        if (reservationInfo == Reservation.empty()) {
            return
        }
        try {
            val info = departureStationInfo.get()
            if (info.stationId == reservationInfo.departureStation.target.stationId &&
                !info.stationName.isNullOrEmpty() && !info.address.isNullOrEmpty()
            ) {
                return
            }
            val station = dataRepository.fetchDepartureStation(reservationInfo)
            if (station == StationInfo.empty()) {
                throw AppException(ApiType.CentralSearch001, "response data station empty")
            }
            withContext(Dispatchers.IO) {
                dataRepository.saveVeldeVexDepartureStationInfo(station)
                if (equalStationFlag) {
                    dataRepository.saveVeldeVexReturnStationInfo(station)
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            try {
                // Fall back to the stations stored in the reservation
                val departure = reservationInfo.departureStation.target
                val savedDeparture = dataRepository.getVeldeVexDepartureStationInfo()
                if (savedDeparture == null || savedDeparture.getStationId() != departure.stationId) {
                    dataRepository.saveVeldeVexDepartureStationInfo(
                        StationInfo(
                            departure.stationId, departure.stationName, departure.address, departure.latitude,
                            departure.longitude, departure.holidayComment, null,
                            null, null, isReservationStation = true
                        )
                    )
                    // The return station is only rewritten inside this branch, that is, when the
                    // departure entry was also missing or belonged to another station.
                    if (equalStationFlag) {
                        val arrival = reservationInfo.arrivalStation.target
                        val savedReturn = dataRepository.getVeldeVexReturnStationInfo()
                        if (savedReturn == null || savedReturn.getStationId() != arrival.stationId) {
                            dataRepository.saveVeldeVexReturnStationInfo(
                                StationInfo(
                                    arrival.stationId, arrival.stationName, arrival.address, arrival.latitude,
                                    arrival.longitude, arrival.holidayComment, null,
                                    null, null, isReservationStation = true
                                )
                            )
                        }
                    }
                }
            } catch (e2: Throwable) {
                Timber.e(e2)
                if (stationInfoErrorCommand.canExecute()) {
                    stationInfoErrorCommand.execute(e2)
                }
            }
        }
    }

    /**
     * Sets the time display from the reservation end. When the end is before the current minute,
     * it shows overtime in whole minutes, capped at maxValueToDisplayOvertime. Example: with end
     * 10:00:00 and now 10:07:45, 465 s / 60 gives 7. With now 12:01:00 and the 120-minute default,
     * now is past 12:00:59, so it shows 120, sets the over-max flag and stops remaining-time
     * monitoring. Otherwise the countdown shows once now reaches the end minus
     * remainingTimeOfReservation.
     */
    private fun updateRemainingTime(reservationInfo: Reservation) {
        val endDateTime = reservationInfo.reservationEndDateTime
        // The overtime test compares the end with now truncated to the minute. For example, an end
        // of 10:00:30 with now at 10:00:45 still takes the remaining-time branch.
        val now = OffsetDateTime.now().withNano(0)
        if (endDateTime.compareTo(now.withSecond(0).withNano(0)) < 0) {
            // Overtime
            isRemainingTimeRxProperty.set(false)
            isShowTimeRxProperty.set(true)
            if (now.compareTo(endDateTime.plusMinutes(maxValueToDisplayOvertime).withSecond(59)) > 0) {
                timeMinutesRxProperty.set(maxValueToDisplayOvertime.toString())
                isOverMaxOvertimeRxProperty.set(true)
                veldeVexObserver.stopMonitoringRemainingTime()
            } else {
                val minutes = (now.toEpochSecond() - endDateTime.toEpochSecond()) / 60L
                timeMinutesRxProperty.set(minutes.toString())
                isOverMaxOvertimeRxProperty.set(false)
            }
        } else {
            val displayStart = endDateTime.minusMinutes(remainingTimeOfReservation)
            isOverMaxOvertimeRxProperty.set(false)
            if (displayStart.compareTo(now) <= 0) {
                isShowTimeRxProperty.set(true)
                isRemainingTimeRxProperty.set(true)
                // Countdown example: with end 10:30:30 and now 10:05:20, subtracting now's hour
                // and minute from the end gives 00:25:30. The leftover seconds round it up to
                // 00:26:30, so 26 is shown. Only the minute-of-hour field is displayed, and now's
                // seconds are not subtracted.
                val difference = endDateTime.minusHours(now.get(ChronoField.HOUR_OF_DAY).toLong())
                var remaining = difference.minusMinutes(now.get(ChronoField.MINUTE_OF_HOUR).toLong())
                if (remaining.second > 0) {
                    remaining = remaining.plusMinutes(1L)
                }
                timeMinutesRxProperty.set(remaining.get(ChronoField.MINUTE_OF_HOUR).toString())
            } else {
                isShowTimeRxProperty.set(false)
            }
        }
    }

    /**
     * Publishes the saved departure and return station entries, when present, into the two info
     * properties. It runs as its own coroutine, so callers do not wait for it.
     */
    private fun setStationInfo() {
        Timber.d("setStationInfo")
        launch(Dispatchers.IO) {
            try {
                val departure = dataRepository.getVeldeVexDepartureStationInfo()
                if (departure != null) {
                    departureStationInfo.set(StationInfo.fromDeparture(departure))
                }
                val arrival = dataRepository.getVeldeVexReturnStationInfo()
                if (arrival != null) {
                    arrivalStationInfo.set(StationInfo.fromReturn(arrival))
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    /**
     * Consumes connection requests one at a time until the channel is closed. Each request checks
     * Bluetooth first, then the Bluetooth permissions on API 31 and above, or location services
     * and a location permission below that. The first failing check is reported through
     * connectionErrorCommand and that request is dropped. A request that passes connects through
     * SkbManager, and any failure other than cancellation is recorded and retried through connect.
     */
    private fun startAutoConnection(): Job = launch {
        for (unit in autoConnectionChannel) {
            Timber.d("autoConnectionChannel start $unit")
            if (!isEnabledBluetoothService()) {
                if (connectionErrorCommand.canExecute()) {
                    connectionErrorCommand.execute(SkbConnectionError.UnUseBluetooth)
                }
                continue
            }
            // From API 31, Bluetooth scanning and connecting use their own runtime permissions;
            // earlier versions tie scanning to location being enabled and permitted.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!grantedBluetoothPermission()) {
                    if (connectionErrorCommand.canExecute()) {
                        connectionErrorCommand.execute(SkbConnectionError.DenyBluetoothPermission)
                    }
                    continue
                }
            } else {
                if (!isEnabledLocationService()) {
                    if (connectionErrorCommand.canExecute()) {
                        connectionErrorCommand.execute(SkbConnectionError.UnUseLocation)
                    }
                    continue
                }
                if (!grantedLocationPermission()) {
                    if (connectionErrorCommand.canExecute()) {
                        connectionErrorCommand.execute(SkbConnectionError.DenyLocationPermission)
                    }
                    continue
                }
            }
            try {
                val result = skbManager.connectAsync(internalReservationId)
                Timber.d("result $result")
                // A null result is neither reported nor retried.
                if (result != null) {
                    val error = when (result) {
                        CommandResult.SUCCESS -> null
                        // FAILURE is thrown rather than reported, so it takes the catch path
                        // below, which disconnects and retries.
                        CommandResult.FAILURE -> throw SkbException("result CommandResult $result")
                        CommandResult.LACK_OF_AUTH -> SkbConnectionError.LackOfAuth
                        CommandResult.SMALL_SOUND -> SkbConnectionError.SmallSound
                    }
                    if (error != null) {
                        if (connectionErrorCommand.canExecute()) {
                            connectionErrorCommand.execute(error)
                        }
                    }
                }
            } catch (e: CancellationException) {
                Timber.w(e)
            } catch (e: Throwable) {
                Timber.e(e)
                newRelicClient.recordException(
                    newRelicClient.currentScreen,
                    e,
                    internalReservationId
                )
                // Only SKB errors disconnect through the repository before the retry; other
                // failures retry directly.
                if (e is SkbException) {
                    withContext(Dispatchers.IO) {
                        dataRepository.disconnectSkb()
                    }
                }
                // Queues another attempt, although connect sends nothing when no one-time key is
                // held.
                connect()
            }
        }
    }

    /**
     * Stops all three observer monitors and leaves the SKB connection untouched, unlike
     * stopAndDisconnectSkb.
     */
    private fun stop() {
        Timber.d("stop start")
        veldeVexObserver.stopMonitoringOneTimeKeyRefresh()
        veldeVexObserver.stopMonitoringReservationState()
        veldeVexObserver.stopMonitoringRemainingTime()
        Timber.d("stop end")
    }

    /**
     * Clears pauseDisposables first, which disposes every onResume subscription, then stops
     * monitoring and disconnects the SKB through the repository.
     */
    internal fun stopAndDisconnectSkb() {
        Timber.d("stopAndDisconnectSkb start")
        pauseDisposables.clear()
        stop()
        dataRepository.disconnectSkb()
        Timber.d("stopAndDisconnectSkb end")
    }

    /**
     * Both Bluetooth runtime permissions must be granted; 0 is PackageManager.PERMISSION_GRANTED.
     */
    @TargetApi(31)
    private fun grantedBluetoothPermission(): Boolean {
        val application = getApplication<Application>()
        val granted = ContextCompat.checkSelfPermission(application, "android.permission.BLUETOOTH_SCAN") == 0 &&
            ContextCompat.checkSelfPermission(application, "android.permission.BLUETOOTH_CONNECT") == 0
        Timber.d("grantedBluetoothPermission end. [$granted]")
        return granted
    }

    /**
     * Granted when either fine or coarse location is granted; the result is false only when both
     * checks fail.
     */
    private fun grantedLocationPermission(): Boolean {
        val application = getApplication<Application>()
        val granted =
            !(ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_COARSE_LOCATION") != 0)
        Timber.d("grantedLocationPermission end. [$granted]")
        return granted
    }

    /**
     * A device without a Bluetooth adapter counts as disabled.
     */
    private fun isEnabledBluetoothService(): Boolean {
        Timber.d("isEnabledBluetoothService start.")
        val bluetoothManager = getApplication<Application>().getSystemService("bluetooth") as BluetoothManager
        val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
        Timber.d("isEnabledBluetoothService bluetoothAdapter $bluetoothAdapter")
        if (bluetoothAdapter == null) {
            return false
        }
        val enabled = bluetoothAdapter.isEnabled
        Timber.d("isEnabledBluetoothService end. [$enabled]")
        return enabled
    }

    /**
     * From API 28 the manager's own location switch is used. Before that, location counts as on
     * when either the GPS or the network provider is enabled.
     */
    private fun isEnabledLocationService(): Boolean {
        Timber.d("isEnabledLocationService start.")
        val locationManager = getApplication<Application>().getSystemService("location") as LocationManager
        val locationEnabled: Boolean
        if (Build.VERSION.SDK_INT >= 28) {
            locationEnabled = locationManager.isLocationEnabled
            Timber.d("isLocationEnabled [$locationEnabled]")
        } else {
            val gpsEnabled = locationManager.isProviderEnabled("gps")
            val networkEnabled = locationManager.isProviderEnabled("network")
            Timber.d("gpsEnabled [$gpsEnabled]  networkEnabled [$networkEnabled]")
            locationEnabled = gpsEnabled || networkEnabled
        }
        Timber.d("isEnabledLocationService end. [$locationEnabled]")
        return locationEnabled
    }

    fun authenticateBiometric(fragment: Fragment, callback: (BiometricUtils.BiometricResult) -> Unit) {
        dataRepository.authenticateBiometric(fragment, callback)
    }

    /**
     * Runs the cancel call and pushes None on success or Some(error) on failure into the result
     * subject. A cancelled coroutine pushes nothing. The outcome reaches the view later through
     * cancelReservationResultObservable, not through this call.
     */
    fun cancelReservation() {
        Timber.d("cancelReservation start")
        launch {
            val result: Optional<Throwable>? = try {
                dataRepository.cancelReservation(internalReservationId)
                None
            } catch (e: CancellationException) {
                Timber.w(e)
                null
            } catch (e: Throwable) {
                Timber.e(e)
                Some(e)
            }
            if (result != null) {
                cancelReservationResultSubject.onNext(result)
            }
        }
        Timber.d("cancelReservation end")
    }

    /**
     * Refreshes the reservation from the server, then reads it back and sets it directly. When the
     * repository has no such reservation, nothing is set and no reload command fires. Exceptions
     * from the update are not caught here.
     */
    fun reloadReservation(): Job = launch(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            dataRepository.updateReservation(internalReservationId)
        }
        val reservation = dataRepository.findReservation(internalReservationId)
        if (reservation != null) {
            reservationRxProperty.set(reservation)
            reservationReloadedCommand.execute(NoParameter)
        }
    }

    /**
     * The reservation update completes before the reservation-state, remaining-time and
     * key-refresh monitors restart.
     */
    fun restartObservation(): Job = launch(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            dataRepository.updateReservation(internalReservationId)
        }
        veldeVexObserver.startMonitoringReservationState(internalReservationId)
        veldeVexObserver.restartMonitoringRemainingTime()
        veldeVexObserver.startMonitoringOneTimeKeyRefresh(internalReservationId)
    }

    /**
     * Sets isFreeze and stops monitoring. onSaveState saves the flag, and it makes later onResume
     * calls skip connection, monitoring and leave handling.
     */
    fun freeze() {
        Timber.d("freeze start")
        isFreeze.getAndSet(true)
        stop()
        Timber.d("freeze end")
    }

    /**
     * Follows the pattern of cancelReservation but feeds returnVehicleResultSubject; a cancelled
     * coroutine reports nothing.
     */
    fun returnVehicle() {
        Timber.d("returnVehicle start")
        launch {
            val result: Optional<Throwable>? = try {
                dataRepository.returnVehicle(internalReservationId)
                None
            } catch (e: CancellationException) {
                Timber.w(e)
                null
            } catch (e: Throwable) {
                Timber.e(e)
                Some(e)
            }
            if (result != null) {
                returnVehicleResultSubject.onNext(result)
            }
        }
        Timber.d("returnVehicle end")
    }

    /**
     * Re-applies init's key-refresh rule to the current reservation and ignores the placeholder
     * reservation.
     */
    fun updateKeyStatus(): Job = launch(Dispatchers.IO) {
        val reservation = reservationRxProperty.get()
        if (reservation == Reservation.empty()) {
            return@launch
        }
        when (reservation.reservationStatus) {
            ReservationStatus.GetKey -> {
                if (dataRepository.isKeyDownloaded()) {
                    veldeVexObserver.startMonitoringOneTimeKeyRefresh(internalReservationId)
                }
            }
            ReservationStatus.Connected -> veldeVexObserver.startMonitoringOneTimeKeyRefresh(internalReservationId)
            else -> {}
        }
    }

    /**
     * Refreshes the current reservation and signals the result through reservationUpdatedCommand
     * or reservationUpdateErrorCommand. Reporting to the analytics client has its own try, so a
     * failure there still lets the error command fire.
     */
    fun updateReservation(): Job = launch(Dispatchers.IO) {
        val reservation = reservationRxProperty.get()
        try {
            dataRepository.updateReservation(reservation.internalReservationId)
            reservationUpdatedCommand.execute(NoParameter)
        } catch (e: Throwable) {
            Timber.e(e)
            try {
                val screenName = newRelicClient.currentScreen
                newRelicClient.recordException(screenName, e, reservation.internalReservationId)
            } catch (e2: Throwable) {
                Timber.e(e2)
            }
            reservationUpdateErrorCommand.execute(e)
        }
    }

    /**
     * Closing the channel ends the for loop in startAutoConnection; a send after this throws.
     */
    override fun onCleared() {
        super.onCleared()
        autoConnectionChannel.close()
    }

    /**
     * Stops the observer monitors before the base class pause; the SKB connection itself stays up.
     */
    override fun onPause() {
        Timber.d("onPause start")
        stop()
        super.onPause()
        Timber.d("onPause end")
    }

    /**
     * Restores the freeze flag and the station-info called flag under the same keys that
     * onSaveState writes. A missing key reads as false.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            isFreeze.getAndSet(bundle.getBoolean("BUNDLE_KEY_IS_FREEZE", false))
            dataRepository.setCalledGetStationInfo(bundle.getBoolean("BUNDLE_CALL_GET_STATION_INFO", false))
        }
    }

    /**
     * Wires everything that lives only while resumed, all into pauseDisposables. Station info and
     * key status are refreshed first. The indicator and screen-state subscriber is created before
     * the isFreeze check, so a frozen screen still shows its connection state but starts no
     * monitoring, auto connection, reconnects, SKB commands or leave handling.
     */
    override fun onResume() {
        Timber.d("onResume start")
        super.onResume()
        getStationInfo(networkMode)
        updateKeyStatus()
        // Every subscriber below shares this combined stream. It emits only after every source has
        // emitted and a current SKB state exists, and CombineData equality drops repeats.
        val combineTokenAndConnectObservable = Observables.combineLatest(
            hasOneTimeKeyRxProperty,
            skbConnectionStatePairObservable.filter { it.second != null },
            reservationObservable.map { it.isUseStarted() },
            reservationObservable.map { it.internalReservationId },
            reservationObservable.map { it.getDisplayStatus() }
        ) { t1, t2, t3, t4, t5 -> CombineData(t1, t2, t3, t4, t5) }.distinctUntilChanged()
        combineTokenAndConnectObservable.subscribe { data ->
            Timber.d("combineTokenAndConnectObservable.subscribe onConnect")
            val hasSkbToken = data.hasSkbToken
            val beforeState = data.skbConnectionStatePair.first?.first
            val currentState = data.skbConnectionStatePair.second?.first
            val hasUsed = data.hasUsed
            // Stages that have no screen state are ignored, leaving the indicator and the screen
            // state unchanged.
            val screenState = ScreenState.fromStatus(data.reservationStage) ?: return@subscribe
            Timber.d(
                "combineTokenAndConnectObservable subscribe2 $hasSkbToken $beforeState $currentState $hasUsed $screenState"
            )
            // Hidden when there is no token, Connected only when both the SKB state and the screen
            // state are Connected, and Connecting otherwise.
            connectionIndicatorCommand.execute(
                if (!hasSkbToken) {
                    ConnectionViewModel.ViewState.Hidden
                } else if (currentState != SkbConnectionState.Connected) {
                    ConnectionViewModel.ViewState.Connecting
                } else if (screenState != ScreenState.Connected) {
                    ConnectionViewModel.ViewState.Connecting
                } else {
                    ConnectionViewModel.ViewState.Connected
                }
            )
            screenStateBehaviorSubject.onNext(screenState)
        }.also { pauseDisposables.add(it) }
        if (isFreeze.get()) {
            Timber.d("isFreeze\u306b\u3088\u308a\u51e6\u7406\u3092\u98db\u3070\u3057\u307e\u3059\u3002")
            return
        }
        // Reservation and remaining-time monitoring run only online.
        if (networkMode == NetworkMode.Online) {
            veldeVexObserver.startMonitoringReservationState(internalReservationId)
            veldeVexObserver.restartMonitoringRemainingTime()
        }
        serviceModeRxProperty.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("serviceModeRxProperty subscribe $it")
        }.also { pauseDisposables.add(it) }
        // Uses only the first reservation per resume: a true oneway flag selects the one-way
        // update timing, and anything else selects the share timing. The before and after values
        // are only logged.
        onewayFlagObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { onewayFlag ->
            Timber.d("onewayFlagObservable subscribe $onewayFlag")
            val beforeSetting = dataRepository.currentServiceMode().name
            val beforeUseServiceMode = dataRepository.beforeUseServiceMode()
            Timber.d(
                "onewayFlagObservable before ServiceModeSetting: $beforeSetting, BeforeUseServiceMode: " +
                    beforeUseServiceMode?.name
            )
            if (onewayFlag == true) {
                dataRepository.updateServiceMode(ServiceModeUpdateTiming.VeldeVexOneWay)
            } else {
                dataRepository.updateServiceMode(ServiceModeUpdateTiming.VeldeVexShare)
            }
            val afterSetting = dataRepository.currentServiceMode().name
            val afterUseServiceMode = dataRepository.beforeUseServiceMode()
            Timber.d(
                "onewayFlagObservable after ServiceModeSetting: $afterSetting, BeforeUseServiceMode: " +
                    afterUseServiceMode?.name
            )
        }.also { pauseDisposables.add(it) }
        Timber.d("shownDialogAtomicBoolean ${shownDialogAtomicBoolean.get()}")
        // Starts the loop that the combined subscribers below feed through connect.
        startAutoConnection()
        skbManager.logSkbConfig()
        // Decides whether to reconnect. A repeated state other than Disconnect does nothing, a
        // connected state informs the repository, and Scanning or Connecting only log. Disconnect
        // calls connect unless a dialog is shown, even when it repeats: Disconnect followed by
        // Disconnect fails the first branch and reconnects again. Without a token nothing happens.
        combineTokenAndConnectObservable.subscribe { data ->
            Timber.d("combineTokenAndConnectObservable subscribe1 connect $data")
            val hasSkbToken = data.hasSkbToken
            val beforeState = data.skbConnectionStatePair.first?.first
            val currentState = data.skbConnectionStatePair.second?.first ?: return@subscribe
            Timber.d("combineTokenAndConnectObservable subscribe1 $hasSkbToken $currentState")
            if (hasSkbToken && currentState != SkbConnectionState.Disconnect && beforeState == currentState) {
                Timber.d("\u63a5\u7d9a\u72b6\u6cc1\u5909\u66f4\u306a\u3057")
            } else if (hasSkbToken && currentState.isConnected) {
                dataRepository.onSkbConnected()
                Timber.d("\u63a5\u7d9a\u6210\u529f")
            } else if (hasSkbToken && currentState == SkbConnectionState.Scanning) {
                Timber.d("\u63a5\u7d9a\u65bd\u884c\u4e2d")
            } else if (hasSkbToken && currentState == SkbConnectionState.Connecting) {
                Timber.d("\u63a5\u7d9a\u65bd\u884c\u4e2d")
            } else if (hasSkbToken && currentState == SkbConnectionState.Disconnect) {
                if (shownDialogAtomicBoolean.get()) {
                    Timber.d("\u30c0\u30a4\u30a2\u30ed\u30b0\u3092\u8868\u793a\u3057\u3066\u3044\u307e\u3059\u3002\u63a5\u7d9a\u3057\u307e\u305b\u3093")
                } else {
                    Timber.d("\u518d\u5ea6\u3001\u63a5\u7d9a")
                    connect()
                }
            } else {
                Timber.d("else")
            }
        }.also { pauseDisposables.add(it) }
        // Turns SKB state transitions into view commands, but only for a positive reservation id.
        // Connected fires skbConnectedCommand with true while use has not started. A drop from
        // connected, or Scanning or Connecting ending in Disconnect, fires skbDisconnectedCommand.
        // With no previous state, a non-connected state fires nothing.
        combineTokenAndConnectObservable.subscribe { data ->
            Timber.d("combineTokenAndConnectObservable subscribe2 onConnect")
            val reservationId = data.internalReservationId
            val before = data.skbConnectionStatePair.first
            val current = data.skbConnectionStatePair.second
            Timber.d("combineTokenAndConnectObservable pair $before $current")
            if (current == null) {
                return@subscribe
            }
            val statePair = Pair(before, current)
            if (reservationId > 0L) {
                // getAndSet records this pair even when it is then skipped as a repeat of the
                // stored one.
                val lastPair = lastSkbConnectionStatePair.getAndSet(statePair)
                if (lastPair != null && lastPair.first == data.skbConnectionStatePair.first &&
                    lastPair.second == data.skbConnectionStatePair.second
                ) {
                    return@subscribe
                }
                val wasConnected: Boolean? = statePair.first?.first?.isConnected
                val isConnected = statePair.second.first.isConnected
                val hasUsed = data.hasUsed
                if (isConnected) {
                    if (skbConnectedCommand.canExecute()) {
                        skbConnectedCommand.execute(!hasUsed)
                    }
                } else if (wasConnected != null && wasConnected && !isConnected) {
                    if (skbDisconnectedCommand.canExecute()) {
                        skbDisconnectedCommand.execute(Pair(statePair.first!!, statePair.second))
                    }
                } else if (wasConnected != null && !wasConnected && !isConnected) {
                    if (statePair.first?.first == SkbConnectionState.Scanning &&
                        statePair.second.first == SkbConnectionState.Disconnect
                    ) {
                        if (skbDisconnectedCommand.canExecute()) {
                            skbDisconnectedCommand.execute(Pair(statePair.first!!, statePair.second))
                        }
                    } else if (statePair.first?.first == SkbConnectionState.Connecting &&
                        statePair.second.first == SkbConnectionState.Disconnect &&
                        skbDisconnectedCommand.canExecute()
                    ) {
                        skbDisconnectedCommand.execute(Pair(statePair.first!!, statePair.second))
                    }
                }
            }
        }.also { pauseDisposables.add(it) }
        // Runs only online: a BeforeStart stage leaves with BeforePeriod and End leaves with End,
        // after disconnecting, while Ready, Connecting and Connected stay. Because
        // stopAndDisconnectSkb clears pauseDisposables, this subscription and the other onResume
        // subscriptions end with it.
        reservationForLeaveRxProperty.subscribe { reservation ->
            if (networkMode == NetworkMode.Offline) {
                return@subscribe
            }
            val reservationStage = reservation.getDisplayStatus()
            Timber.i("reservationStage [$reservationStage]")
            val reason = when (reservationStage) {
                ConnectionStage.BeforeStart -> ReasonToLeaveForNormalUse.BeforePeriod
                ConnectionStage.Ready, ConnectionStage.Connecting, ConnectionStage.Connected -> null
                ConnectionStage.End -> ReasonToLeaveForNormalUse.End
            }
            if (reason != null) {
                Timber.i("reasonToLeaveForNormalUse $reason")
                stopAndDisconnectSkb()
                leaveSubject.onSuccess(Leave.LeaveForNormalUse(reason))
            }
        }.also { pauseDisposables.add(it) }
        skbManager.bluetoothStrengthObservable.subscribe { strength ->
            Timber.d("onBluetoothStrengthObservable subscribe $strength")
            if (bluetoothStrengthCommand.canExecute()) {
                bluetoothStrengthCommand.execute(strength)
            }
        }.also { pauseDisposables.add(it) }
        skbManager.engineStartPermissionObservable.subscribe { permission ->
            Timber.d("onEngineStartPermissionObservable subscribe $permission")
            if (engineStartPermissionCommand.canExecute()) {
                engineStartPermissionCommand.execute(permission)
            }
        }.also { pauseDisposables.add(it) }
        // Any present count leaves the screen with OverNetworkRequest, and an empty Optional is
        // ignored. Unlike the stage-based leave, this path does not disconnect first.
        skbManager.offlineReturnObservable.subscribe { countOptional ->
            Timber.d("onOverNetworkRequestSuccessCountObservable subscribe $countOptional")
            if (countOptional.toNullable() != null) {
                leaveSubject.onSuccess(Leave.OverNetworkRequest)
            }
        }.also { pauseDisposables.add(it) }
        // Passes each cancellation result to the view, but a result arriving while the command
        // cannot execute is dropped.
        cancelReservationResultObservable.subscribe { result ->
            Timber.d("onResultCancelReservationObservable subscribe $result")
            val isApiFailure = result is CancelReservationResult.ApiFailure
            if (result != null) {
                if (cancelReservationResultCommand.canExecute()) {
                    cancelReservationResultCommand.execute(result)
                }
            }
        }.also { pauseDisposables.add(it) }
        returnVehicleResultObservable.subscribe { result ->
            Timber.d("onResultReturnVehicleObservable subscribe $result")
            if (returnVehicleResultCommand.canExecute()) {
                returnVehicleResultCommand.execute(result)
            }
        }.also { pauseDisposables.add(it) }
        // Only changes of screen state are recorded. Each one is mapped to an SKB-side state that
        // depends on whether the screen is online.
        val isOnline = networkMode == NetworkMode.Online
        screenStateBehaviorSubject.distinctUntilChanged()
            .map(ScreenToSkbStateMapper(isOnline)::invoke)
            .subscribe {
                newRelicClient.recordScreenState(it, internalReservationId)
            }.also { pauseDisposables.add(it) }
        Timber.d("onResume end")
    }

    /**
     * Writes the freeze flag and the station-info called flag under the keys that onRestoreState
     * reads.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        bundle.putBoolean("BUNDLE_KEY_IS_FREEZE", isFreeze.get())
        bundle.putBoolean("BUNDLE_CALL_GET_STATION_INFO", dataRepository.isCalledGetStationInfo())
    }

    /**
     * In CanGetKey the key request is handed to the view; any other status refreshes the
     * reservation instead.
     */
    fun onClickGetKey() {
        if (reservationRxProperty.get().reservationStatus == ReservationStatus.CanGetKey) {
            getKeyCommand.execute(NoParameter)
        } else {
            updateReservation()
        }
    }

    /**
     * Only asks SkbManager to disconnect and reset; this method sends no connection request
     * itself.
     */
    fun retryConnection() {
        skbManager.disconnectAndReset()
    }

    /**
     * Clears the dialog flag before connect, so the Disconnect reconnect rule applies again and an
     * attempt is queued at once.
     */
    fun onDialogClosed() {
        shownDialogAtomicBoolean.getAndSet(false)
        connect()
    }

    /**
     * While this flag is set, Disconnect states in onResume's reconnect subscriber do not call
     * connect.
     */
    fun onDialogShown() {
        shownDialogAtomicBoolean.getAndSet(true)
    }

    /**
     * Outcome of a cancellation, always tagged with the reservation's external id.
     * cancelReservationResultObservable builds Success, ApiFailure and Failure.
     */
    abstract class CancelReservationResult(val externalReservationId: String) {

        class Failure(externalReservationId: String, val throwable: Throwable) :
            CancelReservationResult(externalReservationId)

        class ApiFailure(externalReservationId: String, val throwable: ApiException) :
            CancelReservationResult(externalReservationId)

        class Success(externalReservationId: String) : CancelReservationResult(externalReservationId)

        class SkbFailure(externalReservationId: String, val throwable: ApiException) :
            CancelReservationResult(externalReservationId)
    }

    /**
     * Data-class equality lets distinctUntilChanged drop any emission whose five fields all match
     * the previous one.
     */
    data class CombineData(
        val hasSkbToken: Boolean,
        val skbConnectionStatePair: Pair<Pair<SkbConnectionState, String>?, Pair<SkbConnectionState, String>?>,
        val hasUsed: Boolean,
        val internalReservationId: Long,
        val reservationStage: ConnectionStage
    )

    /**
     * Reason for leaving the screen, delivered at most once through leaveSingle.
     */
    sealed class Leave {
        data class LeaveForNormalUse(val reasonToLeaveForNormalUse: ReasonToLeaveForNormalUse) : Leave()

        object OverNetworkRequest : Leave()
    }

    /**
     * Chosen in onResume from the reservation's display stage: BeforeStart gives BeforePeriod, and
     * End gives End.
     */
    enum class ReasonToLeaveForNormalUse {
        BeforePeriod,
        End
    }

    /**
     * A null throwable means the return succeeded.
     */
    data class ReturnVehicleResult(
        val throwable: Throwable?,
        val externalReservationId: String
    )

    /**
     * The first four values come from the pre-connection checks in startAutoConnection, and the
     * last two come from the connect result.
     */
    enum class SkbConnectionError {
        UnUseBluetooth,
        DenyBluetoothPermission,
        UnUseLocation,
        DenyLocationPermission,
        LackOfAuth,
        SmallSound
    }

    /**
     * Default minutes for remainingTimeOfReservation and maxValueToDisplayOvertime; 120 minutes is
     * two hours.
     */
    companion object {
        const val TIME_30_MIN: Long = 30
        const val TIME_2_HOURS: Long = 120
    }
}
