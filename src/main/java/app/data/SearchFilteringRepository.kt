/*
 * Holds search filter settings in memory as a list of generations and keeps that list in sync with
 * a persistent store. Construction starts an asynchronous load from the store. The properties read
 * and edit only the last generation. newGeneration appends an editable copy. commit keeps only
 * that copy, rollback keeps only the first entry, reset starts over with a default, and save
 * writes the whole list back. One mutex serializes the load and every operation that rewrites the
 * list, but the property accessors do not take it.
 */
package app.data

import app.cache.ObjectBoxCache
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType
import jp.co.melneren.mobility.service.storage.model.search.SearchFiltering
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringCapacity
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringDepartureStation
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleCategory
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleClass
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleClassOption
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleModel
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleOption
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringWelcabVehicleOption
import org.threeten.bp.OffsetDateTime
import app.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class SearchFilteringRepository(
    private val dispatcher: CoroutineDispatcher,
    private val store: ObjectBoxCache
) : CoroutineScope {

    /**
     * The scope's context uses this parent job, so it must be declared above the init block. With
     * a SupervisorJob, a failed load does not cancel the job itself.
     */
    private val job = SupervisorJob()

    // Generations of filter state: the first entry is the committed one, the last one is edited.
    private lateinit var list: MutableList<SearchFiltering>
    /**
     * Guards the load and every operation that rewrites the list, so a commit, rollback, reset or
     * save cannot interleave with another one.
     */
    private val mutex = Mutex()

    /**
     * Handle to the initial load, which currentFiltering and reset join to wait until the list
     * exists.
     */
    private val loading: Job

    /**
     * The load runs asynchronously under the mutex, and list stays unassigned until it finishes.
     * The accessors below read list without the lock; a read before the load is done waits for it.
     */
    init {
        Logger.d("SearchFilteringRepository init start")
        loading = launch {
            mutex.withLock {
                Logger.d("SearchFilteringRepository load")
                try {
                    list = mutableListOf<SearchFiltering>().apply {
                        addAll(store.fetchSearchFilteringList())
                        // An empty store still yields one default entry, so the list is never
                        // empty after loading and first() or last() cannot throw.
                        if (isEmpty()) {
                            add(SearchFiltering())
                        }
                    }
                } catch (e: Throwable) {
                    Logger.e(e)
                    // After the rethrow, list stays unassigned, so later reads fail with
                    // UninitializedPropertyAccessException.
                    throw e
                }
                Logger.d("SearchFilteringRepository loaded $list")
            }
        }
        Logger.d("SearchFilteringRepository init end")
    }

    private fun currentFiltering(): SearchFiltering {
        // Blocks the calling thread only while the load is unfinished. Once the list is assigned,
        // the check is false and no coroutine is started.
        if (!this::list.isInitialized) runBlocking { loading.join() }
        return list.last()
    }

    fun setDepartureStation(value: SearchFilteringDepartureStation?) {
        currentFiltering().departureStation = value
    }

    fun setSearchType(value: RequestSearchType) {
        currentFiltering().searchType = value
    }

    var departureDateTime: OffsetDateTime
        get() = currentFiltering().useStartDateTime
        set(value) {
            currentFiltering().useStartDateTime = value
        }

    var returnDateTime: OffsetDateTime
        get() = currentFiltering().useEndDateTime
        set(value) {
            currentFiltering().useEndDateTime = value
        }

    var vehicleCategories: MutableList<SearchFilteringVehicleCategory>
        get() = currentFiltering().vehicleCategoryListToMany
        set(value) {
            currentFiltering().vehicleCategoryList = value
        }

    /**
     * This property and vehicleClassOptions have no setter, so callers change them only by
     * mutating the returned list in place, as clearAll does.
     */
    val vehicleClasses: MutableList<SearchFilteringVehicleClass>
        get() = currentFiltering().vehicleClassListToMany

    val vehicleClassOptions: MutableList<SearchFilteringVehicleClassOption>
        get() = currentFiltering().vehicleClassOptionListToMany

    var vehicleModels: MutableList<SearchFilteringVehicleModel>
        get() = currentFiltering().vehicleModelListToMany
        set(value) {
            currentFiltering().vehicleModelList = value
        }

    var vehicleOptions: MutableList<SearchFilteringVehicleOption>
        get() = currentFiltering().vehicleOptionListToMany
        set(value) {
            currentFiltering().vehicleOptionList = value
        }

    var welcabVehicleOptions: MutableList<SearchFilteringWelcabVehicleOption>
        get() = currentFiltering().vehicleWelcabOptionListToMany
        set(value) {
            currentFiltering().vehicleWelcabOptionList = value
        }

    var capacity: SearchFilteringCapacity?
        get() = currentFiltering().searchFilteringCapacity
        set(value) {
            currentFiltering().searchFilteringCapacity = value
        }

    /**
     * Empties the filter lists in place on the edited generation and gives it a fresh default
     * capacity. Departure station, search type and dates are kept.
     */
    fun clearAll() {
        vehicleCategories.clear()
        vehicleClasses.clear()
        vehicleModels.clear()
        vehicleOptions.clear()
        welcabVehicleOptions.clear()
        vehicleClassOptions.clear()
        capacity = SearchFilteringCapacity()
    }

    /**
     * Collapses all generations into a copy of the edited one. For example, [A, B] becomes [copy
     * of B], and [A] becomes [copy of A].
     */
    fun commit() {
        runBlocking {
            mutex.withLock {
                Logger.d("lockOperation execute")
                Logger.d("commit before $list")
                val committed = mutableListOf(currentFiltering().copy())
                list.clear()
                list.addAll(committed)
                Logger.d("commit after $list")
                Logger.d("lockOperation executed")
            }
        }
    }

    /**
     * Looks only at the six lists, so a capacity, departure station or date alone does not count
     * as a filter.
     */
    fun hasAnyFilter(): Boolean {
        return vehicleCategories.isNotEmpty() ||
                vehicleModels.isNotEmpty() ||
                vehicleClasses.isNotEmpty() ||
                vehicleOptions.isNotEmpty() ||
                vehicleClassOptions.isNotEmpty() ||
                welcabVehicleOptions.isNotEmpty()
    }

    fun newGeneration() {
        runBlocking {
            mutex.withLock {
                Logger.d("lockOperation execute")
                Logger.d("newGeneration before $list")
                // Allows at most two generations. With one entry [A], the list becomes [A, copy of
                // A]; calling again with two entries throws IllegalStateException.
                check(list.size <= 1) { "これ以上、世代を増やせません。" }
                list.add(list.last().copy())
                Logger.d("newGeneration after $list")
                Logger.d("lockOperation executed")
            }
        }
    }

    fun reset() {
        runBlocking {
            // Called at the start, possibly before the load has taken the lock.
            loading.join()
            mutex.withLock {
                Logger.d("lockOperation execute")
                Logger.d("reset before $list")
                // Discards both the committed and the edited generation and leaves a single
                // default entry.
                list.clear()
                list.add(SearchFiltering())
                Logger.d("reset after $list")
                Logger.d("lockOperation executed")
            }
        }
    }

    fun rollback() {
        runBlocking {
            mutex.withLock {
                Logger.d("lockOperation execute")
                Logger.d("rollback before $list")
                // Keeps the first entry itself, not a copy. [A, B] becomes [A], and with a single
                // entry the list keeps that same object.
                val committed = mutableListOf(list.first())
                list.clear()
                list.addAll(committed)
                Logger.d("rollback after $list")
                Logger.d("lockOperation executed")
            }
        }
    }

    fun save() {
        runBlocking {
            Logger.d("save start")
            mutex.withLock {
                Logger.d("withLock start $list")
                // Writes every generation, so an edited generation that has not been committed is
                // persisted too. Holding the lock keeps the list from being rewritten during the
                // write.
                store.replaceAllSearchFiltering(list)
                Logger.d("withLock end $list")
            }
            Logger.d("save end")
        }
    }

    /**
     * Combines the injected dispatcher with the supervisor job, so the load launched in init runs
     * on that dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

}
