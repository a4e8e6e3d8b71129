/*
 * Hosts the child screens of one VeldeVex flow and decides what happens when they leave it.
 * newInstance packs a network mode and reservation id into the arguments, onCreate reads them
 * back, and onViewCreated starts the first NetworkModeUsageTransition with them, so the order is
 * attach, create, then view creation. A Koin scope lives from attach to detach, and the view model
 * is resolved lazily. The overridden applyTransitionTarget compares each state's
 * processingSourceFragmentManager before and after the base transition, and calls exitVeldeVex
 * only when transitionManager reports a parent transition. Drawer menu clicks are forwarded to
 * whichever child fragment sits in the container.
 */
package app.connection

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FrameBinding2
import app.common.callbacks.MenuItemClickListener
import app.menu.DrawerItem
import app.transition.NetworkModeUsageTransition
import app.transition.ServiceCalendarTransition
import app.transition.ServiceStartupTransition
import app.transition.TransitionBaseState
import app.ui.BaseViewModel
import app.ui.DefaultFragmentManagerTarget
import app.ui.FragmentSetting
import app.ui.TransitionFragment
import app.ui.TransitionTarget
import androidx.lifecycle.LifecycleOwner
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.toyotashare2.R
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import org.koin.core.scope.Scope
import timber.log.Timber
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.scope.createScope
import org.koin.core.annotation.KoinInternalApi

class VeldeVexContainerFragment : TransitionFragment(), ExitNavigationListener, MenuItemClickListener {
    companion object {

        @JvmStatic
        fun newInstance(
            networkMode: NetworkMode,
            internalReservationId: Long
        ) = VeldeVexContainerFragment().apply {
            // These keys must match the strings onCreate reads, or onCreate finds nothing under
            // them.
            val bundle = Bundle()
            bundle.putSerializable("BUNDLE_KEY_NETWORK_MODE", networkMode)
            bundle.putLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID", internalReservationId)
            arguments = bundle
        }
    }

    /**
     * Set in onAttach and passed to close() in onDetach, so it must not be read before attach.
     */
    private lateinit var scope: Scope

    // Resolved through Koin with this fragment as the view model store owner
    @OptIn(KoinInternalApi::class)
    private val viewModel: VeldeVexViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so the first read must not race across
        // threads.
        val viewModelStore = this.viewModelStore
        val extras = defaultViewModelCreationExtras
        val koinScope = getKoinScope()
        resolveViewModel(VeldeVexViewModel::class, viewModelStore, null, extras, null, koinScope, null)
    }

    /**
     * Child transitions and onMenuItemClick both look up fragments by this id.
     */
    override fun getContainerId(): Int = R.id.veldeVexContainer

    /**
     * Delegates.notNull throws IllegalStateException if read before onCreate assigns it, for
     * example when arguments are null.
     */
    private var networkMode: NetworkMode by Delegates.notNull()

    private var internalReservationId: Long by Delegates.notNull()

    /**
     * Builds a new one-item list on each read, and that read also resolves the lazy viewModel.
     */
    override val extensions: List<BaseViewModel> get() = listOf(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logging viewModel here forces its lazy resolution if nothing earlier has.
        Timber.d("VeldeVexScreenContainerViewModel $viewModel")
        val frameBinding =
            DataBindingUtil.inflate<FrameBinding2>(
                inflater,
                R.layout.fragment_use_of_car_screen_container,
                container,
                false
            )
        with(frameBinding) {
            // Binding to the view's lifecycle stops bound observers when the view is destroyed,
            // not when the fragment is.
            lifecycleOwner = this@VeldeVexContainerFragment.viewLifecycleOwner
        }

        return frameBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new scope is created on each attach and closed in onDetach, after super.onDetach runs.
        scope = createScope("VeldeVex")
    }

    override fun onDetach() {
        super.onDetach()
        scope.close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Android 13 (TIRAMISU) added the typed getSerializable, and older versions use the
            // deprecated call with a cast. On either path, a missing key makes the cast or the !!
            // throw.
            networkMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                it.getSerializable("BUNDLE_KEY_NETWORK_MODE") as NetworkMode
            } else {
                it.getSerializable("BUNDLE_KEY_NETWORK_MODE", NetworkMode::class.java)!!
            }
            // A missing key yields getLong's default of 0.
            internalReservationId = it.getLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID")
        }
    }

    /**
     * Uses the builder's defaults with no options set.
     */
    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so networkMode and internalReservationId are already set when the
        // first transition is built.
        startTransitions(listOf(NetworkModeUsageTransition(networkMode, internalReservationId)))
    }

    override fun exitOfflineToStartup(sourceFragment: Fragment) {
        Timber.d("exitOfflineToStartup start.")
        // The toast is shown first, and offline mode is then exited synchronously, before the
        // startup transition begins.
        Toast.makeText(context, R.string.message_t00008, Toast.LENGTH_SHORT).show()
        viewModel.exitOfflineMode()
        // Calls super directly, so the check in this class's applyTransitionTarget is skipped and
        // exitVeldeVex is not triggered.
        super.applyTransitionTarget(
            DefaultFragmentManagerTarget(),
            sourceFragment,
            listOf(TransitionBaseState(ServiceStartupTransition()))
        )
        Timber.d("exitOfflineToStartup end.")
    }

    override fun applyTransitionTarget(
        fragmentManagerTarget: TransitionTarget,
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        // The snapshot must be taken before super runs, because the base call may change each
        // state's processingSourceFragmentManager. For a one-state list, this yields two
        // one-element lists to compare.
        val stateListBefore = transitionBaseStateList.map { state ->
            state.processingSourceFragmentManager
        }
        super.applyTransitionTarget(
            fragmentManagerTarget,
            sourceLifecycleOwner,
            transitionBaseStateList
        )
        val stateListAfter = transitionBaseStateList.map { state ->
            state.processingSourceFragmentManager
        }
        // Only this check decides whether exitVeldeVex runs. Otherwise the transition stays inside
        // the flow and nothing more happens.
        if (transitionManager.isTransitionedInParent(
                this,
                stateListBefore,
                stateListAfter
            )
        ) {
            Timber.d("親で遷移した")
            // runBlocking holds the calling thread until exitVeldeVex finishes on the IO
            // dispatcher, so this method returns only after the repository call completes.
            Timber.d("車両利用から出る $fragmentManagerTarget")
            // exitVeldeVex runs only when the transition took place in the parent, meaning the
            // flow was left.
            runBlocking(Dispatchers.IO) {
                Timber.d("call exitVeldeVex")
                viewModel.exitVeldeVex()
                Timber.d("called exitVeldeVex")
            }
        } else {
            Timber.d("親で遷移してない")
        }
    }

    /** MainActivity hands the drawer's rows to container1; they go on to the screen shown inside. */
    override fun onMenuItemClick(menuItem: DrawerItem): Boolean =
        (childFragmentManager.findFragmentById(getContainerId()) as? MenuItemClickListener)?.onMenuItemClick(menuItem) ?: false

    /**
     * Unlike exitOfflineToStartup, this exit does not call exitOfflineMode.
     */
    override fun exitVeldeVexToTop(sourceFragment: Fragment) {
        Timber.d("exitVeldeVexToTop start.")
        // Goes through this class's override, so leaving via the parent also calls exitVeldeVex.
        applyTransitionTarget(
            DefaultFragmentManagerTarget(),
            sourceFragment,
            listOf(TransitionBaseState(ServiceCalendarTransition()))
        )
        Timber.d("exitVeldeVexToTop end.")
    }

}
