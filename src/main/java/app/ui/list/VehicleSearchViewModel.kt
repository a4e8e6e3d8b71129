/*
 * View model for a vehicle search screen: it keeps the category check items, one adapter per
 * vehicle class holding its models, and a capacity range, and writes the chosen filters back to
 * SearchFilteringRepository. Construction fills the category items from master data, then loads
 * master data on IO, restores the stored capacity and calls reloadList(true). reloadList fetches
 * categories, removes one-way and welcab classes, narrows the result to the checked categories and
 * rebuilds the adapters, applying stored model selections only on the first build. onRestoreState
 * waits on two deferreds so that saved checks land after the items they target exist, and
 * settingVehicleModelList commits the current choices to the repository.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.Range
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.ConcatAdapter
import app.data.DataRepository
import app.data.SearchFilteringRepository
import app.logging.Logger
import app.ui.MainViewModelBase
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.storage.model.master.MasterData
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringCapacity
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleCategory
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleModel
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategory
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jp.keita.kagurazaka.rxproperty.NoParameter
import jp.keita.kagurazaka.rxproperty.RxCommand
import jp.keita.kagurazaka.rxproperty.RxProperty

class VehicleSearchViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val searchFilteringRepository: SearchFilteringRepository
) :
    MainViewModelBase(application) {

    companion object {
        private const val STATE_KEY_VEHICLE_TYPE = "STATE_KEY_VEHICLE_TYPE"
        private const val STATE_KEY_CAPACITY = "STATE_KEY_CAPACITY"
        private const val STATE_KEY_VEHICLE_MODEL = "STATE_KEY_VEHICLE_MODEL"
    }

    /**
     * An empty string when the config has no lineup URL, so hasLineup below is false exactly when
     * this is empty.
     */
    private val vehicleLineup = dataRepository.config.appConfig.url.vehicleLineup ?: ""

    val hasLineup = RxProperty(false).also { disposables.add(it) }

    /**
     * Read once at construction; reloadList looks up each fetched category here to find the class
     * ids flagged one-way or welcab.
     */
    private val masterSearchConditions = dataRepository.masterData.searchCondition.vehicleCategoryList

    val adapterHolder = VehicleTypeAdapter(this)

    val vehicleTypeItems = ObservableArrayList<VehicleTypeItem>()
    val vehicleListItems = ObservableArrayList<VehicleListAdapter>()

    val resultEmpty = RxProperty(false).also { disposables.add(it) }

    private val listAdapter = ConcatAdapter(vehicleListItems)

    private val hasSelectedModel = RxProperty(false).also { disposables.add(it) }

    val startSignal = RxCommand<NoParameter>().also { disposables.add(it) }
    val cancellationError = RxCommand<CancellationException>().also { disposables.add(it) }
    val errorSignal = RxCommand<Throwable>().also { disposables.add(it) }

    /**
     * The command can execute only while hasSelectedModel is true, which updateSelectionFlag keeps
     * in step with the model checks.
     */
    val selectionSignal = RxCommand<NoParameter>(hasSelectedModel).also { disposables.add(it) }
    val resetSignal = RxCommand<NoParameter>().also { disposables.add(it) }

    /**
     * Pair(0, 0) means no capacity chosen; onSaveState and settingVehicleModelList read this same
     * pair.
     */
    val selectedCapacity = RxProperty(Pair(0, 0)).also { disposables.add(it) }
    /**
     * Recomputed on each change of selectedCapacity: only (0, 0) gives the empty-choice text, so
     * (2, 6) or even (0, 4) is formatted with both numbers.
     */
    val capacityLabel = RxProperty<String>(
        Observable.combineLatest(listOf(selectedCapacity)) {
            selectedCapacity.get().let {
                if (it.first == 0 && it.second == 0) {
                    application.getString(R.string.choice_empty)
                } else {
                    application.getString(R.string.capacity_setting_person, it.first, it.second)
                }
            }
        }
    )

    val resultCount = RxProperty<String>().also { disposables.add(it) }

    /**
     * Both deferreds are completed by reloadList and awaited by onRestoreState; the shown code
     * never replaces them, so once completed, later awaits return at once.
     */
    private var categoryLoading = CompletableDeferred<Boolean>()
    private var modelLoading = CompletableDeferred<Boolean>()

    private fun refreshFirst() {
        reloadList(true)
    }

    init {
        hasLineup.set(vehicleLineup.isNotEmpty())

        // Runs synchronously before the IO job, so vehicleTypeItems already exist when reloadList
        // later filters by their checks.
        loadVehicleTypes()
        // 最初に全データを読み込ませる
        launch(Dispatchers.IO) {
            try {
                dataRepository.loadMaster()

                val categoryList = dataRepository.fetchVehicleCategories()
                // With no categories, neither the stored capacity nor the first list build is
                // applied here.
                if (categoryList.isNotEmpty()) {

                    searchFilteringRepository.capacity?.let {
                        selectedCapacity.set(Pair(it.capacityMin, it.capacityMax))
                    }
                    refreshFirst()
                }
            } catch (e: CancellationException) {
                if (cancellationError.canExecute()) {
                    cancellationError.execute(e)
                }
            } catch (e: Throwable) {
                if (errorSignal.canExecute()) {
                    errorSignal.execute(e)
                }
            }
        }
    }

    // 車種一覧表示処理
    private fun loadVehicleTypes() {
        // Cleared first so a repeated load cannot duplicate items.
        vehicleTypeItems.clear()
        try {
            // 共通情報からデータ取得
            dataRepository.masterData.searchCondition.run {
                val filterList = searchFilteringRepository.vehicleCategories
                // Categories are sorted by sortKey, and an item starts checked when the
                // repository's stored category filter holds its id; an empty filter leaves every
                // item unchecked.
                vehicleTypeItems.addAll(vehicleCategoryList.sortedWith(SearchConditionComparator()).map {
                    VehicleTypeItem(
                        it.vehicleCategoryId,
                        it.vehicleCategoryName,
                        it.sortKey,
                        if (filterList.isEmpty()) {
                            false
                        } else {
                            filterList.any { it2 -> it2.categoryId == it.vehicleCategoryId }
                        }
                    )
                })
            }
        } catch (e: CancellationException) {
            if (cancellationError.canExecute()) {
                cancellationError.execute(e)
            }
        } catch (e: Throwable) {
            if (errorSignal.canExecute()) {
                errorSignal.execute(e)
            }
        }
    }

    /**
     * 合計車種数の表示更新
     */
    private fun updateResultCount(initFlag: Boolean) {
        // Sums models across all class adapters, e.g. adapters with 3 and 2 models give "5".
        var count = 0
        vehicleListItems.forEach {
            count += it.vehicleModelItems.size
        }
        resultCount.set("$count")
        // The first build skips recomputing hasSelectedModel, even though model checks were just
        // copied from the repository.
        if (!initFlag){
            updateSelectionFlag()
        }

        resultEmpty.set(count == 0)
    }

    private suspend fun buildVehicleList(
        initFlag: Boolean,
        filteredList: List<VehicleCategory>
    ) {
        vehicleListItems.clear()
        val capacityPair: Pair<Int, Int> = selectedCapacity.get()
        // Built lazily, so the Range exists only when both bounds are non-zero; android.util.Range
        // requires the lower bound not to exceed the upper.
        val capacity by lazy { Range(capacityPair.first, capacityPair.second) }
        // Categories are ordered by sortKey; classes keep their order within each category.
        filteredList.sortedWith(VehicleCategoryComparator()).forEach { category ->
            vehicleListItems.addAll(category.classList.map {
                // Each class becomes an adapter with stable ids; the filter after the map drops
                // classes left with no models.
                VehicleListAdapter(
                    this@VehicleSearchViewModel,
                    VehicleClassListData(
                        it.parent.target.categoryId,
                        it.classId,
                        it.name,
                        it.sortKey,
                        it.minimumCharge,
                        false
                    ),
                    // 定員の上限・下限のどちらかが未設定なら絞り込まない
                    if (capacityPair.first == 0 || capacityPair.second == 0) {
                        it.modelList.map { vehicleModel ->
                            VehicleModelListData(
                                vehicleModel.parent.target.classId,
                                vehicleModel.modelId,
                                vehicleModel.name,
                                vehicleModel.sortKey,
                                vehicleModel.imgUrl,
                                vehicleModel.capacity,
                                false
                            )
                        }.toMutableList()

                    } else {
                        it.modelList.map { vehicleModel ->
                            VehicleModelListData(
                                vehicleModel.parent.target.classId,
                                vehicleModel.modelId,
                                vehicleModel.name,
                                vehicleModel.sortKey,
                                vehicleModel.imgUrl,
                                vehicleModel.capacity,
                                false
                            )
                        }.filter {
                            // Range.contains is inclusive at both ends, and a null capacity counts
                            // as 0: with (2, 5), a 5-seat model stays while a 7-seat or
                            // null-capacity model is dropped.
                            capacity.contains(it.capacity ?: 0)
                        }.toMutableList()
                    }
                ).also { adapter ->
                    adapter.setHasStableIds(true)
                }
            }.filter { classItem ->
                classItem.vehicleModelItems.isNotEmpty()
            })
        }
        // Only the first build copies the stored model ids into check states, on the main thread;
        // a class is then marked checked when all of its models are checked.
        if (initFlag) {
            withContext(Dispatchers.Main) {
                searchFilteringRepository.vehicleModels.let { selectedVehicleModels ->
                    vehicleListItems.forEach { classDetail ->
                        classDetail.vehicleModelItems.forEach { modelItem ->
                            selectedVehicleModels.forEach {
                                if (it.modelId == modelItem.vehicleModelId) {
                                    modelItem.checkStatus = true
                                }
                            }
                        }
                    }
                }
                vehicleListItems.forEach {
                    if (it.vehicleModelItems.all { vehicle -> vehicle.checkStatus }) {
                        it.vehicleClassData.checkStatus = true
                    }
                }
            }
        }

        updateResultCount(initFlag)
    }
    // 飛び先のリストデータ表示処理
    fun reloadList(initFlag: Boolean) {
        // Runs on the main thread, so the adapter lists are changed there.
        launch(Dispatchers.Main) {
            // Completed at the start of every reload, before fetching; a later complete on the
            // already completed deferred has no effect.
            categoryLoading.complete(true)
            val categoryList = dataRepository.fetchVehicleCategories()

            // first() throws NoSuchElementException if master data has no entry for a fetched
            // category; matching classes are removed in place from the fetched category's
            // classList.
            val filteredList = categoryList.map { category ->
                // ワンウェイ・ウェルキャブ対象の車両クラスは一覧から除外する
                val list = masterSearchConditions.filter { filteringItem ->
                    filteringItem.vehicleCategoryId == category.categoryId
                }.first().vehicleClassList.filter { filteredCategory ->
                    (filteredCategory.onewayFlag == true || filteredCategory.welcabFlag == true)
                }

                category.classList.filter { categoryClass ->
                    list.any { it.vehicleClassId == categoryClass.classId }
                }.run {
                    category.classList.removeAll(toSet())
                }

                category
            }.toMutableList()

            val selectedList = vehicleTypeItems.filter { vehicleItem ->
                vehicleItem.checkStatus
            }

            // When no category is checked, or no checked one matches, the full filtered list is
            // shown instead.
            val filteredCategoryList = filteredList.filter { category ->
                selectedList.any { category.categoryId == it.categoryId }
            }
            if (filteredCategoryList.isNotEmpty()) {
                buildVehicleList(initFlag, filteredCategoryList)
            } else {
                buildVehicleList(initFlag, filteredList)
            }
            // Lets onRestoreState apply saved model checks once the adapters are built.
            modelLoading.complete(true)
        }
    }
    // キャパシティリセット
    fun resetCapacity(): Unit {
        selectedCapacity.set(Pair(0, 0))
    }

    // キャパシティ、車両タイプ、リスト全リセット
    fun clearSelections() {
        // Clears capacity and category checks, then rebuilds with initFlag false, so stored model
        // selections are not reapplied and all models start unchecked.
        resetCapacity()
        vehicleTypeItems.forEach {
            it.checkStatusFlow.set(false)
        }

        reloadList(false)
    }

    // 選択タイプの更新
    fun updateSelectionFlag() {
        Logger.debug("enableDecisionFlag")
        // True if any model in any class adapter is checked.
        hasSelectedModel.set(vehicleListItems.any { d ->
            d.vehicleModelItems.any { it.checkStatus }
        })
    }

    // キャパシティの更新設定
    fun setCapacity(capacityPair: Pair<Int, Int>) {
        selectedCapacity.set(capacityPair)
    }

    fun getVehicleLineup(): String {
        return vehicleLineup
    }

    // 検索条件の更新処理
    fun settingVehicleModelList(): Unit {
        Logger.debug("settingVehicleModelList start")

        // The repository's own lists are cleared and refilled in place, then assigned back below.
        val categoryResetList = searchFilteringRepository.vehicleCategories

        val modelResetList = searchFilteringRepository.vehicleModels

        categoryResetList.clear()
        modelResetList.clear()

        Logger.debug("items " + vehicleListItems + ", filter list " + modelResetList.toList())

        // Sort positions run across all classes in adapter order, e.g. two checked models in the
        // first class and one in the second get 0, 1 and 2.
        var i = 0
        modelResetList.addAll(vehicleListItems.flatMap { classItem ->
            classItem.vehicleModelItems.filter { vehicleModelItem ->
                vehicleModelItem.checkStatus
            }.map { filteredModel ->
                SearchFilteringVehicleModel(
                    filteredModel.vehicleClassId,
                    filteredModel.vehicleModelId,
                    filteredModel.vehicleModelName,
                    i++
                )
            }
        })

        // Duplicate category ids are removed; with nothing checked the category filter stays
        // empty.
        vehicleTypeItems.filter { it.checkStatus }.let {
            if (it.isNotEmpty()) {
                categoryResetList.addAll(it.map {
                    it.categoryId
                }.distinct().map {
                    SearchFilteringVehicleCategory(it)
                })
            }
        }

        val capacityPair: Pair<Int, Int> = selectedCapacity.get()
        searchFilteringRepository.run {
            // Capacity is always written, including (0, 0) for no choice.
            capacity = SearchFilteringCapacity(capacityPair.first, capacityPair.second)
            vehicleCategories = categoryResetList
            vehicleModels = modelResetList
            Logger.debug("filter list $vehicleModels")
        }
        Logger.debug("settingVehicleModelList end")
    }

    /**
     * 復元された定数の処理
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        bundle?.run {
            if (containsKey(STATE_KEY_CAPACITY)) {
                // Bundle.getSerializable with a class argument exists only from API 33, so older
                // versions use the deprecated untyped form.
                val capacityPair = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION") getSerializable(STATE_KEY_CAPACITY) as Pair<Int, Int>
                } else {
                    getSerializable(STATE_KEY_CAPACITY, Pair::class.java)
                }
                capacityPair?.let { selectedCapacity.set(it as Pair<Int, Int>) }
            }
            // Launched so it can wait: category checks apply once reloadList has started, model
            // checks once the adapters are built.
            launch(Dispatchers.Main) {
                if (containsKey(STATE_KEY_VEHICLE_TYPE)) {
                    categoryLoading.await()
                    getStringArrayList(STATE_KEY_VEHICLE_TYPE)?.let { categoryList ->
                        categoryList.forEach { category ->
                            vehicleTypeItems.forEach { selectItem ->
                                if (selectItem.categoryId == category) {
                                    selectItem.checkStatus = true
                                }
                            }
                        }
                    }
                    // A full refresh is needed because checkStatus is set directly on items
                    // already shown.
                    adapterHolder.notifyDataSetChanged()
                }
                if (containsKey(STATE_KEY_VEHICLE_MODEL)) {
                    modelLoading.await()
                    getStringArrayList(STATE_KEY_VEHICLE_MODEL)?.run {
                        forEach { modelId ->
                            vehicleListItems.forEach {
                                it.vehicleModelItems.forEach { modelItem ->
                                    if (modelItem.vehicleModelId == modelId) {
                                        modelItem.checkStatus = true
                                    }
                                }
                            }
                        }
                    }

                    // Only the first class adapter is refreshed, and first() throws if no adapters
                    // were built.
                    vehicleListItems.first().notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each key is written only when it has content: checked category ids, a capacity with both
     * bounds non-zero, and checked model ids across all classes.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        vehicleTypeItems.filter {
            it.checkStatus
        }.map {
            it.categoryId
        }.apply {
            if (isNotEmpty()) {
                bundle.putStringArrayList(STATE_KEY_VEHICLE_TYPE, ArrayList(this))
            }
        }
        selectedCapacity.get().let {
            if (it.first != 0 && it.second != 0) {
                bundle.putSerializable(STATE_KEY_CAPACITY, it)
            }
        }
        ArrayList<String>().run {
            vehicleListItems.forEach {
                it.vehicleModelItems.filter { vehicleModelItem ->
                    vehicleModelItem.checkStatus
                }.map { model ->
                    model.vehicleModelId
                }.run {
                    addAll(this)
                }
            }
            if (isNotEmpty()) {
                bundle.putStringArrayList(STATE_KEY_VEHICLE_MODEL, ArrayList(this))
            }
        }
    }

    /**
     * compareValues orders by sortKey, placing null keys first.
     */
    private class VehicleCategoryComparator : Comparator<VehicleCategory> {
        override fun compare(o: VehicleCategory, o2: VehicleCategory): Int {
            return compareValues(o.sortKey, o2.sortKey)
        }
    }

    /**
     * Same sortKey ordering for master-data categories, used when building vehicleTypeItems.
     */
    private class SearchConditionComparator : Comparator<MasterData.SearchCondition.VehicleCategory> {
        override fun compare(o: MasterData.SearchCondition.VehicleCategory, o2: MasterData.SearchCondition.VehicleCategory): Int {
            return compareValues(o.sortKey, o2.sortKey)
        }
    }
}
