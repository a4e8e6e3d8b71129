/*
 * Lets the user extend the usage time of one reservation, identified by an internal reservation id
 * read from the arguments. The fragment binds a scroll-form layout to ExtendUsageTimeViewModel
 * and, on each resume, subscribes on the main thread to its event streams: one opens a date-time
 * picker whose result returns through onDateTimeSelected, three add fixed minutes to the arrival
 * time, one confirms the extension, and the rest show error dialogs, report failures or start the
 * confirm transition. Dialog buttons either just log or return a pending error result to
 * processViewModel. Both arrival times survive recreation through saved instance state.
 */
package app.reservation4

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsReporter
import analytics.ScreenId
import app.binding.ScrollFormBinding
import app.datetime.MessageDialogFragment
import app.datetime.ReservationDateTimeDialog
import app.logging.Logger
import app.transition.UsageTimeExtensionConfirmTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.OffsetDateTime
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements both dialog callbacks so the date-time picker and the message dialogs shown from here
 * report their results back to this fragment.
 */
class UsageTimeExtensionFragment : BaseScreenFragment(),
        ReservationDateTimeDialog.Callback,
        MessageDialogFragment.ResultCallback {

    private val screenId = ScreenId.UsageTimeExtension
    private val tracker: AnalyticsReporter by inject()
    /**
     * Created lazily with internalReservationId as its parameter, so first access must come after
     * onCreate has read the arguments; onCreateView and onResume both run later and satisfy that.
     */
    private val viewModel: ExtendUsageTimeViewModel by viewModel { parametersOf(internalReservationId) }

    /**
     * Delegates.notNull makes any read before assignment throw IllegalStateException; when
     * arguments are null, onCreate assigns neither this field nor hasOneTimeKey.
     */
    private var internalReservationId: Long by Delegates.notNull()

    /**
     * Passed unchanged to the confirm transition on success and defaults to false when the key is
     * missing from the arguments.
     */
    private var hasOneTimeKey: Boolean by Delegates.notNull()

    private var _binding: ScrollFormBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder()
        .setToolbarEnabled(true)
        .setHomeAsUpEnabled(true)
        .setTitleResId(R.string.use_time_extension)
        .build()

    /**
     * Hands the view model to the base screen class as its only extension.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    override fun onDismissed() {
        Logger.log("onCloseDialog")
    }

    /**
     * Only the arrival picker's request code is acted on; any other code is logged and ignored.
     */
    override fun onDateTimeSelected(requestCode: Int, value: OffsetDateTime) {
        Logger.log("onSelected. $requestCode, $value")
        when (requestCode) {
            UNREGISTERED_PLANNING_DIALOG_REQUEST_CODE -> viewModel.updateArrivalDateTime(value)
        }
    }

    /**
     * Results split by request code: the extension-error dialog only logs, while any other code is
     * treated as an answer to a dialog raised through processViewModel, so the pending result
     * stored by handleError is taken and cleared with getAndSet(null) before being passed along.
     */
    override fun onPositive(requestCode: Int, message: Serializable?) {
        onNavigationDown()
        if (requestCode == REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR) {
            Logger.log("Tap the positive button in usage time extension error dialog.")
        } else {
            val pendingRequest = processErrorResultRef.getAndSet(null)
            processViewModel.processErrorPositive(this, pendingRequest, requestCode, message)
        }
    }

    /**
     * Same split as onPositive, for the neutral button.
     */
    override fun onNeutral(requestCode: Int, message: Serializable?) {
        onNavigationDown()
        if (requestCode == REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR) {
            Logger.log("Tap the neutral button in usage time extension error dialog.")
        } else {
            val pendingRequest = processErrorResultRef.getAndSet(null)
            processViewModel.processErrorNeutral(this, pendingRequest, requestCode, message)
        }
    }

    /**
     * Same split as onPositive, for the negative button.
     */
    override fun onNegative(requestCode: Int, message: Serializable?) {
        onNavigationDown()
        if (requestCode == REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR) {
            Logger.log("Tap the negative button in usage time extension error dialog.")
        } else {
            val pendingRequest = processErrorResultRef.getAndSet(null)
            processViewModel.processErrorNegative(this, pendingRequest, requestCode, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getLong yields 0 when the key is missing, so a fragment not built through
            // newInstance ends up with reservation id 0.
            internalReservationId = getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            hasOneTimeKey = getBoolean(BUNDLE_KEY_HAS_ONE_TIME_KEY, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A screen-display event tagged with the reservation id is recorded each time the view is
        // created, not once per fragment.
        val eventName = getString(R.string.event_name_usage_time_extension)
        tracker.recordScreenDisplay(eventName, ScreenId.UsageTimeExtension.title, internalReservationId)
        _binding = DataBindingUtil.inflate<ScrollFormBinding>(
            inflater,
            R.layout.fragment_usage_time_extension,
            container,
            false
        )
            .apply {
                // The view lifecycle owner lets the binding observe lifecycle-aware values only
                // while the view exists.
                lifecycleOwner = viewLifecycleOwner
                setSettings(viewModel)
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Subscriptions are made in every onResume and kept in resumeDisposables; observeOn moves
        // each handler onto the main thread because they touch dialogs and fragment state. The
        // picker receives the current and pre-change arrival times, the departure time, the
        // vehicle's lending period, and ServiceMode.OneWay when onewayFlag is set, otherwise
        // ServiceMode.Share. Every value is asserted non-null, so an emission before the view
        // model has loaded them throws inside the handler and reaches the Logger.e error consumer.
        resumeDisposables.add(viewModel.pickerOpenEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Logger.log("Tap the Arrival Datetime After Change.")
            ReservationDateTimeDialog
                    .newInstanceWithArrival(
                            UNREGISTERED_PLANNING_DIALOG_REQUEST_CODE,
                            viewModel.arrivalDateTime.get()!!,
                            viewModel.arrivalDateTimeBefore.get()!!,
                            viewModel.departureDateTime.get()!!,
                            viewModel.reservationVehicle.get()!!.lendingPeriod,
                            if (viewModel.reservation.get()!!.onewayFlag) ServiceMode.OneWay else ServiceMode.Share
                    )
                    .show(childFragmentManager, ReservationDateTimeDialog::class.java.name)
        }, { Logger.e(it) }))

        // 15分加算
        resumeDisposables.add(viewModel.arrivalChangedEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The amount is fixed per stream: arrivalChangedEvent gives 15, closeEvent 30 and
            // confirmEvent 45, each passed to addArrivalMinutes.
            Logger.log("onClickAdd15MinuteCommand")
            viewModel.addArrivalMinutes(15)
        })

        // 30分加算
        resumeDisposables.add(viewModel.closeEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickAdd30MinuteCommand")
            viewModel.addArrivalMinutes(30)
        })

        // 45分加算
        resumeDisposables.add(viewModel.confirmEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickAdd45MinuteCommand")
            viewModel.addArrivalMinutes(45)
        })

        // 延長確定
        resumeDisposables.add(viewModel.enabledEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            // onNavigationUp is called before confirmExtension starts the request, and the
            // success, cancel and error handlers below each call onNavigationDown.
            Logger.log("Call confirmExtensionOfUsageTime.")
            onNavigationUp()
            // 延長予約確定をタップ
            val eventName = getString(R.string.event_name_confirm_change)
            tracker.recordEvent(eventName, ScreenId.UsageTimeExtension.title, internalReservationId)
            viewModel.confirmExtension()
        }, { Logger.e(it) }))

        // The emitted value is the message shown in the arrival-error dialog, under the
        // extension-error request code so its buttons only log.
        resumeDisposables.add(viewModel.arrivalUpdateEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            MessageDialogFragment.showArrivalError(
                this@UsageTimeExtensionFragment,
                REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR,
                it
            )
        })

        // 利用時間延長エラー時
        resumeDisposables.add(viewModel.extensionErrorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Every extension failure is recorded before a dialog is chosen; it.first is the code
            // matched below and it.second the message handed to the dialog. For example, a first
            // of 2124039 shows the overlap dialog, and any code not listed falls to the default
            // error dialog.
            val eventName = getString(R.string.event_name_not_extension_time)
            tracker.recordEvent(eventName, ScreenId.UsageTimeExtension.title, internalReservationId)
            when (it.first) {
                2122002 ->
                    MessageDialogFragment.showArrivalError(
                        this@UsageTimeExtensionFragment,
                        REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR,
                        it.second
                    )
                2124039 ->
                    MessageDialogFragment.showOverlapError(
                        this@UsageTimeExtensionFragment,
                        REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR,
                        it.second
                    )
                2152054 ->
                    MessageDialogFragment.showRangeError(
                        this@UsageTimeExtensionFragment,
                        REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR,
                        it.second
                    )
                else -> MessageDialogFragment.showDefaultError(
                    this@UsageTimeExtensionFragment,
                    REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR,
                    it.second
                )
            }
        })

        // 利用時間延長成功時
        resumeDisposables.add(viewModel.successEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The confirm transition receives the same reservation id and one-time-key flag this
            // fragment was created with.
            onNavigationDown()
            Logger.log("transition confirm UsageTimeExtension " +
                    "$internalReservationId, hasOneTimeKey $hasOneTimeKey")
            startTransitions(
                listOf(
                    UsageTimeExtensionConfirmTransition(internalReservationId, hasOneTimeKey)
                )
            )
        })

        // キャンセル
        resumeDisposables.add(viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Cancel emissions take the same handleError path as errorEvent below.
            onNavigationDown()
            handleError(it)
        })

        // エラー時
        resumeDisposables.add(viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onNavigationDown()
            handleError(it)
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both arrival times are asserted non-null, so saving state before the view model holds
        // them throws.
        val arrivalDateTimeBefore = viewModel.arrivalDateTimeBefore.get()!!
        val arrivalDateTime = viewModel.arrivalDateTime.get()!!
        Logger.log("onSaveInstanceState arrivalDateTimeBefore:$arrivalDateTimeBefore, arrivalDateTime:$arrivalDateTime")
        outState.putSerializable(BUNDLE_KEY_ARRIVAL_DATETIME_BEFORE_CHANGE, arrivalDateTimeBefore)
        outState.putSerializable(BUNDLE_KEY_ARRIVAL_DATETIME_AFTER_CHANGE, arrivalDateTime)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val arrivalDateTimeBefore: OffsetDateTime
            val arrivalDateTime: OffsetDateTime
            // Below API 33 the untyped getSerializable and a cast are used; from API 33 the typed
            // overload is used. In both branches a missing key throws instead of leaving the view
            // model's values unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrivalDateTimeBefore = savedInstanceState.getSerializable(
                    BUNDLE_KEY_ARRIVAL_DATETIME_BEFORE_CHANGE
                ) as OffsetDateTime
                arrivalDateTime = savedInstanceState.getSerializable(
                    BUNDLE_KEY_ARRIVAL_DATETIME_AFTER_CHANGE
                ) as OffsetDateTime
            } else {
                arrivalDateTimeBefore = savedInstanceState.getSerializable(
                    BUNDLE_KEY_ARRIVAL_DATETIME_BEFORE_CHANGE,
                    OffsetDateTime::class.java
                )!!
                arrivalDateTime = savedInstanceState.getSerializable(
                    BUNDLE_KEY_ARRIVAL_DATETIME_AFTER_CHANGE,
                    OffsetDateTime::class.java
                )!!
            }

            // Restored values overwrite whatever the view model holds, so after recreation the
            // screen shows the times saved in onSaveInstanceState.
            viewModel.arrivalDateTimeBefore.set(arrivalDateTimeBefore)
            viewModel.arrivalDateTime.set(arrivalDateTime)
        }
    }

    override val screenInfo: ScreenId get() {
        return screenId
    }

    /**
     * Records the exception, then lets processViewModel handle it while staying on this screen; a
     * pending result is stored for the dialog button callbacks to pick up.
     */
    private fun handleError(t: Throwable) {
        tracker.recordException(ScreenId.UsageTimeExtension.title, t, internalReservationId)
        val instruction = ErrorInstruction(t, TransitionAction.Stay)
        val result = processViewModel.processError(this, instruction)
        // getAndSet replaces any older pending result, so the next dialog button answers only the
        // latest pending error.
        if (result.isPending) {
            processErrorResultRef.getAndSet(result)
        }
    }

    companion object {

        /**
         * These request codes tell the picker result apart from the extension-error dialog result
         * in the callbacks above.
         */
        private const val UNREGISTERED_PLANNING_DIALOG_REQUEST_CODE = 50801
        private const val REQUEST_DIALOG_USAGE_TIME_EXTENSION_ERROR = 50802

        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_HAS_ONE_TIME_KEY = "BUNDLE_KEY_HAS_ONE_TIME_KEY"
        private const val BUNDLE_KEY_ARRIVAL_DATETIME_BEFORE_CHANGE = "BUNDLE_KEY_ARRIVAL_DATETIME_BEFORE_CHANGE"
        private const val BUNDLE_KEY_ARRIVAL_DATETIME_AFTER_CHANGE = "BUNDLE_KEY_ARRIVAL_DATETIME_AFTER_CHANGE"

        /**
         * Arguments must be built here, since onCreate reads the reservation id and one-time-key
         * flag from them.
         */
        @JvmStatic
        fun newInstance(internalReservationId: Long, hasOneTimeKey: Boolean): UsageTimeExtensionFragment =
            UsageTimeExtensionFragment().apply {
                arguments = Bundle().apply {
                    putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                    putBoolean(BUNDLE_KEY_HAS_ONE_TIME_KEY, hasOneTimeKey)
                }
            }
    }
}
