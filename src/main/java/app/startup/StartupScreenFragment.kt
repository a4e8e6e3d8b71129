/*
 * Hosts the startup sequence. create() packs the logout flag, startup step, include flag and
 * network mode into the fragment's arguments, and onCreate() reads them back under the same keys.
 * onViewCreated() passes them to a single StartupTransition, but only on first creation. A Koin
 * fragment scope is opened in onAttach() and closed in onDetach(), so it lives exactly as long as
 * the attachment.
 */
package app.startup

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FrameContainerBinding
import app.data.StartupStep
import app.logging.Logger
import app.transition.StartupTransition
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionFragment
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import org.koin.android.scope.AndroidScopeComponent

/**
 * Class Startup screen fragment.
 *
 * 起動画面フラグメントクラス
 *
 */
internal class StartupScreenFragment : TransitionFragment(), AndroidScopeComponent {

    /** Application ViewModel */
    private val viewModel: ApplicationViewModel by viewModel()

    /**
     * These are assigned only in onCreate() when arguments exist. Reading them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startupProcess: StartupStep
    private lateinit var networkMode: NetworkMode
    override lateinit var scope: Scope
    /**
     * The notNull delegate throws IllegalStateException if the value is read before onCreate()
     * assigns it, for example when the fragment has no arguments.
     */
    private var isLogout by Delegates.notNull<Boolean>()
    private var isInclude by Delegates.notNull<Boolean>()

    override fun createFragmentSetting() = FragmentSetting.Builder().build()

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The scope is created on attach so it exists before onCreate() and the view are set up.
        // onDetach() closes it, and a later re-attach creates a fresh one.
        scope = fragmentScope().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 画面遷移引数の取得
        // Acquire screen transition arguments
        arguments?.run {
            // Below API 33 the untyped getSerializable is used with a cast. From API 33 the
            // class-typed overload is used, and !! throws a NullPointerException if a key is
            // missing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startupProcess = getSerializable("BUNDLE_KEY_STARTUP_PROCESS") as StartupStep
                networkMode = getSerializable("BUNDLE_KEY_NETWORK_MODE") as NetworkMode
            } else {
                startupProcess = getSerializable(
                    "BUNDLE_KEY_STARTUP_PROCESS",
                    StartupStep::class.java
                )!!
                networkMode = getSerializable(
                    "BUNDLE_KEY_NETWORK_MODE",
                    NetworkMode::class.java
                )!!
            }
            // getBoolean returns false when the key is absent, so a missing flag reads as false
            // rather than failing.
            isLogout = getBoolean("BUNDLE_KEY_IS_LOGOUT")
            isInclude = getBoolean("BUNDLE_KEY_IS_INCLUDE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log("viewModel $viewModel")

        val binding = DataBindingUtil.inflate<FrameContainerBinding>(
            inflater, R.layout.fragment_startup_screen_container, container, false
        ).apply {
            // Binding to the view lifecycle stops data-binding updates once the view is destroyed,
            // even if the fragment itself survives.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDetach() {
        scope.close()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.log("onViewCreated")

        // 画面遷移（initial）
        // Screen Transition (initial)
        if (savedInstanceState == null) {
            // The transition starts only when savedInstanceState is null. A fragment recreated
            // from saved state, such as after rotation, does not restart the startup sequence.
            startTransitions(listOf(StartupTransition(isLogout, startupProcess, isInclude, networkMode)))
        }
    }

    /**
     * This supplies the view id inside the inflated layout that TransitionFragment uses as its
     * container.
     */
    override fun getContainerId() = R.id.startupScreenContainer

    companion object {

        /**
         * インスタンスを返却します。
         *
         * Return instance.
         * @param startupProcess 起動処理 | Startup process
         * @param networkMode ネットワークモード | Network mode
         * @return StartupScreenFragment
         */
        // 起動シーケンスフラグメントの生成
        // Generate startup sequence fragment
        @JvmStatic
        fun create(
            isLogout: Boolean,
            startupProcess: StartupStep,
            isInclude: Boolean,
            networkMode: NetworkMode
        ): StartupScreenFragment {
            // Each key written here must match the key read in onCreate(). A renamed key would
            // make onCreate() throw on the two serializable values or silently read false for the
            // booleans.
            return StartupScreenFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("BUNDLE_KEY_IS_LOGOUT", isLogout)
                    putSerializable("BUNDLE_KEY_STARTUP_PROCESS", startupProcess)
                    putBoolean("BUNDLE_KEY_IS_INCLUDE", isInclude)
                    putSerializable("BUNDLE_KEY_NETWORK_MODE", networkMode)
                }
            }
        }
    }
}
