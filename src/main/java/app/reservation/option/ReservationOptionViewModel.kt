/*
 * Backs the reservation option screen by turning vehicle class options into ChoiceOptionData rows
 * split into an insurance list and an other-options list that the UI binds to. For a new selection
 * the rows come from the vehicle's reservable-station info; for an option change they come from
 * the stored reservation. onResume starts repository initialization and subscribes to the data,
 * and every emission passes through splitInsuranceOptions and then applySavedState, which restores
 * earlier selections before replacing the observable lists. submitSelection snapshots the
 * selection, saves it and then, by mode and changeOptionFlag, loads the vehicle, registers options
 * or updates them, reporting the outcome through the relays. The savedInstance maps and
 * selectedInsuranceIndex carry selections through onSaveState and onRestoreState.
 */
package app.reservation.option

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicleClassOption
import jp.co.melneren.mobility.service.storage.model.search.PriceDataRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfo
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import app.time.toJst
import app.ui.MainViewModelBase

/**
 * 予約オプション選択画面 ViewModel
 */
class ReservationOptionViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    val mode: ReservationMode,
    private val changeOptionFlag: Boolean,
    private val internalVehicleId: Long,
    private val internalReservationId: Long,
) : MainViewModelBase(application) {

    /**
     * Starts as Share; observeData replaces it with the repository's service mode or derives
     * OneWay/Share from the reservation's onewayFlag.
     */
    val serviceModeState = ObservableValue(ServiceMode.Share).also { disposables.add(it) }
    val serviceMode = dataRepository.serviceMode
    val insuranceCompensationDescription =
        dataRepository.responseApplicationConfig.appConfig.url.insuranceCompensationDescription
    val insurance = dataRepository.responseApplicationConfig.appConfig.insurance
    /**
     * Any option whose optionId is in this list is treated as insurance when splitting, restoring
     * and building prices. Display order comes from sortKey sorting, not from the order here.
     */
    val insuranceOptionIds: List<String> =
        with(dataRepository.responseApplicationConfig.appConfig.insurance) {
            listOf(
                nocOptionId,
                disclaimerOptionIdShort,
                disclaimerOptionId,
                safeDoublePlanOptionIdShort,
                safeDoublePlanOptionId,
            )
        }

    // 保険オプション
    val insurances = ObservableArrayList<ChoiceOptionData>()

    // 保険以外のオプション
    val options = ObservableArrayList<ChoiceOptionData>()
    /**
     * Maps optionId to the selected count, stored 1-based as selectedPosition + 1. Declared var
     * because onRestoreState replaces the whole map.
     */
    private var savedInstanceOptions = hashMapOf<String, Int>()
    /**
     * Maps optionId to its checked flag for non-insurance rows, filled by saveOptionStates and
     * read back in applySavedState.
     */
    private var savedInstanceCheckOptions = hashMapOf<String, Boolean>()

    // 選択された保険の位置
    private var selectedInsuranceIndex = -1

    // 変更対象の予約情報
    private val changeReservationDetail = ObservableValue<Reservation>().also { disposables.add(it) }

    // 保険未加入にするラベル
    private val doNotSubscribeLabel = application.getString(R.string.do_not_subscribe)

    val processing = ObservableValue(false).also { disposables.add(it) }
    val saveOptionsEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * The value is computed only once, when the view model is constructed, and this state gates
     * canSubmitEvent below.
     */
    private val canSubmitState = ObservableValue(
        mode == ReservationMode.Register || insurances.isEmpty() || options.isEmpty()
    ).also { disposables.add(it) }
    val canSubmitEvent = ControlledRelay<ClickSignal>(canSubmitState).also { disposables.add(it) }
    val fetchCompletedEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val changeDoneEvent = ControlledRelay<Long>().also { disposables.add(it) }
    val finishEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val completeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Carries an index into insurances; the subscriber in observeData makes that row the only
     * checked insurance.
     */
    val selectedIndexEvent = ControlledRelay<Int>().also { disposables.add(it) }

    /**
     * 保険オプション（NOC、免責、安心の2段階プラン）とそれ以外のオプションを分離する
     *
     * @param optionList
     */
    private fun splitInsuranceOptions(optionList: MutableList<ChoiceOptionData>) {
        Logger.d("splitOptions optionList $optionList")
        // Rows whose optionId is an insurance ID move to their own list; after removeAll,
        // optionList keeps only the remaining options.
        val insuranceList =
            optionList.filter { insuranceOptionIds.contains(it.optionId) }.toMutableList()
        Logger.d("insuranceList $insuranceList")
        optionList.removeAll(insuranceList)
        // Both lists are ordered by ascending sortKey; sorting is skipped when there is nothing to
        // reorder.
        if (insuranceList.size > 1) insuranceList.sortWith(OptionPriorityComparator)
        if (optionList.size > 1) optionList.sortWith(InsurancePriorityComparator)
        // In the change flow only one variant of each insurance pair is kept. For the
        // RangeHourToMonth lending period the short-ID variants are always dropped. Otherwise the
        // reservation length decides: with switchingTime 12, a 10-hour reservation (36000 s ≤
        // 43200 s) drops the long-ID variants, and a 24-hour one (86400 s) drops the short-ID
        // variants.
        if (changeOptionFlag) {
            val changeOption = changeReservationDetail.get()
            val overTime = changeOption.switchingTime
            val startDate = changeOption.reservationStartDateTime
            val endDate = changeOption.reservationEndDateTime
            // Length of the reservation in seconds; switchingTime is multiplied by 3600 below, so
            // it is treated as hours.
            val diffDate = endDate.toEpochSecond() - startDate.toEpochSecond()
            when (changeOption.vehicle.target.lendingPeriod) {
                ReservationLendingPeriod.RangeHourToMonth.value -> {
                    // indexOfFirst yields -1 when the option is absent, and takeIf turns that into
                    // a no-op; only the first matching row is removed.
                    insuranceList.indexOfFirst { it.optionId == insurance.disclaimerOptionIdShort }
                        .takeIf { it >= 0 }
                        ?.let { insuranceList.removeAt(it) }
                    insuranceList.indexOfFirst { it.optionId == insurance.safeDoublePlanOptionIdShort }
                        .takeIf { it >= 0 }
                        ?.let { insuranceList.removeAt(it) }
                }
                else -> {
                    if (diffDate <= overTime * 3600) {
                        insuranceList.indexOfFirst { it.optionId == insurance.disclaimerOptionId }
                            .takeIf { it >= 0 }
                            ?.let { insuranceList.removeAt(it) }
                        insuranceList.indexOfFirst { it.optionId == insurance.safeDoublePlanOptionId }
                            .takeIf { it >= 0 }
                            ?.let { insuranceList.removeAt(it) }
                    } else {
                        insuranceList.indexOfFirst { it.optionId == insurance.disclaimerOptionIdShort }
                            .takeIf { it >= 0 }
                            ?.let { insuranceList.removeAt(it) }
                        insuranceList.indexOfFirst { it.optionId == insurance.safeDoublePlanOptionIdShort }
                            .takeIf { it >= 0 }
                            ?.let { insuranceList.removeAt(it) }
                    }
                }
            }
        }
        // The "not_subscribe" row is appended last and only when some insurance remains.
        // applySavedState and submitSelection rely on it being the final row.
        if (insuranceList.isNotEmpty()) {
            // 保険に加入しないオプションを作成
            insuranceList.add(
                ChoiceOptionData(
                    "not_subscribe",
                    doNotSubscribeLabel,
                    switchingTime = 0,
                    trbmCorpFlag = false,
                    lendingPeriod = 0,
                    priceDataList = emptyList(),
                    forceSettingFlag = false,
                    enableChange = true,
                    viewModel = this
                )
            )
        }
        // 選択済み状態の復元が必要な場合は適用する
        applySavedState(insuranceList, optionList)
    }

    /**
     * 選択済み状態の復元が必要な場合は適用する
     *
     * @param insuranceList
     * @param optionList
     */
    private fun applySavedState(
        insuranceList: MutableList<ChoiceOptionData>,
        optionList: MutableList<ChoiceOptionData>
    ) {
        // Saved counts are 1-based while selectedPosition is 0-based, so a stored count of 3
        // restores position 2. Saved IDs with no matching row are skipped by firstOrNull.
        Logger.d("before optionList: $optionList")
        Logger.d("before insuranceList: $insuranceList")

        // 選択済み状態の復元が必要な場合は適用する
        savedInstanceOptions.forEach { (optionId, count) ->
            optionList.firstOrNull { it.optionId == optionId }
                ?.selectedPosition?.set(count - 1)
        }
        // Checked flags are restored by optionId, so a reordered list still gets the right flags.
        savedInstanceCheckOptions.forEach { (optionId, checked) ->
            optionList
                .firstOrNull { it.optionId == optionId }
                ?.checked
                ?.set(checked)
        }
        // A value above -1 means a selection was saved or restored. It is applied by position, so
        // it relies on the rebuilt list having the same rows in the same order as when it was
        // saved.
        if (selectedInsuranceIndex > -1) {
            if (insuranceList.isNotEmpty()) {
                insuranceList
                    .forEach { it.checked.set(false) }
                insuranceList[selectedInsuranceIndex]
                    .checked
                    .set(true)
            }
        } else {
            // 初期状態に設定
            if (changeOptionFlag) {
                // 変更時に保険オプションが設定されていなければ「加入しない」を選択状態にする
                val options = changeReservationDetail.get()
                    .option
                    .target
                    .vehicleClassOptionList
                // If the reservation currently has no insurance option, the final "not_subscribe"
                // row is checked. Otherwise the rows checked in observeData's change branch stay
                // as they are.
                val contained = options.any { it.optionId in insuranceOptionIds }
                if (!contained) {
                    insuranceList.lastOrNull()?.checked?.set(true)
                }
            } else {
                // 予約時は先頭の保険を選択状態にする
                insuranceList.firstOrNull()?.checked?.set(true)
            }
        }
        // Logs the lists after restoration so they can be compared with the "before" entries
        // above.
        Logger.d("after optionList: $optionList")
        Logger.d("after insuranceList: $insuranceList")
        // 更新したデータを設定
        options.clear()
        options.addAll(optionList)
        insurances.clear()
        insurances.addAll(insuranceList)

        // Emits only when something is observing.
        completeEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
    }

    /**
     * オプションと保険タブの選択状態を保存する
     */
    private fun saveOptionStates() {
        // Both maps are rebuilt from scratch, so options that have disappeared leave no stale
        // entries.
        savedInstanceOptions.clear()
        savedInstanceCheckOptions.clear()
        // オプションタブの選択状態と選択数を保持
        options.forEach {
            // Every row is recorded, unchecked ones included, together with its 1-based count.
            savedInstanceCheckOptions[it.optionId] = it.checked.get()
            savedInstanceOptions[it.optionId] = it.selectedPosition.get() + 1
        }
        Logger.d("save options $savedInstanceOptions")

        selectedInsuranceIndex = -1
        // indexOfFirst gives -1 when no insurance is checked, which applySavedState reads as "no
        // saved choice".
        selectedInsuranceIndex = insurances.indexOfFirst { it.checked.get() }
        Logger.d("save insurances position $selectedInsuranceIndex")
    }

    /**
     * 保険タブとオプションタブのデータを読み込む
     */
    private fun initRepository() = launch {
        // processing is true while the repository initializes and is always reset in finally.
        // Cancellation is logged as a warning and other failures as errors; neither reaches
        // errorEvent.
        Logger.d("init")
        try {
            processing.set(true)
            dataRepository.initialize()
        } catch (e: CancellationException) {
            Logger.w(e)
        } catch (e: Throwable) {
            Logger.e(e)
        } finally {
            processing.set(false)
        }
    }

    /**
     * 保険タブとオプションタブのデータをバインドする
     */
    private fun observeData() {
        // Chooses the data source: station info for a new selection, or the existing reservation
        // for an option change.
        if (!changeOptionFlag) {
            // Every station in the emission is mapped and passed to splitInsuranceOptions, and
            // each call replaces the lists, so the last station processed determines what is
            // shown. first throws when a station has no vehicle with internalVehicleId.
            val vehicle = dataRepository.observeVehicleReservableStationInfo()
                .subscribe({
                    Logger.d("observe vehicle reservable station info : $it")
                    val info = it.toNullable()
                    if (info != null) {
                        info.stationList.map { station ->
                            Logger.d("station : $station")
                            // 車種に対応するオプション一覧を取得する
                            val stationVehicle = station.sortedVehicleList
                                .first { it.id == internalVehicleId }
                            stationVehicle.sortedVehicleClassOptionConditions
                                .map {
                                    // Here the station's switchingTime, the vehicle's
                                    // trbmPriceFlag, lendingPeriod and price data fill every row.
                                    // forceSettingFlag is passed as is twice and negated once.
                                    ChoiceOptionData(
                                        it.optionId,
                                        it.optionName,
                                        it.limitCount,
                                        it.unitRate,
                                        it.unitTime,
                                        it.sortKey,
                                        info.switchingTime,
                                        stationVehicle.trbmPriceFlag,
                                        stationVehicle.lendingPeriod,
                                        stationVehicle.priceData.toList(),
                                        it.forceSettingFlag,
                                        0,
                                        it.forceSettingFlag,
                                        !it.forceSettingFlag,
                                        this
                                    )
                                }.let {
                                    // 保険オプションとそれ以外を分離
                                    splitInsuranceOptions(it.toMutableList())
                                }
                        }
                    }
                }, { Logger.e(it) })
            // Subscriptions go into pauseDisposables; observeData runs on every onResume, so they
            // are created again each time.
            pauseDisposables.add(vehicle)
            // In Register mode the service mode comes straight from the repository. In other modes
            // it is read from the reservation, and a null reservation throws inside the launched
            // coroutine.
            if (mode == ReservationMode.Register) {
                serviceModeState.set(dataRepository.serviceMode)
            } else {
                launch {
                    val reservation = dataRepository.getReservation(internalReservationId)
                        ?: throw NullPointerException("getReservation response is null.")
                    serviceModeState.set(
                        if (reservation.onewayFlag) {
                            ServiceMode.OneWay
                        } else {
                            ServiceMode.Share
                        }
                    )
                }
            }
        } else {
            // Change branch: rows come from changeClassOptionCondition, sorted by sortKey through
            // OptionIdComparator, before being converted.
            val reservation = dataRepository.observeReservation(internalReservationId)
                .subscribe({
                    Logger.d("observe reservation : $it")
                    it.toNullable()?.let { reservation ->
                        val optionList = reservation
                            .changeClassOptionCondition
                            .target
                            .vehicleClassOptionList
                            .sortedWith(OptionIdComparator)

                        // 保険オプション ID を含む車種オプションに変換して取得する
                        val insuranceList = optionList.filter { it.optionId in insuranceOptionIds }
                        // 免責オプションを取得
                        val disclaimer = insuranceList
                            .firstOrNull { it.optionId == insurance.disclaimerOptionIdShort }
                        // 安心の 2 段階プランオプションを取得
                        val safeDoublePlan = insuranceList
                            .firstOrNull { it.optionId == insurance.safeDoublePlanOptionIdShort }
                        // 免責オプションを取得
                        val disclaimer12 = insuranceList
                            .firstOrNull { it.optionId == insurance.disclaimerOptionId }
                        // 安心の 2 段階プランオプションを取得
                        val safeDoublePlan12 = insuranceList
                            .firstOrNull { it.optionId == insurance.safeDoublePlanOptionId }
                        // 料金情報を取得
                        val priceData = arrayListOf(
                            PriceDataRefine(
                                0L,
                                priceType = 2,
                                disclaimerCompensationPrice = disclaimer?.unitRate ?: 0,
                                safeWPlanPrice = safeDoublePlan?.unitRate ?: 0
                            ),
                            PriceDataRefine(
                                0L,
                                priceType = 3,
                                disclaimerCompensationPrice = disclaimer12?.unitRate ?: 0,
                                safeWPlanPrice = safeDoublePlan12?.unitRate ?: 0
                            ),
                        )

                        // Every row shares the priceData list built above: priceType 2 holds the
                        // unit rates of the short-ID disclaimer and safe-plan options, priceType 3
                        // those of the other pair, and an absent option contributes 0.
                        optionList
                            .map {
                                ChoiceOptionData(
                                    it.optionId,
                                    it.optionName,
                                    it.limitCount,
                                    it.unitRate,
                                    it.unitTime,
                                    it.sortKey,
                                    reservation.switchingTime,
                                    reservation.group.target.corporatePaymentFlag,
                                    reservation.vehicle.target.lendingPeriod,
                                    priceData,
                                    it.forceSettingFlag,
                                    it.limitTime,
                                    it.forceSettingFlag,
                                    !it.forceSettingFlag,
                                    this
                                )
                            }
                            .toMutableList()
                            .apply {
                                // Rows with a limitTime of 0 or more have a change deadline of the
                                // reservation start minus limitTime hours. With a 10:00 start and
                                // limitTime 2, the deadline is 08:00, so at 08:30 the row becomes
                                // unchangeable. A negative limitTime skips the check.
                                forEach {
                                    if (it.limitTime >= 0) {
                                        // 変更上限時間が設定されている場合はここで判定を行う
                                        val now = OffsetDateTime.now()
                                        // 開始時間 + 変更上限時間
                                        val changeLimitTime = reservation
                                            .reservationStartDateTime
                                            .minusHours(it.limitTime.toLong())

                                        // The deadline is converted with toJst before comparison;
                                        // reaching it exactly already disables the change.
                                        if (now >= changeLimitTime.toJst()) {
                                            it.enableChange = false
                                        }
                                    }
                                }
                            }
                            .also {
                                // Rows matching the reservation's current options are checked and
                                // given a 0-based position, so a stored count of 2 becomes
                                // position 1.
                                reservation.option.target.vehicleClassOptionList.forEach { selectedOption ->
                                    it.filter { it.optionId == selectedOption.optionId }.forEach {
                                        it.checked.set(true)
                                        it.selectedPosition.set(selectedOption.count - 1)
                                    }
                                }
                            }.also {
                                // Set before splitInsuranceOptions runs, because that method and
                                // applySavedState read changeReservationDetail with get().
                                changeReservationDetail.set(reservation)
                            }.let {
                                // 保険オプションとそれ以外を分離
                                splitInsuranceOptions(it)
                            }
                        // The service mode is taken from the reservation itself in the change
                        // flow.
                        serviceModeState.set(
                            if (reservation.onewayFlag) {
                                ServiceMode.OneWay
                            } else {
                                ServiceMode.Share
                            }
                        )
                    }
                }, { Logger.e(it) })
            pauseDisposables.add(reservation)
        }
        // Radio-style selection: all insurances are unchecked and then the given index is checked.
        // The size check covers an empty list, but the index must still be within bounds.
        pauseDisposables.add(
            selectedIndexEvent
                .subscribe { index ->
                    insurances.forEach { it.checked.set(false) }
                    if (insurances.size > 0)
                        insurances[index].checked.set(true)
                }
        )
    }

    /**
     * 画面を閉じる
     */
    fun notifyFinish() {
        // Emits only when something is observing, so nothing is delivered without an observer.
        finishEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
    }

    /**
     * initRepository is launched and observeData subscribes immediately without waiting for
     * initialization; rows arrive whenever the observables emit.
     */
    override fun onResume() {
        super.onResume()
        initRepository()
        observeData()
    }

    /**
     * 選択したオプションデータを保存する
     *
     */
    fun submitSelection(): Job = launch {
        // Cancellation goes to cancelEvent and any other failure to errorEvent, each only when
        // observed.
        try {
            // The current selections are copied into the saved-state fields before anything is
            // sent.
            saveOptionStates()
            // 選択したオプションを保存する
            val selectedOptions = mutableMapOf<String, Int>()
            // Only checked rows are sent, each as optionId mapped to its 1-based count.
            if (options.isNotEmpty()) {
                // オプションタブの選択情報を設定
                options.filter { it.checked.get() }.forEach {
                    selectedOptions[it.optionId] = it.selectedPosition.get() + 1
                }
            }
            // subList(0, lastIndex) leaves out the final "not_subscribe" row. With three
            // insurances plus that row, size is 4 and rows 0–2 are considered.
            if (insurances.isNotEmpty()) {
                // 保険タブの選択された情報を設定(最後の「加入しない」は除外する)
                insurances.subList(0, insurances.lastIndex).filter { it.checked.get() }
                    .forEach {
                        selectedOptions[it.optionId] = it.selectedPosition.get() + 1
                    }
            }
            Logger.d("selected options $selectedOptions")
            // The selection is saved to the repository in every mode before the mode-specific
            // step.
            val reservationVehicleClassOption =
                VehicleClassOptionInfo.fromMap(selectedOptions)
            dataRepository.saveVehicleClassOptions(reservationVehicleClassOption)
            // Register loads the vehicle and signals completion. Change updates options when
            // changeOptionFlag is set and registers them otherwise. Any other mode only saves.
            when (mode) {
                ReservationMode.Register -> {
                    loadVehicleAndSignal()
                }
                ReservationMode.Change -> {
                    if (changeOptionFlag) {
                        submitChangeOptions()
                    } else {
                        submitRegisterOptions()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        } catch (e: CancellationException) {
            Logger.w(e)
            cancelEvent.takeIf { it.hasObservers() }?.emit(e)
        } catch (e: Throwable) {
            Logger.e(e)
            errorEvent.takeIf { it.hasObservers() }?.emit(e)
        }
    }

    /**
     * 選択したオプションデータを保存する(登録・変更画面)
     *
     */
    private suspend fun submitRegisterOptions() {
        // Sends the first checked insurance, unless it is "not_subscribe", plus every checked
        // non-insurance option, then reports the reservation ID through changeDoneEvent.
        val changeOptionTarget = ArrayList<ChoiceOptionData>()
        // 選択された保険オプションを保持する("not_subscribe" を除外するため)
        insurances.firstOrNull { it.checked.get() }?.let {
            if (it.optionId != "not_subscribe") {
                changeOptionTarget.add(it)
            }
        }
        // 選択されたオプションを保持する
        changeOptionTarget.addAll(options.filter { it.checked.get() })

        dataRepository.registerOptions(
            internalReservationId,
            internalVehicleId,
            changeOptionTarget
        )
        changeDoneEvent.takeIf { it.hasObservers() }?.emit(internalReservationId)
    }

    /**
     * 選択したオプションデータを保存する(変更画面)
     *
     */
    private suspend fun submitChangeOptions() {
        // Same selection rules as submitRegisterOptions, but it updates the reservation held in
        // changeReservationDetail. That reservation is set in observeData's change branch.
        val changeOptionTarget = ArrayList<ChoiceOptionData>()
        // 選択された保険オプションを保持する("not_subscribe" を除外するため)
        insurances.firstOrNull { it.checked.get() }?.let {
            if (it.optionId != "not_subscribe") {
                changeOptionTarget.add(it)
            }
        }
        // 選択されたオプションを保持する
        changeOptionTarget.addAll(options.filter { it.checked.get() })

        dataRepository.updateChangeOptions(
            changeReservationDetail.get(),
            internalReservationId,
            changeOptionTarget
        )
        // 完了を通知する
        changeDoneEvent.takeIf { it.hasObservers() }?.emit(internalReservationId)
    }

    /**
     *  初期化完了のシグナルを送信
     *
     */
    private suspend fun loadVehicleAndSignal() {
        // fetchCompletedEvent is emitted only after loadVehicle returns; a failure propagates to
        // submitSelection's handlers.
        dataRepository.loadVehicle(internalVehicleId)

        fetchCompletedEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
    }

    /**
     * A null bundle leaves the current fields unchanged.
     */
    override fun onRestoreState(state: Bundle?) {
        super.onRestoreState(state)
        state?.apply {
            // Older platforms use the untyped getSerializable; newer ones use the overload that
            // takes the expected class. In both cases the map's generic types are unchecked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                savedInstanceOptions = getSerializable(BUNDLE_KEY_SELECTED_OPTIONS) as HashMap<String, Int>

                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                savedInstanceCheckOptions = getSerializable(BUNDLE_KEY_SELECTED_CHECK_OPTIONS) as HashMap<String, Boolean>
            } else {
                @Suppress("UNCHECKED_CAST")
                savedInstanceOptions = getSerializable(
                    BUNDLE_KEY_SELECTED_OPTIONS,
                    HashMap::class.java
                ) as HashMap<String, Int>

                @Suppress("UNCHECKED_CAST")
                savedInstanceCheckOptions = getSerializable(
                    BUNDLE_KEY_SELECTED_CHECK_OPTIONS,
                    HashMap::class.java
                ) as HashMap<String, Boolean>
            }
            // Defaults to -1 when the key is absent, which means no saved insurance choice.
            selectedInsuranceIndex = getInt(BUNDLE_KEY_SELECTED_INSURANCES, -1)
        }
    }

    /**
     * Refreshes the snapshot from the live lists first, then writes it under the same three keys
     * that onRestoreState reads.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        saveOptionStates()
        bundle.apply {
            putSerializable(BUNDLE_KEY_SELECTED_OPTIONS, savedInstanceOptions)
            putSerializable(BUNDLE_KEY_SELECTED_CHECK_OPTIONS, savedInstanceCheckOptions)
            putInt(BUNDLE_KEY_SELECTED_INSURANCES, selectedInsuranceIndex)
        }
    }

    /**
     * All three comparators order by ascending sortKey; OptionIdComparator works on reservation
     * option entities, the other two on ChoiceOptionData rows.
     */
    companion object {
        private object OptionIdComparator : Comparator<ReservationVehicleClassOption> {
            override fun compare(
                lhs: ReservationVehicleClassOption,
                rhs: ReservationVehicleClassOption
            ): Int = compareValues(
                lhs.sortKey,
                rhs.sortKey
            )
        }
        private object OptionPriorityComparator : Comparator<ChoiceOptionData> {
            override fun compare(
                lhs: ChoiceOptionData,
                rhs: ChoiceOptionData
            ): Int = compareValues(
                lhs.sortKey,
                rhs.sortKey
            )
        }
        private object InsurancePriorityComparator : Comparator<ChoiceOptionData> {
            override fun compare(
                lhs: ChoiceOptionData,
                rhs: ChoiceOptionData
            ): Int = compareValues(
                lhs.sortKey,
                rhs.sortKey
            )
        }

        /**
         * These keys are shared by onSaveState and onRestoreState and must stay identical in both.
         */
        private const val BUNDLE_KEY_SELECTED_OPTIONS = "BUNDLE_SELECTED_OPTIONS"
        private const val BUNDLE_KEY_SELECTED_CHECK_OPTIONS =
            "BUNDLE_SELECTED_CHECK_OPTIONS"
        private const val BUNDLE_KEY_SELECTED_INSURANCES = "BUNDLE_SELECTED_INSURANCES"
    }
}
