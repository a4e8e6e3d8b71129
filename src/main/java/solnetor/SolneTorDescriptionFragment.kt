/*
 * Shows a station description screen and turns its view model's three events into navigation.
 * newInstance puts the station id and the main-screen value into the fragment's arguments. Both
 * are read lazily and throw if absent, and mainScreen is also passed to the Koin view model. The
 * event subscriptions are made again on every resume and kept in resumeDisposables.
 */
package solnetor

import analytics.ScreenId
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ActionSheetBinding
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.ReservationStationTransition
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * AVP station description (03-15): leads to the station's vehicle list, back, or the top.
 */
class SolneTorDescriptionFragment : BaseScreenFragment() {

    private val stationId: String by lazy {
        arguments?.getString(KEY_STATION_ID) ?: throw IllegalArgumentException("failed to get station id")
    }

    /**
     * API 33 (TIRAMISU) and later use the typed getSerializable. Older versions cast the result,
     * and as? turns a wrong type into null, so that case throws too.
     */
    private val mainScreen by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(MAIN_SCREEN, SealedSerializable::class.java) ?: throw IllegalArgumentException("failed to get MainScreen")
        } else {
            arguments?.getSerializable(MAIN_SCREEN) as? SealedSerializable ?: throw IllegalArgumentException("failed to get MainScreen")
        }
    }

    /**
     * Koin resolves the view model on first access, and that access reads mainScreen, so the
     * arguments must be set before then.
     */
    private val viewModel: SolneTorDescriptionViewModel by viewModel { parametersOf(mainScreen) }

    override val screenInfo: ScreenId = ScreenId.SolneTorDescription

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().apply { setToolbarEnabled(false) }.build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ActionSheetBinding>(inflater, R.layout.fragment_avp_station_description, container, false).also {
            // With the view's lifecycle owner, bound data follows the view and stops updating once
            // the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
            it.setItem(viewModel)
        }.root

    override fun onResume() {
        super.onResume()
        // Each event is observed on the main thread, because transitions touch the UI. Errors go
        // to Logger.logError, so a failed stream does not crash the app.
        viewModel.vehicleListEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Opens the station's vehicle list in Register mode for this stationId and passes
            // mainScreen on.
            startTransitions(listOf(ReservationStationTransition(ReservationMode.Register, stationId, 0L, mainScreen)))
        }, Logger::logError).let { resumeDisposables.add(it) }
        viewModel.backEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            startTransitions(listOf(BackTransition(BackPoint.OneBefore)))
        }, Logger::logError).let { resumeDisposables.add(it) }
        viewModel.topEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Unlike the other two events, this one uses enterTransitions, to go to the service
            // calendar.
            enterTransitions(listOf(ServiceCalendarTransition()))
        }, Logger::logError).let { resumeDisposables.add(it) }
    }

    companion object {
        private const val KEY_STATION_ID = "KEY_STATION_ID"
        private const val MAIN_SCREEN = "MAIN_SCREEN"

        /**
         * Keeping both values in arguments instead of fields lets the framework restore them when
         * it re-creates the fragment.
         */
        fun newInstance(stationId: String, mainScreen: SealedSerializable) = SolneTorDescriptionFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_STATION_ID, stationId)
                putSerializable(MAIN_SCREEN, mainScreen)
            }
        }
    }
}
