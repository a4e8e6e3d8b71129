/*
 * Holds one set of vehicle search conditions as an ObjectBox entity: a use start and end time, a
 * departure station and a capacity held through to-one relations, six lists of category, class,
 * model, option, welcab option and class option entries held through backlinked to-many relations,
 * and a search type. The first init block creates every relation object before anything reads
 * them. The second fills both times from dataRepository, falls back to the current UTC time, and
 * sets the type to All. copy builds a deep copy with its own child entities, and toString renders
 * the conditions for logging.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter
import jp.co.melneren.mobility.service.storage.convert.RequestSearchTypeConverter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber

@Suppress("unused")
@Entity
class SearchFiltering(
) : BaseEntity2() {
    /**
     * Marked transient so it is not persisted as a property; it holds the BoxStore that the
     * relations of this instance are bound to.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * ID
     */
    @Id(assignable = true)
    var id: Long = 0

    /**
     * 利用開始日時
     */
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var useStartDateTime: OffsetDateTime

    /**
     * 利用終了日時
     */
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var useEndDateTime: OffsetDateTime

    /**
     * Backs the departureStation property below, whose getter returns null when no station is
     * linked.
     */
    lateinit var departureStationToOne: ToOne<SearchFilteringDepartureStation>

    /**
     * 出発地
     */
    var departureStation: SearchFilteringDepartureStation?
        get() = departureStationToOne.target
        set(value) {
            // Assigning null unlinks the station instead of clearing its fields.
            departureStationToOne.target = value
        }

    /**
     * Backlink: the list is filled from the searchFiltering to-one of each
     * SearchFilteringVehicleCategory, so the link is stored on the child side; the next five lists
     * follow the same pattern with their own child types.
     */
    @Backlink(to = "searchFiltering")
    lateinit var vehicleCategoryListToMany: ToMany<SearchFilteringVehicleCategory>

    @Backlink(to = "searchFiltering")
    lateinit var vehicleClassListToMany: ToMany<SearchFilteringVehicleClass>

    @Backlink(to = "searchFiltering")
    lateinit var vehicleModelListToMany: ToMany<SearchFilteringVehicleModel>

    @Backlink(to = "searchFiltering")
    lateinit var vehicleOptionListToMany: ToMany<SearchFilteringVehicleOption>

    @Backlink(to = "searchFiltering")
    lateinit var vehicleWelcabOptionListToMany: ToMany<SearchFilteringWelcabVehicleOption>

    @Backlink(to = "searchFiltering")
    lateinit var vehicleClassOptionListToMany: ToMany<SearchFilteringVehicleClassOption>

    /**
     * Unlike the lists, capacity is a forward to-one owned by this entity, although
     * SearchFilteringCapacity also declares its own searchFiltering to-one.
     */
    lateinit var searchFilteringCapacityToOne: ToOne<SearchFilteringCapacity>

    /**
     * Kotlin runs init blocks in declaration order, so this one runs before the one that sets the
     * times. Every lateinit relation must be assigned here because the list and target properties
     * read them directly and would throw UninitializedPropertyAccessException otherwise.
     */
    init {
        departureStationToOne = ToOne(this, SearchFilteringEntityInfo.departureStationRelation)
        vehicleCategoryListToMany = ToMany(this, SearchFilteringEntityInfo.vehicleCategoryRelation)
        vehicleClassListToMany = ToMany(this, SearchFilteringEntityInfo.vehicleClassRelation)
        vehicleModelListToMany = ToMany(this, SearchFilteringEntityInfo.vehicleModelRelation)
        vehicleOptionListToMany = ToMany(this, SearchFilteringEntityInfo.vehicleOptionRelation)
        vehicleWelcabOptionListToMany = ToMany(this, SearchFilteringEntityInfo.welcabVehicleOptionRelation)
        vehicleClassOptionListToMany = ToMany(this, SearchFilteringEntityInfo.vehicleClassOptionRelation)
        searchFilteringCapacityToOne = ToOne(this, SearchFilteringEntityInfo.capacityRelation)
    }

    /**
     * 乗車定員
     */
    var searchFilteringCapacity: SearchFilteringCapacity?
        get() = searchFilteringCapacityToOne.target
        set(value) {
            searchFilteringCapacityToOne.target = value
        }

    /**
     * モビリティカテゴリ
     */
    var vehicleCategoryList: List<SearchFilteringVehicleCategory>
        get() = vehicleCategoryListToMany
        set(value) {
            // The input is copied first. If a caller writes vehicleCategoryList =
            // vehicleCategoryList, value is this same ToMany, clear() would empty it before
            // addAll, and the list would end up empty.
            val list: MutableList<SearchFilteringVehicleCategory> = value.toMutableList()
            vehicleCategoryListToMany.clear()
            vehicleCategoryListToMany.addAll(list)
        }

    /**
     * 車両クラス
     */
    val vehicleClassList: List<SearchFilteringVehicleClass>
        get() = vehicleClassListToMany

    /**
     * 車種
     */
    var vehicleModelList: List<SearchFilteringVehicleModel>
        get() = vehicleModelListToMany
        set(value) {
            // Same copy-then-replace as vehicleCategoryList, which guards against assigning the
            // live list to itself.
            val list: MutableList<SearchFilteringVehicleModel> = value.toMutableList()
            vehicleModelListToMany.clear()
            vehicleModelListToMany.addAll(list)
        }

    /**
     * 乗車支援
     */
    var vehicleOptionList: List<SearchFilteringVehicleOption>
        get() = vehicleOptionListToMany
        set(value) {
            val list: MutableList<SearchFilteringVehicleOption> = value.toMutableList()
            vehicleOptionListToMany.clear()
            vehicleOptionListToMany.addAll(list)
        }

    /**
     * 車内の装備
     */
    var vehicleWelcabOptionList: List<SearchFilteringWelcabVehicleOption>
        get() = vehicleWelcabOptionListToMany
        set(value) {
            // Same copy-then-replace; vehicleClassList and vehicleClassOptionList have no setter
            // and change only through their ToMany fields.
            val list: MutableList<SearchFilteringWelcabVehicleOption> = value.toMutableList()
            vehicleWelcabOptionListToMany.clear()
            vehicleWelcabOptionListToMany.addAll(list)
        }

    /**
     * 車の機能・特徴
     */
    val vehicleClassOptionList: List<SearchFilteringVehicleClassOption>
        get() = vehicleClassOptionListToMany

    /**
     * Has no initializer because the second init block always assigns All; copy carries the value
     * over unchanged.
     */
    var searchType: RequestSearchType
    /**
     * search parameter copy
     */
    fun copy(): SearchFiltering {
        // The new instance runs both init blocks, so the repository is queried for default times
        // even though the next two lines overwrite them.
        val copyObj = SearchFiltering()
        copyObj.useStartDateTime = useStartDateTime
        copyObj.useEndDateTime = useEndDateTime
        // Each child is replaced by its own copy(), so the new filtering does not hold the same
        // child objects; copied ids start at 0.
        copyObj.departureStation = departureStation?.copy()
        // Items are added to the ToMany fields directly, since two of these lists expose no
        // setter.
        vehicleCategoryList.forEach { copyObj.vehicleCategoryListToMany.add(it.copy()) }
        vehicleClassList.forEach { copyObj.vehicleClassListToMany.add(it.copy()) }
        vehicleModelList.forEach { copyObj.vehicleModelListToMany.add(it.copy()) }
        vehicleOptionList.forEach { copyObj.vehicleOptionListToMany.add(it.copy()) }
        vehicleWelcabOptionList.forEach { copyObj.vehicleWelcabOptionListToMany.add(it.copy()) }
        vehicleClassOptionList.forEach { copyObj.vehicleClassOptionListToMany.add(it.copy()) }
        copyObj.searchFilteringCapacity = searchFilteringCapacity?.copy()
        copyObj.searchType = searchType
        return copyObj
    }

    /**
     * Each time falls back on its own. If only getDefaultArrivalDateTime throws, useStartDateTime
     * keeps the repository value, a warning is logged, and useEndDateTime becomes now in UTC.
     */
    init {
        // 利用日時の初期値はリポジトリの値を使う
        useStartDateTime = try {
            dataRepository.getDefaultDepartureDateTime()
        } catch (t: Throwable) {
            // エラー時は現在日時を入れておく
            Timber.w(t)
            OffsetDateTime.now(ZoneOffset.UTC)
        }
        useEndDateTime = try {
            dataRepository.getDefaultArrivalDateTime()
        } catch (t: Throwable) {
            Timber.w(t)
            // エラー時は現在日時を入れておく
            OffsetDateTime.now(ZoneOffset.UTC)
        }
        // 全車種をデフォルト値とする
        searchType = RequestSearchType.All
    }

    /**
     * Writes a label:value pair for each scalar and one labelled entry per item of the lists it
     * walks, each followed by a space. Empty lists add nothing, so a fresh instance prints only
     * the times, station, capacity and type.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("useStartDateTime:").append(useStartDateTime).append(" ")
            append("useEndDateTime:").append(useEndDateTime).append(" ")
            append("departureStation:").append(departureStation).append(" ")
            vehicleCategoryList.forEach {
                append("vehicleCategoryList item:").append(it).append(" ")
            }
            vehicleClassList.forEach {
                append("vehicleClassList item:").append(it).append(" ")
            }
            vehicleModelList.forEach {
                append("vehicleModelList item:").append(it).append(" ")
            }
            vehicleOptionList.forEach {
                append("vehicleOptionList item:").append(it).append(" ")
            }
            vehicleClassOptionList.forEach {
                append("vehicleClassOptionList item:").append(it).append(" ")
            }
            append("searchFilteringCapacity:").append(searchFilteringCapacity).append(" ")
            // Prints searchType through its own toString and then its enum name, separated by a
            // colon.
            append("searchType:").append(searchType).append(":").append(searchType.name).append(" ")
        }.toString()
    }
}
