package app.search3

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.OffsetDateTime
import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType
import jp.co.melneren.mobility.service.storage.model.master.MasterData
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringCapacity
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleOption
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringWelcabVehicleOption
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.logging.Logger
import app.ui.MainViewModelBase

/**
 * Holds the state of the search-condition screen: the departure and return times, the vehicle and
 * additional option groups, and the summary texts. Every user change is written through to
 * searchFilteringRepository, and onResume rebuilds the screen from that repository.
 */
class SearchConditionViewModel(
    application: Application,
    val nowDateTimeService: NowDateTimeService,
    private val dataRepository: DataRepository,
    private val searchFilteringRepository: SearchFilteringRepository,
    private val internalReservationId: Long
) : MainViewModelBase(application) {

    private val initConditions = ObservableValue(false).also { disposables.add(it) }
    /**
     * Appended after each name when the summary texts are built; the trailing copy is then dropped
     * with removeSuffix.
     */
    private val separatorText = application.getString(R.string.separate_punctuation_mark)
    private var checkedPullDownListSnapshot: Boolean? = null
    private val welfareOptionId = dataRepository.getApplicationConfig().appConfig.welcab?.optionId.orEmpty()
    val welfareFunctionDescription = dataRepository.getApplicationConfig().appConfig.url.welcabFunctionDescription.orEmpty()
    private val additionalConditions = dataRepository.getApplicationConfig().appConfig.additionalConditionsList
    private val searchConditions = dataRepository.getApplicationConfig().appConfig.searchConditionsColumn

    /**
     * Rebuilt from master data on each onResume, and cleared first there so groups never pile up.
     */
    var vehicleOptionGroups = ObservableArrayList<SearchConditionsGroup>()
        private set
    /**
     * Filled with the additional-condition groups from the app config, not with the welfare option
     * itself, which is filtered out of both group lists.
     */
    var welfareOptionGroups = ObservableArrayList<SearchConditionsGroup>()
        private set
    private val reservation = ObservableValue<Reservation>().also { disposables.add(it) }
    private val selectedReservationVehicle: ObservableValue<ReservationVehicle> = ObservableValue(reservation.map { it.vehicle.target }).also { disposables.add(it) }
    val departureDateTime = ObservableValue(dataRepository.getDefaultDepartureDateTime()).also { disposables.add(it) }
    /**
     * Converts the stored instant to the device's current offset before formatting, so the shown
     * clock time is local whatever offset the value carries.
     */
    val departureDateText = departureDateTime.map {
        it.withOffsetSameInstant(OffsetDateTime.now().offset).format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_uuuummddhhmm)))
    }.wrapObservable().also { disposables.add(it) }
    val arrivalDateTime = ObservableValue(dataRepository.getDefaultArrivalDateTime()).also { disposables.add(it) }
    val arrivalDateText = arrivalDateTime.map {
        it.withOffsetSameInstant(OffsetDateTime.now().offset).format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_uuuummddhhmm)))
    }.wrapObservable().also { disposables.add(it) }
    val welfareAvailable = ObservableValue<Boolean>(false).also { disposables.add(it) }
    private val selectedVehicle = ObservableValue("").also { disposables.add(it) }
    /**
     * An empty selection shows the prompt string instead of a blank label.
     */
    val selectedVehicleText = selectedVehicle.map { text -> text.ifEmpty { application.getString(R.string.search_select_vehicle_type) } }.wrapObservable().also { disposables.add(it) }
    private val selectedWelfareVehicle = ObservableValue("").also { disposables.add(it) }
    val selectedWelfareVehicleText = selectedWelfareVehicle.map { text -> text.ifEmpty { application.getString(R.string.search_select_welfare_vehicle_type) } }.wrapObservable().also { disposables.add(it) }
    /**
     * Set from hasAnyFilter in initializeConditions, so it is true whenever any filter is stored
     * in the repository.
     */
    val checkedPullDownList = ObservableValue(false).also { disposables.add(it) }
    val checkedPullDownListState = ObservableValue(checkedPullDownList).also { disposables.add(it) }
    val departureEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val arrivalEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val optionEvents = ControlledRelay<CandidateItem>().also { disposables.add(it) }
    val navigationEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val dialogEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val messageEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }


    /**
     * Builds one group per master option, with candidates sorted by candidateType. An item starts
     * checked when the repository holds an option with the same optionId whose candidateId equals
     * that candidateType. Example: master option A has candidate types 3 and 1, and the stored
     * option is (A, 3). This gives items [1 unchecked, 3 checked].
     */
    private fun buildOptionGroups(masterList: List<MasterData.SearchCondition.VehicleOptionCondition>): List<SearchConditionsGroup> {
        val optionList = searchFilteringRepository.vehicleOptions
        val groups = mutableListOf<SearchConditionsGroup>()
        masterList.forEach { item ->
            val hasConditions = searchConditions?.any { it.optionId == item.optionId }
            val options = optionList.filter { it.optionId == item.optionId }
            val list = ObservableArrayList<CandidateItem>()
            list.addAll(
                item.candidateList.sortedBy { it.candidateType }
                    .map {
                        CandidateItem(item.optionId, it.candidateType, it.candidateName, this, options.any { o -> o.candidateId == it.candidateType })
                    }
            )
            // The last argument is 2 when the optionId is listed in searchConditionsColumn,
            // otherwise 1.
            groups.add(SearchConditionsGroup(item.optionId, item.optionName, list, if (hasConditions == true) 2 else 1))
        }
        return groups
    }

    private fun initializeConditions() {
        Logger.d("init")
        // Dates are read back from the repository on every resume and normalized, so values
        // written there by the update methods survive a pause.
        departureDateTime.set(dataRepository.normalizeDateTime(searchFilteringRepository.departureDateTime))
        arrivalDateTime.set(dataRepository.normalizeDateTime(searchFilteringRepository.returnDateTime))
        vehicleOptionGroups.clear()
        welfareOptionGroups.clear()
        val condition = dataRepository.getMasterData()
        val searchCondition = condition.searchCondition
        // Computed before the block below, which moves the matching entry out of vehicleOptions.
        val welfareOptionList = searchFilteringRepository.vehicleOptions.filter { it.optionId == welfareOptionId }
        val welfareOptionConditionList = searchCondition.vehicleOptionConditionList.filter { it.optionId == welfareOptionId }

        // Move the welfare option from the vehicle options into the welcab options
        if (welfareOptionList.isNotEmpty()) {
            val welcabOptionList = searchFilteringRepository.welcabVehicleOptions
            // Adds a welcab entry only when none with this id exists yet, so repeated resumes do
            // not stack copies. The entry is built from the first matching vehicle option.
            if (welcabOptionList.firstOrNull { it.welcabOptionId == welfareOptionId } == null) {
                welcabOptionList.add(
                    SearchFilteringWelcabVehicleOption(
                        welcabOptionId = welfareOptionList.first().optionId,
                        welcabCandidateId = welfareOptionList.first().candidateId,
                        welcabCandidateName = welfareOptionList.first().candidateName
                    )
                )
            }

            // The index cannot be -1 here because welfareOptionList is non-empty; only this first
            // matching entry is removed.
            val index = searchFilteringRepository.vehicleOptions
                .indexOfFirst { it.optionId == welfareOptionId }
            searchFilteringRepository.vehicleOptions.removeAt(index)
            // Assigns the mutated list back through the property instead of relying only on the
            // in-place add.
            searchFilteringRepository.welcabVehicleOptions = welcabOptionList
        }

        val additionalConditionIds = additionalConditions?.map { it.optionId }
        // Without additional conditions, every non-welfare option goes to vehicleOptionGroups and
        // welfareOptionGroups stays empty.
        if (additionalConditionIds.isNullOrEmpty()) {
            val vehicleOptions = searchCondition.vehicleOptionConditionList.filter { optionCondition ->
                optionCondition.optionId != welfareOptionId
            }
            vehicleOptionGroups.addAll(buildOptionGroups(vehicleOptions))
        } else {
            // Options other than the welfare option and the additional conditions
            val vehicleOptions = searchCondition.vehicleOptionConditionList.filter { optionCondition ->
                optionCondition.optionId != welfareOptionId && !additionalConditionIds.contains(optionCondition.optionId)
            }
            vehicleOptionGroups.addAll(buildOptionGroups(vehicleOptions))
            // Additional condition options only
            val conditions = searchCondition.vehicleOptionConditionList.filter { optionCondition ->
                optionCondition.optionId != welfareOptionId
                        && additionalConditionIds.contains(optionCondition.optionId)
            }
            welfareOptionGroups.addAll(buildOptionGroups(conditions))
        }

        if (welfareOptionConditionList.isNotEmpty()) {
            // The welfare area is offered only when master data has the welfare option and a
            // non-blank description URL is configured.
            welfareAvailable.set(if (welfareFunctionDescription.isNotBlank()) true else false)
        } else {
            welfareAvailable.set(false)
        }
        checkedPullDownList.set(searchFilteringRepository.hasAnyFilter())
    }

    /**
     * Shows the most specific level that has entries: models first, then classes (only when the
     * first class name is non-empty), then categories. Example: models X and Y give "X", then the
     * separator, then "Y". When all three lists are empty, selectedVehicle keeps its previous
     * value, such as one restored from the bundle.
     */
    private fun updateSelectedVehicleText() {
        val vehicleCategories = searchFilteringRepository.vehicleCategories
        val vehicleClasses = searchFilteringRepository.vehicleClasses
        val vehicleModels = searchFilteringRepository.vehicleModels

        if (vehicleModels.isNotEmpty()) {
            val text = StringBuilder()
            vehicleModels.forEach { model ->
                text.append(model.modelName).append(separatorText)
            }
            selectedVehicle.set(text
                .toString()
                .removeSuffix(separatorText))
        } else if (vehicleClasses.isNotEmpty() && vehicleClasses.first().className.length > 0) {
            val text = StringBuilder()
            vehicleClasses.forEach { v ->
                text.append(v.className).append(separatorText)
            }
            selectedVehicle.set(text
                .toString()
                .removeSuffix(separatorText))
        } else if (vehicleCategories.isNotEmpty()) {
            val text = StringBuilder()
            vehicleCategories.forEach { cat ->
                text.append(cat.categoryName).append(separatorText)
            }
            selectedVehicle.set(text
                .toString()
                .removeSuffix(separatorText))
        }
    }

    /**
     * Unlike the vehicle text, this always sets a value. An empty list gives an empty string, so
     * the welfare placeholder shows.
     */
    private fun updateSelectedWelfareVehicleText() {
        val welcabVehicleOptions = searchFilteringRepository.welcabVehicleOptions
        val text = StringBuilder()
        welcabVehicleOptions.forEach { option ->
            text.append(option.welcabCandidateName).append(separatorText)
        }
        selectedWelfareVehicle.set(text
            .toString()
            .removeSuffix(separatorText))
    }

    /**
     * Runs dataRepository.refresh in the view model's coroutine scope and returns the Job so the
     * caller can wait for it or cancel it.
     */
    fun launchRefreshCoroutine(): Job {
        return launch {
            dataRepository.refresh()
        }
    }

    /**
     * Removes every entry carrying the welfare optionId, whereas initializeConditions removes only
     * the first one.
     */
    fun removeWelfareOptionFromVehicleOptions() {
        Logger.d("clearWelfareOptionFromVehicleOptionList: $welfareOptionId")
        val welfareOptionList = searchFilteringRepository.vehicleOptions.filter { it.optionId == welfareOptionId }
        Logger.d("welfareOptionList ${welfareOptionList.size}")
        searchFilteringRepository.vehicleOptions.removeAll(welfareOptionList)
    }

    /**
     * Resets both the screen and the repository. The default dates are written through so the
     * repository matches what is shown.
     */
    fun clear() {
        Logger.d("clear")
        departureDateTime.set(dataRepository.getDefaultDepartureDateTime())
        arrivalDateTime.set(dataRepository.getDefaultArrivalDateTime())
        searchFilteringRepository.departureDateTime = departureDateTime.get()
        searchFilteringRepository.returnDateTime = arrivalDateTime.get()
        searchFilteringRepository.vehicleCategories.clear()
        searchFilteringRepository.vehicleModels.clear()
        searchFilteringRepository.vehicleClasses.clear()
        searchFilteringRepository.vehicleOptions.clear()
        searchFilteringRepository.vehicleClassOptions.clear()
        searchFilteringRepository.welcabVehicleOptions.clear()
        searchFilteringRepository.capacity = SearchFilteringCapacity()
        searchFilteringRepository.setSearchType(RequestSearchType.All)
        // Both checked and checkedState are reset so the item's field and its bound view agree.
        vehicleOptionGroups.forEach { g ->
            g.items.forEach {
                it.checked = false
                it.checkedState.set(false)
            }
        }
        welfareOptionGroups.forEach { g ->
            g.items.forEach {
                it.checked = false
                it.checkedState.set(false)
            }
        }
        // Empty strings make both summary texts fall back to their prompt strings.
        selectedVehicle.set("")
        selectedWelfareVehicle.set("")
    }

    /**
     * Copies each welcab entry back into vehicleOptions as a plain vehicle option. It does not
     * look for entries already present, so each call appends the whole list again. It returns at
     * once when there is nothing to copy.
     */
    fun mergeWelfareOptionIntoVehicleOption() {
        Logger.d("margeWelfareOptionIntoVehicleOption")
        val welfareOptionList = searchFilteringRepository.welcabVehicleOptions
        Logger.d("welfareOptionList ${welfareOptionList.size}")
        if (welfareOptionList.isEmpty()) {
            return
        }
        searchFilteringRepository.vehicleOptions
            .addAll(welfareOptionList.map {
                SearchFilteringVehicleOption(
                    it.welcabOptionId,
                    it.welcabCandidateId,
                    it.welcabCandidateName
                )
            })
        Logger.d("marge option list ${searchFilteringRepository.vehicleOptions.size}")
    }

    fun resetSearchOptions() {
        // commit runs before save, so save stores the committed state.
        searchFilteringRepository.commit()
        searchFilteringRepository.save()
    }

    fun updateArrivalDateTime(value: OffsetDateTime) {
        Logger.d("updateArrivalDateTime : $value")
        // Departure is written as well, so the repository always holds the current pair of dates.
        arrivalDateTime.set(dataRepository.normalizeDateTime(value))
        searchFilteringRepository.departureDateTime = departureDateTime.get()
        searchFilteringRepository.returnDateTime = arrivalDateTime.get()
    }

    /**
     * Departure is normalized first, and the arrival is then checked against it for the current
     * service mode.
     */
    fun updateDepartureDateTime(value: OffsetDateTime) {
        Logger.d("updateDepartureDateTime : $value")
        val serviceMode = dataRepository.getServiceMode()
        Logger.d("updateDepartureDateTime serviceMode : $serviceMode")
        departureDateTime.set(dataRepository.normalizeDateTime(value))
        // A null result means the current arrival still fits and is left unchanged.
        dataRepository.adjustArrivalDateTime(departureDateTime.get(), arrivalDateTime.get(), serviceMode)?.let {
            arrivalDateTime.set(it)
        }
        searchFilteringRepository.departureDateTime = departureDateTime.get()
        searchFilteringRepository.returnDateTime = arrivalDateTime.get()
    }

    /**
     * A checked item adds (optionId, candidateId) when absent; an unchecked item removes the
     * matching entry. Example: checking candidate 2 of option A adds (A, 2) once. Checking it
     * again finds index 0 or more and adds nothing, and unchecking an absent entry changes
     * nothing.
     */
    fun updateOption(value: CandidateItem) {
        Logger.d("updateOption : $value")
        val list = searchFilteringRepository.vehicleOptions
        var index = list.indexOfFirst { it.optionId == value.groupOptionId && it.candidateId == value.candidateId }
        if (value.checked) {
            if (index < 0) {
                list.add(SearchFilteringVehicleOption(value.groupOptionId, value.candidateId))
            } else {
                // The index was matched on this same candidateId, so this writes back the value
                // already held.
                list[index].candidateId = value.candidateId
            }
        } else {
            if (index >= 0) {
                list.removeAt(index)
            }
        }
        // Reassigned through the property, as in initializeConditions, rather than relying only on
        // the in-place change.
        searchFilteringRepository.vehicleOptions = list
    }

    /**
     * Releases every candidate item in both group lists before the base pause, and keeps the
     * pull-down state in checkedPullDownListSnapshot.
     */
    override fun onPause() {
        vehicleOptionGroups.forEach { g ->
            g.items.forEach { it.release() }
        }
        welfareOptionGroups.forEach { g ->
            g.items.forEach { it.release() }
        }
        checkedPullDownListSnapshot = checkedPullDownList.get()
        super.onPause()
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            selectedVehicle.set(bundle.getString("BUNDLE_KEY_SELECTED_VEHICLE", ""))
            // Missing keys fall back to an empty string and false; the keys must match those
            // written in onSaveState.
            checkedPullDownListSnapshot = bundle.getBoolean("BUNDLE_KEY_CHECKED_PULL_DOWN_LIST", false)
            initConditions.set(bundle.getBoolean("BUNDLE_KEY_INIT_CONDITIONS", false))
        }
    }

    /**
     * Order matters: initializeConditions first moves the welfare entry into welcabVehicleOptions,
     * and only then is the welfare text built from that list.
     */
    override fun onResume() {
        super.onResume()
        initializeConditions()
        updateSelectedVehicleText()
        updateSelectedWelfareVehicleText()
    }

    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        // Writes the same three keys that onRestoreState reads back.
        bundle.putString("BUNDLE_KEY_SELECTED_VEHICLE", selectedVehicle.get())
        bundle.putBoolean("BUNDLE_KEY_CHECKED_PULL_DOWN_LIST", checkedPullDownList.get())
        bundle.putBoolean("BUNDLE_KEY_INIT_CONDITIONS", initConditions.get())
    }

    companion object
}
