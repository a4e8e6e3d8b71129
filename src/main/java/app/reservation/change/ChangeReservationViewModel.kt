/*
 * Drives a screen for changing the start and return times of one stored reservation and holds its
 * data as observable values. Construction launches a coroutine that loads the reservation by its
 * internal id and fills in the dates, the vehicle, the option icon URLs and the welcab choice. The
 * `update*DateTime` methods rewrite the pair of dates and clamp the return time through
 * `adjustArrivalDateTime`. `startConfirmChange` then sends the edited pair to `DataRepository`.
 * Results and failures go out through `ControlledRelay` events only while something observes them.
 * `onSaveState` and `onRestoreState` carry the edited dates and their "before" copies across
 * process recreation.
 */
package app.reservation.change

import android.app.Application
import android.os.Build
import android.os.Bundle
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.ui.MainViewModelBase
import app.logging.Logger
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import io.reactivex.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * `internalReservationId` selects the reservation in `init` and is both the change target and the
 * value that `changedReservationIdEvent` emits in `startConfirmChange`.
 */
class ChangeReservationViewModel(
    application: Application,
    val nowDateTimeService: NowDateTimeService,
    private val dataRepository: DataRepository,
    private val searchFilteringRepository: SearchFilteringRepository,
    private val internalReservationId: Long // Reservationの内部ID
) : MainViewModelBase(application) {
    /**
     * Bundle keys written together by `onSaveState`. `onRestoreState` expects all four to be
     * present.
     */
    companion object {
        /** ステート情報(変更前出発日時) */
        private const val BUNDLE_KEY_DEPARTURE_DATE_TIME_BEFORE =
            "BUNDLE_KEY_DEPARTURE_DATE_TIME_BEFORE"

        /** ステート情報(出発日時) */
        private const val BUNDLE_KEY_DEPARTURE_DATE_TIME = "BUNDLE_KEY_DEPARTURE_DATE_TIME"

        /** ステート情報(変更前返却日時) */
        private const val BUNDLE_KEY_ARRIVAL_DATE_TIME_BEFORE = "BUNDLE_KEY_ARRIVAL_DATE_TIME_BEFORE"

        /** ステート情報(返却日時) */
        private const val BUNDLE_KEY_ARRIVAL_DATE_TIME = "BUNDLE_KEY_ARRIVAL_DATE_TIME"

    }

    /**
     * These config-derived values are read once at construction, so later config changes do not
     * reach this instance. A missing description or welcab option id becomes an empty string.
     */
    val welcabDescription =
        dataRepository.getApplicationConfig().appConfig.url.welcabFunctionDescription ?: ""

    private val welcabOptionId = dataRepository.getApplicationConfig().appConfig.welcab?.optionId ?: ""

    private val cleaningOptionId = dataRepository.getApplicationConfig().appConfig.cleaningEachTime.optionId

    private val welcabVehicleClasses: List<ResponseApplicationConfig.AppConfig.WelcabVehicleClass> =
        dataRepository.getApplicationConfig().appConfig.welcabVehicleClassList.orEmpty()

    /**
     * Holds five insurance option ids in a fixed order. Entries may be null, and only this class
     * can replace the list.
     */
    var insuranceOptionIds: List<String?> =
        dataRepository.getApplicationConfig().appConfig.insurance.let {
            listOf(
                it.nocOptionId,
                it.disclaimerOptionIdShort,
                it.disclaimerOptionId,
                it.safeDoublePlanOptionIdShort,
                it.safeDoublePlanOptionId
            )
        }
        private set

    /**
     * Set to true for the length of `startConfirmChange`. It stays true after a change succeeds
     * with an observer present.
     */
    val processing = ObservableValue(false).also { disposables.add(it) }

    /**
     * Starts from the repository's current search dates. `init` overwrites it once the reservation
     * loads, and `onRestoreState` overwrites it as well.
     */
    val departureDateTime =
        ObservableValue<OffsetDateTime>(dataRepository.getDepartureDateTime()).also { disposables.add(it) }

    /**
     * Moves the instant to the device's current UTC offset and formats it with the pattern from
     * the string resources. The text follows every change to `departureDateTime`.
     */
    val departureDateText =
        departureDateTime.map {
            // 画面用出発日時
            it.withOffsetSameInstant(OffsetDateTime.now().offset)
                .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm)))
        }.wrapObservable().also { disposables.add(it) }

    val arrivalDateTime =
        ObservableValue<OffsetDateTime>(dataRepository.getArrivalDateTime()).also { disposables.add(it) }

    val arrivalDateText =
        arrivalDateTime.map {
            // 画面用返却日時
            it.withOffsetSameInstant(OffsetDateTime.now().offset)
                .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm)))
        }.wrapObservable().also { disposables.add(it) }

    /**
     * Hold the reservation's original dates. `dateRangeInvalidEvent` compares the edited dates
     * against these.
     */
    private val departureDateTimeBefore =
        ObservableValue(dataRepository.getDepartureDateTime()).also { disposables.add(it) }
    private val arrivalDateTimeBefore =
        ObservableValue(dataRepository.getArrivalDateTime()).also { disposables.add(it) }

    val reservationDetail =
        ObservableValue(Reservation.empty()).also { disposables.add(it) }

    /**
     * Has no initial value, so the button visibility and the lending period in the update methods
     * depend on `init` having set it.
     */
    val reservationVehicle =
        ObservableValue<ReservationVehicle>().also { disposables.add(it) }

    /**
     * Derived from `reservationVehicle`. Each evaluation of `vehicleButtonCheck` also writes
     * `vehicleInfoUrl` when a match exists.
     */
    val vehicleInfoButtonVisible: ObservableValue<Boolean> = ObservableValue(
        reservationVehicle.map {
            vehicleButtonCheck(it)
        }
    ).also { disposables.add(it) }

    val vehicleInfoUrl = ObservableValue<String>().also { disposables.add(it) }
    val optionIconUrls = ObservableValue<ArrayList<String>>().also { disposables.add(it) }

    /** 車両オプションのURL */
    val vehicleOptionUrl = dataRepository.getApplicationConfig().appConfig.vehicleOption?.url

    /** 選択しているウェルキャブオプションの名称 */
    val selectedOptionName = ObservableValue<String>().also { disposables.add(it) }

    /** ウェルキャブオプションを選択しているか */
    val hasSelectedClassOption = ObservableValue(false).also { disposables.add(it) }

    /**
     * Recomputed whenever `reservationDetail` changes, ordered by ascending `sortKey`.
     */
    val classOptionList =
        reservationDetail.map {
            it.option.target.vehicleClassOptionList.sortedBy { list -> list.sortKey }
        }.wrapObservable()
            .also { disposables.add(it) }

    val initialLoadEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val changedReservationIdEvent = ControlledRelay<Long>().also { disposables.add(it) }

    val departureEditedEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Combines the latest departure and arrival values into true when either differs in instant
     * from its stored "before" value, and false otherwise. `isEqual` compares instants, so the
     * same moment in another offset counts as unchanged.
     */
    val dateRangeInvalidEvent = ControlledRelay<ClickSignal>(
        Observable.combineLatest(departureDateTime, arrivalDateTime) { departure: OffsetDateTime, arrival: OffsetDateTime ->
            (departure.isEqual(departureDateTimeBefore.get())).not() ||
                (arrival.isEqual(arrivalDateTimeBefore.get())).not()
        }
    ).also { disposables.add(it) }
    val arrivalEditedEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val reservationReloadEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val cancellationEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    val navigateBackEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val cancelEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val completeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val closeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * A null bundle means a fresh start, and the values loaded by `init` stay as they are.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        if (savedInstanceState == null) return

        // Tiramisu(API レベル 33)は使用している関数が追加された。
        when (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 the untyped `getSerializable` is used. A missing key makes the cast to
            // the non-null `OffsetDateTime` throw.
            true ->
                {
                    departureDateTimeBefore.set(
                        savedInstanceState.getSerializable(BUNDLE_KEY_DEPARTURE_DATE_TIME_BEFORE)
                                as OffsetDateTime
                    )
                    departureDateTime.set(
                        savedInstanceState.getSerializable(BUNDLE_KEY_DEPARTURE_DATE_TIME)
                                as OffsetDateTime
                    )
                    arrivalDateTimeBefore.set(
                        savedInstanceState.getSerializable(BUNDLE_KEY_ARRIVAL_DATE_TIME_BEFORE)
                                as OffsetDateTime
                    )
                    arrivalDateTime.set(
                        savedInstanceState.getSerializable(BUNDLE_KEY_ARRIVAL_DATE_TIME)
                                as OffsetDateTime
                    )
                }
            // From API 33 the typed overload is used. `!!` throws if a key is absent.
            false ->
                {
                    departureDateTimeBefore.set(
                        savedInstanceState.getSerializable(
                            BUNDLE_KEY_DEPARTURE_DATE_TIME_BEFORE,
                            OffsetDateTime::class.java
                        )!!
                    )
                    departureDateTime.set(
                        savedInstanceState.getSerializable(
                            BUNDLE_KEY_DEPARTURE_DATE_TIME,
                            OffsetDateTime::class.java
                        )!!
                    )
                    arrivalDateTimeBefore.set(
                        savedInstanceState.getSerializable(
                            BUNDLE_KEY_ARRIVAL_DATE_TIME_BEFORE,
                            OffsetDateTime::class.java
                        )!!
                    )
                    arrivalDateTime.set(
                        savedInstanceState.getSerializable(
                            BUNDLE_KEY_ARRIVAL_DATE_TIME,
                            OffsetDateTime::class.java
                        )!!
                    )
                }
        }
    }

    /**
     * Writes both the edited dates and the "before" dates, so after recreation the comparison in
     * `dateRangeInvalidEvent` still measures against the original reservation.
     */
    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)

        outState.putSerializable(
            BUNDLE_KEY_DEPARTURE_DATE_TIME_BEFORE,
            departureDateTimeBefore.get()
        )
        outState.putSerializable(
            BUNDLE_KEY_DEPARTURE_DATE_TIME,
            departureDateTime.get()
        )
        outState.putSerializable(
            BUNDLE_KEY_ARRIVAL_DATE_TIME_BEFORE,
            arrivalDateTimeBefore.get()
        )
        outState.putSerializable(BUNDLE_KEY_ARRIVAL_DATE_TIME, arrivalDateTime.get())
    }

    init {

        // Runs once per instance. The "before" and edited values are set to the same stored dates,
        // so the combined change stream starts out reporting no change.
        launch {
            try {
                val reservation = dataRepository.getReservation(internalReservationId)
                // A missing reservation leaves every value at its default, and the code still goes
                // on to the navigation check below.
                if (reservation != null) {
                    Logger.debug("reservationDetail.subscribe $reservation")
                    reservationDetail.set(reservation)
                    departureDateTimeBefore.set(reservation.reservationStartDateTime)
                    departureDateTime.set(reservation.reservationStartDateTime)
                    arrivalDateTimeBefore.set(reservation.reservationEndDateTime)
                    arrivalDateTime.set(reservation.reservationEndDateTime)
                    reservationVehicle.set(reservation.vehicle.target)

                    // 予約の車両オプションのアイコンURLを取得
                    val vehicleOptionIconList = dataRepository.getApplicationConfig()
                        .appConfig.vehicleOptionIconList
                    val urlList = ArrayList<String>()
                    Logger.debug("configList $vehicleOptionIconList")
                    // Builds the icon list in display order. The icon whose config id matches the
                    // fixed id "4700" comes first. Next come the icons for the reservation's
                    // vehicle options, sorted by `sortKey`, each matched on both option id and
                    // candidate type.
                    vehicleOptionIconList?.run {
                        firstOrNull { it.optionId == "4700" }?.let { it ->
                            (it.url)?.let { it1 -> urlList.add(it1) }
                        }
                        reservation.option.target.vehicleOptionList.sortedBy {
                            it.sortKey
                        }.forEach {
                            // Within `run`, the unqualified `firstOrNull` searches the icon config
                            // list, not the reservation options. An option with no matching icon
                            // entry adds nothing, while a matching entry with a null URL adds an
                            // empty string.
                            firstOrNull { it1 ->
                                it1.optionId == it.optionId &&
                                    it1.candidateType == it.candidateType
                            }?.also { it1 ->
                                if (it1.optionId == cleaningOptionId) { // 使い終わる度の清掃の場合
                                    if (!reservation.onewayFlag) {
                                        // 予約が乗り捨て以外の場合だけ追加する
                                        urlList.add(it1.url ?: "")
                                    }
                                } else {
                                    urlList.add(it1.url ?: "")
                                }
                            }
                        }
                    }
                    Logger.debug("urlList $urlList")
                    optionIconUrls.set(urlList)

                    // The welcab choice counts as selected when any vehicle option carries the
                    // welcab option id. The displayed name comes from the first such option.
                    reservation.option.target.vehicleOptionList.filter {
                        it.optionId == welcabOptionId
                    }.takeIf {
                        it.isNotEmpty()
                    }?.also {
                        hasSelectedClassOption.set(true)
                        selectedOptionName.set(it.first().candidateName)
                    }
                }
                // Each event in this class is emitted only while it has observers, so an emission
                // with no listener is dropped rather than queued.
                if (navigateBackEvent.hasObservers()) {
                    navigateBackEvent.emit(ClickSignal)
                }
            } catch (e: Throwable) {
                Logger.error(e)
                if (errorEvent.hasObservers()) {
                    errorEvent.emit(e)
                }
            }
        }
    }

    /**
     * Returns the `Job` so the caller can cancel the change while it is still in flight.
     */
    fun startConfirmChange(): Job =
        launch {
            try {
                processing.set(true)

                // Sends the dates exactly as they stand in the observables. They were already
                // normalized and clamped by the update methods.
                val changeDepartureDateTime = departureDateTime.get()
                val changeArrivalDateTime = arrivalDateTime.get()
                dataRepository.changeReservation(
                    internalReservationId,
                    changeDepartureDateTime,
                    changeArrivalDateTime
                )

                // On success with an observer present, `processing` is left true. Without an
                // observer it is reset, so the screen does not stay busy.
                if (changedReservationIdEvent.hasObservers()) {
                    changedReservationIdEvent.emit(internalReservationId)
                    Logger.debug("transitionConfirmChangeReservation Successfully.")
                } else {
                    processing.set(false)
                    Logger.debug("transitionConfirmChangeReservation can not Execute.")
                }
            } catch (e: CancellationException) {
                Logger.warn(e, "transitionConfirmChangeReservation Cancel.")
                if (cancellationEvent.hasObservers()) {
                    cancellationEvent.emit(e)
                }
                processing.set(false)
            } catch (e: Throwable) {
                Logger.errorWithMessage(e, "transitionConfirmChangeReservation Error.")
                if (errorEvent.hasObservers()) {
                    errorEvent.emit(e)
                }
                processing.set(false)
            }
        }

    /**
     * Stores the normalized departure, then re-clamps the existing return time against the new
     * start. The lending limit depends on whether the reservation is one-way
     * (`ServiceMode.OneWay`) or not (`ServiceMode.Share`).
     */
    fun updateDepartureDateTime(newDateTime: OffsetDateTime) {
        Logger.debug("updateDepartureDateTime : $newDateTime")
        val returnDate = dataRepository.normalizeDateTime(newDateTime)
        val serviceMode = if (reservationDetail.get().onewayFlag) ServiceMode.OneWay else ServiceMode.Share

        // 選択された時間を出発時間として設定
        departureDateTime.set(returnDate)

        // The clamp below is computed from the raw `newDateTime`, while `departureDateTime` holds
        // the normalized value.
        val changeDepartureDateTime = newDateTime
        // もともとの返却時間を取っている
        val changeArrivalDateTime = arrivalDateTime.get()
        // 貸渡時間の計算と調整を行う
        val adjustedReturnDateTime =
            adjustArrivalDateTime(
                changeDepartureDateTime = changeDepartureDateTime,
                changeArrivalDateTime = changeArrivalDateTime,
                lendingPeriod = reservationVehicle.get().lendingPeriod,
                serviceModeFlag = serviceMode
            )

        // 調整された時間を返却時間として設定
        arrivalDateTime.set(adjustedReturnDateTime)
        val afterDateTime = arrivalDateTime.get()
        Logger.debug("changeArrivalDateTime before $changeArrivalDateTime, after $afterDateTime")
    }

    /**
     * Only the return time changes here. The normalized choice is clamped against the current
     * departure before it is stored.
     */
    fun updateArrivalDateTime(newDateTime: OffsetDateTime) {
        Logger.debug("updateArrivalDateTime : $newDateTime")
        val returnDate = dataRepository.normalizeDateTime(newDateTime)
        val changeDepartureDateTime = departureDateTime.get()
        val serviceMode = if (reservationDetail.get().onewayFlag) ServiceMode.OneWay else ServiceMode.Share
        val changeArrivalDateTime = returnDate
        // 貸渡時間の計算と調整を行う
        val adjustedArrivalDateTime =
            adjustArrivalDateTime(
                changeDepartureDateTime = changeDepartureDateTime,
                changeArrivalDateTime = changeArrivalDateTime,
                lendingPeriod = reservationVehicle.get().lendingPeriod,
                serviceModeFlag = serviceMode
            )

        // 調整された時間を返却時間として設定
        arrivalDateTime.set(adjustedArrivalDateTime)
        val afterDateTime = arrivalDateTime.get()
        Logger.debug("changeArrivalDateTime before $changeArrivalDateTime, after $afterDateTime")
    }

    /**
     * Returns the arrival unchanged when it lies after the departure and no later than the lending
     * maximum. A return at or before the departure becomes departure plus one reservation unit. A
     * return past the maximum becomes the maximum. For example, with a 15-minute unit, a 10:00
     * departure and a 09:30 return give 10:15.
     */
    private fun adjustArrivalDateTime(
        changeDepartureDateTime: OffsetDateTime,
        changeArrivalDateTime: OffsetDateTime,
        lendingPeriod: Int,
        serviceModeFlag: ServiceMode
    ): OffsetDateTime {
        val changeDepartureDateTimeCopy = changeDepartureDateTime
        var changeArrivalDateTimeCopy = changeArrivalDateTime
        // 予約単位時間の設定取得
        val reservationUnitTime_minute =
            dataRepository.getApplicationConfig().appConfig.externalParameter.reservationUnitTime_minute
        // 貸渡最大日時取得
        val lendingMaxDate = dataRepository.getLendingMaxDateTime(
            changeDepartureDateTimeCopy,
            lendingPeriod,
            serviceModeFlag
        )
        // 返却日時 - 出発日時
        val diff_minutes =
            (changeArrivalDateTimeCopy.toEpochSecond() - changeDepartureDateTimeCopy.toEpochSecond())

        // Branches are tried in order. The first branch's result is not checked against
        // `lendingMaxDate`.
        when {
            // エラー 返却日時を出発日時から最小間隔単位（分）を足して自動調整
            diff_minutes <= 0 -> {
                Logger.debug("エラー 返却日時を出発日時から最小間隔単位（分）を足して自動調整")
                changeArrivalDateTimeCopy =
                    changeDepartureDateTimeCopy.plusMinutes(
                        reservationUnitTime_minute.toLong()
                    )
            }
            // 正常 期間範囲内
            diff_minutes > 0 && changeArrivalDateTimeCopy <= lendingMaxDate ->
                {
                    Logger.debug("正常 期間範囲内")
                }
            // エラー 返却日時を貸渡可能期間最大に自動調整
            lendingMaxDate < changeArrivalDateTimeCopy -> {
                Logger.debug("エラー 返却日時を貸渡可能期間最大に自動調整")
                changeArrivalDateTimeCopy = lendingMaxDate
            }
            // 該当分岐なし
            else -> {
                Logger.debug("該当分岐なし")
            }
        }

        return changeArrivalDateTimeCopy
    }

    /**
     * Decides the vehicle-info button from the config's model list. It also sets `vehicleInfoUrl`
     * to the first model entry whose id equals the reserved vehicle's model id.
     */
    private fun vehicleButtonCheck(reservationVehicle: ReservationVehicle): Boolean {
        Logger.debug("車種情報ボタンの表示制御")
        val vehicleModelList = dataRepository.getApplicationConfig().appConfig.vehicleModelList
        Logger.debug("アプリコンフィグ：車種URLリスト: $vehicleModelList")

        // An absent or empty model list hides the button without touching `vehicleInfoUrl`.
        if (vehicleModelList.isNullOrEmpty()) {
            // アプリコンフィグ：車種URLリストが空の場合
            return false
        }

        val filteredVehicleModels = vehicleModelList.filter {
            reservationVehicle.modelId == it.vehicleModelId
        }
        Logger.debug("[車種情報]ボタン表示判定用: $filteredVehicleModels")

        if (filteredVehicleModels.isEmpty()) {
            // アプリコンフィグ：車種URLリストに予約情報の車種IDが存在しない場合
            return false
        }
        Logger.debug("アプリコンフィグ：車種URLリストに予約情報の車種IDが存在する: ${reservationVehicle.modelId}")
        vehicleInfoUrl.set(filteredVehicleModels.first().url)
        return true
    }

    /**
     * Resets the shared search filters to a new generation with no category, model, class or
     * option filters. It then seeds the search dates from the given reservation's original start
     * and end.
     */
    fun resetReservationState(reservation: Reservation) {
        // 検索条件を初期化し、予約の出発・返却日時を設定する
        searchFilteringRepository.rollback()
        searchFilteringRepository.newGeneration()
        searchFilteringRepository.vehicleCategories.clear()
        searchFilteringRepository.vehicleModels.clear()
        searchFilteringRepository.vehicleClasses.clear()
        searchFilteringRepository.vehicleOptions.clear()
        searchFilteringRepository.vehicleClassOptions.clear()
        searchFilteringRepository.departureDateTime = reservation.reservationStartDateTime
        searchFilteringRepository.returnDateTime = reservation.reservationEndDateTime
    }
}
