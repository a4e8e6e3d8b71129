/*
 * This fragment is a screen for confirming an extension of a reservation's usage time, with a
 * ReservationExtendViewModel built from the reservation ID and one-time-key flag passed in its
 * arguments. getInstance stores both values in the arguments bundle, and onCreate reads them back
 * before the lazily created view model first needs them. In onResume, the fragment subscribes to
 * the view model's streams. A tap on extend opens a confirm dialog, and its positive answer calls
 * extendUsageTime. Each result stream then either navigates, shows an error dialog with a computed
 * start time, or hands the failure to the shared processViewModel. The dialog callbacks route on
 * request code, and unknown codes pass the pending error result kept in processErrorResultRef.
 */
package app.reservation4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.TableDetailBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.analytics.AnalyticsReporter
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import java.io.Serializable
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.temporal.ChronoUnit.HOURS

class UsageTimeExtensionFragment2 : BaseScreenFragment(), MessageDialogFragment.ResultCallback{
    private var binding : TableDetailBinding? = null
    /**
     * Throws when read before onCreateView has inflated the binding or after onDestroyView has
     * cleared it, so only view-lifetime code may use it.
     */
    private val requiredBinding get() = binding!!

    companion object Factory {
        // 予約ID
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_HAS_ONE_TIME_KEY = "BUNDLE_KEY_HAS_ONE_TIME_KEY"
        /**
         * The two request codes let the ResultCallback methods tell the confirm dialog from the
         * error dialog. Any other code is treated as a dialog raised by processViewModel.
         */
        private const val RESULT_CODE_CONFIRM_EXTENTION = 50901
        private const val RESULT_CODE_EXTENSION_IMPOSSIBLE = 50902

        @JvmStatic
        fun getInstance(internalReservationId: Long, hasOneTimeKey: Boolean) : UsageTimeExtensionFragment2 {
            // Values go through the arguments Bundle rather than constructor parameters, so they
            // survive the fragment being recreated by the framework.
            val f = UsageTimeExtensionFragment2()
            val bundle = Bundle()
            bundle.putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
            bundle.putBoolean(BUNDLE_KEY_HAS_ONE_TIME_KEY,hasOneTimeKey)
            f.arguments = bundle;
            return f
        }
    }

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.confirm_use_time_extension)
        }.build()
    }
    override val screenInfo: ScreenId get() = screen
    /**
     * Reading this before onCreate assigns it throws IllegalStateException. It also stays
     * unassigned if the fragment was created without arguments.
     */
    private var internalReservationId by Delegates.notNull<Long>()
    private val screen = ScreenId.ConfirmUsageTimeExtension
    private val analyticsTracker: AnalyticsReporter by inject()
    private var hasOneTimeKey by Delegates.notNull<Boolean>()

    /**
     * The lambda runs only when viewModel is first accessed, so both notNull properties must
     * already be set by then. onCreate sets them before onCreateView reads viewModel.
     */
    private val viewModel: ReservationExtendViewModel by viewModel{
        parametersOf(internalReservationId, hasOneTimeKey)
    }

    override val extensions: List<BaseViewModel>
        get() = listOf(viewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            // A missing flag defaults to false, while a missing reservation ID falls back to
            // getLong's default of 0.
            hasOneTimeKey = it.getBoolean(BUNDLE_KEY_HAS_ONE_TIME_KEY, false);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analyticsTracker.recordScreenDisplay(
            getString(R.string.event_name_confirm_usage_time_extension),
            ScreenId.ConfirmUsageTimeExtension.title,
            internalReservationId
        )
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_time_extension_confirm, container, false)
        // Using the view lifecycle lets LiveData expressions in the layout stop updating once the
        // view is destroyed, even if the fragment itself lives on.
        requiredBinding.lifecycleOwner = viewLifecycleOwner
        requiredBinding.setViewModel(viewModel)

        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment sits
        // on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are collected in resumeDisposables and re-created on every resume.
        resumeDisposables.add(
            viewModel.extendSignal.subscribe({
                Logger.debug("Tap the Change The Reservation button.")
                analyticsTracker.recordEvent(
                    getString(R.string.event_name_decision_change),
                    ScreenId.ConfirmUsageTimeExtension.title, internalReservationId
                )
                MessageDialogFragment.showConfirmDialog(this, RESULT_CODE_CONFIRM_EXTENTION)
            }, { Logger.error(it) }))

        resumeDisposables.add(
            viewModel.extendSuccessEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("onSuccess")

                    // Pairs with the onNavigationUp call made in onPositive just before
                    // extendUsageTime. Every result stream below makes this call first.
                    onNavigationDown()

                    // The success event carries the transition to perform next.
                    startTransitions(listOf(it))
                }))

        resumeDisposables.add(
            viewModel.extendImpossibleEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("onErrorResponse")

                    onNavigationDown()

                    analyticsTracker.recordEvent(
                        getString(R.string.event_name_not_extension_time),
                        ScreenId.ConfirmUsageTimeExtension.title, internalReservationId
                    )

                    // The event is a pair of error code and time. The time is rounded down to a
                    // multiple of reservationUnitTime minutes within its hour. For example, with a
                    // unit of 15, 10:47 becomes 2820 s, which integer division turns into 3 × 900
                    // = 2700 s, so the result is 10:45:00.
                    val from = it.second
                    val reservationUnitTimeSec=viewModel.reservationUnitTime * 60L
                    val plusUnitTimeSec = ((from.minute * 60L / reservationUnitTimeSec) * reservationUnitTimeSec)
                    val startAvailableTime = from.truncatedTo(HOURS).plusSeconds(plusUnitTimeSec)
                    // each error code shows its own dialog
                    when (it.first) {
                        // Codes not listed fall to showExtensionErrorD. All four dialogs share one
                        // request code, so onPositive sends every one of them back with a
                        // BackTransition.
                        2122002 -> MessageDialogFragment.showExtensionErrorA(
                            this,
                            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE,
                            startAvailableTime
                        )
                        2124039 -> MessageDialogFragment.showExtensionErrorB(
                            this,
                            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE,
                            startAvailableTime
                        )
                        2152054 -> MessageDialogFragment.showExtensionErrorC(
                            this,
                            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE,
                            startAvailableTime
                        )
                        else -> MessageDialogFragment.showExtensionErrorD(
                            this,
                            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE,
                            startAvailableTime
                        )
                    }

                }))

        // Cancellation and other throwables are handled the same way: log, call onNavigationDown,
        // then go through handleError.
        resumeDisposables.add(
            viewModel.cancellationEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.error(it)

                    onNavigationDown()

                    handleError(it)}))

        resumeDisposables.add(
            viewModel.throwableEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.error(it)

                    onNavigationDown()

                    handleError(it)}))
    }


    //region MessageDialogFragment.ResultCallback
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        // In the else branch, getAndSet(null) hands the stored pending result to processViewModel
        // and clears it, so one result is consumed by only one dialog answer.
        when (requestCode) {
            Factory.RESULT_CODE_CONFIRM_EXTENTION -> {
                Logger.debug("Tap the positive button in confirm usage time extension dialog.")
                analyticsTracker.recordEvent(
                    getString(R.string.event_name_processing_extension_time),
                    ScreenId.ConfirmUsageTimeExtension.title, internalReservationId
                )
                // Navigation goes up before the request starts. The matching onNavigationDown
                // comes from whichever result stream fires.
                onNavigationUp()
                viewModel.extendUsageTime()
            }
            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE -> {
                Logger.debug("Tap the positive button in usage time extension error dialog.")

                // After the impossible-extension dialog is accepted, the screen is left rather
                // than kept open.
                startTransitions(listOf(BackTransition()))
            }
            else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            Factory.RESULT_CODE_CONFIRM_EXTENTION -> {
                analyticsTracker.recordEvent(
                    getString(R.string.event_name_stop_extension_time),
                    ScreenId.ConfirmUsageTimeExtension.title, internalReservationId
                )
            }
            // Declining the error dialog does nothing and leaves the user on this screen.
            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE -> {}
            else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            Factory.RESULT_CODE_CONFIRM_EXTENTION -> {
                Logger.debug("Tap the neutral button in confirm usage time extension dialog.")
            }
            Factory.RESULT_CODE_EXTENSION_IMPOSSIBLE -> {
                Logger.debug("Tap the neutral button in usage time extension error dialog.")
            }
            else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }
    //endregion

    private fun handleError(it: Throwable) {
        // The exception is recorded for analytics before processing, so it is logged even when
        // processing shows a dialog.
        analyticsTracker.recordException(ScreenId.ConfirmUsageTimeExtension.title, it, internalReservationId)
        val action = TransitionAction.Stay
        // TransitionAction.Stay asks processViewModel to keep this screen in place while it
        // handles the error.
        val result = processViewModel.processError(this, ErrorInstruction(it, action))
        // Only a pending result is kept, for the dialog callbacks to finish later. The previous
        // value returned by getAndSet is discarded.
        if (result.isPending) {
            processErrorResultRef.getAndSet(result)
        }
    }
}
