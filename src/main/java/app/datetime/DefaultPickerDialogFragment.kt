/*
 * Builds a NumberPickerFragment on the month picker layout with a range of 1 to maxValue and the
 * Default display type. It stores these in its arguments under the same literal keys as
 * MonthPickerDialogFragment.
 */
package app.datetime

import android.os.Bundle
import app.datetime.NumberPickerFragment.DisplayType
import jp.co.melneren.toyotashare2.R

class DefaultPickerDialogFragment : NumberPickerFragment(R.layout.dialog_month_picker) {
    companion object {
        @JvmStatic
        fun newInstance(
            requestCode: Int,
            initialValue: Int,
            maxValue: Int,
        ): DefaultPickerDialogFragment {
            return DefaultPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("BUNDLE_KEY_REQUEST_CODE", requestCode)
                    // The minimum is fixed, so callers set only the upper end and the starting
                    // value.
                    putInt("BUNDLE_KEY_MIN_VALUE", 1)
                    putInt("BUNDLE_KEY_MAX_VALUE", maxValue)
                    putInt("BUNDLE_KEY_INITIAL_VALUE", initialValue)
                    putSerializable("BUNDLE_KEY_DISPLAY_TYPE", DisplayType.Default)
                }
            }
        }
    }
}
