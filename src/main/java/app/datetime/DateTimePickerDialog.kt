/*
 * Builds a dialog of three NumberPickers for choosing a date-time between a minimum and a maximum
 * obtained from DataRepository: days after the earliest allowed day, hour, and minute in steps of
 * a configured unit. onCreateDialog reads the arguments, computes the bounds and the start value,
 * and keeps the current choice in the dayDiff, hour and minute fields, which each picker's
 * listener updates and clamps against the bounds. The OK button clamps once more and hands the
 * result in UTC to the Callback found in onAttach. onAttach must have run before any button press
 * or dismissal. The fields survive recreation through onSaveInstanceState.
 */
package app.datetime

import android.app.AlertDialog
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.format.DateTimeFormatter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.widget.DatePicker
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.binding.DialogDepartureDateTimePickerBinding
import app.data.DataRepository
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.toyotashare2.R
import org.koin.android.ext.android.inject
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * 日時選択ダイアログ
 */
class DateTimePickerDialog : DialogFragment() {

    /**
     * Implemented by the host Activity or the parent fragment. onDateTimeSelected receives the
     * request code given at creation, and onDismissed runs whenever the dialog is dismissed,
     * including after OK.
     */
    interface Callback {
        fun onDateTimeSelected(requestCode: Int, value: OffsetDateTime)
        fun onDismissed()
    }

    companion object {
        /**
         * Argument keys are written by the factory methods and read in onCreateDialog; the
         * SAVED_INSTANCE keys hold only the picker state across recreation.
         */
        private const val BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE"
        private const val BUNDLE_KEY_INITIAL_VALUE = "BUNDLE_KEY_INITIAL_VALUE"
        private const val BUNDLE_KEY_NOW_VALUE = "BUNDLE_KEY_NOW_VALUE"
        private const val BUNDLE_KEY_RESERVABLE_PERIOD = "BUNDLE_KEY_RESERVABLE_PERIOD"
        private const val BUNDLE_KEY_SERVICE_MODE = "BUNDLE_KEY_SERVICE_MODE"
        private const val SAVED_INSTANCE_KEY_DAY_DIFF = "SAVED_INSTANCE_KEY_DAY_DIFF"
        private const val SAVED_INSTANCE_KEY_HOUR = "SAVED_INSTANCE_KEY_HOUR"
        private const val SAVED_INSTANCE_KEY_MINUTE = "SAVED_INSTANCE_KEY_MINUTE"

        fun newInstance(
            requestCode: Int,
            initialValue: OffsetDateTime,
            now: OffsetDateTime,
        ): DateTimePickerDialog =
            DateTimePickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    putSerializable(BUNDLE_KEY_INITIAL_VALUE, initialValue)
                    putSerializable(BUNDLE_KEY_NOW_VALUE, now)
                    // -1 means no reservable period, which makes onCreateDialog use the
                    // period-free bound lookups. No service mode is stored, so it falls back to
                    // ServiceMode.Share.
                    putInt(BUNDLE_KEY_RESERVABLE_PERIOD, -1)
                }
            }

        /**
         * Works like newInstance, but the bounds come from the period- and mode-aware lookups;
         * passing -1 as reservablePeriod still selects the period-free ones.
         */
        fun newInstanceWithMode(
            requestCode: Int,
            initialValue: OffsetDateTime,
            now: OffsetDateTime,
            reservablePeriod:Int,
            serviceMode: ServiceMode,
        ): DateTimePickerDialog =
            DateTimePickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    putSerializable(BUNDLE_KEY_INITIAL_VALUE, initialValue)
                    putSerializable(BUNDLE_KEY_NOW_VALUE, now)
                    putInt(BUNDLE_KEY_RESERVABLE_PERIOD, reservablePeriod)
                    putSerializable(BUNDLE_KEY_SERVICE_MODE, serviceMode)
                }
            }
    }

    /**
     * Injected lazily through Koin, so the repository is first resolved when onCreateDialog reads
     * it; dataRepository is only another name for it.
     */
    private val service: DataRepository by inject()
    private val dataRepository: DataRepository
        get() = service

    private lateinit var callback: Callback

    /**
     * dayDiff counts days from minDateTime's day (0 is that day), hour runs 0–23, and minute holds
     * real minutes, not the minute picker's index.
     */
    private var dayDiff = 0
    private var hour = 0
    private var minute = 0

    /**
     * Non-null only between onCreateDialog and onDestroyView; binder throws outside that window.
     */
    private var binding: DialogDepartureDateTimePickerBinding? = null
    private val binder: DialogDepartureDateTimePickerBinding
        get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogDepartureDateTimePickerBinding.inflate(requireActivity().layoutInflater, null, false)
        // Step in minutes for the minute picker; its index times this value gives the minute, e.g.
        // with 15, index 2 means 30.
        val minutePickerChangeTimeMinute = dataRepository.getConfig().appConfig.externalParameter.reservationUnitTime_minute

        // On API 33 and later the typed getSerializable overload is used, and on older versions a
        // safe cast. A missing or mistyped value throws.
        val nowDateTime = arguments?.let {
            if (VERSION.SDK_INT < VERSION_CODES.TIRAMISU) {
                it.getSerializable(BUNDLE_KEY_NOW_VALUE) as? OffsetDateTime
            } else {
                it.getSerializable(BUNDLE_KEY_NOW_VALUE, OffsetDateTime::class.java)
            }
        } ?: throw IllegalArgumentException("failure get time.")
        val reservationPeriod = arguments?.let{
            it.getInt(BUNDLE_KEY_RESERVABLE_PERIOD)
        }

        val mode = arguments?.let {
            if (VERSION.SDK_INT < VERSION_CODES.TIRAMISU) {
                it.getSerializable(BUNDLE_KEY_SERVICE_MODE) as? ServiceMode
            } else {
                it.getSerializable(BUNDLE_KEY_SERVICE_MODE, ServiceMode::class.java)
            }
        } ?: ServiceMode.Share

        // Both bounds are shifted to the device's current offset, so their hours, minutes and day
        // boundaries match what the pickers show.
        val minDateTime = (if (reservationPeriod == -1){
            dataRepository.getMinDateTime(nowDateTime)
        } else{
            dataRepository.getMinDateTimeWithPeriod(nowDateTime, reservationPeriod, mode)
        }).withOffsetSameInstant(OffsetDateTime.now().offset)
        val maxDateTime = (if (reservationPeriod == -1)
            dataRepository.getMaxDateTime(nowDateTime)
        else
            dataRepository.getMaxDateTimeWithPeriod(nowDateTime, reservationPeriod, mode)).withOffsetSameInstant(OffsetDateTime.now().offset)


        // The passed value goes through getInitialDateTime, is moved to the local offset, and is
        // then clamped into [minDateTime, maxDateTime] below.
        val initialDateTime = arguments?.let {
            if (VERSION.SDK_INT < VERSION_CODES.TIRAMISU) {
                it.getSerializable(BUNDLE_KEY_INITIAL_VALUE) as? OffsetDateTime
            } else {
                it.getSerializable(BUNDLE_KEY_INITIAL_VALUE, OffsetDateTime::class.java)
            }
        }?.let {
            dataRepository.getInitialDateTime(it).withOffsetSameInstant(OffsetDateTime.now().offset)
        } ?: throw IllegalArgumentException("failure get time.")
        val adjustedInitialDateTime = if (initialDateTime.isBefore(minDateTime)) {
            minDateTime
        } else if (initialDateTime.isAfter(maxDateTime)) {
            maxDateTime
        } else {
            initialDateTime
        }

        // Both sides are cut to midnight in the same offset, so the difference is whole days:
        // minimum D 10:30 and start D+2 09:00 give 48 hours, so dayDiff is 2.
        dayDiff = Duration.between(
            minDateTime.truncatedTo(ChronoUnit.DAYS),
            adjustedInitialDateTime.truncatedTo(ChronoUnit.DAYS)
        ).toDays().toInt()

        hour = adjustedInitialDateTime.hour
        minute = adjustedInitialDateTime.minute

        // Restored values replace the computed start ones; the bounds are still recomputed from
        // the arguments on each creation.
        if (savedInstanceState != null) {
            dayDiff = savedInstanceState.getInt(SAVED_INSTANCE_KEY_DAY_DIFF)
            hour = savedInstanceState.getInt(SAVED_INSTANCE_KEY_HOUR)
            minute = savedInstanceState.getInt(SAVED_INSTANCE_KEY_MINUTE)
        }

        //
        // day picker
        //
        binder.dayPicker.also { picker ->
            picker.minValue = 0
            // Whole days from the minimum's day to the maximum's day, so a range ending on the
            // same day gives a single entry at index 0.
            picker.maxValue = Duration.between(
               minDateTime.truncatedTo(ChronoUnit.DAYS),
                maxDateTime.truncatedTo(ChronoUnit.DAYS)
            ).toDays().toInt()

            picker.value = dayDiff
            picker.wrapSelectorWheel = false
            picker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            // Label i is minDateTime plus i days, formatted with the format_date_mmddE pattern.
            picker.displayedValues = (picker.minValue..picker.maxValue)
                .map {
                    minDateTime
                        .plusDays(it.toLong())
                        .format(DateTimeFormatter.ofPattern(picker.resources.getString(R.string.format_date_mmddE)))
                }
                .toTypedArray()
            picker.setOnValueChangedListener(object: NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
                    // Rebuilds the candidate on the new day with the kept hour and minute. If it
                    // falls outside the bounds, hour and minute snap to the bound's time and both
                    // pickers are moved to match; the day itself is always accepted.
                    val updatedDateTime = minDateTime.plusDays(newValue.toLong())
                        .withHour(hour)
                        .withMinute(minute)

                    if (updatedDateTime.isBefore(minDateTime)) {
                        hour = minDateTime.hour
                        minute = minDateTime.minute
                        binder.hourPicker.value = hour
                        binder.minutePicker.value = minute / minutePickerChangeTimeMinute
                    } else if (updatedDateTime.isAfter(maxDateTime)) {
                        hour = maxDateTime.hour
                        minute = maxDateTime.minute
                        binder.hourPicker.value = hour
                        binder.minutePicker.value = minute / minutePickerChangeTimeMinute
                    }
                    dayDiff = newValue
                }
            })
        }

        //
        // hour picker
        //
        binder.hourPicker.also { picker ->
            picker.minValue = 0
            picker.maxValue = 23

            picker.value = hour
            // Wrapping from 23 to 0 or back leaves dayDiff alone, so the chosen day does not roll
            // over.
            picker.wrapSelectorWheel = true
            picker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            picker.setFormatter { value: Int ->
                String.format("%02d", value)
            }
            picker.setOnValueChangedListener(object: NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
                    // An out-of-range hour snaps both hour and minute to the bound. With minimum D
                    // 10:30, dayDiff 0 and minute 15, choosing hour 10 gives 10:15, so hour 10 and
                    // minute 30 are set and, with step 15, the minute picker goes to index 2.
                    val updatedDateTime = minDateTime.plusDays(dayDiff.toLong())
                        .withHour(newValue)
                        .withMinute(minute)

                    if (updatedDateTime.isBefore(minDateTime)) {
                        hour = minDateTime.hour
                        minute = minDateTime.minute
                        binder.hourPicker.value = hour
                        binder.minutePicker.value = minute / minutePickerChangeTimeMinute
                    } else if (updatedDateTime.isAfter(maxDateTime)) {
                        hour = maxDateTime.hour
                        minute = maxDateTime.minute
                        binder.hourPicker.value = hour
                        binder.minutePicker.value = minute / minutePickerChangeTimeMinute
                    } else {
                        hour = newValue
                    }
                }
            })
        }

        //
        // minute picker
        //
        binder.minutePicker.also { picker ->
            picker.minValue = 0
            // Index range for steps of the unit: 15 gives 0..3 (00, 15, 30, 45) and 7 gives 0..8
            // (00 to 56).
            picker.maxValue = 59 / minutePickerChangeTimeMinute

            // Integer division picks the step at or below the minute, so a start of 37 with step
            // 15 shows 30, while the field keeps 37 until the minute picker is turned.
            picker.value = minute / minutePickerChangeTimeMinute
            picker.wrapSelectorWheel = true
            picker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            // One label per multiple of the unit from 0 to 59, in index order, so their count
            // equals maxValue plus one.
            picker.displayedValues = (0..59)
                .filter { it % minutePickerChangeTimeMinute == 0 }
                .map { i -> String.format("%02d", i) }
                .toTypedArray()
            picker.setOnValueChangedListener(object: NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
                    val updatedDateTime = minDateTime.plusDays(dayDiff.toLong())
                        .withHour(hour)
                        .withMinute(newValue * minutePickerChangeTimeMinute)

                    // Only the minute snaps here; the hour stays as chosen.
                    if (updatedDateTime.isBefore(minDateTime)) {
                        minute = minDateTime.minute
                        binder.minutePicker.value = minute / minutePickerChangeTimeMinute
                    } else if (updatedDateTime.isAfter(maxDateTime)) {
                        minute = maxDateTime.minute
                        binder.minutePicker.value = minute / minutePickerChangeTimeMinute
                    } else {
                        minute = newValue * minutePickerChangeTimeMinute
                    }
                }
            })
        }

        return AlertDialog.Builder(activity).apply {
            // requestCode is 0 if the key is absent; only missing arguments throw.
            setPositiveButton(R.string.ok) { _, _ ->
                val requestCode = arguments?.getInt(BUNDLE_KEY_REQUEST_CODE)
                    ?: throw IllegalArgumentException("failure get request code.")

                // A final clamp keeps the result inside the bounds, whatever combination the
                // fields hold, restored ones included.
                val selectedDateTime = minDateTime.plusDays(dayDiff.toLong())
                    .withHour(hour)
                    .withMinute(minute)
                    .let { dt ->
                        if (dt.isBefore(minDateTime))
                            minDateTime
                        else if (dt.isAfter(maxDateTime))
                            maxDateTime
                        else
                            dt
                    }
                // The local-offset value is converted to UTC with the same instant.
                callback.onDateTimeSelected(requestCode, selectedDateTime.withOffsetSameInstant(ZoneOffset.UTC))
            }
            // Cancel only dismisses, which still reaches onDismiss and thus callback.onDismissed.
            setNegativeButton(R.string.cancel, null)
            setView(binder.root)
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        // The host Activity is checked before the parent fragment, so it wins when both implement
        // Callback. If neither does, attaching fails with a RuntimeException.
        callback = when {
            context is Callback -> {
                context
            }
            parentFragment is Callback -> {
                parentFragment
            }
            else -> {
                throw RuntimeException("not implementation Callback.")
            }
        }
    }

    /**
     * Drops the view binding, so binder must not be used after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback.onDismissed()
    }
    /**
     * Stores the selection fields so that onCreateDialog can restore them after recreation, in
     * place of the start value it computes.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVED_INSTANCE_KEY_DAY_DIFF, dayDiff)
        outState.putInt(SAVED_INSTANCE_KEY_HOUR, hour)
        outState.putInt(SAVED_INSTANCE_KEY_MINUTE, minute)
    }
}
