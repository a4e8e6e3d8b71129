/*
 * Shows a bottom sheet that returns the vehicle for one reservation id and reports the outcome to
 * a host callback. The id travels from newInstance through the arguments bundle into onCreate, and
 * only then can the Koin view model built with that id be resolved. onResume forwards the return
 * view model's subjects into the footer view model and turns the click signal into a confirmation
 * dialog. A positive answer runs the return in a coroutine, then dismisses the sheet and calls the
 * callback. Failures go through handleError, which may keep a pending result for the error dialog
 * callbacks to use.
 */
package gardevex

import app.analytics.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.connection.ConnectionViewModel
import app.binding.MainPanelBinding
import app.datetime.MessageDialogFragment
import jp.co.melneren.skbsdk.ConnectionState
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analytics.ScreenId
import app.ui.BaseBottomSheetFragment
import app.ui.MainViewModelBase
import app.ui.ErrorInstruction
import app.ui.TransitionAction
import kotlin.properties.Delegates
import java.io.Serializable
import java.util.concurrent.CancellationException

class GardeVexFragment : BaseBottomSheetFragment(), MessageDialogFragment.ResultCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy alive.
     */
    private var _binding: MainPanelBinding? = null

    // callback
    private lateinit var callback: ReturnCallback

    // view model
    private val analytics by inject<AnalyticsReporter>()
    private val footerViewModel by viewModel<ConnectionViewModel>()
    /**
     * The Koin viewModel delegate is lazy, so parametersOf reads internalReservationId on first
     * access, which is in onCreateView. Reading it before onCreate has set the id throws from the
     * notNull delegate.
     */
    private val returnViewModel by viewModel<ReservationViewModel2> {
        parametersOf(internalReservationId)
    }

    // Only valid between onCreateView and onDestroyView.
    private val binding: MainPanelBinding
        get() = checkNotNull(_binding)

    /**
     * Assigned only when arguments exist. If the key is missing, getLong yields 0 instead of
     * throwing.
     */
    private var internalReservationId: Long by Delegates.notNull()

    interface ReturnCallback {
        /**
         * Called after return vehicle is finished.
         *
         */
        fun onReturnFinished()
    }

    companion object Factory {

        @JvmStatic
        fun newInstance(
            internalReservationId: Long
        ): GardeVexFragment {
            return GardeVexFragment().apply {
                arguments = Bundle().apply {
                    putLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID", internalReservationId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val targetFragment: Fragment? = parentFragment
        // The hosting context is checked before the parent fragment, so the context wins when both
        // implement the interface. A host with neither fails at attach time rather than later when
        // the return finishes.
        callback = when {
            context is ReturnCallback -> context
            targetFragment is ReturnCallback -> targetFragment
            else -> throw RuntimeException("not implementation Callback.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            internalReservationId = it.getLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        analytics.recordScreenDisplay(
            getString(R.string.event_name_return_vehicle),
            ScreenId.ReturnVehicle.title,
            internalReservationId
        )
        _binding = DataBindingUtil.inflate(inflater, R.layout.dialog_vehicle_return, container, false)
        // Without a lifecycle owner, lifecycle-aware data in the layout would not push updates
        // into the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setState(returnViewModel)
        binding.setViewModel(footerViewModel)

        binding.backButton.setOnClickListener(this::onCloseClicked)
        binding.toolbar.primaryButton.setOnTouchListener(this::onTouchLock)
        binding.toolbar.secondaryButton.setOnTouchListener(this::onTouchUnlock)
        // The peek height equals the display height, so the sheet opens at full screen.
        // skipCollapsed together with isHideable means a downward drag hides the sheet instead of
        // stopping at a collapsed state.
        val behavior = BottomSheetBehavior.from(binding.bodyPanel)
        behavior.isFitToContents = false
        behavior.isHideable = true
        behavior.skipCollapsed = true
        behavior.peekHeight = resources.displayMetrics.heightPixels

        // The footer starts hidden and is shown only while a return is in progress.
        onNavigationDown()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        disposables.add(
            returnViewModel.uiStateSubject.subscribe { footerMode: ConnectionViewModel.ViewState ->
                Logger.debug("notifyFooterVisibleMode")
                // The footer view model is bound to the layout through setViewModel, so setting
                // its observable field updates the footer views directly.
                footerViewModel.viewState.set(footerMode)
            }
        )
        disposables.add(
            returnViewModel.skbConnectionSubject.subscribe { state: ConnectionState ->
                Logger.debug("notifyFooterConnectState")
                footerViewModel.skbStatus.set(state)
            }
        )
        disposables.add(
            returnViewModel.clickSignalSubject.subscribe(
                {
                    Logger.debug("Tap the vehicle return button.")
                    analytics.recordEvent(
                        getString(R.string.event_name_vehicle_return),
                        ScreenId.ReturnVehicle.title,
                        internalReservationId
                    )
                    MessageDialogFragment.showConfirmDialog(
                        this,
                        51301
                    )
                },
                { Logger.error(it) }
            )
        )
    }

    /**
     * 51301 is the return confirmation dialog shown from clickSignalSubject. Any other code belongs
     * to an error dialog and receives the pending error result, which getAndSet(null) hands over
     * exactly once.
     */
    override fun onPositive(requestCode: Int, argument: Serializable?) {
        if (requestCode == 51301) {
            launch(Dispatchers.Main) {
                try {
                    // The footer is shown for the duration of the return and hidden again in the
                    // finally block.
                    onNavigationUp()
                    analytics.recordEvent(
                        getString(R.string.event_name_processing_vehicle_return),
                        ScreenId.ReturnVehicle.title,
                        internalReservationId
                    )
                    Logger.debug("Call returnTheVehicle $internalReservationId.")
                    // Suspends until the return completes; the returned reservation is only
                    // logged. The sheet is dismissed before the host is told, so the callback runs
                    // with this sheet already closing.
                    val reservation = returnViewModel.returnVehicle(internalReservationId)
                    Logger.debug("Transition Finish Vehicle Return. $reservation ")
                    dismiss()
                    callback.onReturnFinished()
                } catch (e: CancellationException) {
                    Logger.warn(e)
                    handleError(e)
                } catch (e: Throwable) {
                    Logger.error(e)
                    handleError(e)
                } finally {
                    withContext(Dispatchers.Main) {
                        // After dismiss, or when the fragment has left the resumed state, the view
                        // may already be gone. Touching binding then would fail its checkNotNull.
                        if (isResumed) {
                            onNavigationDown()
                        }
                    }
                }
            }
        } else {
            viewModel.processErrorPositive(this, processErrorResult.getAndSet(null), requestCode, argument)
        }
    }

    override fun onNegative(requestCode: Int, argument: Serializable?) {
        // Declining the confirmation only records analytics; the footer stays hidden and no return
        // starts.
        if (requestCode == 51301) {
            Logger.debug("Tap the negative button in confirm vehicle return dialog.")
            analytics.recordEvent(
                getString(R.string.event_name_stop_vehicle_return),
                ScreenId.ReturnVehicle.title,
                internalReservationId
            )
        } else {
            viewModel.processErrorNegative(this, processErrorResult.getAndSet(null), requestCode, argument)
        }
    }

    override fun onNeutral(requestCode: Int, argument: Serializable?) {
        if (requestCode == 51301) {
            Logger.debug("Tap the neutral button in confirm vehicle return dialog.")
        } else {
            viewModel.processErrorNeutral(this, processErrorResult.getAndSet(null), requestCode, argument)
        }
    }

    /**
     * Both visibility toggles go through binding and are valid only while the view exists.
     */
    override fun onNavigationUp() {
        binding.footerPanel.visibility = View.VISIBLE
    }

    override fun onNavigationDown() {
        binding.footerPanel.visibility = View.GONE
    }

    override fun getObservers(): List<MainViewModelBase> {
        return listOf(returnViewModel, footerViewModel)
    }

    /**
     * The error is recorded first, then handed to the shared view model with Stay as the
     * transition action. A pending result replaces any earlier stored one.
     */
    private fun handleError(e: Throwable) {
        analytics.recordException(ScreenId.ReturnVehicle.title, e, internalReservationId)
        val result = viewModel.processError(this, ErrorInstruction(e, TransitionAction.Stay))
        // Kept until the error dialog reports back.
        if (result.isPending) {
            // Only a result that waits for a dialog answer is stored. The dialog callbacks
            // consume it.
            processErrorResult.getAndSet(result)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Analytics fire only on ACTION_UP, so a tap counts once, while every event of the gesture
     * (down, move, up) reaches the footer view model. Returning false leaves the event unconsumed,
     * so the button's own touch handling still runs.
     */
    private fun onTouchLock(view: View, event: MotionEvent): Boolean {
        Logger.debug("onTouch skb lock")

        if (event.action == MotionEvent.ACTION_UP) {
            analytics.recordSkbLock(analytics.currentScreen, internalReservationId)
        }

        footerViewModel.handleTouchForConnect(event)

        return false
    }

    /**
     * Mirrors onTouchLock but records an unlock and passes the events to the pairing handler.
     */
    private fun onTouchUnlock(view: View, event: MotionEvent): Boolean {
        Logger.debug("onTouch skb unlock")

        if (event.action == MotionEvent.ACTION_UP) {
            analytics.recordSkbUnlock(analytics.currentScreen, internalReservationId)
        }

        footerViewModel.handleTouchForPairing(event)

        return false
    }
}
