/*
 * Models a master-data response made of typed master entries and checks it after parsing through
 * validate from Validator. validate groups the entries by masterType. It requires a Common entry
 * that has a licence list and an entry of the ToyotaShare type. For every type other than Common,
 * it takes the last entry's search condition and checks the nested lists. The nested data classes
 * follow the JSON shape, and Json annotations map keys whose names differ, such as licenceList and
 * candidate.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import jp.co.melneren.mobility.service.service.enumeration.master.MasterType
import com.squareup.moshi.Json
import app.cache.Validator
import app.cache.checkNumberMin
import app.cache.requireNotNull

data class ResponseMasterData(val masterList: List<Master>) : Validator {
    private val ownMasterType = MasterType.ToyotaShare

    override fun validate() {
        // This local map shadows the constructor property. A type that appears twice keeps both
        // entries in their original order, so two ToyotaShare entries give a list of two.
        val masterList = masterList.groupBy {
            it.masterType
        }
        // Only the first Common entry is checked. A missing Common key and an empty first element
        // both end up at requireNotNull.
        val common = requireNotNull(requireNotNull(masterList[MasterType.Common]).firstOrNull())
        // The licence list must be non-null, and checkNumberMin receives its size with a minimum
        // of 1.
        checkNumberMin(requireNotNull(common.masterData.licenceTypeList).size, 1)

        // Every master type other than Common needs a search condition; our own type must be present
        val targetMaster = masterList.minus(MasterType.Common)
        requireNotNull(targetMaster[ownMasterType])
        val searchConditionMap = targetMaster.map {
            // groupBy never produces an empty group, so last always has an element. With
            // duplicates, only the last entry of each type is checked.
            val searchCondition = it.value.last()
            Pair(it.key, requireNotNull(searchCondition.masterData.searchCondition))
        }.toMap()

        // Each of the nested lists below, and each per-item inner list, is passed to
        // checkNumberMin with a minimum of 1.
        searchConditionMap.values.forEach {
            it.apply {
                checkNumberMin(vehicleCategoryList.size, 1)
                vehicleCategoryList.forEach { category ->
                    category.vehicleClassList.let { list ->
                        checkNumberMin(list.size, 1)
                    }
                }
            }

            it.apply {
                checkNumberMin(vehicleOptionConditionList.size, 1)
                vehicleOptionConditionList.forEach { category ->
                    category.candidateList.let { list ->
                        checkNumberMin(list.size, 1)
                    }
                }
            }

            it.apply {
                checkNumberMin(vehicleClassOptionConditionList.size, 1)
            }
        }
    }

    data class Master(
        val masterType: MasterType,
        val masterData: MasterData
    ) {
        /**
         * Both fields are nullable so one shape serves Common entries, which carry licences, and
         * other types, which carry a search condition; validate decides which one is required.
         */
        data class MasterData(
            // ライセンス情報
            @Json(name = "licenceList") val licenceTypeList: List<LicenceType>?,
            val searchCondition: SearchCondition?

        ) {

            data class LicenceType(
                val sortKey: Int?,
                @Json(name = "licenceTypeCode") val driversLicenceType: Int?,
                @Json(name = "licenceTypeName") val name: String?
            )

            data class SearchCondition(
                val vehicleCategoryList: List<VehicleCategory>,
                val vehicleOptionConditionList: List<VehicleOptionCondition>,
                val vehicleClassOptionConditionList: List<VehicleClassOptionCondition>

            ) {


                data class VehicleCategory(
                    val sortKey: Int?,
                    val vehicleCategoryId: String,
                    val vehicleCategoryName: String,
                    val vehicleClassList: List<VehicleClass>

                ) {
                    data class VehicleClass(
                        val sortKey: Int?,
                        val vehicleClassId: String,
                        val vehicleClassName: String,
                        val welcabFlag: Boolean?,
                        val onewayFlag: Boolean?
                    )
                }

                data class VehicleClassOptionCondition(
                    val sortKey: Int,
                    val optionId: String,
                    val optionName: String,
                    val noReserveRestriction: Int
                )

                /**
                 * candidateList is read from the JSON key "candidate".
                 */
                data class VehicleOptionCondition(
                    val sortKey: Int,
                    val optionId: String,
                    val optionName: String,
                    @Json(name = "candidate") val candidateList: List<Candidate>
                ) {
                    data class Candidate(
                        val candidateType: Int,
                        val candidateName: String
                    )
                }

            }
        }
    }
}
