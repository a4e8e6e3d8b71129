/*
 * Backs the reservation screen by resolving the service mode on resume, watching one vehicle's
 * refined data and spreading each update into observable values for campaign, option icons, welcab
 * description and price rows. Every observable and relay is added to disposables as it is created,
 * and so is the vehicle subscription. Relays are emitted to only after an isEnabled check, so a
 * signal raised while a relay is disabled is skipped. checkUserStatus runs apart from the vehicle
 * flow and reports the result through one of three relays, with errors and cancellations on their
 * own relays.
 */
package app.reservation

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.logging.Logger
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.PriceType
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.storage.model.search.CampaignDataRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Reservation ViewModel
 *
 * @param application Application
 * @param mode ReservationMode
 */
internal class ReservationViewModel(
    application: Application,
    val mode: ReservationMode,
    private val internalVehicleId: Long,
    private val internalReservationId: Long,
    private val dataRepository: DataRepository,
    private val smsAuth: AuthStateManager,
) : MainViewModelBase(application) {
    /**
     * Starts as Share and is overwritten in onResume; observeVehicleInfo reads it when deciding
     * whether to include the cleaning option icon.
     */
    val serviceModeState =
        ObservableValue<ServiceMode>(ServiceMode.Share).also { disposables.add(it) }
    /**
     * These configuration values are read once, when the view model is built; vehicleOptionUrl
     * stays null when there is no vehicleOption config.
     */
    val vehicleOptionUrl = dataRepository.getApplicationConfig().appConfig.vehicleOption?.url
    val welcabFunctionDescription2 =
        dataRepository.getApplicationConfig().appConfig.url.welcabFunctionDescription ?: ""
    /**
     * Falls back to an empty id when the welcab config is absent; optionDescription compares each
     * vehicle option condition against this id.
     */
    private val welcabOptionId = dataRepository.getApplicationConfig().appConfig.welcab?.optionId ?: ""
    /**
     * Compared with each option's optionId so that the cleaning icon can be limited to Share mode.
     */
    private val cleaningOptionId = dataRepository.getApplicationConfig().appConfig.cleaningEachTime.optionId

    // 予約モード
    val reservationModeState =
        ObservableValue(mode).also { disposables.add(it) }

    val refreshSignal =
        ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // 車両情報取得完了の通知
    val vehicleListRefine =
        ObservableValue<VehicleListRefine>().also { disposables.add(it) }
    /**
     * Delivers each vehicle update as an event while enabled, while vehicleListRefine keeps the
     * latest value.
     */
    val vehicleListSignal =
        ControlledRelay<VehicleListRefine>().also { disposables.add(it) }

    // キャンペーン情報
    val campaignDataRefine =
        ObservableValue<CampaignDataRefine>().also { disposables.add(it) }

    // 車両に設定されたオプション情報のアイコンURLの送信
    val optionUrlList =
        ObservableValue<ArrayList<String>>().also { disposables.add(it) }

    val reloadSignal =
        ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // Welcabオプションの有無と説明
    val hasMatchingOption =
        ObservableValue<Boolean>(false).also { disposables.add(it) }
    /**
     * Recomputed for each vehicleListRefine value: it yields the candidateName of the first
     * condition whose optionId equals welcabOptionId, or an empty string when none matches, and
     * sets hasMatchingOption to true on a match.
     */
    val optionDescription =
        vehicleListRefine.map { refine ->
            var description = ""
            val list = refine.vehicleOptionCondition.filter { it.optionId == welcabOptionId }
            if (list.isNotEmpty()) {
                hasMatchingOption.value = true
                description = list.first().candidateName
            }
            description
        }.wrapObservable().also { disposables.add(it) }

    // 料金欄の表示・非表示
    val rangeHourly= ObservableValue<Boolean>().also { disposables.add(it) }
    /**
     * The short-rate fields are filled only in the non-monthly branch of observeVehicleInfo, and
     * always from the first Short entry in sortKey order.
     */
    val shortPrice = ObservableValue<String>().also { disposables.add(it) }
    val shortUnit = ObservableValue<String>().also { disposables.add(it) }
    val shortFee = ObservableValue<String>().also { disposables.add(it) }
    val shortLimit = ObservableValue<String>().also { disposables.add(it) }

    /**
     * The three Pack slots take the first three Pack entries in sortKey order; packExtra, packFee
     * and packLimit all come from the first of them.
     */
    val packOnePrice = ObservableValue<String>().also { disposables.add(it) }
    val packTwoPrice = ObservableValue<String>().also { disposables.add(it) }
    val packThreePrice = ObservableValue<String>().also { disposables.add(it) }
    val packOneUnit = ObservableValue<String>().also { disposables.add(it) }
    val packTwoUnit = ObservableValue<String>().also { disposables.add(it) }
    val packThreeUnit = ObservableValue<String>().also { disposables.add(it) }
    val packExtra = ObservableValue<String>().also { disposables.add(it) }
    val packFee = ObservableValue<String>().also { disposables.add(it) }
    val packLimit = ObservableValue<String>().also { disposables.add(it) }

    /**
     * The two Exceed slots take the first two Exceed entries in sortKey order.
     */
    val exceedOnePrice = ObservableValue<String>().also { disposables.add(it) }
    val exceedTwoPrice = ObservableValue<String>().also { disposables.add(it) }
    val exceedOneUnit = ObservableValue<String>().also { disposables.add(it) }
    val exceedTwoUnit = ObservableValue<String>().also { disposables.add(it) }

    /**
     * Holds priceListNotesMonth for vehicles with the RangeHourToMonth lending period and
     * priceListNotesSwitchTime for all others.
     */
    val lendingPeriodPrice = ObservableValue<String>().also { disposables.add(it) }

    // 初期情報の取得エラー/キャンセル
    val initialError =
        ControlledRelay<Throwable>().also { disposables.add(it) }
    /**
     * Cancellation of the onResume work goes here rather than to initialError, because the
     * CancellationException branch is caught first.
     */
    val initialCancellation =
        ControlledRelay<CancellationException>().also { disposables.add(it) }

    // ユーザ情報の取得エラー/キャンセル
    val userStatusError =
        ControlledRelay<Throwable>().also { disposables.add(it) }
    val userStatusCancellation =
        ControlledRelay<CancellationException>().also { disposables.add(it) }

    // ユーザステータス利用中
    val usageSignal =
        ControlledRelay<ClickSignal>().also { disposables.add(it) }
    // ユーザステータスが利用中以外
    val otherStatusSignal =
        ControlledRelay<ClickSignal>().also { disposables.add(it) }
    // 未認証
    val forbiddenSignal =
        ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * Emitted only after every price observable for a vehicle update has been set, so observers
     * can read them together.
     */
    val priceSignal =
        ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // 車両情報の監視を開始済みか
    private var isObservingVehicleInfo = false

    /**
     * 車両情報の監視
     */
    private fun observeVehicleInfo() {
        Logger.debug("observeVehicleInfo")
        // The flag is set before subscribing and is never reset in this class, so repeated resumes
        // never add a second subscription.
        if (isObservingVehicleInfo) {
            return
        }
        isObservingVehicleInfo = true
        // Each emission is an optional; an empty one is ignored, and a present one updates every
        // derived value in the block below.
        dataRepository.observeVehicleListRefine(internalVehicleId)
            .subscribe { optional ->
                optional.toNullable()?.apply {
                    Logger.debug("observeVehicleInformation :: $this")

                    // campaignDataRefine keeps its previous value when an update carries no
                    // campaign data.
                    if (!campaignData.isNull) {
                        campaignDataRefine.value = campaignData.target
                    }
                    vehicleListRefine.value = this
                    if (vehicleListSignal.isEnabled) {
                        vehicleListSignal.emit(this)
                    }

                    // アプリケーションコンフィグに設定した車両に応じたオプションアイコン情報を取得
                    val configList = dataRepository.getApplicationConfig().appConfig.vehicleOptionIconList
                    // URLs are collected in display order: the config entry with optionId "4700"
                    // first, then the icons for the vehicle's conditions sorted by sortKey.
                    val urlList = ArrayList<String>()
                    Logger.debug("configList $configList")
                    if (configList != null) {
                        // オプションID 4700 のアイコンを先頭に追加
                        configList.find {
                            it.optionId == "4700"
                        }?.let {
                            // The entry's url is added only when it is non-null; a missing "4700"
                            // entry or a null url adds nothing.
                            it.url?.apply {
                                urlList.add(it.url)
                            }
                        }
                        // A condition matches a config entry only when both optionId and
                        // candidateType are equal; a condition with no matching entry adds no URL,
                        // while a matching entry with a null url adds an empty string.
                        vehicleOptionCondition.sortedWith(OptionConditionComparator())
                            .forEach { condition ->
                                // コンフィグ情報から車両に設定されたオプションのアイコン情報を取得
                                configList.find {
                                    it.optionId == condition.optionId &&
                                            it.candidateType == condition.candidateType
                                }?.apply {
                                    // 車両に設定されたオプションのアイコン情報に含まれるURLを格納
                                    // 清掃オプションのアイコンはシェア利用時のみ表示
                                    if (optionId == cleaningOptionId) {
                                        // The mode is read when this emission is handled; a later
                                        // change to serviceModeState does not rebuild urlList
                                        // until the next vehicle update.
                                        if (serviceModeState.value == ServiceMode.Share) {
                                            urlList.add(url ?: "")
                                        }
                                    } else {
                                        urlList.add(url ?: "")
                                    }
                                }
                            }
                    }
                    Logger.debug("urlList $urlList")
                    // When configList is null, this publishes an empty list.
                    optionUrlList.value = urlList

                    // All the indexed picks below depend on this ascending sortKey order within
                    // each priceType.
                    val sortedList = priceData.sortedWith(PriceComparator())

                    // Example: a vehicle whose lendingPeriod equals RangeHourToMonth sets
                    // rangeHourly to false and leaves the short fields unchanged; any other value
                    // sets rangeHourly to true and fills them.
                    if (lendingPeriod == ReservationLendingPeriod.RangeHourToMonth.value) {
                        rangeHourly.value = false
                        lendingPeriodPrice.value = priceListNotesMonth
                    } else {
                        rangeHourly.value = true
                        // Expects at least one Short entry, because first() throws
                        // NoSuchElementException on an empty list.
                        val filterList = sortedList.filter { it.priceType == PriceType.Short.value }
                        shortPrice.value = filterList.first().unitTimeDisplay
                        shortUnit.value = filterList.first().formatUnitPrice()
                        shortFee.value = filterList.first().formatDisclaimerCompensationPrice()
                        shortLimit.value = filterList.first().formatSafeWPlanPriceWithTime()
                        lendingPeriodPrice.value = priceListNotesSwitchTime
                    }

                    // Expects at least three Pack entries, and below at least two Exceed entries,
                    // because the indexes are fixed.
                    val packList = sortedList.filter { it.priceType == PriceType.Pack.value }
                    packOnePrice.value = packList[0].unitTimeDisplay
                    packOneUnit.value = packList[0].formatUnitPrice()
                    packTwoPrice.value = packList[1].unitTimeDisplay
                    packTwoUnit.value = packList[1].formatUnitPrice()
                    packThreePrice.value = packList[2].unitTimeDisplay
                    packThreeUnit.value = packList[2].formatUnitPrice()
                    packExtra.value = packList[0].formatFuelPrice()
                    packFee.value = packList[0].formatDisclaimerCompensationPricePer24Hours()
                    packLimit.value = packList[0].formatSafeWPlanPricePer24Hours()

                    val exceedList = sortedList.filter { it.priceType == PriceType.Exceed.value }
                    exceedOnePrice.value = exceedList[0].unitTimeDisplay
                    exceedOneUnit.value = exceedList[0].formatUnitPrice()
                    exceedTwoPrice.value = exceedList[1].unitTimeDisplay
                    exceedTwoUnit.value = exceedList[1].formatUnitPrice()

                    if (priceSignal.isEnabled) {
                        priceSignal.emit(ClickSignal)
                    }
                }
            }.also { disposables.add(it) }
    }

    /**
     * ユーザ状態の取得
     */
    fun checkUserStatus() {
        Logger.debug("execUserStatus")
        // Runs as a coroutine. An unauthenticated user gets forbiddenSignal, an authenticated user
        // with status Usage gets usageSignal, and any other status gets otherStatusSignal.
        launch {
            try {
                // 認証状態の取得
                if (smsAuth.resolveAuthenticated()) {
                    // ユーザステータスの取得

                    val userStatus = dataRepository.fetchUserStatus()
                    Logger.debug("userStatus ::  $userStatus")
                    // A null status falls to the else branch and signals
                    // otherStatusSignal.
                    when (userStatus?.userStatus) {
                        UserStatus.Usage -> if (usageSignal.isEnabled) {
                            usageSignal.emit(ClickSignal)
                        }
                        else -> if (otherStatusSignal.isEnabled) {
                            otherStatusSignal.emit(ClickSignal)
                        }
                    }
                } else {
                    if (forbiddenSignal.isEnabled) {
                        forbiddenSignal.emit(ClickSignal)
                    }
                }
            } catch (exc: CancellationException) {
                // This branch comes before the Throwable branch, so cancellation is logged at info
                // level and sent to userStatusCancellation instead of userStatusError; on the JVM,
                // coroutine cancellation uses this same exception type.
                Logger.info(exc)

                if (userStatusCancellation.isEnabled) {
                    userStatusCancellation.emit(exc)
                }
            } catch (exc: Throwable) {
                // Any other failure, from the authentication check or from fetchUserStatus, ends
                // here and no status signal is emitted.
                Logger.error(exc)

                if (userStatusError.isEnabled) {
                    userStatusError.emit(exc)
                }
            }
        }
    }

    /**
     * Every resume calls observeVehicleInfo, which subscribes only on the first call and keeps
     * that subscription in disposables.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("internalVehicleId :: $internalVehicleId")
        // Subscription and service-mode resolution share one coroutine and one error path, so a
        // failure in either reaches initialError.
        launch {
            try {
                // Called before serviceModeState is updated below, so an emission handled in
                // between reads the earlier mode when filtering the cleaning icon.
                observeVehicleInfo()
                if (mode == ReservationMode.Register) {
                    serviceModeState.value = dataRepository.getDefaultServiceMode()
                } else {
                    // Example: editing a reservation whose onewayFlag is true gives OneWay; false,
                    // null or a missing reservation gives Share.
                    serviceModeState.value = if (dataRepository.getReservation(
                            internalReservationId
                        )?.onewayFlag == true
                    ) {
                        ServiceMode.OneWay
                    } else {
                        ServiceMode.Share
                    }
                }
            } catch (exc: CancellationException) {
                // Cancellation is logged as a warning and routed to initialCancellation; the
                // Throwable branch that follows covers every other failure.
                Logger.warn(exc)

                if (initialCancellation.isEnabled) {
                    initialCancellation.emit(exc)
                }
            } catch (exc: Throwable) {
                Logger.error(exc)

                if (initialError.isEnabled) {
                    initialError.emit(exc)
                }
            }
        }
    }
}
