/*
 * Drives a vehicle list screen for one station: each onResume starts a coroutine that runs a
 * vehicle search through DataRepository, then reads the stored result back and fills the
 * observable lists and flags that the screen binds to. In Register mode the search uses the
 * current stationId and the filter times. In Change mode it uses a stored reservation's departure
 * station and times. The two item builders append to shared state (vehicleItems,
 * reserveImpVehicleItems, itemIds), so onResume clears that state before calling one of them and
 * merges the results into reserveImpItemsLive afterwards. Every outcome ends in exactly one of
 * finishEvent, cancellationEvent or errorEvent, and each is emitted only when its relay reports
 * isEnabled.
 */
package vehiclelist

import android.app.Application
import androidx.databinding.ObservableArrayList
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.OffsetDateTime
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.search.CampaignDataRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.data.DataRepository
import app.data.SearchFilteringRepository
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import kotlin.random.Random

class VehicleListViewModel(
    application: Application,
    private val mode: ReservationMode,
    private var stationId: String,
    private val internalReservationId: Long,
    private val searchFilteringRepository: SearchFilteringRepository,
    private val dataRepository: DataRepository
) : MainViewModelBase(application) {

    val serviceMode = dataRepository.getServiceMode()
    /**
     * Starts as Share and is overwritten in onResume: Register copies serviceMode, and Change
     * derives the mode from the reservation's onewayFlag.
     */
    val serviceModeLive = ObservableValue(ServiceMode.Share).also { disposables.add(it) }

    /**
     * Selects the builder in onResume: buildSortedVehicleItems when true, populateVehicleItems
     * otherwise; a missing carSorting config gives false.
     */
    private val carSortingEnabled = dataRepository.getApplicationConfig().appConfig.carSorting?.carSortingEnabled ?: false
    /**
     * Matched against each vehicle's vehicleOptionCondition to fill the welcab text; onResume also
     * checks whether it is empty before setting loadingLive.
     */
    private val optionId = dataRepository.getApplicationConfig().appConfig.welcab?.optionId ?: ""
    val welcabDescription = dataRepository.getApplicationConfig().appConfig.url.welcabFunctionDescription ?: ""

    private val searchConditions =
        dataRepository.getMasterData().searchCondition.vehicleCategoryList

    /**
     * Set only in Change mode, to the reservation being changed.
     */
    private val reservationLive = ObservableValue<Reservation>().also { disposables.add(it) }

    val loadingLive = ObservableValue(false).also { disposables.add(it) }

    val reservationEvent = ControlledRelay<VehicleListData>().also { disposables.add(it) }

    val vehicleItems = ObservableArrayList<VehicleListData>()

    val stationNameLive = ObservableValue("").also { disposables.add(it) }

    val dismissEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val finishEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    val cancellationEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }

    val completeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * Only the value 1 enables the reserveImp group in both builders and lets canSearchLive become
     * true; a missing config gives 0, which disables both.
     */
    private val reservationCarCount = dataRepository.getApplicationConfig().appConfig.calender?.canSearchReserveImpVehicle ?: 0

    val canSearchLive = ObservableValue(false).also { disposables.add(it) }

    /**
     * Second group of items, built only for Register mode when reservationCarCount is 1 and
     * serviceMode is not OneWay; the builders clear it before refilling it.
     */
    private val reserveImpVehicleItems = ObservableArrayList<VehicleListData>()
    /**
     * Combined list shown on screen: vehicleItems first, then reserveImpVehicleItems, rebuilt on
     * each onResume.
     */
    private val reserveImpItemsLive = ObservableArrayList<VehicleListData>()
    val reserveImpItems: ObservableArrayList<VehicleListData>
        get() = reserveImpItemsLive

    val emptyLive = ObservableValue(false).also { disposables.add(it) }

    /**
     * Holds the vehicleId of every item in the order the builders create them, not in sorted
     * order. It is cleared before each rebuild, when the combined list is empty, and by
     * updateVisibility whenever searching is not allowed.
     */
    val itemIds = ArrayList<String>()

    private val departureDateTime = ObservableValue(dataRepository.getSearchStartDateTime()).also { disposables.add(it) }
    private val arrivalDateTime = ObservableValue(dataRepository.getSearchEndDateTime()).also { disposables.add(it) }

    /**
     * Shifts the stored instant to the device's current UTC offset before formatting with the
     * resource pattern, so the wall time can change: 10:00 at +00:00 shows as 19:00 on a device at
     * +09:00.
     */
    val departureTextLive = ObservableValue(departureDateTime.map { date: OffsetDateTime ->
        date.withOffsetSameInstant(OffsetDateTime.now().getOffset())
            .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm)))
    }).also { disposables.add(it) }
    val arrivalTextLive = ObservableValue(arrivalDateTime.map { date: OffsetDateTime ->
        date.withOffsetSameInstant(OffsetDateTime.now().getOffset())
            .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm)))
    }).also { disposables.add(it) }

    val searchTextLive = ObservableValue("").also { disposables.add(it) }
    val carNameTextLive = ObservableValue("").also { disposables.add(it) }
    val refreshEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * Decides whether the search action is available after a list is built, and drops itemIds
     * whenever it is not.
     */
    private fun updateVisibility(itemNum: Int) {
        // 変更申し込みの車両取得APIの場合
        if (mode == ReservationMode.Change) {
            // Change mode always hides the search action, whatever the item count.
            canSearchLive.set(false)
            itemIds.clear()
            return
        }

        // Reads the repository's service mode at call time, not the cached serviceMode field. With
        // 4 items, reservationCarCount 1 and Share mode the result is true; with 0 items it is
        // false.
        val value =
            itemNum > 0 && reservationCarCount == 1 && dataRepository.getServiceMode() != ServiceMode.OneWay
        canSearchLive.set(value)
        if (!value) itemIds.clear()
    }

    /**
     * Builds both item groups with a random order inside each run of equal vehicleModelId. The
     * runs themselves keep the order the server sent.
     */
    private fun buildSortedVehicleItems(
        vehicleStationInfo: VehicleReservableStationInfoRefine,
        visibleRateInfo: Boolean
    ) {
        // The Random is seeded from the repository, so the same seed and the same input always
        // produce the same sortKey values and the same order.
        val random = Random(dataRepository.getRandomSeed())

        // first() throws on an empty stationList. Here that exception reaches onResume's Throwable
        // handler and is reported through errorEvent.
        val vehicles = vehicleStationInfo.stationList.first().vehicleList
        // This local list shadows the vehicleItems field, which is why the result is later added
        // through this.vehicleItems.
        val vehicleItems = ArrayList<VehicleListData>(vehicles.size)
        vehicles.forEach { vehicle ->
            Logger.debug("internalVehicleId :: " + vehicle.id)
            val option = vehicle.vehicleOptionCondition.firstOrNull { it.optionId == optionId }
            // With no campaign, the discount fields become empty strings. Otherwise target is cast
            // directly, and anything that is not a CampaignDataRefine throws ClassCastException.
            val campaign = if (vehicle.campaignData.isNull()) {
                null
            } else {
                vehicle.campaignData.target as CampaignDataRefine
            }
            // itemIds gets each vehicleId in server order, before any sorting.
            itemIds.add(vehicle.vehicleId)
            // sortKey is drawn from 0 to 9999 per vehicle. chargeLevel and fuelLevel outside 1..5
            // are stored as 0, so 3 stays 3 while 7 or -1 become 0.
            vehicleItems.add(
                VehicleListData(
                    vehicle.id,
                    vehicle.vehicleCategoryId,
                    vehicle.categorySortKey,
                    vehicle.vehicleClassId,
                    vehicle.classSortKey,
                    vehicle.vehicleModelId,
                    vehicle.modelSortKey,
                    vehicle.vehicleId,
                    vehicle.vehicleImageUrl,
                    vehicle.vehicleModelName,
                    vehicle.capacityText,
                    vehicle.getRateStructure(vehicleStationInfo.switchingTime, visibleRateInfo),
                    campaign?.discountRateDisplay ?: "",
                    campaign?.formatPreDiscountBasicRate() ?: "",
                    vehicle.formattedBasicRate,
                    option?.candidateName ?: "",
                    sortKey = random.nextInt(0, 10000),
                    chargeLevel = if (vehicle.chargeLevel in 1..5) vehicle.chargeLevel else 0,
                    fuelLevel = if (vehicle.fuelLevel in 1..5) vehicle.fuelLevel else 0
                )
            )
        }

        // 車種別にソート済みの車種コードを取得
        val currentCarTypeCodeList = arrayListOf<List<VehicleListData>>()
        var currentCarTypeCode: String? = null
        // Splits the list into runs of consecutive items with the same vehicleModelId. For models
        // A,A,B,A: index 2 closes [A,A], index 3 closes [B], and the last index adds [A], giving
        // three runs. Only adjacent equal models are grouped.
        when {
            vehicleItems.isNotEmpty() -> {
                currentCarTypeCode = vehicleItems.first().vehicleModelId
                var startIndex = 0
                // 車両をリスト順に車種別にソートされた車種コードのリストを取得する
                vehicleItems.forEachIndexed { index, vehicleListData ->
                    if (currentCarTypeCode != vehicleListData.vehicleModelId) {
                        // 車種別にソート済みの車種コードのリストに最後まで車種コードが残るように保持コードと異なる場合の
                        // リストに現在の位置までのデータを追加して、保持コードを最新化する
                        currentCarTypeCode = vehicleListData.vehicleModelId
                        currentCarTypeCodeList.add(vehicleItems.subList(startIndex, index))
                        startIndex = index
                    }
                    // それ以降はリストの最後の場合のみとする
                    if (index == vehicleItems.size - 1) {
                        // Closes the final run. A single-item list gives the run subList(0,1), and
                        // an empty list skips this whole block.
                        currentCarTypeCodeList.add(vehicleItems.subList(startIndex, vehicleItems.size))
                    }
                }
            }
        }
        val sortedItems = ArrayList<VehicleListData>()
        // 車種コードのリストから車種番号順にソートした結果を格納
        if (currentCarTypeCodeList.isNotEmpty()) {
            currentCarTypeCodeList.forEach {
                // Sorts each run by its random sortKey. sortedWith returns a new stable-sorted
                // list, so equal keys keep server order and the subList views are not reordered.
                sortedItems.addAll(it.sortedWith(Comparator { a, b -> compareValues(a.sortKey, b.sortKey) }))
            }
        }
        // Appends rather than replaces, so onResume has to clear the field before calling.
        this.vehicleItems.addAll(sortedItems)

        // 今すぐ予約の場合は予約と現在予約のグループで並び替え
        if (reservationCarCount == 1 && mode == ReservationMode.Register && serviceMode != ServiceMode.OneWay) {
            reserveImpVehicleItems.clear()
            // Uses the same seeded Random, so these keys depend on how many vehicles came before
            // them in the first group.
            val reserveImpItems = vehicleStationInfo.stationList.first().reserveImpVehicleList
            val reserveImpItemsLocal = ArrayList<VehicleListData>(reserveImpItems.size)
            reserveImpItems.forEach { vehicle ->
                Logger.debug("internalVehicleId :: " + vehicle.id)
                val option = vehicle.vehicleOptionCondition.firstOrNull { it.optionId == optionId }
                itemIds.add(vehicle.vehicleId)
                // Unlike the first group, this uses formatRateStructure and has no campaign
                // fields. It adds nonReservableStatus with line breaks removed, so a two-line
                // status shows as one line.
                reserveImpItemsLocal.add(
                    VehicleListData(
                        vehicle.id,
                        vehicle.vehicleCategoryId,
                        vehicle.categorySortKey,
                        vehicle.vehicleClassId,
                        vehicle.classSortKey,
                        vehicle.vehicleModelId,
                        vehicle.modelSortKey,
                        vehicle.vehicleId,
                        vehicle.vehicleImageUrl,
                        vehicle.vehicleModelName,
                        vehicle.capacityText,
                        vehicle.formatRateStructure(vehicleStationInfo.switchingTime, visibleRateInfo),
                        nonReservableStatus = vehicle.getStatusMessageWithRefine(vehicleStationInfo.switchingTime)
                            .replace("\n", ""),
                        welcab = option?.candidateName ?: "",
                        sortKey = random.nextInt(0, 10000),
                        chargeLevel = if (vehicle.chargeLevel in 1..5) vehicle.chargeLevel else 0,
                        fuelLevel = if (vehicle.fuelLevel in 1..5) vehicle.fuelLevel else 0
                    )
                )
            }

            // 車種別にソート済みの車種コードを取得
            val currentReserveImpCarTypeCodeList = arrayListOf<List<VehicleListData>>()
            var currentReserveImpCarTypeCode: String? = null
            // Applies the same run grouping as the first group, but to the reserveImp vehicles.
            when {
                reserveImpItemsLocal.isNotEmpty() -> {
                    currentReserveImpCarTypeCode = reserveImpItemsLocal.first().vehicleModelId
                    var startIndex = 0
                    // 車両をリスト順に車種別にソートされた車種コードのリストを取得する
                    reserveImpItemsLocal.forEachIndexed { index, vehicleListData ->
                        if (currentReserveImpCarTypeCode != vehicleListData.vehicleModelId) {
                            // 車種別にソート済みの車種コードのリストに最後まで車種コードが残るように保持コードと異なる場合の
                            // リストに現在の位置までのデータを追加して、保持コードを最新化する
                            currentReserveImpCarTypeCode = vehicleListData.vehicleModelId
                            currentReserveImpCarTypeCodeList.add(reserveImpItemsLocal.subList(startIndex, index))
                            startIndex = index
                        }
                        // それ以降はリストの最後の場合のみとする
                        if (index == reserveImpItemsLocal.size - 1) {
                            currentReserveImpCarTypeCodeList.add(reserveImpItemsLocal.subList(startIndex, reserveImpItemsLocal.size))
                        }
                    }
                }
            }
            val sortedReserveImpItems = ArrayList<VehicleListData>()
            // 車種コードのリストから車種番号順にソートした結果を格納
            if (currentReserveImpCarTypeCodeList.isNotEmpty()) {
                currentReserveImpCarTypeCodeList.forEach {
                    sortedReserveImpItems.addAll(it.sortedWith(Comparator { a, b -> compareValues(a.sortKey, b.sortKey) }))
                }

            }
            reserveImpVehicleItems.addAll(sortedReserveImpItems)
        }
    }

    /**
     * Builds the same two groups as buildSortedVehicleItems but keeps server order and sets no
     * sortKey. Like the sorted builder, it appends to vehicleItems and itemIds.
     */
    private fun populateVehicleItems(
        vehicleStationInfo: VehicleReservableStationInfoRefine,
        visibleRateInfo: Boolean
    ) {
        vehicleItems.addAll(vehicleStationInfo.stationList.first().vehicleList.map { vehicle ->
            Logger.debug("internalVehicleId :: " + vehicle.id)
            val option = vehicle.vehicleOptionCondition.firstOrNull { it.optionId == optionId }
            val campaign = if (vehicle.campaignData.isNull()) {
                null
            } else {
                vehicle.campaignData.target as CampaignDataRefine
            }
            itemIds.add(vehicle.vehicleId)
            VehicleListData(
                vehicle.id,
                vehicle.vehicleCategoryId,
                vehicle.categorySortKey,
                vehicle.vehicleClassId,
                vehicle.classSortKey,
                vehicle.vehicleModelId,
                vehicle.modelSortKey,
                vehicle.vehicleId,
                vehicle.vehicleImageUrl,
                vehicle.vehicleModelName,
                vehicle.capacityText,
                vehicle.getRateStructure(vehicleStationInfo.switchingTime, visibleRateInfo),
                campaign?.discountRateDisplay ?: "",
                campaign?.formatPreDiscountBasicRate() ?: "",
                vehicle.formattedBasicRate,
                option?.candidateName ?: "",
                chargeLevel = if (vehicle.chargeLevel in 1..5) vehicle.chargeLevel else 0,
                fuelLevel = if (vehicle.fuelLevel in 1..5) vehicle.fuelLevel else 0
            )
        })

        // 今すぐ予約の場合は予約と現在予約のグループで並び替え
        if (reservationCarCount == 1 && mode == ReservationMode.Register && serviceMode != ServiceMode.OneWay) {
            // Cleared before the refill, so only this group is replaced here; vehicleItems and
            // itemIds still need clearing by the caller.
            reserveImpVehicleItems.clear()
            reserveImpVehicleItems.addAll(vehicleStationInfo.stationList.first().reserveImpVehicleList.map { vehicle ->
                Logger.debug("internalVehicleId :: " + vehicle.id)
                val option = vehicle.vehicleOptionCondition.firstOrNull { it.optionId == optionId }
                itemIds.add(vehicle.vehicleId)
                VehicleListData(
                    vehicle.id,
                    vehicle.vehicleCategoryId,
                    vehicle.categorySortKey,
                    vehicle.vehicleClassId,
                    vehicle.classSortKey,
                    vehicle.vehicleModelId,
                    vehicle.modelSortKey,
                    vehicle.vehicleId,
                    vehicle.vehicleImageUrl,
                    vehicle.vehicleModelName,
                    vehicle.capacityText,
                    vehicle.formatRateStructure(
                        vehicleStationInfo.switchingTime,
                        visibleRateInfo
                    ),
                    nonReservableStatus = vehicle.getStatusMessageWithRefine(vehicleStationInfo.switchingTime).replace(
                        "\n",
                        ""
                    ),
                    welcab = option?.candidateName ?: "",
                    chargeLevel = if (vehicle.chargeLevel in 1..5) vehicle.chargeLevel else 0,
                    fuelLevel = if (vehicle.fuelLevel in 1..5) vehicle.fuelLevel else 0
                )
            })
        }
    }

    /**
     * Runs on every resume, so every step below must tolerate running again; the lists are rebuilt
     * from scratch each time.
     */
    override fun onResume() {
        super.onResume()

        Logger.debug("stationId :: $stationId")
        Logger.debug("internalReservationId :: $internalReservationId")

        launch {

            try {

                // 車両データを取得
                var switchingStartDateTime = searchFilteringRepository.departureDateTime
                var switchingEndDateTime = searchFilteringRepository.returnDateTime
                when (mode) {
                    ReservationMode.Register -> {
                        // Clears the stored search data before the new search, so the later
                        // getVehicleReservableStationInfo reads this search's result.
                        dataRepository.resetSearchData()

                        departureDateTime.set(searchFilteringRepository.departureDateTime)
                        arrivalDateTime.set(searchFilteringRepository.returnDateTime)

                        // 選択したステーションで車両を検索する
                        Logger.debug("店舗・車両検索呼び出し（登録時の車両一覧）")
                        dataRepository.searchVehicles(stationId)

                        // ウェルキャブのオプションが設定されている場合
                        if (optionId.isNotEmpty()) {
                            if (serviceMode == ServiceMode.OneWay) {
                                val welcab =
                                    searchConditions.any { category ->
                                        category.vehicleClassList.any { modelClass -> modelClass.welcabFlag == true && modelClass.onewayFlag == true }
                                    }
                                loadingLive.set(welcab)
                            } else {
                                loadingLive.set(true)
                            }
                        }
                        serviceModeLive.set(serviceMode)
                    }
                    ReservationMode.Change -> {
                        // 予約変更対象の予約データを取得
                        val reservation = dataRepository.getReservation(internalReservationId)
                            ?: throw NullPointerException("getReservation response is null.")

                        departureDateTime.set(reservation.reservationStartDateTime)
                        arrivalDateTime.set(reservation.reservationEndDateTime)
                        switchingStartDateTime = reservation.reservationStartDateTime
                        switchingEndDateTime = reservation.reservationEndDateTime

                        reservationLive.set(reservation)

                        // ウェルキャブのオプションが設定されている場合
                        if (optionId.isNotEmpty()) {
                            if (reservation.onewayFlag) {
                                val welcab =
                                    searchConditions.any { category ->
                                        category.vehicleClassList.any { modelClass -> modelClass.welcabFlag == true && modelClass.onewayFlag == true }
                                    }
                                loadingLive.set(welcab)
                            } else {
                                loadingLive.set(true)
                            }
                        }
                        serviceModeLive.set(if (reservation.onewayFlag) ServiceMode.OneWay else ServiceMode.Share)

                        // The departure station target is cast to a nullable type, so a missing
                        // station or stationId also throws into the error path.
                        val remainingTime =
                            (reservation.departureStation.target as ReservationDepartureStation?)?.stationId
                                ?: throw NullPointerException("stationId is null.")
                        Logger.debug("店舗・車両検索呼び出し（変更時の車両一覧")
                        dataRepository.searchVehiclesForChange(
                            remainingTime,
                            reservation.onewayFlag,
                            reservation.reservationStartDateTime,
                            reservation.reservationEndDateTime
                        )

                    }
                    else -> {}
                }

                // データストアから車両情報を画面に設定
                val vehicleStationInfo = dataRepository.getVehicleReservableStationInfo()
                // When no info is stored, the lists stay as they are, but finishEvent is still
                // emitted below.
                if (vehicleStationInfo != null) {
                    Logger.debug("車両リスト表示")
                    stationNameLive.set(vehicleStationInfo.stationList.first().stationName)
                    searchTextLive.set(vehicleStationInfo.stationList.first().openingTimeText)
                    carNameTextLive.set(vehicleStationInfo.stationList.first().holidayText)
                    // Replaces stationId with the returned station's id, so the next Register
                    // search uses that station.
                    stationId = vehicleStationInfo.stationList.first().stationId
                    // 車群切り換え開閉店フラグがtrueの場合はイベント発行
                    if (vehicleStationInfo.memberGroupSwitchFlag) {
                        if (refreshEvent.isEnabled) refreshEvent.emit(ClickSignal)
                    }

                    // 車群切り替え帯かどうかで表示料金を切り替えるため切り替え時間と返却時間の比較
                    val withinSwitchingTime = vehicleStationInfo.isWithinSwitchingTime(
                            switchingStartDateTime,
                            switchingEndDateTime
                        )
                    // Clears before building because both builders append. Without it, each resume
                    // would duplicate items and vehicleIds.
                    reserveImpItemsLive.clear()
                    vehicleItems.clear()
                    itemIds.clear()
                    // 車両データをLiveDataに設定
                    withContext(Dispatchers.Main) {
                        if (carSortingEnabled) {
                            buildSortedVehicleItems(vehicleStationInfo, withinSwitchingTime)
                        } else {
                            populateVehicleItems(vehicleStationInfo, withinSwitchingTime)
                        }
                    }
                    // Order is fixed: the ordinary group first, then the reserveImp group. For 3
                    // and 2 items the size is 5, so emptyLive becomes false.
                    reserveImpItemsLive.addAll(vehicleItems)
                    reserveImpItemsLive.addAll(reserveImpVehicleItems)
                    Logger.debug("allItems :: " + reserveImpItemsLive.size)
                    emptyLive.set(reserveImpItemsLive.size == 0)
                    if (reserveImpItemsLive.size == 0) {
                        itemIds.clear()
                    }
                    // Runs last so that canSearchLive reflects the final combined count, and so
                    // that it can clear itemIds again when searching is not allowed.
                    updateVisibility(reserveImpItemsLive.size)
                }

                if (finishEvent.isEnabled) {
                    finishEvent.emit(ClickSignal)
                }

            } catch (exception: CancellationException) {
                Logger.warn(exception)
                if (cancellationEvent.isEnabled) {
                    cancellationEvent.emit(exception)
                }

            } catch (exception: Throwable) {
                Logger.error(exception)
                if (errorEvent.isEnabled) {
                    errorEvent.emit(exception)
                }
            }
        }
    }

}
