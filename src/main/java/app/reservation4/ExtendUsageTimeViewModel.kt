/*
 * Loads one reservation, lets the user move its return time later up to a maximum, and submits
 * that change as an extension request. onCreateView subscribes to the stored reservation and fills
 * the observable values: the reservation, its mode, its vehicle, the start time, the original end
 * time and the editable end time. addArrivalMinutes and updateArrivalDateTime change only the
 * editable end time, and those values must be loaded first because both methods read them.
 * confirmExtension sends the editable end time and reports the outcome through the relays as an
 * extension error, a general error, a cancellation or a success.
 */
package app.reservation4

import android.app.Application

import io.reactivex.Observable

import app.api.ApiType
import app.api.central.ApiException
import app.data.DataRepository

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.CancellationException

import jp.co.melneren.mobility.service.api.central.model.ResponseMessageResultType
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservationError
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle

import jp.co.melneren.toyotashare2.R

import kotlinx.coroutines.launch

import org.threeten.bp.OffsetDateTime

import org.threeten.bp.format.DateTimeFormatter

import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue

import app.ui.MainViewModelBase

import app.logging.Logger

/**
 * Every observable value and relay below is added to disposables, so it is released together with
 * the view model. internalReservationId keys both the reservation subscription and the extension
 * request.
 */
class ExtendUsageTimeViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val internalReservationId: Long
) : MainViewModelBase(application) {

    // サービスモード
    val serviceMode: ObservableValue<ServiceMode> = ObservableValue(ServiceMode.Share).also { disposables.add(it) }

    // 画面表示対象の予約
    val reservation: ObservableValue<Reservation> = ObservableValue(Reservation.empty()).also { disposables.add(it) }

    // 車両・予約 情報
    // 予約車両
    val reservationVehicle: ObservableValue<ReservationVehicle> = ObservableValue<ReservationVehicle>().also { disposables.add(it) }

    // 貸出開始日時
    val departureDateTime: ObservableValue<OffsetDateTime> = ObservableValue<OffsetDateTime>().also { disposables.add(it) }

    // 元々の返却予定日時
    val arrivalDateTimeBefore: ObservableValue<OffsetDateTime> = ObservableValue<OffsetDateTime>().also { disposables.add(it) }

    // 変更後の返却予定日時
    val arrivalDateTime: ObservableValue<OffsetDateTime> = ObservableValue<OffsetDateTime>().also { disposables.add(it) }

    // 変更後の返却予定日時のテキスト表示用
    val arrivalDateTimeText = ObservableValue(arrivalDateTime.map {
        // The text updates on each emission of arrivalDateTime. It is shifted to the device's
        // current offset before formatting, so the displayed clock time is local while the stored
        // instant is unchanged.
        it.withOffsetSameInstant(OffsetDateTime.now().offset).format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm)))
    }).also { disposables.add(it) }

    // イベント
    // 日付ピッカー起動
    val pickerOpenEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val arrivalChangedEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // ×ボタン押下
    val closeEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // 確定ボタン押下
    val confirmEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // ボタン有効化/無効化イベント
    val enabledEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>(
        Observable.combineLatest(arrivalDateTimeBefore, arrivalDateTime) { departure, arrival ->
            !departure.isEqual(arrivalDateTimeBefore.get()) || !arrival.isEqual(
                arrivalDateTimeBefore.get()
            )
        }
    ).also { disposables.add(it) }

    // 貸出時間変更イベント
    val arrivalUpdateEvent: ControlledRelay<OffsetDateTime> = ControlledRelay<OffsetDateTime>().also { disposables.add(it) }

    // 貸出時間延長エラーイベント
    val extensionErrorEvent: ControlledRelay<Pair<Int, OffsetDateTime>> = ControlledRelay<Pair<Int, OffsetDateTime>>().also { disposables.add(it) }

    // 延長エラーとして扱うメッセージコード
    private val extendErrorCodes = listOf(
        2122002, 2122026, 2124003, 2124006, 2124024, 2124039, 2124124, 2124125, 2152054
    )

    // キャンセルイベント
    val cancelEvent: ControlledRelay<CancellationException> = ControlledRelay<CancellationException>().also { disposables.add(it) }

    // エラーイベント
    val errorEvent: ControlledRelay<Throwable> = ControlledRelay<Throwable>().also { disposables.add(it) }

    // 成功イベント
    val successEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // 関数
    // 変更後の返却予定日時を指定分後の日時に変更（最大貸出時間まで）
    fun addArrivalMinutes(addMinute: Long) {
        // 元々の予約情報
        val reservation = reservation.get()
        // 最大貸出時間OneWayで必要(realTime or fixedTime)
        val lendingPeriod = reservation.vehicle.target.lendingPeriod
        // 貸出開始日時
        val departure = departureDateTime.get()
        // 変更後の返却予定日時
        val arrival = arrivalDateTime.get()
        // 元々の返却予定日時
        val arrivalBefore = arrivalDateTimeBefore.get()
        // 最大貸出時間
        // 上限の取得
        var maxTime = when (lendingPeriod) {
            -1 -> {
                // リアルタイムは最大貸出期間を取得
                dataRepository.getRealtimeMaxArrivalDateTime(departure)
            }
            else -> {
                // Any lendingPeriod other than -1 takes the fixed-period limit, with the mode
                // derived from the reservation's oneway flag.
                dataRepository.getMaxArrivalDateTime(
                    departure,
                    lendingPeriod,
                    ServiceMode.fromOnewayFlag(reservation.onewayFlag)
                )
            }
        }
        // 変更対象の日時
        val changingTime = dataRepository.adjustDateTime(arrival).withOffsetSameInstant(OffsetDateTime.now().offset)
        Logger.debug("before time:$arrivalBefore, changing time:$changingTime, max time:$maxTime")
        // If the adjusted current end already reaches the limit, the method returns and nothing
        // changes, so repeated taps cannot push past it.
        if (changingTime >= maxTime) {
            return
        }
        // For example, with a changing time of 10:00 and addMinute of 30, the candidate is 10:30.
        val changedTime = changingTime.plusMinutes(addMinute)
        Logger.debug("before change time:$changingTime, changed time:$changedTime")
        // This clamps the candidate. With a limit of 10:15, 10:30 is after it, so maxTime stays
        // 10:15. With a limit of 11:00, maxTime becomes 10:30. Either way maxTime then holds the
        // value to store.
        if (!changedTime.isAfter(maxTime)) {
            maxTime = changedTime
        }

        // 変更後日時の再設定
        arrivalDateTime.set(dataRepository.adjustDateTime(maxTime))
    }

    // 延長確定
    fun confirmExtension() {
        Logger.debug("confirmExtensionOfUsageTime ${arrivalDateTime.get()}")
        // launch returns at once, so the debug line after this block runs before the request
        // finishes. The results arrive only through the relays.
        launch {
            try {
                // This runs before the request is built, so a failure here skips the call and goes
                // to the catch blocks.
                dataRepository.prepareRequest()

                // 貸出時間延長API呼び出し
                val postRequest = RequestExtendPreReservation(
                    RequestExtendPreReservation.PreReservationExtendData.from(
                        internalReservationId,
                        arrivalDateTime.get()
                    )
                )
                Logger.debug("requestExtendPreReservation: $postRequest")
                val postArrivalDateTime =
                    dataRepository.extendPreReservation(postRequest)

                val resultCode = postArrivalDateTime.message.messageCode
                when {
                    // Only an Error result whose code is in extendErrorCodes counts as an
                    // extension error. An Error with another code is reported on errorEvent, and
                    // every other response emits successEvent.
                    postArrivalDateTime.message.resultType == ResponseMessageResultType.Error && extendErrorCodes.contains(
                        resultCode
                    ) -> {
                        // This cast assumes an extension error carries this error type. If the
                        // cast fails, the Throwable catch reports it on errorEvent instead.
                        val posErrData =
                            postArrivalDateTime.errorData as ResponseExtendPreReservationError
                        // 延長可能日時を保存(エラー時)
                        val extendDateTime = dataRepository.adjustDateTime(posErrData.extendPossibleDate)
                        // The code and the adjusted extendable date go out together, so the screen
                        // can show which limit applies.
                        extensionErrorEvent.emit(resultCode to extendDateTime)
                    }
                    postArrivalDateTime.message.resultType == ResponseMessageResultType.Error -> {
                        // This is thrown inside the try so that the Throwable catch below reports
                        // it on errorEvent, the same way as transport failures.
                        throw ApiException(ApiType.CentralReservation019, 200, postArrivalDateTime.message)
                    }
                    else -> {
                        // 問題なし
                        successEvent.emit(ClickSignal)
                    }
                }
            } catch (e: CancellationException) {
                // This catch comes before the Throwable catch, which would otherwise also catch
                // cancellations and report them as errors.
                Logger.error(e)
                // When the relay is disabled, the cancellation is only logged.
                if (cancelEvent.isEnabled) {
                    cancelEvent.emit(e)
                }
            } catch (t: Throwable) {
                Logger.error(t)

                // The same rule holds here: a disabled errorEvent means the failure is only
                // logged.
                if (errorEvent.isEnabled) {
                    errorEvent.emit(t)
                }
            }
        }
        Logger.debug("confirmExtensionOfUsageTime end")
    }

    /**
     * 返却日時を変更する
     * @param value 返却日時
     */
    fun updateArrivalDateTime(value: OffsetDateTime) {
        Logger.debug("updateArrivalDateTime : $value")

        // Input from the picker is passed through adjustDateTime before it is stored, just like
        // the values set in addArrivalMinutes.
        val tempData = dataRepository.adjustDateTime(value)
        arrivalDateTime.set(tempData)
        // This reads back the stored value so the log shows what arrivalDateTime actually holds
        // after the set.
        val nowData = arrivalDateTime.get()
        Logger.debug("changeArrivalDateTime before $tempData, after $nowData")
    }


    /**
     * The subscription goes into pauseDisposables, so it ends at pause, and each onCreateView
     * starts a new one.
     */
    override fun onCreateView(isRecreate: Boolean) {
        super.onCreateView(isRecreate)
        //  予約情報の取得
        dataRepository.observeReservation(internalReservationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("予約情報 $it")
                // An empty result is ignored, so all values keep their previous contents.
                it.toNullable()?.let {
                    Logger.debug("予約情報 ${System.identityHashCode(it)} $it")
                    reservation.set(it)

                    // サービスモード
                    serviceMode.set(
                        if (it.onewayFlag) {
                            ServiceMode.OneWay
                        } else {
                            ServiceMode.Share
                        }
                    )

                    // 車両・予約 情報
                    // 貸出開始日時
                    if (departureDateTime.get() == null) {
                        // Only the first emission sets the start time, so later updates to the
                        // reservation do not overwrite it.
                        departureDateTime.set(it.reservationStartDateTime)
                    }
                    // 元々の返却予定日時
                    arrivalDateTimeBefore.set(it.reservationEndDateTime)
                    // 変更後の返却予定日時
                    // 初回の値のみ設定
                    if (arrivalDateTime.get() == null) {
                        // Unlike arrivalDateTimeBefore, which is refreshed on every emission, the
                        // editable end is set only while it is null. This keeps the user's changes
                        // when the reservation is updated again.
                        arrivalDateTime.set(it.reservationEndDateTime)
                    }
                    // 予約車両
                    reservationVehicle.set(it.vehicle.target)
                }
            }
            .also { pauseDisposables.add(it) }
    }
}
