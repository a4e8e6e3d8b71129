/*
 * Shows a bottom-sheet dialog bound to a ConnectionViewModel and a ReservationViewModel, and
 * reports its dismissal to a host callback. Touches on the footer buttons go to the connection
 * view model, and lock and unlock analytics are recorded on release. On each resume the sheet
 * subscribes to the reservation view model's relays, shows a progress view and starts the vehicle
 * return, hiding the progress view on success or error. The reservation id and network mode arrive
 * through newInstance's arguments and must be read in onCreate before footerViewModel is first
 * used.
 */
package app.veldevex

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsReporter
import app.binding.BottomSheetBaseBinding
import app.connection.ConnectionViewModel
import app.logging.Logger
import app.ui.BaseBottomSheetFragment
import app.ui.MainViewModelBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers

class SkbConnectedDialogFragment : BaseBottomSheetFragment() {

    private val analyticsReporter: AnalyticsReporter by inject()

    private val skbViewModel: ConnectionViewModel by viewModel()
    private var binding: BottomSheetBaseBinding? = null

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, and footerViewModel's
     * parameters read it.
     */
    private var internalReservationId: Long by Delegates.notNull()
    private lateinit var networkMode: NetworkMode

    /**
     * This lambda runs on first access, which is in onCreateView, after onCreate has filled both
     * parameters.
     */
    private val footerViewModel: ReservationViewModel by viewModel {
        parametersOf(internalReservationId, networkMode)
    }
    private lateinit var callback: SkbDismissCallback

    interface SkbDismissCallback {
        fun onSkbDismissed()
    }

    companion object {
        @JvmStatic
        fun newInstance(internalReservationId: Long, networkMode: NetworkMode) =
            SkbConnectedDialogFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onCreate.
                    putLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID", internalReservationId)
                    putSerializable("BUNDLE_KEY_NETWORK_MODE", networkMode)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = parentFragment
        // The host activity is checked before the parent fragment, so an activity implementing the
        // interface takes precedence. If neither implements it, the attach fails with an
        // exception.
        callback = when {
            context is SkbDismissCallback -> context
            fragment is SkbDismissCallback -> fragment
            else -> throw RuntimeException("not implementation Callback.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, both fields stay unset and the first use of footerViewModel
        // throws.
        arguments?.let {
            internalReservationId = it.getLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID")
            // API 33 and later use the typed getSerializable overload, and older versions cast the
            // untyped result. A missing entry makes either branch throw.
            networkMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("BUNDLE_KEY_NETWORK_MODE") as NetworkMode
            } else {
                it.getSerializable("BUNDLE_KEY_NETWORK_MODE", NetworkMode::class.java)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_skb_connected_use_start,
            container,
            false
        )
        binding!!.apply {
            // Using the view's lifecycle, rather than the fragment's, stops binding observation
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setBottomSheetHandler(footerViewModel)
            setVeldeVexInfo(skbViewModel)
            closeButton.setOnClickListener {
                dismiss()
            }
            // Analytics are recorded only on ACTION_UP, so each press counts once, yet every event
            // is still passed on. Returning false leaves the touch unconsumed, so the button's own
            // handling continues.
            footer.primaryButton.setOnTouchListener { _, motionEvent ->
                Logger.debug("onTouch skb lock")
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // Skb Lock
                    analyticsReporter.recordSkbLock(analyticsReporter.currentScreen, internalReservationId)
                }
                skbViewModel.handleTouchForConnect(motionEvent)
                false
            }
            footer.secondaryButton.setOnTouchListener { _, motionEvent ->
                Logger.debug("onTouch skb unlock")
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    analyticsReporter.recordSkbUnlock(analyticsReporter.currentScreen, internalReservationId)
                    // Releasing the unlock button records the unlock and then closes the sheet.
                    dismiss()
                }
                // This call still receives the ACTION_UP after dismiss() has been requested.
                skbViewModel.handleTouchForPairing(motionEvent)
                false
            }
            // Setting peekHeight to the screen height in pixels makes the collapsed state as tall
            // as the display. skipCollapsed lets a dragged-down sheet go straight to hidden, which
            // isHideable allows.
            val behavior = BottomSheetBehavior.from(binding!!.layoutContent)
            behavior.isFitToContents = false
            behavior.isHideable = true
            behavior.skipCollapsed = true
            behavior.peekHeight = resources.displayMetrics.heightPixels
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after the view is gone. onNavigationUp and onNavigationDown
        // dereference it with !!, so calling them after this point throws.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host is notified on every dismissal, whether it comes from the close button, the
        // unlock release or any other path.
        callback.onSkbDismissed()
    }

    override fun onResume() {
        super.onResume()
        // The state and SKB relays write into skbViewModel on whatever thread they emit on. The
        // return and error relays switch to the main thread because they change the progress view.
        disposables.add(
            footerViewModel.connectionStateRelay
                .subscribe {
                    Logger.debug("notifyFooterVisibleMode")

                    skbViewModel.viewState.set(it)
                }
        )
        disposables.add(
            footerViewModel.skbConnectionRelay
                .subscribe {
                    Logger.debug("notifyFooterConnectState")
                    skbViewModel.skbStatus.set(it)
                }
        )
        disposables.add(
            footerViewModel.returnVehicleRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onSuccessCommand")
                    onNavigationDown()
                }
        )
        disposables.add(
            footerViewModel.errorRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.warn(it, "onErrorCommand")
                    // The progress view is hidden on error just as on success.
                    onNavigationDown()
                }
        )

        // All subscriptions are in place before returnTheVehicle is called, so a result emitted
        // after the call reaches them, and the progress view is shown first.
        onNavigationUp()
        // 配車返却処理を呼び出し
        footerViewModel.returnTheVehicle()
    }

    override fun onNavigationUp() {
        binding!!.progressView.visibility = View.VISIBLE
    }

    override fun onNavigationDown() {
        binding!!.progressView.visibility = View.GONE
    }

    override fun getObservers(): List<MainViewModelBase> {
        return listOf(footerViewModel, skbViewModel)
    }
}
