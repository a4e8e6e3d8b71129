/*
 * Flattens a nested search response, running category to class to model, into one ObjectBox row
 * per model. Each row carries its category's and class's identifiers, names and sort keys next to
 * its own fields. Rows link up to a StationList through parent, and they own two backlinked lists
 * of option conditions that fromResponse fills and validate walks. Equality and hashing cover only
 * the scalar columns, not the relations.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter

/**
 * Category and class values are repeated on every model row beneath them, because the nesting is
 * flattened away. The three sort keys are the only ordering information kept from each level.
 */
@Entity
data class VehicleList(
    @Id var id: Long = 0,
    @Convert(converter = ResponseServiceTypeConverter::class, dbType = Int::class)
    val serviceType: ResponseServiceType = ResponseServiceType.ToyotaShare,
    val categorySortKey: Int = 0,
    val vehicleCategoryId: String = "",
    val vehicleCategoryName: String = "",
    val classSortKey: Int = 0,
    val vehicleClassId: String = "",
    val vehicleClassName: String = "",
    val modelSortKey: Int = 0,
    val vehicleModelId: String = "",
    val vehicleModelName: String = "",
    val vehicleImageUrl: String = "",
    val capacity: Int = 0,
    val vehicleId: String = "",
    val licencePlace: String = "",
    val licenceGroupNo: String = "",
    val licenceKana: String = "",
    val licenceSerialNo: String = "",
    val basicRate: Int = 0,
    val notes: String = ""
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Nothing is stored for this list on this entity. It is the set of VehicleOptionConditionList
     * rows whose parent ToOne points at this row.
     */
    @Backlink(to = "parent")
    lateinit var vehicleOptionCondition: ToMany<VehicleOptionConditionList>

    @Backlink(to = "parent")
    lateinit var vehicleClassOptionCondition: ToMany<VehicleClassOptionConditionList>

    /**
     * This is stored as a relation id. fromResponse leaves it unset, so linking a row to its
     * station is up to the caller.
     */
    lateinit var parent: ToOne<StationList>

    /**
     * The relations are built here with the generated relation descriptors because the constructor
     * never touches them. Reading a lateinit property before this point would throw.
     */
    init {
        vehicleOptionCondition = ToMany(this, VehicleListEntityInfo._vehicleOptionConditionList)
        vehicleClassOptionCondition = ToMany(this, VehicleListEntityInfo._vehicleClassOptionConditionList)
        parent = ToOne(this, VehicleListEntityInfo._stationList)
    }

    /**
     * Delegates to every child in both backlinked lists. For a row read from the store, iterating
     * a ToMany may load its children from the database first.
     */
    override fun validate() {
        vehicleOptionCondition.forEach { it.validate() }
        vehicleClassOptionCondition.forEach { it.validate() }
    }

    /**
     * Compares every constructor property, including id. Two rows with the same content but
     * different ids are therefore unequal, while rows that differ only in their option conditions
     * or parent compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleList) return false

        if (id != other.id) return false
        if (serviceType != other.serviceType) return false
        if (categorySortKey != other.categorySortKey) return false
        if (vehicleCategoryId != other.vehicleCategoryId) return false
        if (vehicleCategoryName != other.vehicleCategoryName) return false
        if (classSortKey != other.classSortKey) return false
        if (vehicleClassId != other.vehicleClassId) return false
        if (vehicleClassName != other.vehicleClassName) return false
        if (modelSortKey != other.modelSortKey) return false
        if (vehicleModelId != other.vehicleModelId) return false
        if (vehicleModelName != other.vehicleModelName) return false
        if (vehicleImageUrl != other.vehicleImageUrl) return false
        if (capacity != other.capacity) return false
        if (vehicleId != other.vehicleId) return false
        if (licencePlace != other.licencePlace) return false
        if (licenceGroupNo != other.licenceGroupNo) return false
        if (licenceKana != other.licenceKana) return false
        if (licenceSerialNo != other.licenceSerialNo) return false
        if (basicRate != other.basicRate) return false
        if (notes != other.notes) return false

        return true
    }

    /**
     * Folds the same properties as equals, in the same order, with the usual multiply-by-31 step.
     * Equal rows therefore always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + categorySortKey.hashCode()
        result = 31 * result + vehicleCategoryId.hashCode()
        result = 31 * result + vehicleCategoryName.hashCode()
        result = 31 * result + classSortKey.hashCode()
        result = 31 * result + vehicleClassId.hashCode()
        result = 31 * result + vehicleClassName.hashCode()
        result = 31 * result + modelSortKey.hashCode()
        result = 31 * result + vehicleModelId.hashCode()
        result = 31 * result + vehicleModelName.hashCode()
        result = 31 * result + vehicleImageUrl.hashCode()
        result = 31 * result + capacity.hashCode()
        result = 31 * result + vehicleId.hashCode()
        result = 31 * result + licencePlace.hashCode()
        result = 31 * result + licenceGroupNo.hashCode()
        result = 31 * result + licenceKana.hashCode()
        result = 31 * result + licenceSerialNo.hashCode()
        result = 31 * result + basicRate.hashCode()
        result = 31 * result + notes.hashCode()
        return result
    }

    companion object {
        /**
         * Returns one row per model. For example, 2 categories with 3 classes each and 2 models
         * per class give 12 rows. Null licence fields and null notes become "", and a null
         * basicRate becomes 0, so a stored empty value cannot be told apart from a missing one.
         */
        @JvmStatic
        fun fromResponse(
            response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList
        ): List<VehicleList> {
            return mutableListOf<VehicleList>().apply {
                // Inside run, the bare serviceType on the right of the named argument resolves to
                // the response's own serviceType, so every row built here shares it. add resolves
                // to the list from apply.
                response.run {
                    vehicleCategoryList.map { vc ->
                        vc.vehicleClassList.map { vclz ->
                            vclz.vehicleModelList.map { vm ->
                                add(
                                    VehicleList(
                                        serviceType = serviceType,
                                        categorySortKey = vc.sortKey,
                                        vehicleCategoryId = vc.vehicleCategoryId,
                                        vehicleCategoryName = vc.vehicleCategoryName,
                                        classSortKey = vclz.sortKey,
                                        vehicleClassId = vclz.vehicleClassId,
                                        vehicleClassName = vclz.vehicleClassName,
                                        modelSortKey = vm.sortKey,
                                        vehicleModelId = vm.vehicleModelId,
                                        vehicleModelName = vm.vehicleModelName,
                                        vehicleImageUrl = vm.vehicleImageUrl,
                                        capacity = vm.capacity,
                                        vehicleId = vm.vehicleId,
                                        licencePlace = vm.licencePlace ?: "",
                                        licenceGroupNo = vm.licenceGroupNo ?: "",
                                        licenceKana = vm.licenceKana ?: "",
                                        licenceSerialNo = vm.licenceSerialNo ?: "",
                                        basicRate = vm.basicRate ?: 0,
                                        notes = vm.notes ?: ""
                                    ).apply {
                                        // This runs inside apply on the new row, so the children
                                        // are added to that row's own relation in response order.
                                        // ObjectBox points each child's parent at this row when
                                        // the row is put.
                                        vm.vehicleOptionConditionList.forEach {
                                            vehicleOptionCondition.add(VehicleOptionConditionList.fromResponse(it))
                                        }
                                        // Same handling as the vehicle option conditions, filling
                                        // the row's second backlinked list.
                                        vm.vehicleClassOptionConditionList.forEach {
                                            vehicleClassOptionCondition.add(VehicleClassOptionConditionList.fromResponse(it))
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
