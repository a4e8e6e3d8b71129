/*
 * Holds one selectable welfare vehicle row. A check change updates the plain flag, then the
 * observable copy used by bindings, and then tells the view model.
 */
package welfare.vehiclelist

import android.view.View
import app.livedata.ObservableValue
import app.logging.Logger

/**
 * 福祉車両リストのデータクラス
 *
 * @property candidateType 車種ID
 * @property candidateName 車種名
 * @property checkStatus チェックON/OFF
 * @property viewModel ViewModel
 */
data class WelfareVehicleListData(
    val candidateType: Int?,
    val candidateName: String?,
    private var checkStatus: Boolean,
    private val viewModel: CourseViewModel
) {
    /** チェック状態を通知するための値 **/
    val checkedState = ObservableValue(checkStatus)

    fun onCheckedChanged(view: View, isChecked: Boolean) {
        Logger.info("checkedChange $isChecked")
        // checkStatus is a constructor property, so toggling it changes this object's equals and
        // hashCode.
        checkStatus = isChecked
        checkedState.set(isChecked)
        viewModel.notifyChanged()
    }

    fun isChecked() = checkStatus
}
