/*
 * Builds the data for a vehicle reservation calendar at one station: the chosen departure and
 * return times, station details, and per-vehicle lists of blocked time ranges grouped by display
 * date. When the view model is created, the search repository's two dates decide the mode. If both
 * fall on the same JST date it shows a scrolling multi-day calendar per vehicle; if not, it shows
 * two pages per vehicle, the departure day and the return day, plus a separate group of vehicles
 * that cannot be reserved. onResume does all loading in one coroutine: save a date range with
 * saveReserveImpInfo, read it back with fetchReserveVehicleList, convert the entries into
 * CalendarReserveImpInfo rows, then fill calendarItems and fire reloadTrigger. The date-change
 * methods only update the observables, and syncDatesToRepository writes them back to the search
 * repository.
 */
package app.calendar

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import app.time.atJstMinute
import app.time.startOfJstDay
import app.time.toJst
import app.ui.MainViewModelBase

import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.service.enumeration.reservation.VehicleStatus
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpInfo
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.logging.Logger
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.Instant

/** The calendar date in the value's own offset. */
private val OffsetDateTime.date: LocalDate get() = toLocalDate()

/** The instant, for before/after comparisons. */
private val OffsetDateTime.time: Instant get() = toInstant()

/**
 * The dates, options and configuration all come from the two repositories at construction.
 * stationId is used only in the different-day query, and vehicleId lists the vehicles whose
 * blocked ranges are saved and fetched.
 */
class ReserveCalendarViewModel(
    application: Application,
    stationId: String,
    searchFilteringRepository: SearchFilteringRepository,
    dataRepository: DataRepository,
    nowDateTimeService: NowDateTimeService,
    vehicleId: ArrayList<String>
) : MainViewModelBase(application) {

    // Every relay and observable created in this class is added to disposables, so they are
    // released together with the view model.
    val departureRefresh = ControlledRelay<ClickSignal>().apply { disposables.add(this) }
    val returnRefresh = ControlledRelay<ClickSignal>().apply { disposables.add(this) }

    // The constructor arguments are copied into properties so the later methods and the onResume
    // coroutine can reach them.
    private val stationId = stationId
    private val searchRepository = searchFilteringRepository
    private val dataRepository = dataRepository
    val nowDateTimeService = nowDateTimeService
    private val vehicleIds = vehicleId
    // One pattern is used both to format each day's key and to parse the key that pageScrollEvents
    // sends back, so those two uses must stay the same format.
    private val calendarFormat = application.getString(R.string.format_date_yyyymmdd)
    // Falls back to an empty id when no welcab configuration exists. Every vehicle's option list
    // is searched for this id to get the candidateName label shown with the vehicle.
    private val welcabOptionId = dataRepository.applicationConfig.appConfig.welcab?.optionId.orEmpty()
    // Passed to atJstMinute when computing the end of the different-day query period.
    val reservationUnitMinutes = dataRepository.applicationConfig.appConfig.externalParameter.reservationUnitTime_minute
    // Today plus this many months is the limit date. A departure or a scrolled page on that date
    // raises scrollToDateEvents with this number as a string.
    private val availableMonths = dataRepository.applicationConfig.appConfig.externalParameter.currentTimeFromReservationAvailableMonths
    // Decided once, from the repository dates converted with toJst. Later calls to
    // updateDepartureDateTime or updateArrivalDateTime do not switch the mode; for example,
    // departure on the 10th and return on the 10th gives SameDay even if the user later moves the
    // return date.
    val periodType =
        if (searchFilteringRepository.departureDateTime.toJst().date == searchFilteringRepository.returnDateTime.toJst().date) PeriodType.SameDay
        else PeriodType.AnotherDay


    /**
     * 出発日時
     */
    val departureDateTime =
        ObservableValue(dataRepository.toRepositoryZone(searchFilteringRepository.departureDateTime).withOffsetSameInstant(OffsetDateTime.now().offset))
            .apply { disposables.add(this) }
    // Each new departure value is shifted to the device's current offset and formatted with the
    // date-time pattern resource. The initial value above is built the same way, from
    // toRepositoryZone followed by the device offset.
    val departureDateDisplay = departureDateTime.map {
        it.withOffsetSameInstant(OffsetDateTime.now().offset)
            .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_uuuummddhhmm)))
    }.wrapObservable().apply { disposables.add(this) }


    /**
     * 返却日時
     */
    val arrivalDateTime =
        ObservableValue(dataRepository.toRepositoryZone(searchFilteringRepository.returnDateTime).withOffsetSameInstant(OffsetDateTime.now().offset))
            .apply { disposables.add(this) }
    // Same formatting as departureDateDisplay, applied to the return time.
    val arrivalDateDisplay = arrivalDateTime.map {
        it.withOffsetSameInstant(OffsetDateTime.now().offset)
            .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_uuuummddhhmm)))
    }.wrapObservable().apply { disposables.add(this) }


    // These are not written anywhere in this class except the three station values, which onResume
    // fills from the first station returned by fetchStationInfo.
    val searchTrigger = ControlledRelay<ClickSignal>().apply { disposables.add(this) }
    val departureStation = ObservableValue("").apply { disposables.add(this) }
    val arrivalStation = ObservableValue("").apply { disposables.add(this) }
    val stationCode = ObservableValue("").apply { disposables.add(this) }


    /**
     * 同日の車両リスト
     */
    val vehicleListItems = ObservableArrayList<AvailabilityVehicleListData>()

    // Holds the rows the calendar actually shows. In same-day mode it is a copy of
    // vehicleListItems; in different-day mode it is the reservable vehicles followed by the
    // non-reservable ones.
    val calendarItems = ObservableArrayList<AvailabilityVehicleListData>()

    /**
     * カレンダーのスクロール時
     */
    val pageScrollEvents = ControlledRelay<String>().apply { disposables.add(this) }

    /**
     * 表示日付のリストを保存
     */
    private val calendarDates = mutableListOf<OffsetDateTime>()

    /**
     * 表示位置
     */
    val calendarPosition = ObservableValue<Int>(0).apply { disposables.add(this) }

    /**
     * 画面更新
     */
    val reloadTrigger = ControlledRelay<ClickSignal>().apply { disposables.add(this) }

    /**
     * Error
     */
    val errorEvents = ControlledRelay<Throwable>().apply { disposables.add(this) }

    /**
     * Cancel
     */
    val cancelEvents = ControlledRelay<CancellationException>().apply { disposables.add(this) }

    /**
     * 出発日が予約可能月数の上限日の場合
     */
    val scrollToDateEvents = ControlledRelay<String>().apply { disposables.add(this) }
    /**
     * memberGroupSwitchFlag Event
     */
    val dateChangedTrigger = ControlledRelay<ClickSignal>().apply {
        // Emitted from onResume in different-day mode whenever the period query returns
        // memberGroupSwitchFlag set.
        disposables.add(this)
    }

    /*----------------------------------------------
     * method
     *---------------------------------------------*/
    fun syncDatesToRepository() {
        // The write-back runs inside launch, so the search repository gets the current departure
        // and arrival values only when the coroutine runs, not on return from this call.
        launch {
            searchRepository.departureDateTime = departureDateTime.value
            searchRepository.returnDateTime = arrivalDateTime.value
        }
    }

    // The value is normalised with toRepositoryZone before storing. Unlike
    // updateDepartureDateTime, the departure time is never adjusted here.
    fun updateArrivalDateTime(value: OffsetDateTime) {
        Logger.debug("updateArrivalDateTime : $value")
        arrivalDateTime.value = dataRepository.toRepositoryZone(value)
    }

    // Departure must be stored first, because adjustArrivalDateTime reads the new departure
    // together with the current arrival. A null result keeps the arrival unchanged, and a non-null
    // result replaces it.
    fun updateDepartureDateTime(value: OffsetDateTime) {
        Logger.debug("updateDepartureDateTime : $value")
        departureDateTime.value = dataRepository.toRepositoryZone(value)
        dataRepository.adjustArrivalDateTime(departureDateTime.value, arrivalDateTime.value)?.let {
            arrivalDateTime.value = it
        }
    }

    // Each resume starts a new load coroutine and a new scroll subscription. All failures inside
    // the coroutine end in the catch blocks and are reported through cancelEvents or errorEvents
    // instead of being thrown.
    @Suppress("ComplexMethod", "LongMethod")
    override fun onResume() {
        super.onResume()
        Logger.debug("stationId :: $stationId")
        Logger.debug("vehicleId :: $vehicleIds")
        launch {
            try {
                // ステーション情報
                dataRepository.fetchStationInfo()?.let {
                    // first() throws NoSuchElementException on an empty station list, and the
                    // Throwable catch below turns that into an errorEvents emission. The three
                    // observables receive stationName, openingTimeText and holidayText in that
                    // order.
                    it.stationList.first().apply {
                        departureStation.value = stationName
                        arrivalStation.value = openingTimeText
                        stationCode.value = holidayText
                    }
                }
                // Same-day mode builds one calendar row per vehicle, covering a window of days
                // around the departure date.
                if (periodType == PeriodType.SameDay) {
                    Logger.debug("表示パターンが同日帰着の場合")
                    // Returns a start and end day boundary that span CALENDAR_DISPLAY_DAYS days;
                    // the same pair is used for the saved range and for the per-day loop.
                    val period = calcSameDayPeriod()
                    val (startDate, endDate) = period
                    Logger.debug("取得開始日 $startDate 取得終了日 $endDate")
                    // カレンダー情報
                    dataRepository.saveReserveImpInfo(vehicleIds, startDate, endDate)
                    // The three lists are cleared before refilling, because
                    // buildDailyReserveImpList appends to calendarDates and this block appends to
                    // both item lists.
                    calendarItems.clear()
                    vehicleListItems.clear()
                    calendarDates.clear()
                    // Vehicles are ordered by sortKey, so the rows appear in that order. The
                    // welcab option found for each vehicle, or null, becomes the receiver of run
                    // and gives the label.
                    dataRepository.fetchReserveVehicleList().sortedBy { it.sortKey }.forEach { list ->
                        list.vehicleOptionConditionList.find { it.optionId == welcabOptionId }.also {
                            Logger.debug("calendar welcabOption:$it")
                        }.run {
                            // A copy of the vehicle's blocked ranges is passed in. The result has
                            // one pair for each day of the period, with the day key first.
                            val dateList = buildDailyReserveImpList(list.vehicleId, period, list.reserveImpInfoList.toMutableList())
                            Logger.debug("getSameReserveImpInfoDailyList ${dateList.size}")
                            vehicleListItems.add(
                                AvailabilityVehicleListData(
                                    list.id,
                                    list.vehicleImageUrl,
                                    list.vehicleModelName,
                                    this?.candidateName ?: "",
                                    dateList = dateList
                                )
                            )
                        }
                    }
                    // Compares the repository's departure date, in its own offset, with today plus
                    // availableMonths. A match asks the view to scroll to the limit.
                    val departureDate = searchRepository.departureDateTime
                    val limitDateTime = OffsetDateTime.now().plusMonths(availableMonths.toLong())
                    if (departureDate.date.isEqual(limitDateTime.date)) {
                        scrollToDateEvents.emit(availableMonths.toString())
                    }
                    // calendarItems receives the same item objects that were built into
                    // vehicleListItems.
                    calendarItems.addAll(vehicleListItems)
                    // calendarDates holds the period's days once for each vehicle, so indexOfFirst
                    // finds the first vehicle's copy. That index is the day offset inside the
                    // window. It is -1 when no day matches, for example when there are no
                    // vehicles.
                    val position = calendarDates.indexOfFirst { it.date.isEqual(departureDateTime.value.toJst().date) }
                    Logger.debug("calendar list $calendarDates, position $position")
                    calendarPosition.value = position
                } else {
                    Logger.debug("表示パターンが日マタギの場合")
                    // The query period starts at the day after departure. Example: departure 10th
                    // 14:00 and arrival 11th 09:00 give a start of the 11th's day boundary and an
                    // end from atJstMinute applied to 11th 09:00. Departure 10th and arrival 13th
                    // give the 11th's start to the 13th's start.
                    val startPeriodDate = departureDateTime.value.plusDays(1).startOfJstDay()
                    //終了日が出発日＋1日の場合、到着日時
                    val returnDate = arrivalDateTime.value
                    val endPeriodDate =
                        if (departureDateTime.value.plusDays(1).date == arrivalDateTime.value.date)
                            returnDate.atJstMinute(reservationUnitMinutes) else returnDate.startOfJstDay()
                    // This result supplies the vehicle list and the non-reservable vehicles used
                    // later in this branch, and its switchingTime feeds the status messages.
                    val reserveImpInfoRefine =
                        dataRepository.fetchStationInfoForPeriod(stationId, startPeriodDate, endPeriodDate).apply {
                        if (this.memberGroupSwitchFlag) {
                            dateChangedTrigger.emit(ClickSignal)
                        }
                    }

                    // 出発日のカレンダー情報を作成
                    val departureDate = departureDateTime.value
                    // Holds the arrival time; the return-day page is built from it.
                    val coDepartureDate = arrivalDateTime.value

                    // 出発日のカレンダー情報を取得
                    dataRepository.saveReserveImpInfo(
                        vehicleIds.toList(),
                        departureDate.startOfJstDay(),
                        departureDate.plusDays(1).startOfJstDay()
                    )
                    // The formatted departure date is the page key shared by every departure-day
                    // entry and by the calendar pairs built below.
                    val formattedDepartureDate =
                        departureDate.toJst().format(DateTimeFormatter.ofPattern(calendarFormat))
                    val nowDate = OffsetDateTime.now()
                    // isSameDate is true only when departure is on today's date, compared in each
                    // value's own offset. Only then is the elapsed part of today added as
                    // NotReservation.
                    val isSameDate = departureDate.date == nowDate.date
                    val departureList = mutableListOf<CalendarReserveImpInfo>()
                    // This fetch sits between the departure-day save and the return-day save, and
                    // its results are treated as departure-day data.
                    dataRepository.fetchReserveVehicleList().sortedBy { it.sortKey }.forEach { list ->
                        if (list.reserveImpInfoList.isEmpty()) {
                            // 予約不可情報なし
                            Logger.debug("出発日 予約不可情報なし")
                            // 本日の場合のみ
                            if (isSameDate) {
                                // A vehicle with no blocked ranges gets an entry only when
                                // departure is today, covering today's start up to now; on other
                                // days its list stays empty.
                                departureList.add(
                                    CalendarReserveImpInfo(
                                        departureDate,
                                        formattedDepartureDate,
                                        list.vehicleId,
                                        nowDate.startOfJstDay(),
                                        nowDate,
                                        CalendarGraph.ReservationState.NotReservation.value
                                    )
                                )
                            }
                        } else {
                            // 車両に予約不可情報がある場合
                            Logger.debug("出発日 予約不可情報あり")
                            // Each blocked range becomes one entry tagged with the departure page
                            // key, with its start and end converted by toJst.
                            list.reserveImpInfoList.forEach { reserveImpInfo ->
                                val startTime = OffsetDateTime.parse(reserveImpInfo.reserveImpStartDate)
                                val endTime = OffsetDateTime.parse(reserveImpInfo.reserveImpEndDate)
                                // When departure is today, the span from today's start to now is
                                // added as NotReservation inside this per-range loop.
                                if (isSameDate) {
                                    // 本日の開始時刻から現在日時までは ReservationState.NotReservation
                                    departureList.add(
                                        CalendarReserveImpInfo(
                                            departureDate,
                                            formattedDepartureDate,
                                            list.vehicleId,
                                            nowDate.startOfJstDay(),
                                            nowDate,
                                            CalendarGraph.ReservationState.NotReservation.value
                                        )
                                    )
                                }
                                // A range that starts at or before now is shown as NotReservation
                                // whatever its own type. A later one uses its infoType; toInt
                                // throws NumberFormatException on non-numeric text, which reaches
                                // the Throwable catch.
                                val infoType =
                                    if (startTime.time <= nowDate.time)
                                    // 開始時刻が現在時刻以前の場合、 ReservationState.NotReservation
                                        CalendarGraph.ReservationState.NotReservation.value
                                    else reserveImpInfo.infoType.toInt()
                                // The entry keeps the departure date and page key even when the
                                // range's own times fall on another day.
                                departureList.add(
                                    CalendarReserveImpInfo(
                                        departureDate,
                                        formattedDepartureDate,
                                        list.vehicleId,
                                        startTime.toJst(),
                                        endTime.toJst(),
                                        infoType
                                    )
                                )
                            }
                        }
                    }

                    // At this point departureList holds entries for every fetched vehicle, and
                    // they are split by vehicleId further down.
                    Logger.debug("departureList ${departureList.size}, $departureList")

                    // 返却日のカレンダー情報を作成
                    dataRepository.saveReserveImpInfo(
                        vehicleIds,
                        coDepartureDate.startOfJstDay(),
                        coDepartureDate.plusDays(1).startOfJstDay()
                    )
                    // The return page key is built from the arrival time with the same calendar
                    // pattern as the departure key.
                    val formattedReturnDate = coDepartureDate.toJst().format(DateTimeFormatter.ofPattern(calendarFormat))
                    // 返却日のカレンダー情報を取得
                    val returnList = mutableListOf<CalendarReserveImpInfo>()
                    // Fetched after the return-day save, so these ranges are treated as return-day
                    // data.
                    dataRepository.fetchReserveVehicleList().sortedBy { it.sortKey }.forEach { list ->
                        if (list.reserveImpInfoList.isEmpty()) {
                            // Unlike the departure day, nothing is added for a vehicle without
                            // ranges here, because the now-based NotReservation span applies only
                            // to the departure page.
                            Logger.debug("返却日 予約不可情報なし")
                        } else {
                            // 車両に予約不可情報がある場合
                            Logger.debug("返却日 予約不可情報あり")
                            // Return-day entries keep their own infoType as is; there is no check
                            // against the current time.
                            list.reserveImpInfoList.forEach { reserveImpInfo ->
                                val startTime = OffsetDateTime.parse(reserveImpInfo.reserveImpStartDate)
                                val endTime = OffsetDateTime.parse(reserveImpInfo.reserveImpEndDate)
                                // Each entry carries the arrival date and the return page key.
                                returnList.add(
                                    CalendarReserveImpInfo(
                                        coDepartureDate,
                                        formattedReturnDate,
                                        list.vehicleId,
                                        startTime.toJst(),
                                        endTime.toJst(),
                                        reserveImpInfo.infoType.toInt()
                                    )
                                )
                            }
                        }
                    }

                    // returnList is complete here and is split by vehicleId in the block below.
                    Logger.debug("returnList ${returnList.size}, $returnList")

                    // Uses the first station of the period query; an empty list throws and becomes
                    // an errorEvents emission.
                    reserveImpInfoRefine.stationList.first().run {
                        calendarItems.clear()
                        vehicleListItems.clear()
                        // Each vehicle in the period result becomes a two-page row: the departure
                        // key with its entries, then the return key with its entries. A vehicle
                        // with no entries still gets both pages, with empty lists.
                        val filterCalendarItems = vehicleList.map { v ->
                            val welcabOption = v.vehicleOptionCondition.find { it.optionId == welcabOptionId }
                            val calendar = mutableListOf<Pair<String, List<CalendarReserveImpInfo>>>()
                            val filterList1 = departureList.filter { it.vehicleId == v.vehicleId }
                            val filterList2 = returnList.filter { it.vehicleId == v.vehicleId }
                            Logger.debug("departureList $departureList filteredList $filterList1")
                            Logger.debug("returnList $returnList filteredList $filterList2")
                            calendar.add(Pair(formattedDepartureDate, filterList1.toMutableList()))
                            calendar.add(Pair(formattedReturnDate, filterList2.toMutableList()))
                            Logger.debug("calendar welcabOption:$welcabOption")
                            // nonReservableVehicleId is set on these reservable rows too, because
                            // the busy-vehicle removal below matches rows by that field.
                            AvailabilityVehicleListData(
                                v.id,
                                v.vehicleImageUrl,
                                v.vehicleModelName,
                                welcabOption?.candidateName ?: "",
                                dateList = calendar,
                                nonReservableVehicleId = v.vehicleId
                            )
                        }.toMutableList()
                        // 貸出期間・予約開始可能期間外の車両
                        val reserveImpInfoRefinePre = dataRepository.fetchStationInfo()
                        // The safe calls guard only against null. An empty station list still
                        // throws from first(), and a null result gives an empty busyList.
                        val busyList =
                            reserveImpInfoRefinePre?.stationList?.first()?.reserveImpVehicleList?.filter {
                                // Only the two period-mismatch statuses count as busy; other
                                // statuses are ignored.
                                it.vehicleStatus == VehicleStatus.LendingPeriodNotMatch.value ||
                                        it.vehicleStatus == VehicleStatus.ReservationStartablePeriodNotMatch.value
                            } ?: listOf()
                        // 予約不可車両
                        val vacantList = reserveImpInfoRefine.stationList.first().reserveImpVehicleList.run {
                            // Every vehicle the period query lists as non-reservable becomes a row
                            // with no dates and a status message computed with the query's
                            // switchingTime.
                            val vacantCalendarItems = map {
                                val welcabOption = it.vehicleOptionCondition.find { v -> v.optionId == welcabOptionId }
                                Logger.debug("calendar welcabOption:$welcabOption")
                                AvailabilityVehicleListData(
                                    it.id,
                                    it.vehicleImageUrl,
                                    it.vehicleModelName,
                                    welcabOption?.candidateName ?: "",
                                    nonReservableVehicleId = it.vehicleId,
                                    nonReservableStatus = it.getStatusMessageWithRefine(reserveImpInfoRefine.switchingTime)
                                )
                            }.toMutableList()
                            // 貸出期間・予約開始可能期間外の車両と合併
                            if (busyList.isNotEmpty()) {
                                // Busy vehicles get the same row shape, with their status message
                                // also computed from the period query's switchingTime.
                                val busyVehicleListItems = busyList.map { vehicle ->
                                    // オプションの絞り込み
                                    val welcabOption = vehicle.vehicleOptionCondition.find { it.optionId == welcabOptionId }
                                    Logger.debug("calendar welcabOption:$welcabOption")
                                    AvailabilityVehicleListData(
                                        vehicle.id,
                                        vehicle.vehicleImageUrl,
                                        vehicle.vehicleModelName,
                                        welcabOption?.candidateName ?: "",
                                        nonReservableVehicleId = vehicle.vehicleId,
                                        nonReservableStatus = vehicle.getStatusMessageWithRefine(reserveImpInfoRefine.switchingTime)
                                    )
                                }.toMutableList()

                                // A busy vehicle is removed from the reservable rows so it appears
                                // only in the non-reservable group.
                                busyList.forEach {
                                    filterCalendarItems.removeAll { item ->
                                        item.nonReservableVehicleId == it.vehicleId
                                    }
                                }

                                // Each busy row ends up in vacantCalendarItems exactly once. An
                                // existing row with the same vehicle id is removed first, so a
                                // replaced vehicle moves to the end of the list.
                                busyVehicleListItems.forEach {
                                    // すでに貸出期間・予約開始可能期間外がある場合、置き換える。
                                    if (vacantCalendarItems.any { item -> item.nonReservableVehicleId == it.nonReservableVehicleId }) {
                                        // Both branches end by adding the busy row; the only
                                        // difference is whether an older row for that vehicle is
                                        // dropped first.
                                        vacantCalendarItems.removeAll { item -> item.nonReservableVehicleId == it.nonReservableVehicleId }
                                        vacantCalendarItems.add(it)
                                    } else {
                                        // A busy vehicle that the period query did not list is
                                        // appended as a new non-reservable row.
                                        vacantCalendarItems.add(it)
                                    }
                                }
                            }
                            // This list becomes vacantList, the value of the run block.
                            vacantCalendarItems
                        }

                        // Reservable rows are added before non-reservable ones, so the
                        // non-reservable group always follows them.
                        calendarItems.addAll(filterCalendarItems)
                        calendarItems.addAll(vacantList)
                    }
                }
                // Fired after either branch finishes without failing, and only when the relay's
                // isEnabled is true.
                if (reloadTrigger.isEnabled) {
                    reloadTrigger.emit(ClickSignal)
                }
            } catch (e: CancellationException) {
                // This catch must stay above the Throwable catch, since CancellationException is
                // itself a Throwable. On the JVM, coroutine cancellation uses this same exception
                // type, so it is reported as a cancel and not as an error.
                Logger.warning(e)
                // The cancellation is only emitted when the relay's isEnabled is true; otherwise
                // it is just logged.
                if (cancelEvents.isEnabled) {
                    cancelEvents.emit(e)
                }
            } catch (e: Throwable) {
                // Any other failure, such as an empty list, a failed parse or a repository error,
                // ends the whole load at that point. calendarItems may then be left partly filled.
                Logger.error(e)
                // As with cancellations, the error is emitted only when errorEvents is enabled;
                // otherwise it is just logged.
                if (errorEvents.isEnabled) {
                    errorEvents.emit(e)
                }
            }
        }
        // The subscription is kept in pauseDisposables, not disposables, so every resume attaches
        // a fresh observer.
        pageScrollEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each scroll event carries a page key formatted with calendarFormat.
                Logger.debug("pageScrollPosition $it")
                // Only same-day mode reacts, because only its pages are keyed by consecutive days.
                if (periodType == PeriodType.SameDay) {
                    // The page key is parsed back with the same pattern that built it.
                    val lastDate = LocalDate.parse(it, DateTimeFormatter.ofPattern(calendarFormat))
                    // Example: with availableMonths 3 and today the 5th of a month, a page dated
                    // the 5th three months later matches.
                    val limitDate = OffsetDateTime.now().plusMonths(availableMonths.toLong()).date
                    if (lastDate == limitDate) {
                        // Sends the month count as a string, as onResume does for a departure on
                        // the limit date.
                        scrollToDateEvents.emit(availableMonths.toString())
                    }
                }
            }
            .also { pauseDisposables.add(it) }
    }


    /**
     * カレンダー取得検索対象日時計算(同日帰着の場合)
     *
     * @return フィルター用の日時
     */
    private fun calcSameDayPeriod(): Pair<OffsetDateTime, OffsetDateTime> {
        // Picks a 17-day window. Example with today the 1st: departure on the 9th is within today
        // plus 8 days, so the window is the 1st's start to the 18th's start. Departure on the 20th
        // gives the 12th's start to the 29th's start.
        Logger.debug("getSameCalendarRequestParam")
        // Eight days before departure plus departure day plus eight after: 8 + 1 + 8 matches
        // CALENDAR_DISPLAY_DAYS.
        val diayBeforeAfter: Long = 8
        Logger.debug("前後日数 $diayBeforeAfter")
        // The current departure value sets the window, not the repository's copy.
        val startDate = departureDateTime.value
        val startDay = startDate.date
        // Departures up to eight days ahead keep the window anchored at today, so the calendar
        // never starts in the past.
        val endDay = OffsetDateTime.now().plusDays(diayBeforeAfter).date
        Logger.debug("出発日:$startDay ≦ （当日＋前後日数）:${endDay}")
        // Compares LocalDate values; a departure exactly eight days out still takes the
        // today-anchored branch.
        return if (startDay <= endDay) {
            Pair(
                OffsetDateTime.now().startOfJstDay(),
                OffsetDateTime.now().plusDays(CALENDAR_DISPLAY_DAYS).startOfJstDay()
            )
        } else {
            // Later departures centre the window on the departure day instead.
            Logger.debug("出発日 > （当日＋前後日数）")
            Pair(
                startDate
                    .minusDays(diayBeforeAfter)
                    .startOfJstDay(),
                startDate
                    .plusDays(diayBeforeAfter + 1)
                    .startOfJstDay()
            )
        }
    }

    /**
     * ReserveImpStartDate, ReserveImpEndDateより点灯マップの配列を作成する<br>
     *
     * @return List<Pair<表示日付, 予約不可情報リスト>>
     */
    private fun buildDailyReserveImpList(
        vehicleId: String,
        startEndDateTimes: Pair<OffsetDateTime, OffsetDateTime>,
        reserveImpList: List<ReserveImpInfo>
    ): List<Pair<String, List<CalendarReserveImpInfo>>> {
        // Walks the period one day at a time, appending each day to calendarDates and to the
        // result. A blocked range spanning several days is split into per-day pieces.
        Logger.debug("saveReserveImpInfoDailyList start")
        // Holds one pair per day, with the formatted day key and that day's entries.
        val calendar = mutableListOf<Pair<String, List<CalendarReserveImpInfo>>>()
        // 現在日を取得
        val now = OffsetDateTime.now()
        // These variables are reassigned on each iteration; add2 and add3 hold the parsed start
        // and end of the current range.
        var add1: OffsetDateTime
        var add2: OffsetDateTime
        var add3: OffsetDateTime
        var stateList: Int
        // Starts at the period's first boundary; the end is exclusive, so a 17-day period gives 17
        // iterations.
        var current = startEndDateTimes.first
        // 各日のループ
        while (current < startEndDateTimes.second) {
            // A fresh list for each day, so entries never carry over between days.
            val value = mutableListOf<CalendarReserveImpInfo>()
            // 予約不可情報がない場合
            if (reserveImpList.isEmpty()) {
                // 本日含まれる場合本日を reservation に
                if (current.date == now.date) {
                    // 本日の Calendar を生成
                    stateList = CalendarGraph.ReservationState.NotReservation.value
                    // With no ranges, only today's page gets an entry, from today's start to now,
                    // marked NotReservation.
                    value.add(
                        CalendarReserveImpInfo(
                            current,
                            current.format(DateTimeFormatter.ofPattern(calendarFormat)),
                            vehicleId,
                            now.startOfJstDay(),
                            now,
                            stateList
                        )
                    )
                }
            } else {
                // 本日含まれる場合本日を reservation に
                if (current.date == now.date) {
                    // 本日の Calendar を生成
                    stateList = CalendarGraph.ReservationState.NotReservation.value
                    // The same elapsed-today entry is added before the range entries when ranges
                    // exist.
                    value.add(
                        CalendarReserveImpInfo(
                            current,
                            current.format(DateTimeFormatter.ofPattern(calendarFormat)),
                            vehicleId,
                            now.startOfJstDay(),
                            now,
                            stateList
                        )
                    )
                }
                // reserveImpInfoList のループ
                reserveImpList.forEach { reserveImpInfo ->
                    // 保存された予約不可情報より該当する日付の予約不可リストを作成
                    add2 = OffsetDateTime.parse(reserveImpInfo.reserveImpStartDate)
                    // Parsing uses the strings' own offsets, and the date comparisons below use
                    // those offsets too.
                    add3 = OffsetDateTime.parse(reserveImpInfo.reserveImpEndDate)
                    // 日をまたぐ場合
                    if (add2.date < add3.date) {
                        // Example: 10th 22:00 to 13th 09:00 gives 10th 22:00 to the 11th's start,
                        // full days for the 11th and the 12th, then the 13th's start to 09:00.
                        Logger.debug("同日帰着 日マタギ")
                        // 初日のカレンダーを折り返し時間の00:00までに生成
                        // MEMO 開始日の処理
                        val formattedAddDate0 = add2.format(DateTimeFormatter.ofPattern(calendarFormat))
                        // The first piece runs from the range start to the next day's boundary and
                        // is keyed by the start's date.
                        value.add(
                            CalendarReserveImpInfo(
                                add2,
                                formattedAddDate0,
                                vehicleId,
                                add2,
                                add2.plusDays(1).startOfJstDay(),
                                reserveImpInfo.infoType.toInt()
                            )
                        )
                        // MEMO 日マタギの明細を処理
                        if (ChronoUnit.DAYS.between(add2.date, add3.date) > 1) {
                            // 折り返し時間の日付から返却時間の日の前日まで、日マタギカレンダーについて、ループ処理
                            var mCurrent = add2.plusDays(1)
                            // Middle days run only when the range spans more than one date
                            // boundary. Each middle day gets a full-day piece.
                            while (mCurrent.date < add3.date) {
                                // 日付フォーマット
                                val formattedAddDate2 = mCurrent.format(DateTimeFormatter.ofPattern(calendarFormat))
                                // カレンダー格納
                                value.add(
                                    CalendarReserveImpInfo(
                                        mCurrent,
                                        formattedAddDate2,
                                        vehicleId,
                                        mCurrent.startOfJstDay(),
                                        mCurrent.plusDays(1).startOfJstDay(),
                                        reserveImpInfo.infoType.toInt()
                                    )
                                )
                                // Steps one day while keeping the time of day, so the date check
                                // above ends before the end date.
                                mCurrent = mCurrent.plusDays(1)
                            }
                        }
                        // MEMO 終了日の処理
                        // 最終日を終了日まで生成
                        val formattedAddDate3 = add3.format(DateTimeFormatter.ofPattern(calendarFormat))
                        // Skips the final piece when the range ends exactly on a day boundary. For
                        // example, an end of 13th 00:00 would give a zero-length piece.
                        if (add3.time != add3.startOfJstDay().time) {
                            // The last piece runs from the end date's day start to the range end.
                            value.add(
                                CalendarReserveImpInfo(
                                    add3,
                                    formattedAddDate3,
                                    vehicleId,
                                    add3.startOfJstDay(),
                                    add3,
                                    reserveImpInfo.infoType.toInt()
                                )
                            )
                        }
                    } else {
                        // 日付フォーマット
                        Logger.debug("同日内")
                        // A range within one day that starts at or before now is shown as
                        // NotReservation; otherwise it uses its own infoType.
                        val mType =
                            if (add2.time <= now.time) CalendarGraph.ReservationState.NotReservation.value
                            else reserveImpInfo.infoType.toInt()
                        // The key comes from the range's own start date, so it may differ from the
                        // day being built.
                        val formattedAddDate2 = add2.format(DateTimeFormatter.ofPattern(calendarFormat))
                        // The single-day piece keeps the range's exact start and end.
                        value.add(
                            CalendarReserveImpInfo(
                                add2,
                                formattedAddDate2,
                                vehicleId,
                                add2,
                                add3,
                                mType
                            )
                        )
                    }
                }
            }
            // calendarDates is shared with onResume, which clears it and later searches it for the
            // departure day's index.
            calendarDates.add(current)
            // add1 only holds the day for formatting its key.
            add1 = current

            // One pair is added for every day in the period, even when the day's list is empty.
            calendar.add(
                Pair(
                    add1.format(DateTimeFormatter.ofPattern(calendarFormat)),
                    value
                )
            )
            // Steps one day; the loop ends once current reaches the exclusive end.
            current = current.plusDays(1)
            Logger.debug("current date $current")
        }
        // The result size equals the number of days between the two boundaries.
        Logger.debug("saveReserveImpInfoDailyList end")
        // The returned pairs go straight into the vehicle's AvailabilityVehicleListData row.
        return calendar
    }

    /*----------------------------------------------
     * inner class
     *---------------------------------------------*/
    enum class PeriodType {
        /**
         * Chosen when departure and return share a JST date; uses the scrolling multi-day
         * calendar.
         */
        SameDay,
        /**
         * Chosen for every other pair of dates; uses the two-page departure and return layout.
         */
        AnotherDay
    }

    // CALENDAR_DISPLAY_DAYS sets the length of the today-anchored window in calcSameDayPeriod.
    companion object {
        // カレンダー表示日数
        private const val CALENDAR_DISPLAY_DAYS = 17L
    }

}
