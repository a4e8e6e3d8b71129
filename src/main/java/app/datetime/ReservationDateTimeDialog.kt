/*
 * Shows a dialog for picking a date and time that stays between a computed earliest and latest
 * value, and returns the choice to the host through Callback. The factory methods pack the request
 * code, initial value, departure, optional minimum arrival, lending period and ServiceMode into
 * the arguments. onCreateDialog reads them, asks DataRepository for the bounds and the minute
 * step, and builds day, hour and minute NumberPickers. The fields dayDiff, hour and minute hold
 * the shared selection: each picker listener rebuilds a candidate from them and snaps it to a
 * bound when it falls outside, and onPositiveClick sends the final clamped value in UTC. onAttach
 * must resolve a Callback before the dialog can be dismissed.
 */
package app.datetime

import android.app.AlertDialog
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.format.DateTimeFormatter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.binding.DialogArrivalDateTimePickerBinding
import app.data.DataRepository
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.koin.android.ext.android.inject

class ReservationDateTimeDialog : DialogFragment() {
    private val service: DataRepository by inject()

    /**
     * Implemented by the host activity or parent fragment; onDismissed runs on every dismissal,
     * including Cancel, while onDateTimeSelected runs only from the OK button.
     */
    interface Callback {
        fun onDismissed()
        fun onDateTimeSelected(requestCode: Int, value: OffsetDateTime)
    }

    private var binding: DialogArrivalDateTimePickerBinding? = null
    /**
     * Non-null view of binding; checkNotNull throws IllegalStateException if it is read before
     * onCreateDialog inflates the layout or after onDestroyView clears it.
     */
    private val requiredBinding: DialogArrivalDateTimePickerBinding get() = checkNotNull(binding)

    /**
     * Set in onAttach, which runs before onCreateDialog and onDismiss read it.
     */
    private lateinit var callback: Callback

    /**
     * dayDiff, hour and minute hold the current selection in the device's current offset; minute
     * is a real minute value, while the minute picker shows minute divided by the unit.
     */
    private var dayDiff: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0

    companion object Factory {
        private const val BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE"
        private const val BUNDLE_KEY_INITIAL_VALUE = "BUNDLE_KEY_INITIAL_VALUE"
        private const val BUNDLE_KEY_DEPARTURE_VALUE = "BUNDLE_KEY_DEPARTURE_VALUE"
        private const val BUNDLE_KEY_ARRIVAL_VALUE = "BUNDLE_KEY_ARRIVAL_VALUE"
        private const val BUNDLE_KEY_LENDING_PERIOD = "BUNDLE_KEY_LENDING_PERIOD"
        private const val BUNDLE_KEY_SERVICE_MODE = "BUNDLE_KEY_SERVICE_MODE"
        private const val SAVED_INSTANCE_KEY_DAY_DIFF = "SAVED_INSTANCE_KEY_DAY_DIFF"
        private const val SAVED_INSTANCE_KEY_HOUR = "SAVED_INSTANCE_KEY_HOUR"
        private const val SAVED_INSTANCE_KEY_MINUTE = "SAVED_INSTANCE_KEY_MINUTE"

        fun newInstance(
            requestCode: Int,
            initialValue: OffsetDateTime,
            departureValue: OffsetDateTime
        ): ReservationDateTimeDialog {
            return ReservationDateTimeDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    putSerializable(BUNDLE_KEY_INITIAL_VALUE, initialValue)
                    putSerializable(BUNDLE_KEY_DEPARTURE_VALUE, departureValue)
                    // -1 means there is no lending period, and no service mode is stored, so
                    // onCreateDialog calls getMaxArrivalDateTime and falls back to
                    // ServiceMode.Share.
                    putInt(BUNDLE_KEY_LENDING_PERIOD, -1)
                }
            }
        }

        fun newInstanceWithLendingPeriod(
            requestCode: Int,
            initialValue: OffsetDateTime,
            departureValue: OffsetDateTime,
            lendingPeriod: Int,
            serviceMode: ServiceMode,
        ): ReservationDateTimeDialog {
            return ReservationDateTimeDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    putSerializable(BUNDLE_KEY_INITIAL_VALUE, initialValue)
                    putSerializable(BUNDLE_KEY_DEPARTURE_VALUE, departureValue)
                    putInt(BUNDLE_KEY_LENDING_PERIOD, lendingPeriod)
                    putSerializable(BUNDLE_KEY_SERVICE_MODE, serviceMode)
                }
            }
        }

        /**
         * This is the only factory that stores BUNDLE_KEY_ARRIVAL_VALUE; without it,
         * onCreateDialog takes the minimum from DataRepository.getMinArrivalDateTime(departure).
         */
        fun newInstanceWithArrival(
            requestCode: Int,
            initialValue: OffsetDateTime,
            minArrivalDateTime: OffsetDateTime,
            departureValue: OffsetDateTime,
            lendingPeriod: Int,
            serviceMode: ServiceMode,
        ): ReservationDateTimeDialog {
            return ReservationDateTimeDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    putSerializable(BUNDLE_KEY_INITIAL_VALUE, initialValue)
                    putSerializable(BUNDLE_KEY_DEPARTURE_VALUE, departureValue)
                    putSerializable(BUNDLE_KEY_ARRIVAL_VALUE, minArrivalDateTime)
                    putInt(BUNDLE_KEY_LENDING_PERIOD, lendingPeriod)
                    putSerializable(BUNDLE_KEY_SERVICE_MODE, serviceMode)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.binding = DialogArrivalDateTimePickerBinding.inflate(
            requireActivity().layoutInflater, null, false
        )

        // The minute step divides minutes into picker indexes below, so a value of zero would
        // throw ArithmeticException.
        val reservationUnitTime =
            service.getConfiguration().appConfig.externalParameter.reservationUnitTime_minute

        val arguments = this@ReservationDateTimeDialog.arguments
            ?: throw IllegalArgumentException("failure get time.")

        // Android 13 (TIRAMISU) added the typed getSerializable, and older versions use the
        // deprecated untyped call with a cast; a missing departure aborts dialog creation.
        val navigateDeparture = if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getSerializable(BUNDLE_KEY_DEPARTURE_VALUE) as? OffsetDateTime
        }else {
            arguments.getSerializable(BUNDLE_KEY_DEPARTURE_VALUE, OffsetDateTime::class.java)
        } ?: throw IllegalArgumentException("failure get time.")

        //-1の場合：貸出期間設定なし
        val lendingPeriod: Int = arguments.getInt(BUNDLE_KEY_LENDING_PERIOD)
        val serviceMode: ServiceMode = if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getSerializable(BUNDLE_KEY_SERVICE_MODE) as? ServiceMode
        }else{
            arguments.getSerializable(BUNDLE_KEY_SERVICE_MODE, ServiceMode::class.java)
        } ?: ServiceMode.Share

        // The value is moved to the device's current offset, keeping the same instant, so the hour
        // and minute pickers show local clock values while isBefore and isAfter comparisons are
        // unchanged.
        val minArrivalDateTime = (if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getSerializable(BUNDLE_KEY_ARRIVAL_VALUE) as OffsetDateTime?
        }else{
            arguments.getSerializable(BUNDLE_KEY_ARRIVAL_VALUE, OffsetDateTime::class.java)
        } ?: service.getMinArrivalDateTime(navigateDeparture)).withOffsetSameInstant(OffsetDateTime.now().offset)

        val maxReserveDateTime = (if (lendingPeriod != -1) {
            service.getMaxArrivalDateTimeWithLendingPeriod(navigateDeparture, lendingPeriod, serviceMode)
        } else {
            service.getMaxArrivalDateTime(navigateDeparture)
        }).withOffsetSameInstant(OffsetDateTime.now().offset)

        val initialQuestDateTime = if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getSerializable(BUNDLE_KEY_INITIAL_VALUE) as? OffsetDateTime
        }else{
            arguments.getSerializable(BUNDLE_KEY_INITIAL_VALUE, OffsetDateTime::class.java)
        } ?: throw IllegalArgumentException("failure get time.")

        var initialDateTime = service.adjustReservationDateTime(initialQuestDateTime)
            .withOffsetSameInstant(OffsetDateTime.now().offset)

        // If the adjusted initial value lies outside the bounds, the pickers open at the nearer
        // bound instead.
        initialDateTime = when {
            initialDateTime.isBefore(minArrivalDateTime) -> minArrivalDateTime
            initialDateTime.isAfter(maxReserveDateTime) -> maxReserveDateTime
            else -> initialDateTime
        }

        // Day index counted from the day of minArrivalDateTime, so 0 is the first day-picker
        // entry. onDayChanged, onHourChanged, onMinuteChanged and onPositiveClick all rebuild the
        // value with plusDays(dayDiff).
        this.dayDiff = Duration.between(
            minArrivalDateTime.truncatedTo(ChronoUnit.DAYS),
            initialDateTime.truncatedTo(ChronoUnit.DAYS)
        ).toDays().toInt()
        this.hour = initialDateTime.hour
        this.minute = initialDateTime.minute

        // Saved values replace the computed ones, so a recreated dialog reopens at the user's last
        // selection rather than at the initial argument.
        savedInstanceState?.let {
            this.dayDiff = it.getInt(SAVED_INSTANCE_KEY_DAY_DIFF)
            this.hour = it.getInt(SAVED_INSTANCE_KEY_HOUR)
            this.minute = it.getInt(SAVED_INSTANCE_KEY_MINUTE)
        }

        requiredBinding.dayPicker.apply {
            this.minValue = 0
            // This counts calendar days between the two bounds; for example, a minimum at 22:00
            // and a maximum at 01:00 two calendar days later give maxValue 2, which is three
            // entries.
            this.maxValue =
                Duration.between(minArrivalDateTime.truncatedTo(ChronoUnit.DAYS), maxReserveDateTime.truncatedTo(ChronoUnit.DAYS))
                    .toDays().toInt()
            this.value = dayDiff
            this.wrapSelectorWheel = false
            this.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // Each label is the minimum's day plus the index, formatted with the pattern from
            // R.string.format_date_mmddE.
            this.displayedValues = (minValue..maxValue).map {
                minArrivalDateTime.plusDays(it.toLong()).format(DateTimeFormatter.ofPattern(this.resources.getString(R.string.format_date_mmddE)))
            }.toTypedArray()
            this.setOnValueChangedListener { picker, oldVal, newVal ->
                onDayChanged(minArrivalDateTime, reservationUnitTime, maxReserveDateTime, picker, oldVal, newVal)
            }
        }
        requiredBinding.hourPicker.apply {
            this.minValue = 0
            this.maxValue = 23
            this.value = hour
            this.wrapSelectorWheel = true
            this.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            this.setFormatter {
                formatTwoDigits(it)
            }
            this.setOnValueChangedListener { picker, oldVal, newVal ->
                onHourChanged(minArrivalDateTime, reservationUnitTime, maxReserveDateTime, picker, oldVal, newVal)
            }
        }
        requiredBinding.minutePicker.apply {
            this.minValue = 0
            // Indexes 0 to 59/unit map to the multiples of unit: unit 15 gives maxValue 3 and
            // labels 00, 15, 30, 45, and unit 10 gives indexes 0 to 5. A minute of 30 with unit 15
            // selects index 2.
            this.maxValue = 59 / reservationUnitTime
            this.value = minute / reservationUnitTime
            this.wrapSelectorWheel = true
            this.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            this.displayedValues = (0..59).filter { it % reservationUnitTime == 0 }.map { formatTwoDigits(it) }.toTypedArray()
            this.setOnValueChangedListener { picker, oldVal, newVal ->
                onMinuteChanged(minArrivalDateTime, reservationUnitTime, maxReserveDateTime, picker, oldVal, newVal)
            }
        }

        // The Cancel button has no listener, so it only dismisses the dialog, and onDismiss still
        // reports onDismissed.
        return AlertDialog.Builder(activity).apply {
            this.setPositiveButton(R.string.ok) { dialog, which ->
                onPositiveClick(minArrivalDateTime, maxReserveDateTime, dialog, which)
            }
            this.setNegativeButton(R.string.cancel, null)
            this.setView(requiredBinding.root)
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment

        // The host activity is checked before the parent fragment; if neither implements Callback,
        // attaching fails with RuntimeException.
        this@ReservationDateTimeDialog.callback = when {
            context is Callback -> context
            parent is Callback -> parent
            else -> throw RuntimeException("not implementation Callback.")
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the inflated views once the view is destroyed; any later requiredBinding access
        // throws.
        this@ReservationDateTimeDialog.binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        callback.onDismissed()
    }

    /**
     * Stores the selection that onCreateDialog reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVED_INSTANCE_KEY_DAY_DIFF, this@ReservationDateTimeDialog.dayDiff)
        outState.putInt(SAVED_INSTANCE_KEY_HOUR, this@ReservationDateTimeDialog.hour)
        outState.putInt(SAVED_INSTANCE_KEY_MINUTE, this@ReservationDateTimeDialog.minute)
    }

    /**
     * The candidate keeps the current hour and minute on the new day, and it can only cross a
     * bound on the first or last day entry. For example, with the maximum on day 2 at 09:00 and
     * hour 20 selected, moving to day 2 snaps the time to 09:00. dayDiff is recorded in every
     * case.
     */
    private fun onDayChanged(
        minArrivalDateTime: OffsetDateTime,
        reservationUnitTime: Int,
        maxReserveDateTime: OffsetDateTime,
        picker: NumberPicker?,
        oldValue: Int,
        newValue: Int,
    ) {
        val dateTime = minArrivalDateTime.plusDays(newValue.toLong()).withHour(this@ReservationDateTimeDialog.hour).withMinute(this@ReservationDateTimeDialog.minute)

        when {
           dateTime.isBefore(minArrivalDateTime) -> {
                hour = minArrivalDateTime.hour
                minute = minArrivalDateTime.minute
                requiredBinding.hourPicker.value = hour
                requiredBinding.minutePicker.value = minute / reservationUnitTime
            }
            dateTime.isAfter(maxReserveDateTime) -> {
                hour = maxReserveDateTime.hour
                minute = maxReserveDateTime.minute
                requiredBinding.hourPicker.value = hour
                requiredBinding.minutePicker.value = minute / reservationUnitTime
            }
        }

        this@ReservationDateTimeDialog.dayDiff = newValue
    }

    private fun onHourChanged(
        minArrivalDateTime: OffsetDateTime,
        reservationUnitTime: Int,
        maxReserveDateTime: OffsetDateTime,
        picker: NumberPicker?,
        oldValue: Int,
        newValue: Int,
    ) {
        // When the new hour is in range it is simply recorded; outside the range both hour and
        // minute snap to the bound. For example, on day 0 with a minimum of 14:20, choosing hour
        // 13 resets the time to 14:20.
        val dateTime = minArrivalDateTime.plusDays(this@ReservationDateTimeDialog.dayDiff.toLong()).withHour(newValue).withMinute(this@ReservationDateTimeDialog.minute)

        when {
            dateTime.isBefore(minArrivalDateTime) -> {
                hour = minArrivalDateTime.hour
                minute = minArrivalDateTime.minute
                requiredBinding.hourPicker.value = hour
                requiredBinding.minutePicker.value = minute / reservationUnitTime
            }
            dateTime.isAfter(maxReserveDateTime) -> {
                hour = maxReserveDateTime.hour
                minute = maxReserveDateTime.minute
                requiredBinding.hourPicker.value = hour
                requiredBinding.minutePicker.value = minute / reservationUnitTime
            }
            else -> {
                hour = newValue
            }
        }
    }

    private fun onMinuteChanged(
        minArrivalDateTime: OffsetDateTime,
        reservationUnitTime: Int,
        maxReserveDateTime: OffsetDateTime,
        picker: NumberPicker?,
        oldValue: Int,
        newValue: Int,
    ) {
        // The index times the unit gives the real minute, so index 2 with unit 15 is 30. When the
        // result is out of range, only the minute moves to the bound's minute and the hour stays
        // as it is.
        val dateTime = minArrivalDateTime.plusDays(this@ReservationDateTimeDialog.dayDiff.toLong()).withHour(this@ReservationDateTimeDialog.hour).withMinute(newValue * reservationUnitTime)

        when {
            dateTime.isBefore(minArrivalDateTime) -> {
                minute = minArrivalDateTime.minute
                requiredBinding.minutePicker.value = minute / reservationUnitTime
            }
            dateTime.isAfter(maxReserveDateTime) -> {
                minute = maxReserveDateTime.minute
                requiredBinding.minutePicker.value = minute / reservationUnitTime
            }
            else -> {
                minute = newValue * reservationUnitTime
            }
        }
    }

    private fun onPositiveClick(
        minArrivalDateTime: OffsetDateTime,
        maxReserveDateTime: OffsetDateTime,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Bundle.getInt returns a non-null Int, so this throws only when arguments itself is null.
        val requestCode = arguments?.getInt(BUNDLE_KEY_REQUEST_CODE)
            ?: throw IllegalArgumentException("failure get request code.")

        // The combined value is clamped once more before it is sent, then converted to UTC, so the
        // caller receives the same instant with a zero offset.
        val dateTime = minArrivalDateTime.plusDays(this@ReservationDateTimeDialog.dayDiff.toLong()).withHour(this@ReservationDateTimeDialog.hour).withMinute(this@ReservationDateTimeDialog.minute)

        val ret = when {
            dateTime.isBefore(minArrivalDateTime) -> minArrivalDateTime
            dateTime.isAfter(maxReserveDateTime) -> maxReserveDateTime
            else -> dateTime
        }.withOffsetSameInstant(ZoneOffset.UTC)

        this@ReservationDateTimeDialog.callback.onDateTimeSelected(requestCode, ret)
    }

    /**
     * Zero-pads to two digits, so 7 becomes "07"; String.format without a Locale argument uses the
     * default locale.
     */
    private fun formatTwoDigits(num: Int): String = String.format("%02d", num)
}
