/*
 * Runs the login screen. It inflates a layout bound to the OneID auth view model. On each resume
 * it subscribes to streams from that model and from the startup model, adding every subscription
 * to resumeDisposables. A login or ID button tap becomes an auth URI sent out through
 * mainViewModel.launchUri. When the browser returns, the intent data is handed to both models, and
 * the results or errors go to the startup model's handlers. Errors raised by the auth model show
 * dialogs with request codes 1 to 3, which the dialog callbacks then ignore. Any other code goes
 * first to the startup model and, if that model does not handle it, to the pending process error.
 */
package app.login

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.R
import app.analytics.AnalyticsReporter
import app.binding.OptionSwitchBinding
import app.common.callbacks.AppConstants
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.startup.StartUpViewModel
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.logging.Logger
import app.api.NetworkException
import oneid.auth.OneIdInvalidException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import java.util.concurrent.CancellationException
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements MessageDialogFragment.ResultCallback because the error dialogs in onResume are shown
 * with this fragment as their target, so their button results come back to onPositive, onNeutral
 * and onNegative.
 */
class LoginFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    private val screenId = ScreenId.Login

    private val analytics: AnalyticsReporter by inject()

    /**
     * スタートアップ画面のログインステップに必要なViewModel。
     */
    private val loginController: StartUpViewModel by viewModel {
        // Koin hands these two values to the StartUpViewModel definition when the instance for
        // this fragment is first created.
        parametersOf(StartupStep.Authentication, true)
    }

    /**
     * oneIDログイン画面のViewModel。
     */
    private val loginViewModel: OneIdAuthViewModel by viewModel()

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting viewLifecycleOwner on the binding lets bound observable data refresh the views
        // only while this fragment's view exists.
        return DataBindingUtil.inflate<OptionSwitchBinding>(
            inflater,
            R.layout.fragment_login,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setToggleState(loginViewModel)
        }.root
    }

    /**
     * Builds a new list on every read, holding the startup model and then the auth model.
     */
    override val extensions: List<MainViewModelBase>
        get() = listOf(loginController, loginViewModel)

    override fun onPositive(requestCode: Int, payload: Serializable?) {
        Logger.d("onPositive $requestCode")
        when (requestCode) {
            // Codes 1, 2 and 3 are the ones onResume passes when it shows its own error dialogs,
            // so their results need no further handling.
            1, 2, 3 -> {
                // このFragmentで表示したエラーダイアログでは何もしない
            }
            else -> {
                // onPositiveByStartUp returns false when it did not take the code. Only then is
                // the pending process error, if there is one, read and cleared in one call, so it
                // is passed on at most once.
                if (!loginController.onPositiveByStartUp(this, requestCode, payload)) {
                    processErrorResultRef.getAndSet(null)?.let {
                        processViewModel.processErrorPositive(this, it, requestCode, payload)
                    }
                }
            }
        }
    }

    override fun onNeutral(requestCode: Int, payload: Serializable?) {
        Logger.d("onNeutral $requestCode")
        when (requestCode) {
            1, 2, 3 -> {
                // このFragmentで表示したエラーダイアログでは何もしない
            }
            else -> {
                // Same fallback as in onPositive: the startup model tries first, then the pending
                // process error, which is cleared as it is read.
                if (!loginController.onNeutralByStartUp(this, requestCode, payload)) {
                    processErrorResultRef.getAndSet(null)?.let {
                        processViewModel.processErrorNeutral(this, it, requestCode, payload)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        onNavigationDown()
    }

    override fun onResume() {
        Logger.d("onResume start")
        super.onResume()
        Logger.d("onResume after")

        // 購読登録.
        // (1) ログインボタン押下時の対応.
        loginViewModel.loginResultRelay
            .subscribe({
                Logger.d("login click. fragment side.")
                hideKeyboard()
                onNavigationUp()
                // The same builder is called with false in the mutual ID button handler below, so
                // the two buttons ask for different URIs from one method.
                val uri = loginViewModel.getAuthUri(true)
                Logger.d("login url $uri")
                val labelId =
                    getString(R.string.event_name_base_onclick, getString(R.string.login))
                // ログイン押下イベント
                analytics.recordEventWithDetail(
                    labelId,
                    ScreenId.Login.title
                )
                // 条件を満たしているならログイン画面を呼び出す
                if (mainViewModel.launchUri.hasObservers()) {
                    // The URI is emitted only when launchUri has an observer. Without one, the tap
                    // is still logged and sent to analytics, but nothing is opened.
                    mainViewModel.launchUri.emit(uri)
                }
            }, {
                Logger.e(it)
            })
            .let { resumeDisposables.add(it) }

        // (1A) ログイン失敗時の対応.
        loginViewModel.errorObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d(it, "onErrorLoginOnlySubject")
                // A cancellation is only logged. Any other error picks its dialog by type.
                // onNavigationDown after this when block runs in both cases.
                when (it) {
                    is CancellationException -> {
                        Logger.i(it, "onErrorLoginOnlySubject cancel.")
                    }
                    else -> {
                        Logger.w(it, "onErrorLoginOnlySubject error.")
                        when (it) {
                            is OneIdInvalidException -> MessageDialogFragment.show1Button2MessageDialog(
                                this@LoginFragment,
                                1,
                                it
                            )
                            is NetworkException -> MessageDialogFragment.showNetworkErrorDialog(
                                this@LoginFragment,
                                2,
                                it
                            )
                            else -> MessageDialogFragment.showErrorMessageDialog(
                                this@LoginFragment,
                                3,
                                it
                            )
                        }
                    }
                }
                onNavigationDown()
            })
            .let { resumeDisposables.add(it) }

        // (1B) ログイン処理コマンド受信時の対応.
        loginViewModel.authCodeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("onLoginProcessCommand subscribe")
                onNavigationUp()
                // Every auth code that arrives is passed to exchangeCode on the main thread, right
                // after onNavigationUp.
                loginViewModel.exchangeCode(it)
            })
            .let { resumeDisposables.add(it) }
        // (1C) ログイン成功時の対応.
        loginViewModel.resultObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("onResultLoginSubject subscribe login success.")
                // A successful login result goes to the startup model together with this screen's
                // id, the same call the splash-style results stream below uses for Success.
                loginController.onResultByStartUp(this, screenInfo, it)
            })
            .let { resumeDisposables.add(it) }
        // (1D) ログイン失敗時のエラー処理.
        loginViewModel.loginErrorObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.w(it, "login failure.")
                // Unlike errorObservable, these failures show no dialog here. They are handed to
                // the startup model's error handler instead.
                loginController.onStartUpError(this, it)
                onNavigationDown()
            })
            .let { resumeDisposables.add(it) }
        // (1E) The steps after login (the OneID consent page and its return) run as on the splash.
        loginController.results
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is StartUpViewModel.Success -> loginController.onResultByStartUp(this, screenInfo, result.startupResult)
                    is StartUpViewModel.Error -> loginController.onStartUpError(this, result.throwable)
                }
            }
            .let { resumeDisposables.add(it) }
        // The startup model supplies the URL as a String, so it is parsed into a Uri before
        // emitting. It uses the same observer check as the login tap.
        loginController.oneIdUrl
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url ->
                if (mainViewModel.launchUri.hasObservers()) {
                    mainViewModel.launchUri.emit(Uri.parse(url))
                }
            }
            .let { resumeDisposables.add(it) }

        // (2) mutualID取得ボタン押下時の対応
        loginViewModel.authVoidRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("onClickGetAcmeAndApexMutualIdRxCommand click. " + "fragment side.")
                val uri = loginViewModel.getAuthUri(false)
                // 条件を満たしているならログイン画面を呼び出す
                if (mainViewModel.launchUri.hasObservers()) {
                    mainViewModel.launchUri.emit(uri)
                }
            })
            .let { resumeDisposables.add(it) }

        Logger.d("onResume end")
        // The activity intent is read on every resume, so a return from the browser is processed
        // on the first resume after it arrives.
        val intent = requireActivity().intent
        Logger.d("onResume intent: $intent")
        // The returned data goes to the auth model first and then to the startup model. Then the
        // data is cleared so that a later resume does not process the same return again.
        intent?.data?.let { data ->
            loginViewModel.onCustomTabsReturn(data)
            loginController.onCustomTabsReturn(data)
            requireActivity().intent.data = null
        }
    }

    override val screenInfo: ScreenId get() = screenId

    override fun onNegative(requestCode: Int, payload: Serializable?) {
        Logger.d("onNegative $requestCode")
        when (requestCode) {
            1, 2, 3 -> {
                // このFragmentで表示したエラーダイアログでは何もしない
            }
            else -> {
                // Same handling as onPositive and onNeutral, this time for the negative button,
                // with the startup model's negative handler tried first.
                if (!loginController.onNegativeByStartUp(this, requestCode, payload)) {
                    processErrorResultRef.getAndSet(null)?.let {
                        processViewModel.processErrorNegative(this, it, requestCode, payload)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 新しいインスタンスの取得.
         */
        @JvmStatic
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
