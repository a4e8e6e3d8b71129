/*
 * Writes the spinner's zero-based selection into the item's selectedPosition; clearing the
 * selection leaves the stored value unchanged.
 */
package app.reservation.option

import android.view.View
import android.widget.AdapterView

/**
 * オプション選択リスナー。
 */
class ChoiceOptionSelectionListener(
    private val item: ChoiceOptionData
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        item.selectedPosition.value = position
    }
}
