/*
 * Checkbox row model for a vehicle category. onCheckedChange writes the new state to both
 * checkStatus and its observable copy, then asks the view model to reload the list.
 */
package app.ui.list

import android.view.View
import app.livedata.ObservableValue
import app.logging.Logger

class VehicleTypeItem(
    val categoryId: String,
    val categoryName: String,
    private val sortKey: Int?,
    var checkStatus: Boolean
) {
    /**
     * Seeded once from the constructor's checkStatus. A direct write to checkStatus does not
     * update it, which is why onCheckedChange sets both.
     */
    val checkStatusFlow = ObservableValue(checkStatus)
    fun onCheckedChange(
        @Suppress("UNUSED_PARAMETER") view: View,
        isChecked: Boolean,
        viewModel: VehicleSearchViewModel
    ) {
        Logger.debug("checkedChange $isChecked")
        checkStatus = isChecked
        checkStatusFlow.value = isChecked
        Logger.debug("changed item $this")
        viewModel.reloadList(false)
    }

    /**
     * Equality and the hash code use id, name, sortKey and checkStatus, so toggling an item
     * changes its hash code; checkStatusFlow is not compared.
     */
    @Suppress("DuplicatedCode")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleTypeItem) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (sortKey != other.sortKey) return false
        if (checkStatus != other.checkStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + (sortKey?.hashCode() ?: 0)
        result = 31 * result + (if (checkStatus) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VehicleTypeListData(categoryId=$categoryId, categoryName=$categoryName, sortKey=$sortKey, checkStatus=$checkStatus)"
    }


}
