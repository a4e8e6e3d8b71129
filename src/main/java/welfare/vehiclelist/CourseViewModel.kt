/*
 * Builds a checkable list of the WELCab option's candidates when the view model is created, and
 * writes the checked ones back to the search filter on decide. The init coroutine reads the
 * filter's current options and the master's candidates and fills vehicles. It then hands the list
 * to the adapter and emits successCommands. Cancellation and other failures go to their own relays
 * instead. checkedStates and savedVehicles are only held here, for a caller to set and read back.
 */
package welfare.vehiclelist

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.data.SearchFilteringRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.logging.Logger
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringWelcabVehicleOption
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Welfare-vehicle (WELCab) type list: the master's candidates of the WELCab option, checked as
 * the search filter holds them; "decide" writes the checked ones back to the filter.
 */
class CourseViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val configRepository: SearchFilteringRepository,
) : MainViewModelBase(application) {

    /**
     * An absent welcab config gives an empty id, which then matches only options and conditions
     * whose id is also empty.
     */
    private val welfareOptionId = dataRepository.getApplicationConfig().appConfig.welcab?.optionId.orEmpty()

    val vehicles = ObservableArrayList<WelfareVehicleListData>()
    val vehicleListAdapter = VehicleListAdapter(this)

    /** Saved check states and (type, name) pairs, in list order, restored after recreation. */
    var checkedStates: List<String>? = null
        private set
    var savedVehicles: List<Pair<Int, String>>? = null
        private set

    val actionSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * This is the same relay as actionSignal, so an emit on either reaches the subscribers of
     * both.
     */
    val decisionCommands: ControlledRelay<ClickSignal> get() = actionSignal
    val successCommands = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val cancelCommands = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val errorCommands = ControlledRelay<Throwable>().also { disposables.add(it) }

    init {
        launch {
            try {
                // A candidate is shown checked when its candidateType equals the welcabCandidateId
                // of one of these options.
                val selected = configRepository.welcabVehicleOptions.filter { it.welcabOptionId == welfareOptionId }
                // Candidates of every matching condition are merged and sorted by type, so types
                // 3, 1, 2 show as 1, 2, 3.
                val candidates = dataRepository.getMasterData().searchCondition.vehicleOptionConditionList
                    .filter { it.optionId == welfareOptionId }
                    .flatMap { it.candidateList }
                    .sortedBy { it.candidateType }
                vehicles.clear()
                candidates.forEach { candidate ->
                    vehicles.add(WelfareVehicleListData(
                        candidate.candidateType,
                        candidate.candidateName,
                        selected.any { it.welcabCandidateId == candidate.candidateType },
                        this@CourseViewModel
                    ))
                }
                notifyChanged()
                successCommands.emit(ClickSignal)
            } catch (e: CancellationException) {
                // The cancellation is logged and passed on rather than rethrown, so the coroutine
                // ends normally.
                Logger.warn(e)
                cancelCommands.emit(e)
            } catch (t: Throwable) {
                errorCommands.emit(t)
            }
        }
    }

    fun restoreCheckedStates(states: List<String>?) {
        checkedStates = states
    }

    fun restoreSavedVehicles(list: List<Pair<Int, String>>?) {
        savedVehicles = list
    }

    fun notifyChanged() {
        vehicleListAdapter.submitList(vehicles)
    }

    /** The checked types become the filter's WELCab options. */
    fun decide() {
        // This replaces the filter's whole WELCab list, so options held there under other ids are
        // dropped. A null type or name is written as 0 or "".
        configRepository.welcabVehicleOptions = vehicles.filter { it.isChecked() }.map {
            SearchFilteringWelcabVehicleOption(welfareOptionId, it.candidateType ?: 0, it.candidateName ?: "")
        }.toMutableList()
    }
}
