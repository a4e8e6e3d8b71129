/*
 * Represents one selectable candidate in an option group; a checkbox change updates its flag and
 * observable state, then sends the item to the view model's optionEvents.
 */
package app.search3

import android.view.View
import app.livedata.ObservableValue
import app.logging.Logger

class CandidateItem (
    val groupOptionId: String,
    val candidateId: Int, // identity용
    val candidateName: String,
    private val viewModel: SearchConditionViewModel,
    checkStatus: Boolean) {

    var checked: Boolean = checkStatus
    val checkedState: ObservableValue<Boolean> = ObservableValue<Boolean>(checkStatus) //for ui

    fun onCheckedChanged(view: View, checked:Boolean ) {
        Logger.log("checkedChange " + checked)
        // The flag and state are set before emitting, so anything reading the item sees the new
        // value.
        this.checked = checked
        checkedState.setValue(checked)
        viewModel.optionEvents.emit(this)
    }

    fun release() {
        checkedState.dispose()
    }
}
