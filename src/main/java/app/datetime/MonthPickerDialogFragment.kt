/*
 * Builds a NumberPickerFragment on the month picker layout from caller-given bounds, start value
 * and display type. It overrides formatValues to add Japanese era labels to years.
 */
package app.datetime

import android.os.Bundle
import app.datetime.NumberPickerFragment.DisplayType
import jp.co.melneren.toyotashare2.R

class MonthPickerDialogFragment : NumberPickerFragment(R.layout.dialog_month_picker) {
    companion object {
        @JvmStatic
        fun newInstance(
            requestCode: Int,
            minValue: Int,
            maxValue: Int,
            initialValue: Int,
            displayType: DisplayType
        ): MonthPickerDialogFragment {
            return MonthPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("BUNDLE_KEY_REQUEST_CODE", requestCode)
                    putInt("BUNDLE_KEY_MIN_VALUE", minValue)
                    putInt("BUNDLE_KEY_MAX_VALUE", maxValue)
                    putInt("BUNDLE_KEY_INITIAL_VALUE", initialValue)
                    putSerializable("BUNDLE_KEY_DISPLAY_TYPE", displayType)
                }
            }
        }
    }
    /**
     * Each label is the number zero-padded to as many digits as maxValue has; for example,
     * maxValue 12 turns 3 into "03". For GeneralJapaneseEra, 1930 becomes "1930 (昭和5)" because
     * 1930 − 1925 = 5, and the transition years 1926 and 1989 show both eras. For
     * LicenseExpirationYear, years 2019 to 2024 show the Heisei count, so 2020 becomes "2020
     * (平成32)". Values outside these ranges, and every value under Default, show only the padded
     * number.
     */
    override fun formatValues(minValue: Int, maxValue: Int, displayType: DisplayType): Array<String> {
        return (minValue..maxValue).map {
            when(displayType) {
                DisplayType.GeneralJapaneseEra -> {
                    when (it) {
                        in (1919..1925) -> "%0${maxValue.toString().length}d (大正${it - 1911})".format(it)
                        in (1926..1926) -> "%0${maxValue.toString().length}d (大正15/昭和元)".format(it)
                        in (1927..1988) -> "%0${maxValue.toString().length}d (昭和${it - 1925})".format(it)
                        in (1989..1989) -> "%0${maxValue.toString().length}d (昭和64/平成元)".format(it)
                        in (1990..2019) -> "%0${maxValue.toString().length}d (平成${it - 1988})".format(it)
                        else -> "%0${maxValue.toString().length}d".format(it)
                    }
                }

                DisplayType.LicenseExpirationYear -> {
                    when (it) {
                        in (2019..2024) -> "%0${maxValue.toString().length}d (平成${it - 1988})".format(it)
                        else -> "%0${maxValue.toString().length}d".format(it)
                    }
                }

                DisplayType.Default -> {
                    "%0${maxValue.toString().length}d".format(it)
                }
            }
        }
            .toTypedArray()
    }
}
