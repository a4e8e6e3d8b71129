/*
 * Shows a vehicle search screen whose view model comes from Koin. It inflates the search layout
 * with data binding and sets up a toolbar that has a custom date-filter view and an options menu,
 * with the home-as-up button turned off. The screen it reports is read lazily from the arguments
 * that newInstance stores, and it fails if that value is absent. After the base class's observers
 * are set up, each map-move event from the view model starts a back transition on the main thread.
 */
package ui.search

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.IconTextBinding
import app.search2.VehicleSearchFragment
import app.transition.BackTransition
import app.ui.FragmentSetting
import app.ui.SealedSerializable
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.koin.android.ext.android.get
import io.reactivex.android.schedulers.AndroidSchedulers

internal class VeldeVexSearchFragment : VehicleSearchFragment() {
    /**
     * Resolved once from Koin on first access; the synchronized lazy makes concurrent first
     * accesses share one instance.
     */
    override val viewModel: VeldeVexSearchViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    private val screenId: ScreenId
    init {
        screenId = ScreenId.VeldeVexSearch
    }

    /**
     * Evaluated on the first read of screen, so a fragment built without newInstance fails only at
     * that point, with IllegalArgumentException.
     */
    private val mainScreen: SealedSerializable by lazy {
        // API 33 and later use the typed overload; older releases use the untyped call plus a safe
        // cast, so a missing value, or one of another type, yields null and reaches the throw
        // below.
        arguments?.let { bundle -> (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(PARAM_MAIN_SCREEN) as? SealedSerializable else bundle.getSerializable(PARAM_MAIN_SCREEN, SealedSerializable::class.java)) } ?: run {
            throw IllegalArgumentException("failed to get MainScreen")
        }
    }

    override val screen: SealedSerializable get() {
        return mainScreen
    }

    override val screenInfo: ScreenId get() {
        return screenId
    }

    override fun createFragmentSetting(): FragmentSetting {
        val builder = FragmentSetting.Builder()
        builder.setToolbarEnabled(true)
        builder.setHomeAsUpEnabled(false)
        builder.setCustomViewResId(R.layout.toolbar_search_filter_by_date)
        builder.setMenuResId(R.menu.toolbar_search_filter_option)
        return builder.build()
    }

    override fun onDismissed() {
        Logger.debug("onCloseDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<IconTextBinding>(inflater, R.layout.fragment_use_of_car_search, container, false).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            // Binding the view model lets the layout's expressions read it, and the lifecycle
            // owner set above lets bound LiveData follow the view's lifecycle.
            binding.setModel(this.viewModel)
        }.getRoot()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        val disposable = viewModel.mapMoveEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                startTransitions(listOf(BackTransition()))
            }
        // The subscription goes into the base class's resumeDisposables container rather than
        // being held here.
        resumeDisposables.add(disposable)

    }

    companion object {
        private const val PARAM_MAIN_SCREEN = "PARAM_MAIN_SCREEN"
        /**
         * Stores the screen under PARAM_MAIN_SCREEN so mainScreen can read it back, including
         * after the system recreates the fragment from its saved arguments.
         */
        fun newInstance(mainScreen: SealedSerializable): VeldeVexSearchFragment {
            return VeldeVexSearchFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(PARAM_MAIN_SCREEN, mainScreen)
                }
            }
        }
    }
}
