/*
 * Holds one selectable vehicle model row whose checkStatus the list adapter changes; Serializable
 * lets instances go through Java serialization, and equality, hashing and text output are written
 * out by hand over all seven fields.
 */
package app.ui.list

import java.io.Serializable

class VehicleModelListData(
    val vehicleClassId: String,
    val vehicleModelId: String,
    val vehicleModelName: String,
    val sortKey: Int,
    val imgUrl: String?,
    val capacity: Int?,
    var checkStatus: Boolean
) : Serializable {

    /**
     * checkStatus counts toward equality, so the same model checked and unchecked compares
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleModelListData) return false

        if (vehicleClassId != other.vehicleClassId) return false
        if (vehicleModelId != other.vehicleModelId) return false
        if (vehicleModelName != other.vehicleModelName) return false
        if (sortKey != other.sortKey) return false
        if (imgUrl != other.imgUrl) return false
        if (capacity != other.capacity) return false
        if (checkStatus != other.checkStatus) return false

        return true
    }

    /**
     * Folds each field in with multiplier 31; a null imgUrl or capacity adds 0, and checkStatus
     * adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = vehicleClassId.hashCode()
        result = 31 * result + vehicleModelId.hashCode()
        result = 31 * result + vehicleModelName.hashCode()
        result = 31 * result + sortKey.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (if (checkStatus) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VehicleModelListData(vehicleClassId='$vehicleClassId', vehicleModelId='$vehicleModelId', vehicleModelName='$vehicleModelName', sortKey=$sortKey, imgUrl=$imgUrl, capacity=$capacity, checkStatus=$checkStatus)"
    }
}
