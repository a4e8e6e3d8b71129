/*
 * Runs the startup screen. The arguments packed by create set up a StartUpViewModel with the
 * startup step and the include flag, while SplashViewModel only triggers data loading once the
 * view exists. Each onResume subscribes to the startup view model's result, URL and code streams.
 * It then inspects the activity intent: it starts startup, applies a reservation from notification
 * extras, or hands a matching return URI to the view model. Dialog button callbacks go straight to
 * StartUpViewModel.
 */
package app.splash

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.ProgressImageBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.notify.PushNotifyData
import app.startup.StartUpViewModel
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import java.io.Serializable
import app.data.StartupStep
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers

class SplashFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    companion object {
        /**
         * Packs every launch option into the arguments bundle under the keys that the viewModel
         * factory and onCreate read back; the two enums are stored as Serializable.
         */
        @JvmStatic
        fun create(
            isLogout: Boolean,
            startupProcess: StartupStep,
            isInclude: Boolean,
            networkMode: NetworkMode
        ): SplashFragment {
            val fragment = SplashFragment()
            Logger.log("newInstance isLogout:$isLogout startupProcess:$startupProcess isInclude:$isInclude")
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_KEY_IS_LOGOUT", isLogout)
            bundle.putSerializable("BUNDLE_KEY_STARTUP_PROCESS", startupProcess)
            bundle.putBoolean("BUNDLE_KEY_IS_INCLUDE", isInclude)
            bundle.putSerializable("BUNDLE_KEY_NETWORK_MODE", networkMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val screenInfo = ScreenId.Splash
    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel, splashViewModel)

    /**
     * Each dialog result, positive here and negative or neutral below, is passed on with this
     * fragment and the request code, so StartUpViewModel decides the follow-up.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        viewModel.onPositiveByStartUp(this, requestCode, data)
    }

    /**
     * Built lazily through Koin on first access. The parameters are passed by position,
     * startupProcess then isInclude, so their order must match the view model's definition.
     * Missing arguments throw here.
     */
    private val viewModel : StartUpViewModel by viewModel {
        val args = arguments ?: throw NullPointerException("arguments is null.")
        // Android 13 and later use the typed getSerializable overload; older releases cast the
        // untyped result, which throws if the stored value is not a StartupStep.
        val startupProcess =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                args.getSerializable("BUNDLE_KEY_STARTUP_PROCESS") as StartupStep
            else
                args.getSerializable("BUNDLE_KEY_STARTUP_PROCESS", StartupStep::class.java)

        val isInclude = args.getBoolean("BUNDLE_KEY_IS_INCLUDE")

        Logger.log("to viewModel set startupProcess:$startupProcess isInclude:$isInclude")

        parametersOf(
            startupProcess,
            isInclude
        )
    }
    private val splashViewModel : SplashViewModel by viewModel()
    /**
     * Set in onCreate only when arguments exist, and onResume reads it, so a fragment created
     * without arguments fails there with an uninitialized-property error.
     */
    private lateinit var networkMode : NetworkMode

    protected override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(false)
            .build()
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        viewModel.onNegativeByStartUp(this, requestCode, data)
    }

    override fun onNeutral(requestCode: Int, data: Serializable?) {
        viewModel.onNeutralByStartUp(this, requestCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If the network mode is missing, Android 13 and later fail at the !!, and older
            // releases fail when null is cast to the non-null type.
            networkMode =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable("BUNDLE_KEY_NETWORK_MODE") as NetworkMode
                else
                    it.getSerializable("BUNDLE_KEY_NETWORK_MODE", NetworkMode::class.java)!!
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The refresh runs only on first creation with the logout flag set, so a view recreated
        // from saved state does not refresh again.
        if (null == savedInstanceState && arguments?.getBoolean("BUNDLE_KEY_IS_LOGOUT", false) == true) {
            viewModel.refresh()
        }
        return DataBindingUtil.inflate<ProgressImageBinding>(
            inflater, R.layout.splash_fragment, container, false
        ).apply {
            this.lifecycleOwner = viewLifecycleOwner
            setViewModel(splashViewModel)
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are made on every resume and collected in resumeDisposables. Results are
        // observed on the main thread because the handlers act on this fragment.
        viewModel.results
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                Logger.log("onResultStartupSubject $this")
                when (result) {
                    // 起動処理結果報告
                    is StartUpViewModel.Success -> viewModel.onResultByStartUp(this, screenInfo, result.startupResult)
                    // 起動処理結果エラー
                    is StartUpViewModel.Error -> viewModel.onStartUpError(this, result.throwable)
                }
            }
            .let {
                resumeDisposables.add(it)
            }

        viewModel.oneIdUrl
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url ->
                if (mainViewModel.launchUri.hasObservers()) {
                    mainViewModel.launchUri.emit(Uri.parse(url))
                }
            }
            .let {
                resumeDisposables.add(it)
            }

        viewModel.oneIdCode
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { code ->
                viewModel.startupWithCode(code)
            }
            .let {
                resumeDisposables.add(it)
            }

        requireActivity().intent.let{
            Logger.log("onResume intent: $it")
            // No intent data means a plain launch, so startup begins with the network mode from
            // the arguments; an intent that carries data is handled below.
            if ((null != it) && (null == it.data)){
                viewModel.startUp(networkMode)
            }
            if (it.hasExtra("NOTIFY_DATA_KEY_INTERNAL_RESERVATION_ID")) {
                Logger.log("additional driver notification")
                // Missing extras default to 0L and 0. For example, if only the ID extra is set,
                // the result is PushNotifyData(0, id).
                val internalReservationId = it.getLongExtra("NOTIFY_DATA_KEY_INTERNAL_RESERVATION_ID", 0L)
                val requestCode = it.getIntExtra("NOTIFY_DATA_KEY_REQUEST_CODE", 0)
                mainViewModel.applyReservation(PushNotifyData(requestCode, internalReservationId))
                it.removeExtra("NOTIFY_DATA_KEY_INTERNAL_RESERVATION_ID") // applied once, as the login URIs are
            }
            it.data?.let { uri ->
                val uriString = uri.toString()
                // Only these three prefixes go to onCustomTabsReturn; any other URI starts normal
                // startup instead.
                if (uriString.startsWith("sampleapp://oneid.example/getUrl")
                    || uriString.startsWith("sampleapp://oneid.example/auth")
                    || uriString.startsWith("sampleapp://oneid.example/return")) {
                    viewModel.onCustomTabsReturn(uri)
                    // Clearing the data stops a later resume from handling the same return. On
                    // that resume the data is null, so the plain-launch branch above calls
                    // startUp.
                    requireActivity().intent.setData(null)
                } else {
                    viewModel.startUp(networkMode)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial data is loaded and then reloaded, on every view creation.
        splashViewModel.loadInitialData()
        splashViewModel.reloadData()
    }
}
