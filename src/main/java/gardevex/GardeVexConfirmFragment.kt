/*
 * Shows the vehicle return confirmation for one reservation and records analytics for the screen
 * and for lock and unlock touches on the footer buttons. A ReservationViewModel built with the
 * reservation id and a footer ConnectionViewModel are both bound to the layout. While resumed, the
 * reservation model's connection state and skb connection streams are copied into the footer
 * model's observable fields, and every emission of reservationStateSubject opens a
 * GardeVexFragment dialog whose return callback moves on to usage history. The reservation id
 * reaches every part of the screen through the Bundle written by newInstance.
 */
package gardevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.analytics.AnalyticsReporter
import app.binding.CheckboxListBinding
import app.connection.ConnectionViewModel
import app.logging.Logger
import app.transition.UsageHistoryTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GardeVexConfirmFragment : BaseScreenFragment(), GardeVexFragment.ReturnCallback {

    companion object GardeVexFactory {

        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"

        @JvmStatic
        fun newInstance(internalReservationId: Long) = GardeVexConfirmFragment().apply {
            arguments = Bundle().apply {
                putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
            }
        }

    }

    private var _binding: CheckboxListBinding? = null
    private val binding get() = checkNotNull(_binding)

    override val screenInfo: ScreenId = ScreenId.ReturnVehicle2

    private val analytics: AnalyticsReporter  by inject()
    private val internalReservationId: Long by lazy {
        // getLong returns 0 for a missing key, so only a missing arguments Bundle reaches the
        // exception.
        arguments?.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            ?: throw IllegalArgumentException("failed to get internalReservationId")
    }

    /**
     * parametersOf hands the id to the Koin definition, so building the view model first resolves
     * the lazy id and can throw the same exception.
     */
    private val viewModel by viewModel<ReservationViewModel> { parametersOf(internalReservationId) }

    private val footerViewModel: ConnectionViewModel by viewModel()

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.vehicle_return)
        }.build()
    }

    override val extensions: List<MainViewModelBase> get() = listOf(
        viewModel, footerViewModel
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so coming back to this fragment from the back stack records
        // the screen again.
        val eventName = getString(R.string.event_name_return_vehicle2)
        analytics.recordScreenDisplay(
            eventName,
            ScreenId.ReturnVehicle2.title,
            internalReservationId,
        )

        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_return_confirm, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFilter(viewModel)
        binding.setOption(footerViewModel)
        // Only ACTION_UP is recorded, once per gesture, while every event goes to the footer
        // model; returning false leaves the touch unconsumed so the button's own press and click
        // handling still runs.
        binding.includeFooter.primaryButton.setOnTouchListener() { v: View, event: MotionEvent ->
            Logger.d("onTouch skb lock")
            if (event.action == MotionEvent.ACTION_UP) {
                analytics.recordSkbLock(
                    screenName = analytics.currentScreen,
                    reservationId = internalReservationId,
                )
            }
            footerViewModel.handleTouchForConnect(event)
            return@setOnTouchListener false
        }
        // Same pattern as the lock button, but the events drive pairing and the analytics record
        // an unlock.
        binding.includeFooter.secondaryButton.setOnTouchListener { v: View, event: MotionEvent ->
            Logger.d("onTouch skb unlock")
            if (event.action == MotionEvent.ACTION_UP) {
                analytics.recordSkbUnlock(
                    screenName = analytics.currentScreen,
                    reservationId = internalReservationId,
                )
            }
            footerViewModel.handleTouchForPairing(event)
            return@setOnTouchListener false
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Subscribed again on every resume; these two subscriptions have no observeOn, so the
        // footer fields are set on whichever thread the view model emits on.
        resumeDisposables.add(viewModel.connectionState.subscribe { state ->
            Logger.d("notifyFooterVisibleMode")
            footerViewModel.viewState.set(state)
        })

        resumeDisposables.add(viewModel.skbConnection.subscribe {
            Logger.d("notifyFooterConnectState")
            footerViewModel.skbStatus.set(it)
        })

        // Unlike the footer streams, this one is moved to the main thread because it shows a
        // dialog; each emission opens a new GardeVexFragment owned by childFragmentManager and
        // tagged with its class name.
        resumeDisposables.add(viewModel.reservationStateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.d("onClickGardeVexCommand")
                GardeVexFragment
                    .newInstance(internalReservationId)
                    .show(childFragmentManager, GardeVexFragment::class.java.name)
            })

    }

    /**
     * Reached through GardeVexFragment.ReturnCallback and moves on to usage history for the
     * same reservation.
     */
    override fun onReturnFinished() {
        Logger.d("notifyGardeVex")
        // Passes the same reservation id, so usage history opens for the reservation that was just
        // confirmed.
        prepareTransitions(
            listOf(UsageHistoryTransition(internalReservationId))
        )
    }

}
