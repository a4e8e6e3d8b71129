/*
 * Shows a dialog with two number wheels, each running from 2 to 8, for a minimum and a maximum
 * person count. The starting values come from the arguments, and saved state overrides them when
 * the dialog is recreated. The change listeners keep minCount from going above maxCount by pushing
 * the moved wheel back. OK reports both counts through the callback found in onAttach, the neutral
 * button reports a cancel, and Cancel only closes the dialog.
 */
package app.datetime

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.binding.VehicleCapacityPickerBinding
import jp.co.melneren.toyotashare2.R

/**
 * 最小・最大人数指定のdialogFragment
 */
class CapacityPickerDialogFragment : DialogFragment() {
    /**
     * Set in onAttach, which runs before onCreateDialog and any button click, so the click
     * handlers can use it without a check.
     */
    private lateinit var callback: Callback

    /**
     * Current selection, reported on OK and saved across recreation; the value listeners keep
     * minCount no greater than maxCount.
     */
    private var minCount: Int = 0
    private var maxCount: Int = 0

    private var binding: VehicleCapacityPickerBinding? = null
    /**
     * Throws if used after onDestroyView has cleared binding.
     */
    private val getBinding get() = binding!!

    interface Callback {
        fun onCapacitySelected(requestCode: Int, value: Pair<Int, Int>)

        fun onCancelSetting(requestCode: Int)
    }

    companion object {
        private const val BUNDLE_KEY_REQUEST_CODE: String = "BUNDLE_KEY_REQUEST_CODE"
        private const val BUNDLE_KEY_INITIAL_MIN_VALUE: String = "BUNDLE_KEY_INITIAL_MIN_VALUE"
        private const val BUNDLE_KEY_INITIAL_MAX_VALUE: String = "BUNDLE_KEY_INITIAL_MAX_VALUE"
        private const val SAVED_INSTANCE_KEY_MIN_COUNT: String = "SAVED_INSTANCE_KEY_MIN_COUNT"
        private const val SAVED_INSTANCE_KEY_MAX_COUNT: String = "SAVED_INSTANCE_KEY_MAX_COUNT"

        fun newInstance(
            requestCode: Int,
            initialMinValue: Int,
            initialMaxValue: Int
        ): CapacityPickerDialogFragment {
            return CapacityPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    putInt(BUNDLE_KEY_INITIAL_MIN_VALUE, initialMinValue)
                    putInt(BUNDLE_KEY_INITIAL_MAX_VALUE, initialMaxValue)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = VehicleCapacityPickerBinding.inflate(requireActivity().layoutInflater, null, false)

        // Falls back to 2 and 8 when there are no arguments or the key is absent.
        val initialMinValue = arguments?.getInt(BUNDLE_KEY_INITIAL_MIN_VALUE, 2) ?: 2
        val initialMaxValue = arguments?.getInt(BUNDLE_KEY_INITIAL_MAX_VALUE, 8) ?: 8

        minCount = initialMinValue
        maxCount = initialMaxValue

        // Saved values replace the argument values, so a recreated dialog shows the user's last
        // choice rather than the initial one.
        savedInstanceState?.apply {
            minCount = getInt(SAVED_INSTANCE_KEY_MIN_COUNT)
            maxCount = getInt(SAVED_INSTANCE_KEY_MAX_COUNT)
        }

        getBinding.pickerMin.apply {
            minValue = 2
            maxValue = 8
            value = minCount
            wrapSelectorWheel = false
            // Blocks focus on the wheel's inner text field, so values are chosen by scrolling, not
            // typed.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // One label per value from 2 to 8, where index 0 is the label for 2.
            displayedValues = (minValue..maxValue).map { resources.getString(R.string.capacity_picker_person, it) }.toTypedArray()
            setFormatter { formatMinPersonCount(this, it) }
            setOnValueChangedListener { picker, oldVal, newVal -> onMinValueChanged(picker, oldVal, newVal) }
        }

        getBinding.pickerMax.apply {
            minValue = 2
            maxValue = 8
            value = maxCount
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            displayedValues = (minValue..maxValue).map { resources.getString(R.string.capacity_picker_person, it) }.toTypedArray()
            setFormatter { formatMaxPersonCount(this, it) }
            setOnValueChangedListener { picker, oldVal, newVal -> onMaxValueChanged(picker, oldVal, newVal) }
        }

        return AlertDialog.Builder(activity).run {
            setPositiveButton(R.string.ok) { button, which -> onPositiveClick(button, which) }
            // A null listener makes Cancel only dismiss the dialog, with no callback, unlike the
            // neutral button.
            setNegativeButton(R.string.cancel, null)
            setNeutralButton(R.string.capacity_setting_cancel) { button, which -> onNeutralClick(button, which) }
            setView(getBinding.root)
            create()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first and the parent fragment second; if neither implements
        // Callback, attaching fails with a RuntimeException.
        callback = when {
            context is Callback -> context
            parentFragment is Callback -> parentFragment as Callback
            else -> throw RuntimeException("not implementation Callback.")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Read back in onCreateDialog, where these values take priority over the arguments.
        outState.putInt(SAVED_INSTANCE_KEY_MIN_COUNT, minCount)
        outState.putInt(SAVED_INSTANCE_KEY_MAX_COUNT, maxCount)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // Throws only when the arguments are null; a missing key gives getInt's default of 0.
        val requestCode = arguments?.getInt(BUNDLE_KEY_REQUEST_CODE)
                ?: throw IllegalArgumentException("failure get request code.")
        callback.onCapacitySelected(requestCode, minCount to maxCount)
    }

    private fun onNeutralClick(dialog: DialogInterface, which: Int) {
        val requestCode = arguments?.getInt(BUNDLE_KEY_REQUEST_CODE)
                ?: throw IllegalArgumentException("failure get request code.")
        callback.onCancelSetting(requestCode)
    }

    private fun formatMinPersonCount(picker: NumberPicker, value: Int): String {
        return picker.resources.getString(R.string.capacity_picker_person, value)
    }

    private fun onMinValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Example: with maxCount 5, scrolling the minimum to 6 sets minCount to 5 and moves the
        // wheel back to 5.
        if (newVal > maxCount) {
            minCount = newVal - 1
            getBinding.pickerMin.value = minCount
        } else {
            minCount = newVal
        }
    }

    private fun formatMaxPersonCount(picker: NumberPicker, value: Int): String {
        return picker.resources.getString(R.string.capacity_picker_person, value)
    }

    private fun onMaxValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Example: with minCount 4, scrolling the maximum to 3 sets maxCount to 4 and moves the
        // wheel back to 4.
        if (newVal < minCount) {
            maxCount = newVal + 1
            getBinding.pickerMax.value = maxCount
        } else {
            maxCount = newVal
        }
    }
}
