package app.datetime

import android.os.Bundle
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.Month

/**
 * 月選択ダイアログ
 */
class MonthPickerDialog : NumberPickerFragment(R.layout.dialog_month_picker) {
    companion object {
        @JvmStatic
        fun newInstance(
            requestCode: Int,
            initialValue: Int
        ) = MonthPickerDialog().apply {
            arguments = Bundle().apply {
                // These keys must match the ones NumberPickerFragment reads.
                putInt("BUNDLE_KEY_REQUEST_CODE", requestCode)
                // Values run from 1 up to the number of months.
                putInt("BUNDLE_KEY_MIN_VALUE", 1)
                putInt("BUNDLE_KEY_MAX_VALUE", Month.values().size)
                putInt("BUNDLE_KEY_INITIAL_VALUE", initialValue)
                putSerializable("BUNDLE_KEY_DISPLAY_TYPE", NumberPickerFragment.DisplayType.Default)
            }
        }
    }
}
