/*
 * Backs a screen that confirms changes to one pre-reservation, keyed by internalResId. On each
 * resume, fetchData reads the stored reservation to capture the original start and end text, the
 * total charge and the service mode. performSubscribes listens to the repository's pre-reservation
 * stream and passes each value to setPropertiesValues; most display properties then recompute from
 * reservationProperty or vehicleProperty through map. confirmChanges sends the current reservation
 * for update and reports a message, a cancellation or an error through relays that emit only while
 * enabled. Each observable property and relay is registered in disposables, while the resume-time
 * subscriptions go to pauseDisposables.
 */
package app.reservation.confirm

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.logging.Logger
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.format.DateTimeFormatter

/**
 * internalResId is the single key used both by fetchReservation and by observePreReservation, so
 * both data paths describe the same reservation.
 */
class ReservationConfirmViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val internalResId: Long
) : MainViewModelBase(application) {

    // 保険に関わるオプションID群
    var insuranceOptionIds = listOf(
        dataRepository.applicationConfig.appConfig.insurance.nocOptionId,
        dataRepository.applicationConfig.appConfig.insurance.disclaimerOptionIdShort,
        dataRepository.applicationConfig.appConfig.insurance.disclaimerOptionId,
        dataRepository.applicationConfig.appConfig.insurance.safeDoublePlanOptionIdShort,
        dataRepository.applicationConfig.appConfig.insurance.safeDoublePlanOptionId
    )
        /**
         * The list is read from the app config once, at construction, and only this class can
         * replace it; hasUnselectedOptions uses it to tell insurance options from the rest.
         */
        private set

    /**
     * ウエルカブオプションID
     */
    private val welcabOptionId = dataRepository.applicationConfig.appConfig.welcab?.optionId ?: ""

    /**
     * クリーニングのオプションID
     */
    private val cleaningOptionId = dataRepository.applicationConfig.appConfig.cleaningEachTime.optionId

    /**
     * 車両オプションURL
     */
    val vehicleOptionUrl = dataRepository.applicationConfig.appConfig.vehicleOption?.url

    /**
     * 料金についてURL
     */
    val aboutChargesUrl = dataRepository.applicationConfig.appConfig.url.aboutCharges

    /**
     * ペナルティについてURL
     */
    val aboutPenaltyUrl = dataRepository.applicationConfig.appConfig.url.aboutPenalty

    /**
     * 動作保証端末についてURL
     */
    val supportedDevices = dataRepository.applicationConfig.appConfig.url.supportedDevices ?: ""

    /**
     * サービス種別プロパティ
     */
    val serviceModeProperty = ObservableValue(ServiceMode.Share).also { disposables.add(it) }

    /**
     * 予約情報プロパティ
     */
    val reservationProperty = ObservableValue<PreReservation>().also { disposables.add(it) }

    /**
     * 予約開始日時(変更前)
     */
    val originalStartProperty = ObservableValue<String>().also { disposables.add(it) }

    /**
     * 予約終了日時(変更前)
     */
    val originalEndProperty = ObservableValue<String>().also { disposables.add(it) }

    /**
     * 予約開始日時
     */
    val startDateProperty: ObservableValue<String> = ObservableValue(reservationProperty.map {
        // The pattern is looked up from the string resource on every emission, so each new
        // reservationProperty value yields a freshly formatted start date.
        DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm))
            .format(it.reservationStartDateTime)
    }).also { disposables.add(it) }

    /**
     * 予約終了日時
     */
    val endDateProperty = ObservableValue(reservationProperty.map {
        DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm))
            .format(it.reservationEndDateTime)
    }).also { disposables.add(it) }

    /**
     * 予約開始日時変更前と変更後で一致しているかどうか
     */
    val startDateChangedProperty = ObservableValue(false).also { disposables.add(it) }

    /**
     * 予約終了日時変更前と変更後で一致しているかどうか
     */
    val endDateChangedProperty = ObservableValue(false).also { disposables.add(it) }

    /**
     * 車種詳細URL
     */
    val vehicleUrlProperty = ObservableValue<String>().also { disposables.add(it) }

    /**
     * オプションアイコンURLリスト
     */
    val urlListProperty = ObservableValue<ArrayList<String>>().also { disposables.add(it) }

    /**
     * ウエルカブのプロパティ
     */
    val selectedOptionId = reservationProperty.map {
        // Only vehicle options whose optionId equals the welcab id are kept; when at least one
        // matches, the first match's candidateName becomes the value.
        val options = it.options.target.vehicleOptionList.filter { option ->
            option.optionId == welcabOptionId
        }
        if (options.isNotEmpty()) {
            // This is a side effect inside the mapping: the flag is set true on a match, and
            // nothing here sets it back to false when a later value has no match.
            hasSelectedOptionProperty.value = true
            options.first().candidateName
        } else {
            ""
        }
    }.wrapObservable().also { disposables.add(it) }

    /**
     * ウエルカブが選択されているかどうか
     */
    val hasSelectedOptionProperty = ObservableValue(false).also { disposables.add(it) }

    /**
     * 支払いカード
     */
    val creditCardInfoProperty = ObservableValue(reservationProperty.map { it.cardName }).also { disposables.add(it) }

    /**
     * 予約車種情報プロパティ
     */
    val vehicleProperty = ObservableValue<ReservationVehicle>().also { disposables.add(it) }

    /**
     * 車種詳細ボタン表示制御プロパティ
     */
    val vehicleInfoButtonVisible = ObservableValue(vehicleProperty.map {
        // The button is shown only when the config's vehicle model list holds an entry whose
        // vehicleModelId equals the reservation vehicle's vehicleId; a null or empty list yields
        // false.
        Logger.d("車種情報のボタンの表示制御")
        val vehicleModelList = dataRepository.applicationConfig.appConfig.vehicleModelList
        Logger.d("アプリコンフィグ：車種URLリスト: $vehicleModelList")
        if (vehicleModelList.isNullOrEmpty()) {
            false
        } else {
            val list = vehicleModelList.filter { vehicleModel ->
                vehicleModel.vehicleModelId == it.vehicleId
            }
            Logger.d("[車種情報]ボタン表示判定用: $list")
            if (list.isEmpty()) {
                false
            } else {
                Logger.d("アプリコンフィグ：車種URLリストに予約情報の車種IDが存在する: ${it.vehicleId}")
                val url = list.first().url
                // vehicleUrlProperty is written only on the true path, so when no model matches it
                // keeps whatever URL it held before.
                vehicleUrlProperty.value = url
                true
            }
        }
    }).also { disposables.add(it) }

    /**
     * ソートキー順の車種クラスオプション
     */
    val sortedClassOptions = reservationProperty.map {
        // sortedBy is stable, so class options that share a sortKey keep their original relative
        // order.
        it.options.target.classOptionList.sortedBy { list -> list.sortKey }
    }.wrapObservable().also { disposables.add(it) }

    /**
     * 保険以外のクラスオプションがあるかどうか
     */
    val hasUnselectedOptions = reservationProperty.map {
        val options = it.options.target.classOptionList
        if (options.isEmpty()) {
            false
        } else {
            // The result is true only when at least one class option is not an insurance option;
            // for example, a list holding only the NOC and disclaimer options gives false.
            options.any { option -> !insuranceOptionIds.contains(option.optionId) }
        }
    }.wrapObservable().also { disposables.add(it) }

    /**
     * 基本料金のラベル
     */
    private val basicRateLabel = application.getString(R.string.basic_rate)

    /**
     * 予約料金
     */
    val chargeProperty = ObservableValue<PreReservationCharge>().also { disposables.add(it) }

    /**
     * 予約料金表示用リスト
     */
    var chargeOptionList = ObservableArrayList<PreReservationChargeOption>()
        /**
         * The same list instance is kept for binding, and the chargeProperty subscription clears
         * and refills it in place, so bound views receive change notifications instead of a new
         * list.
         */
        private set

    /**
     * 合計金額
     */
    val chargeAmountProperty = ObservableValue<String>().also { disposables.add(it) }

    /**
     * 予約キー番号
     */
    val reservationKeyProperty = ObservableValue(reservationProperty.map {
        it.externalReservationId
    }).also { disposables.add(it) }

    /**
     * エラーイベント
     */
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    /**
     * 処理キャンセルイベント
     */
    val cancelEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }

    val navigateToReservationEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val navigateBackEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val showDialogEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val completeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * メッセージイベント
     */
    val messageEvent = ControlledRelay<String>().also { disposables.add(it) }

    /**
     * 予約情報変更のイベント
     */
    val reservationChangedEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    override fun onPause() {
        super.onPause()
        Logger.d("onPause Start.")
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume Start.")
        // fetchData starts first and performSubscribes follows on every resume, so both the stored
        // reservation and the live stream are read again after each pause.
        fetchData()
        performSubscribes()
    }

    /**
     *  バイオメトリクス認証処理
     *
     *  @param fragment Fragment
     *  @param callback 認証結果
     */
    fun authenticateBiometric(fragment: Fragment, callback: (BiometricUtils.BiometricResult) -> Unit) {
        Logger.d("biometricAuthExecute")
        // The outcome arrives asynchronously through the callback, not as a return value.
        dataRepository.authenticate(fragment, callback)
    }

    /**
     * 変更確定
     */
    fun confirmChanges() {
        Logger.d("confirmChanges Start.")
        // The work runs in a coroutine, so the end log below can be written before the update has
        // finished.
        launch {
            try {
                // The latest value pushed by the stream is what gets sent; if updateReservation
                // throws, the refresh and the message are both skipped.
                val message = dataRepository.updateReservation(reservationProperty.value)
                dataRepository.refreshReservations()
                // When the relay is disabled, the message is dropped rather than queued.
                if (messageEvent.isEnabled) {
                    messageEvent.emit(message)
                }
            } catch (e: CancellationException) {
                Logger.i(e, "予約変更確認キャンセルされました。")
                if (cancelEvent.isEnabled) {
                    cancelEvent.emit(e)
                }
            } catch (e: Throwable) {
                if (errorEvent.isEnabled) {
                    errorEvent.emit(e)
                }
            }
        }
        Logger.d("confirmChanges End.")
    }

    /**
     * データ取得
     */
    private fun fetchData() {
        Logger.d("fetchData Start.")
        launch {
            try {
                // A null result leaves the original dates, charge amount and service mode
                // unchanged.
                val reservation = dataRepository.fetchReservation(internalResId)
                if (reservation != null) {
                    originalStartProperty.value = reservation.formatReservationStartTime()
                    originalEndProperty.value = reservation.formatReservationEndTime()
                    chargeAmountProperty.value = reservation.charge.target.getTotalChargeFormatted()
                    // The service mode chosen here later decides whether setPropertiesValues shows
                    // the cleaning option icon.
                    serviceModeProperty.value = if (reservation.onewayFlag) {
                        ServiceMode.OneWay
                    } else {
                        ServiceMode.Share
                    }
                }
            } catch (e: CancellationException) {
                if (cancelEvent.isEnabled) {
                    cancelEvent.emit(e)
                }
            } catch (e: Throwable) {
                if (errorEvent.isEnabled) {
                    errorEvent.emit(e)
                }
            }
        }
        Logger.d("fetchData End.")
    }

    /**
     * 購読設定
     */
    private fun performSubscribes() {
        Logger.d("performSubscribes Start.")
        // This goes into pauseDisposables, cleared on pause, and is subscribed again on each onResume.
        pauseDisposables.add(
            dataRepository.observePreReservation(internalResId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.d("observePreReservation Start: $it")
                    // An empty value from the stream is ignored, with no property update and no
                    // change event.
                    val preReservation = it.toNullable()
                    Logger.d("observePreReservation: $preReservation")
                    if (preReservation != null) {
                        setPropertiesValues(preReservation)
                        if (reservationChangedEvent.isEnabled) {
                            // The event is emitted only after setPropertiesValues has run, so
                            // listeners read the updated properties.
                            reservationChangedEvent.emit(ClickSignal)
                        }
                    }
                }, {
                    // A stream error is forwarded to errorEvent; under RxJava, the subscription
                    // then ends until the next resume subscribes again.
                    if (errorEvent.isEnabled) {
                        errorEvent.emit(it)
                    }
                })
        )

        pauseDisposables.add(
            chargeProperty.subscribe { charge ->
                    chargeOptionList.clear()
                    // Every charge value rebuilds the rows: a basic rate row first, then the
                    // charge's own options; a charge with two options gives three rows.
                    val basicRate = PreReservationChargeOption(
                        chargeName = basicRateLabel,
                        charge = BigDecimal(charge.basicCharge)
                    )
                    chargeOptionList.add(basicRate)
                    chargeOptionList.addAll(charge.chargeOptionList)
                }
        )
        Logger.d("performSubscribes End.")
    }

    /**
     * プロパティに値設定
     *
     * @param preReservation 予約データ
     */
    private fun setPropertiesValues(preReservation: PreReservation) {
        Logger.d("setPropertiesValues: $preReservation")
        // Setting reservationProperty first makes every property mapped from it recompute before
        // the rest of this method runs.
        reservationProperty.value = preReservation
        // Setting vehicleProperty triggers the vehicle button check, which may also update
        // vehicleUrlProperty.
        vehicleProperty.value = ReservationVehicle.fromPreReservation(preReservation.vehicle.target)
        // The charge rows are rebuilt from this value only while the chargeProperty subscription
        // from performSubscribes is active.
        chargeProperty.value = preReservation.charge.target
        if (startDateProperty.value == originalStartProperty.value) {
            startDateChangedProperty.value = true
        }
        if (endDateProperty.value == originalEndProperty.value) {
            endDateChangedProperty.value = true
        }
        // A new list is built on every call, so icons from an earlier reservation value never
        // carry over.
        val list = ArrayList<String>()
        val vehicleOptionIcons = dataRepository.applicationConfig.appConfig.vehicleOptionIconList
        Logger.d("configList $vehicleOptionIcons")
        // When the config has no icon list, urlListProperty is set to an empty list.
        if (vehicleOptionIcons != null) {
            // オプションID 4700 のアイコンを先頭に追加
            vehicleOptionIcons.firstOrNull { it.optionId == "4700" }?.url?.let { list.add(it) }
            // Icons follow the options' sortKey order. An icon matches only when both its optionId
            // and its candidateType equal the option's optionId and candidateType; an option with no
            // matching icon adds nothing.
            val options = preReservation.options.target.vehicleOptionList.sortedBy { it.sortKey }
            options.map { option ->
                val icon = vehicleOptionIcons.firstOrNull {
                    it.optionId == option.optionId && it.candidateType == option.candidateType
                }
                if (icon != null) {
                    // The cleaning icon is shown only in Share mode; with a OneWay reservation
                    // that includes cleaning, its icon is skipped.
                    if (icon.optionId == cleaningOptionId) {
                        if (serviceModeProperty.value == ServiceMode.Share) {
                            // A matched icon without a URL still adds an empty entry, so the list
                            // has one entry for each matched and shown icon.
                            list.add(icon.url ?: "")
                        }
                    } else {
                        list.add(icon.url ?: "")
                    }
                }
            }
        }
        Logger.d("urlList $list")
        urlListProperty.value = list
    }
}
