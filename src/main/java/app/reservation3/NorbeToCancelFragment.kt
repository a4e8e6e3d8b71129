/*
 * Shows the screen confirming a cancelled reservation. It reads two reservation ids, a one-way
 * flag and a serializable main screen from its arguments bundle, and create fills that bundle
 * under matching keys. The main screen and the flag are passed to the view model, and the layout
 * binds to that view model, with the external id as its title. While resumed, the fragment
 * subscribes on the main thread to the view model's call-center, close and home click streams and
 * turns each click into a phone dial or a screen transition. The close path picks its destination
 * by comparing reservation ids.
 */
package app.reservation3

import analytics.ScreenId
import analytics.SearchParameter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ActionButtonsBinding3
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.MainScreenTopTransition
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.VeldeVexScreen
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers

class NorbeToCancelFragment : BaseScreenFragment() {

    /**
     * Bundle.getLong yields 0 for a missing key, so this throws only when there are no arguments
     * at all; onewayFlag behaves the same way, defaulting to false.
     */
    private val internalReservationId: Long by lazy {
        arguments?.getLong(KEY_INTERNAL_RESERVATION_ID) ?: throw IllegalArgumentException("failed to get internal reservation id")
    }

    /**
     * getString returns null for a missing key, so an absent id throws on first access.
     */
    private val externalReservationId: String by lazy {
        arguments?.getString(KEY_EXTERNAL_RESERVATION_ID) ?: throw IllegalArgumentException("failed to get external reservation id")
    }

    private val onewayFlag: Boolean by lazy {
        arguments?.getBoolean(KEY_RESERVE_SERVICE_MODE) ?: throw IllegalArgumentException("failed to get onewayFlag")
    }

    private val mainScreen by lazy {
        // From API 33 the typed getSerializable overload is used; earlier versions cast the
        // untyped result, and a value of another type throws like a missing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(MAIN_SCREEN, SealedSerializable::class.java) ?: throw IllegalArgumentException("failed to get MainScreen")
        } else {
            arguments?.getSerializable(MAIN_SCREEN) as? SealedSerializable ?: throw IllegalArgumentException("failed to get MainScreen")
        }
    }

    /**
     * Koin receives mainScreen and onewayFlag as injection parameters in that order, so both
     * arguments are read the first time the view model is used.
     */
    private val viewModel: NorbeToCancelViewModel by viewModel { parametersOf(mainScreen, onewayFlag) }

    private var binding: ActionButtonsBinding3? = null

    override val screenInfo: ScreenId = ScreenId.FinishCancelReservation

    override fun onBackPressed(): Boolean = true

    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(false)
            .setTitleResId(R.string.finish_reservation_cancel)
            .build()

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun refreshSession() {
        sessionViewModel.trackScreen(screenInfo, SearchParameter.ExternalReservationId(externalReservationId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ActionButtonsBinding3>(
            inflater,
            R.layout.fragment_finish_reservation_cancel,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@NorbeToCancelFragment.viewModel)
            setTitle(externalReservationId)
        }
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Each resume subscribes anew and stores the disposables in resumeDisposables; observeOn
        // moves the handling onto the main thread.
        viewModel.callCenterClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.log("onClickCallCenterRxCommand}")
                    dialPhone(viewModel.callCenterPhoneNumber)
                },
                { Logger.logError(it) }
            ).let { resumeDisposables.add(it) }

        viewModel.closeClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("onClickCloseCommand")
                // Example: if mainScreen is a VeldeVexScreen holding reservation 5 while this
                // screen shows 7, it goes back to the first back point; if it holds 7, or is any
                // other screen type, it enters the service calendar.
                if (mainScreen is VeldeVexScreen) {
                    if ((mainScreen as VeldeVexScreen).internalReservationId != internalReservationId) {
                        startTransitions(listOf(BackTransition(BackPoint.First)))
                    } else {
                        enterTransitions(listOf(ServiceCalendarTransition()))
                    }
                } else {
                    enterTransitions(listOf(ServiceCalendarTransition()))
                }
            }.let { resumeDisposables.add(it) }

        viewModel.homeClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Goes back to the first back point, then opens the main screen top for the screen
                // passed in.
                startTransitions(
                    listOf(BackTransition(BackPoint.First), MainScreenTopTransition(mainScreen))
                )
            }.let { resumeDisposables.add(it) }

    }

    companion object {

        private const val KEY_INTERNAL_RESERVATION_ID = "INTERNAL_RESERVATION_ID"
        private const val KEY_EXTERNAL_RESERVATION_ID = "EXTERNAL_RESERVATION_ID"
        private const val MAIN_SCREEN = "MAIN_SCREEN"
        private const val KEY_RESERVE_SERVICE_MODE = "KEY_RESERVE_SERVICE_MODE"

        /**
         * create supplies the arguments that the lazy properties require; each key put here
         * matches one read above.
         */
        @JvmStatic
        fun create(
            internalReservationId: Long,
            externalReservationId: String,
            mainScreen: SealedSerializable,
            onewayFlag: Boolean
        ) = NorbeToCancelFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                putString(KEY_EXTERNAL_RESERVATION_ID, externalReservationId)
                putSerializable(MAIN_SCREEN, mainScreen)
                putBoolean(KEY_RESERVE_SERVICE_MODE, onewayFlag)
            }
        }
    }
}
