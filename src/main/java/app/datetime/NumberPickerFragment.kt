/*
 * Shows a dialog with a number picker whose range, start value, display type and request code come
 * from the fragment arguments, and passes the chosen value to a Callback when OK is pressed.
 * onAttach finds the callback before the dialog is built. onCreateDialog inflates the binding,
 * picks the start value (saved state wins over arguments) and keeps the value field in step with
 * the picker so onSaveInstanceState can store it. formatValues turns the range into labels and
 * subclasses may override it. The binding is released in onDestroyView.
 */
package app.datetime

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.MonthPickerBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import jp.co.melneren.toyotashare2.R

@Instrumented
abstract class NumberPickerFragment(
    private val layoutResId: Int
) : DialogFragment(), TraceFieldInterface {

    companion object {}

    enum class DisplayType {
        Default, LicenseExpirationYear, GeneralJapaneseEra
    }

    interface Callback {

        fun onValuePicked(requestCode: Int, value: Int)
    }

    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private var _binding: MonthPickerBinding? = null

    private lateinit var callback: Callback

    /**
     * Latest picked value; the change listener updates it so a recreated dialog reopens at the
     * same position.
     */
    private var value: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = MonthPickerBinding.inflate(requireActivity().layoutInflater, null, false)

        // Initial value from arguments
        if (arguments != null) {
            // Bundle.getInt gives 0 when the key is absent, so a missing initial value starts at
            // 0.
            value = requireArguments().getInt("BUNDLE_KEY_INITIAL_VALUE")
        }

        // Set value only when just recreated
        if (savedInstanceState != null) {
            // Runs after the arguments read, so after recreation the saved value replaces the
            // initial one.
            value = savedInstanceState.getInt("SAVED_INSTANCE_KEY_VALUE")
        }

        // Initialize NumberPicker
        val picker = binding.picker

        // Only null arguments throw; a missing key here yields 0 rather than an exception.
        picker.minValue = arguments?.getInt("BUNDLE_KEY_MIN_VALUE") ?: throw IllegalArgumentException("failure get min value.")
        picker.maxValue = arguments?.getInt("BUNDLE_KEY_MAX_VALUE") ?: throw IllegalArgumentException("failure get max value.")

        // The typed getSerializable exists only from API 33; older versions cast the untyped
        // result. A missing display type fails on both paths.
        val displayType = if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("BUNDLE_KEY_DISPLAY_TYPE") as DisplayType
        } else {
            arguments?.getSerializable("BUNDLE_KEY_DISPLAY_TYPE", DisplayType::class.java)!!
        }

        picker.value = value
        picker.wrapSelectorWheel = false
        picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // NumberPicker needs one label per value from min to max, which formatValues returns.
        picker.displayedValues =
            formatValues(picker.minValue, picker.maxValue, displayType)

        picker.setOnValueChangedListener { _, _, newVal ->
            value = newVal
        }

        // Create AlertDialog
        val alertDialog = AlertDialog.Builder(activity).apply {
            setPositiveButton(R.string.ok) { _, _ ->
                val requestCode = arguments?.getInt("BUNDLE_KEY_REQUEST_CODE")
                    ?: throw IllegalArgumentException("failure get request code.")
                // Reads the picker directly; the request code lets one host tell several pickers
                // apart.
                callback.onValuePicked(requestCode, binding.picker.value)
            }
            setNegativeButton(R.string.cancel, null)
            setView(binding.root)
        }.create()

        return alertDialog
    }

    /**
     * Zero-pads every value to the width of max, e.g. min 1, max 12 gives "%02d" and labels
     * "01".."12". The base version ignores displayType.
     */
    open fun formatValues(min: Int, max: Int, displayType: DisplayType): Array<String> {
        val prefixLength = max.toString().length
        val formatter = "%0${prefixLength}d"
        return (min..max).map { formatter.format(it) }.toTypedArray()
    }

    /**
     * The host activity is checked before the parent fragment; if neither implements Callback,
     * attaching throws, so the OK button never runs without a callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val target = parentFragment

        when {
            context is Callback -> {
                callback = context
            }
            target is Callback -> {
                callback = target
            }
            else -> {
                throw RuntimeException("not implementation Callback.")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SAVED_INSTANCE_KEY_VALUE", value)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Stores the trace and ignores any exception raised while doing so.
     */
    public override fun _nr_setTrace(trace: Trace) {
        try {
            this.trace = trace
        } catch (e: java.lang.Exception){
        }
    }
    var trace: com.newrelic.agent.android.tracing.Trace? = null
}
