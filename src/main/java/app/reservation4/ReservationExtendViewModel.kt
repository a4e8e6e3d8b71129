/*
 * Drives the screen that confirms extending a reservation's usage time. Each onResume subscribes
 * to the repository's reservation and pre-reservation streams for internalReservationId and pushes
 * their values onto observable properties on the main thread. The pre-reservation's charge is
 * expanded into the chargeOptions list. extendUsageTime reads the latest pre-reservation and
 * reservation from those properties, so it depends on the subscriptions having delivered values
 * first. Its outcome reaches the UI only through the relay events: success, extension impossible,
 * cancellation or other failure.
 */
package app.reservation4

import android.app.Application

import androidx.databinding.ObservableArrayList

import app.analytics.AnalyticsReporter

import app.api.ApiType
import app.api.central.ApiException

import app.data.DataRepository

import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue

import app.logging.Logger

import analytics.ScreenId

import app.transition.ReservationSummaryTransition2

import app.ui.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendUseError
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation

import jp.co.melneren.toyotashare2.R

import org.threeten.bp.OffsetDateTime

import java.math.BigDecimal
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

/**
 * hasOneTimeKey decides, after a successful extension, whether the existing key is refreshed or a
 * lending certificate is fetched instead.
 */
internal class ReservationExtendViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val internalReservationId: Long,
    private val hasOneTimeKey: Boolean
) : BaseViewModel(application) {
    val serviceModeProperty = ObservableValue(ServiceMode.Share).also { disposables.add(it) }

    /**
     * Holds Reservation.empty() until the repository stream delivers; extendUsageTime reads it for
     * the status and onewayFlag.
     */
    private val reservationRxProperty = ObservableValue(Reservation.empty()).also { disposables.add(it) }

    /**
     * Has no initial value and is set only from setPropertiesValues; extendUsageTime reads it for
     * the requested end time and the external reservation id.
     */
    private val preReservationRxProperty = ObservableValue<PreReservation>().also { disposables.add(it) }

    /**
     * Despite its name, this is the analytics reporter; in this class it is used only to record
     * failures of extendUsageTime.
     */
    private val extendUseCase by inject<AnalyticsReporter>()

    val extendSuccessEvent: ControlledRelay<ReservationSummaryTransition2> = ControlledRelay<ReservationSummaryTransition2>().also { disposables.add(it) }

    /**
     * Carries the rejecting message code paired with the extendPossibleDate taken from the error
     * response.
     */
    val extendImpossibleEvent = ControlledRelay<Pair<Int, OffsetDateTime>>().also { disposables.add(it) }

    val cancellationEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val throwableEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    private val basicRateText = application.getString(R.string.basic_rate)

    val preReservationChargeProperty = ObservableValue<PreReservationCharge>().also { disposables.add(it) }

    val chargeOptions: ObservableArrayList<PreReservationChargeOption> = ObservableArrayList()

    val titleProperty = ObservableValue<String>().also { disposables.add(it) }

    val arrivalStationProperty = ObservableValue<ReservationArrivalStation>(
        reservationRxProperty.map { it.arrivalStation.target }
    )

    val vehicleNameProperty = ObservableValue(reservationRxProperty.map(Reservation::formatReservationEndTime))

    /**
     * 変更後の利用予定時間プロパティ
     */
    val preReservationNameProperty = ObservableValue(
        preReservationRxProperty.map(PreReservation::formatEndDateTime)
    )

    /**
     * 追加できないエラーが扱える場合
     */
    private val allowedReservationCodes = listOf(
        2122002, 2122026, 2124003, 2124006, 2124024,
        2124039, 2124124, 2124125, 2152054
    )

    /**
     * Read once, when the view model is constructed, from the app config.
     */
    val reservationUnitTime = dataRepository.configStore().appConfig.externalParameter.reservationUnitTime_minute

    val extendSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * Called on every onResume. The two repository subscriptions go into pauseDisposables and
     * observe on the main thread, so the property updates happen there.
     */
    private fun subscribeObservers() {
        Logger.debug("performSubscribes Start.")
        dataRepository.observeReservation(internalReservationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("予約情報 $it")
                // Empty optionals are ignored, so the properties keep their last value.
                it.toNullable()?.let { reservation ->
                    Logger.debug("予約情報 ${System.identityHashCode(reservation)} $reservation")
                    reservationRxProperty.set(reservation)
                    // Example: a reservation with onewayFlag true switches the mode to OneWay, and
                    // any other value falls back to Share.
                    serviceModeProperty.set(if (reservation.onewayFlag) ServiceMode.OneWay else ServiceMode.Share)
                    titleProperty.set(reservation.charge.target.getTotalChargeFormatted())
                }
            }
            .also { pauseDisposables.add(it) }

        dataRepository.observePreReservation(internalReservationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("observePreReservation Start: $it")
                val preReservation = it.toNullable()
                Logger.debug("observePreReservation: $preReservation")
                if (preReservation != null) {
                    setPropertiesValues(preReservation)
                }
            }
            .also { pauseDisposables.add(it) }

        // Rebuilds the whole list on every charge emission, and clearing first keeps rows from
        // piling up. The basic charge row always comes first, followed by the server-supplied
        // options.
        preReservationChargeProperty.subscribe { preReservationCharge ->
            chargeOptions.clear()
            // Example: basicCharge 1200 gives a basic-rate row with BigDecimal 1200 and
            // plusAndMinus true, while -300 gives plusAndMinus false; 0 counts as plus.
            chargeOptions.add(PreReservationChargeOption(chargeName = basicRateText, charge = BigDecimal(preReservationCharge.basicCharge), plusAndMinus = preReservationCharge.basicCharge >= 0))
            chargeOptions.addAll(preReservationCharge.chargeOptionList)
        }.also { disposables.add(it) }

        Logger.debug("performSubscribes End.")
    }

    /**
     * Setting preReservationChargeProperty here triggers the chargeOptions rebuild subscribed in
     * subscribeObservers.
     */
    private fun setPropertiesValues(preReservation: PreReservation) {
        Logger.debug("setPropertiesValues: $preReservation")
        preReservationRxProperty.set(preReservation)
        preReservationChargeProperty.set(preReservation.charge.target)
    }

    /**
     * 実際の延長処理を実行します.
     */
    fun extendUsageTime(): Job = launch(Dispatchers.IO) {
        Logger.debug("extendUsageTime start")
        try {
            val preReservation: PreReservation = preReservationRxProperty.get()
            // Sends the pre-reservation's end time as the new end of use.
            val response = dataRepository.extendUse(internalReservationId, preReservation.reservationEndDateTime)
            if (response.hasError) {
                val messageCode = response.message.messageCode
                // Codes in allowedReservationCodes are expected rejections and are reported
                // through extendImpossibleEvent. Any other code becomes an ApiException with
                // status 200, because the HTTP call itself succeeded, and is handled by the
                // Throwable branch below. If errorData is not a ResponseExtendUseError, the cast
                // throws and that branch reports it too.
                if (!allowedReservationCodes.contains(messageCode)) {
                    throw ApiException(
                        type = ApiType.CentralReservation008,
                        statusCode = 200,
                        msg = response.message
                    )
                }
                // 追加できないエラーの場合
                extendImpossibleEvent.emit(
                    messageCode to (response.errorData as ResponseExtendUseError).extendPossibleDate
                )
            } else {
                // Status and onewayFlag come from the reservation held before syncReservations
                // runs, not from the synced copy.
                val reservation: Reservation = reservationRxProperty.get()
                // 利用時間の延長によりワンタイムキーを再発行する
                withContext(Dispatchers.IO) {
                    // Reservations are synced first; key material is then renewed only for the
                    // GetKey or Connected statuses.
                    dataRepository.syncReservations()
                    when (reservation.reservationStatus) {
                        ReservationStatus.GetKey, ReservationStatus.Connected -> {
                            Logger.debug("extendUsageTime: hasOneTimeKey($hasOneTimeKey)")
                            // An existing one-time key is refreshed; without one, a lending
                            // certificate is fetched instead.
                            if (hasOneTimeKey) { // ワンタイムキーアリ
                                dataRepository.refreshOneTimeKey(internalReservationId)
                                Logger.debug("利用時間延長後ワンタイムキーリフレッシュを実施($internalReservationId)")
                            } else {// ワンタイムキー未取得
                                dataRepository.fetchLendingCertificate(internalReservationId)
                                Logger.debug("利用時間延長後貸渡証取得を実施($internalReservationId)")
                            }
                        }
                        else -> {
                            Logger.debug("予約ステータスが範囲外のため、利用時間延長後ワンタイムキーリフレッシュを実施しない($internalReservationId)")
                        }
                    }
                }
                // Emitted only after the sync and key step finish; a failure in that step reaches
                // throwableEvent instead.
                extendSuccessEvent.emit(
                    ReservationSummaryTransition2(
                        internalReservationId = internalReservationId,
                        externalReservationId = preReservation.externalReservationId,
                        onewayFlag = reservation.onewayFlag
                    )
                )
            }
        } catch (e: CancellationException) {
            // This catch must stay before the Throwable one; otherwise cancellation would be
            // logged as an error and recorded in analytics.
            Logger.warning(e)
            cancellationEvent.emit(e)
        } catch (e: Throwable) {
            Logger.error(e)
            throwableEvent.emit(e)
            // Records the failure against the usage-time-extension confirmation screen, together
            // with the reservation id.
            extendUseCase.recordException(ScreenId.ConfirmUsageTimeExtension.title, e, internalReservationId)
        }
        Logger.debug("extendUsageTime end")
    }

    /**
     * Subscribing here rather than at construction ties the repository subscriptions to the
     * resumed state through pauseDisposables.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("onResume Start.")
        subscribeObservers()
    }
}
