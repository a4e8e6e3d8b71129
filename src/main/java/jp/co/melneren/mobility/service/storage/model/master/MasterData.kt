/*
 * Converts a central API master-data response into an app-side model of licence types and vehicle
 * search conditions, and orders every sorted list in it by sortKey. MasterData.fromResponse is the
 * entry point: it groups the response's masters by MasterType, takes licence types from the Common
 * master and search conditions from the first other master, then maps each nested response type
 * through its own fromResponse copy function. After construction, sort() cascades through
 * SearchCondition.sortLists() and VehicleCategory.sortVehicleClasses(), reordering lists in place,
 * so the instance's contents change although its properties are val. The comparators order by
 * sortKey with compareValues, so null keys come first.
 */
package jp.co.melneren.mobility.service.storage.model.master

import jp.co.melneren.mobility.service.api.central.model.master.ResponseMasterData
import jp.co.melneren.mobility.service.service.enumeration.master.MasterType

/**
 * マスターデータ
 *
 * @property licenceTypeList 免許種別リスト
 * @property searchCondition 検索条件
 */
data class MasterData(
    val licenceTypeList: List<LicenceType>,
    val searchCondition: SearchCondition
) {

    /**
     * 免許種別
     *
     * @property sortKey ソート用順序
     * @property driversLicenceType 運転免許種別
     * @property name 種別名称
     */
    data class LicenceType(
        val sortKey: Int?,
        val driversLicenceType: Int?,
        val name: String?
    ) {
        internal companion object {
            @JvmStatic
            fun fromResponse(source: ResponseMasterData.Master.MasterData.LicenceType) =
                LicenceType(
                    sortKey = source.sortKey,
                    driversLicenceType = source.driversLicenceType,
                    name = source.name
                )
        }
    }

    /**
     * 検索条件
     *
     * @property vehicleCategoryList 車両カテゴリリスト
     * @property vehicleOptionConditionList 車種条件リスト
     * @property vehicleClassOptionConditionList 車種option条件リスト
     */
    data class SearchCondition(
        val vehicleCategoryList: List<VehicleCategory>,
        val vehicleOptionConditionList: List<VehicleOptionCondition>,
        val vehicleClassOptionConditionList: List<VehicleClassOptionCondition>
    ) {

        /**
         * 車両カテゴリ
         *
         * @property sortKey ソート用順序
         * @property vehicleCategoryId 車両カテゴリID
         * @property vehicleCategoryName 車両カテゴリ名
         * @property vehicleClassList 車種リスト
         */
        data class VehicleCategory(
            val sortKey: Int?,
            val vehicleCategoryId: String,
            val vehicleCategoryName: String,
            val vehicleClassList: List<VehicleClass>
        ) {

            /**
             * 車種リスト内を sortKey を基準にソートする。
             *
             * @see [MasterData.sort]
             */
            fun sortVehicleClasses() {
                // The list is sorted in place through a cast to MutableList, so anything holding
                // the same list object sees the new order; the cast works only when the list
                // instance is mutable at runtime, as the ArrayList that map produces in
                // fromResponse is.
                val list = vehicleClassList as MutableList<VehicleClass>
                // Lists of zero or one element are already ordered, so sorting is skipped for
                // them.
                if (list.size > 1) {
                    // sortWith is stable, so classes with equal sortKey keep their response order;
                    // for sortKeys [3, null, 1] the result is [null, 1, 3].
                    list.sortWith(VehicleClassSortComparator())
                }
            }

            /**
             * Builds the category and converts each response vehicle class through
             * VehicleClass.fromResponse, keeping response order until sort() runs.
             */
            internal companion object {
                @JvmStatic
                fun fromResponse(source: ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory) =
                    VehicleCategory(
                        sortKey = source.sortKey,
                        vehicleCategoryId = source.vehicleCategoryId,
                        vehicleCategoryName = source.vehicleCategoryName,
                        vehicleClassList = source.vehicleClassList.map { VehicleClass.fromResponse(it) }
                    )
            }

            /**
             * 車種リスト ソート用 Comparator
             */
            private class VehicleClassSortComparator : Comparator<VehicleClass> {
                /**
                 * compareValues treats null as smaller than any value, so classes without a
                 * sortKey are placed before those with one.
                 */
                override fun compare(o1: VehicleClass, o2: VehicleClass) = compareValues(o1.sortKey, o2.sortKey)
            }

            /**
             * 車種
             *
             * @property sortKey ソート用順序
             * @property vehicleClassId 車種ID
             * @property vehicleClassName 車種名
             * @property welcabFlag WelCabフラグ
             * @property onewayFlag ワンウェイ予約フラグ
             */
            data class VehicleClass(
                val sortKey: Int?,
                val vehicleClassId: String,
                val vehicleClassName: String,
                val welcabFlag: Boolean?,
                val onewayFlag: Boolean?
            ) {
                /**
                 * Plain field copy; the nullable sortKey and flags pass through unchanged, null
                 * included.
                 */
                internal companion object {
                    @JvmStatic
                    fun fromResponse(source: ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass) =
                        VehicleClass(
                            sortKey = source.sortKey,
                            vehicleClassId = source.vehicleClassId,
                            vehicleClassName = source.vehicleClassName,
                            welcabFlag = source.welcabFlag,
                            onewayFlag = source.onewayFlag
                        )
                }
            }
        }

        /**
         * 車種条件
         *
         * @property sortKey ソート用順序
         * @property optionId オプションID
         * @property optionName オプション名
         * @property candidateList 選択肢リスト
         */
        data class VehicleOptionCondition(
            val sortKey: Int,
            val optionId: String,
            val optionName: String,
            val candidateList: List<Candidate>
        ) {

            /**
             * 選択肢
             *
             * @property candidateType 選択肢種別
             * @property candidateName 選択肢名称
             */
            data class Candidate(
                val candidateType: Int,
                val candidateName: String
            ) {
                /**
                 * Copies one candidate as is; candidateType is not converted or checked.
                 */
                internal companion object {
                    @JvmStatic
                    fun fromResponse(source: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate) =
                        Candidate(
                            candidateType = source.candidateType,
                            candidateName = source.candidateName
                        )
                }
            }

            /**
             * Converts the option and each of its candidates; candidateList is never sorted in
             * this file, so it keeps the response order.
             */
            internal companion object {
                @JvmStatic
                fun fromResponse(source: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition) =
                    VehicleOptionCondition(
                        sortKey = source.sortKey,
                        optionId = source.optionId,
                        optionName = source.optionName,
                        candidateList = source.candidateList.map { Candidate.fromResponse(it) }
                    )
            }
        }

        /**
         * 車種option条件
         *
         * @property sortKey ソート用順序
         * @property optionId オプションID
         * @property optionName オプション名
         * @property noReserveRestriction 未選択時予約要否
         */
        data class VehicleClassOptionCondition(
            val sortKey: Int,
            val optionId: String,
            val optionName: String,
            val noReserveRestriction: Int
        ) {

            /**
             * Field copy; noReserveRestriction is passed through as the raw Int from the response.
             */
            internal companion object {
                @JvmStatic
                fun fromResponse(source: ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition) =
                    VehicleClassOptionCondition(
                        sortKey = source.sortKey,
                        optionId = source.optionId,
                        optionName = source.optionName,
                        noReserveRestriction = source.noReserveRestriction
                    )
            }
        }

        /**
         * 車両カテゴリリスト・車種条件リスト・車種option条件リスト・車種リスト 内を sortKey を基準にソートする。
         *
         * @see [MasterData.sort]
         */
        fun sortLists() {
            // Each of the three lists is cast and sorted in place the same way as in
            // VehicleCategory.sortVehicleClasses, skipping lists with fewer than two items.
            val categoryList = vehicleCategoryList as MutableList<VehicleCategory>
            if (categoryList.size > 1) {
                categoryList.sortWith(VehicleCategorySortComparator())
            }
            val optionConditionList = vehicleOptionConditionList as MutableList<VehicleOptionCondition>
            if (optionConditionList.size > 1) {
                optionConditionList.sortWith(VehicleOptionConditionSortComparator())
            }
            val classOptionConditionList = vehicleClassOptionConditionList as MutableList<VehicleClassOptionCondition>
            if (classOptionConditionList.size > 1) {
                classOptionConditionList.sortWith(VehicleClassOptionConditionSortComparator())
            }
            // Class lists are sorted one category at a time, so this step reorders classes only
            // within their own category and never moves them between categories.
            vehicleCategoryList.forEach { it.sortVehicleClasses() }
        }

        /**
         * Maps the three response lists element by element; each resulting list starts in response
         * order and is ordered only once MasterData.sort() runs.
         */
        internal companion object {
            @JvmStatic
            fun fromResponse(source: ResponseMasterData.Master.MasterData.SearchCondition) =
                SearchCondition(
                    vehicleCategoryList = source.vehicleCategoryList.map { VehicleCategory.fromResponse(it) },
                    vehicleOptionConditionList = source.vehicleOptionConditionList.map { VehicleOptionCondition.fromResponse(it) },
                    vehicleClassOptionConditionList = source.vehicleClassOptionConditionList.map { VehicleClassOptionCondition.fromResponse(it) }
                )
        }

        /**
         * 車両カテゴリリスト ソート用 Comparator
         */
        private class VehicleCategorySortComparator : Comparator<VehicleCategory> {
            /**
             * Same null-first rule as the class comparator: categories without a sortKey are
             * placed first.
             */
            override fun compare(o1: VehicleCategory, o2: VehicleCategory) = compareValues(o1.sortKey, o2.sortKey)
        }

        /**
         * 車種条件リスト ソート用 Comparator
         */
        private class VehicleOptionConditionSortComparator : Comparator<VehicleOptionCondition> {
            /**
             * sortKey is a non-null Int here, so this is plain numeric order, with ties kept in
             * response order by the stable sort.
             */
            override fun compare(o1: VehicleOptionCondition, o2: VehicleOptionCondition) =
                compareValues(o1.sortKey, o2.sortKey)
        }

        /**
         * 車種option条件リスト ソート用 Comparator
         */
        private class VehicleClassOptionConditionSortComparator : Comparator<VehicleClassOptionCondition> {
            /**
             * Same plain numeric ordering as the option-condition comparator, since sortKey is
             * non-null here too.
             */
            override fun compare(o1: VehicleClassOptionCondition, o2: VehicleClassOptionCondition) =
                compareValues(o1.sortKey, o2.sortKey)
        }
    }

    /**
     * リスト類内を sortKey を基準にソートする。
     *
     * インスタンス生成時に全てのリストのソートを行う。
     * 各リスト内のソートはそれぞれの自インスタンス内に対応ソートメソッドを用意し、実行する。
     */
    fun sort() {
        // Licence types are sorted here directly, while the search-condition lists are handed to
        // sortLists(), which in turn hands each category's class list to sortVehicleClasses().
        val list = licenceTypeList as MutableList<LicenceType>
        if (list.size > 1) {
            list.sortWith(LicenceTypeSortComparator())
        }
        searchCondition.sortLists()
    }

    internal companion object {
        @JvmStatic
        fun fromResponse(source: ResponseMasterData) =
            with(source) {
                // Called on source through with, before the masters are grouped or read.
                validate()
                // Groups masters by masterType into a LinkedHashMap, so keys keep the order in
                // which each type first appears in masterList; every group holds at least one
                // master.
                val map = masterList.toSourceMap()
                // Only the first Common master is read and further Common masters are ignored; a
                // response without any Common master fails here with a NullPointerException
                // instead of producing a partial model.
                val sourceCommon = map[MasterType.Common]?.first()
                    ?: throw NullPointerException("sourceCommon is null.")
                // A null licence list in the Common master aborts conversion with a
                // NullPointerException.
                val licenceTypeList = sourceCommon.masterData.licenceTypeList
                    ?: throw NullPointerException("licenceTypeList is null")
                // Drops the Common group and takes the first master of the first remaining type;
                // because grouping kept first-appearance order, this is the earliest non-Common
                // type in masterList. For example, if masterList has a Common master followed by
                // two masters of one other type, the earlier of those two supplies
                // searchCondition. If only Common masters are present, first() throws
                // NoSuchElementException.
                val sourceSpecific = map.minus(MasterType.Common).toList().first().second.first()
                // A null searchCondition aborts conversion in the same way as a null licence list.
                val searchCondition = sourceSpecific.masterData.searchCondition
                    ?: throw NullPointerException("searchCondition is null.")
                MasterData(
                    licenceTypeList = licenceTypeList.map { LicenceType.fromResponse(it) },
                    searchCondition = SearchCondition.fromResponse(searchCondition)
                ).apply {
                    // Sorting runs once on the freshly built instance, so callers of fromResponse
                    // always receive lists already ordered by sortKey.
                    sort()
                }
            }

        /**
         * マスターを MasterType ごとに分類する。
         */
        private fun List<ResponseMasterData.Master>.toSourceMap() =
            groupByTo(mutableMapOf<MasterType, MutableList<ResponseMasterData.Master>>()) { it.masterType }.toMap()
    }

    /**
     * 免許種別リスト ソート用 Comparator
     */
    private class LicenceTypeSortComparator : Comparator<LicenceType> {
        /**
         * Licence types with a null sortKey are placed before those with one; equal keys keep
         * response order.
         */
        override fun compare(o1: LicenceType, o2: LicenceType) = compareValues(o1.sortKey, o2.sortKey)
    }
}
