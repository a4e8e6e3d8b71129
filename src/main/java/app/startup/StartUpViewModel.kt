/*
 * Runs the app's startup sequence and turns each outcome into a screen transition or dialog. Both
 * startUp and startUpHalfway go through startupInner, which runs the repository startup in a
 * coroutine and emits a Success or Error on results on the main thread. onResultByStartUp takes a
 * LoginResult and chooses the next screen from the step at which startup stopped. The shared
 * isShownDialog flag blocks new startup runs while a startup dialog is pending. The dialog button
 * callbacks reopen it, and it is kept across state save and restore. The OneID path runs through
 * onCustomTabsReturn, which feeds oneIdUrl and oneIdCode, and through startupWithCode, which logs
 * in with the returned code.
 */
package app.startup

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.ScreenId
import io.reactivex.Observable
import app.data.DataRepository
import app.data.StartupStep
import app.data.UpdateType
import app.datetime.MessageDialogFragment
import app.livedata.ControlledRelay
import app.logging.Logger
import app.termsconditions.TermsConditionsFragment
import app.transition.ApplyCodeTransition
import app.transition.AuthTransition
import app.transition.MainTransition
import app.transition.NetworkModeTransition
import app.transition.PhoneInputTransition
import app.transition.RegisterCardTransition
import app.transition.ReservationOptionTransition
import app.transition.RuleAgreementTransition
import app.transition.ServiceCalendarTransition
import app.transition.ServiceInfoTransition
import app.transition.SplashTransition
import app.transition.StartupTransition
import app.transition.TopTransition
import app.ui.MainViewModelBase
import app.ui.NavigatingFragment
import app.ui.NavigationCallback
import app.ui.NoneTransitionTarget
import app.ui.TransitionParent
import app.group2.LatestApplicationRule
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * startUpProcess and isInclude are handed to runStartup in online mode. isInclude is also the
 * default for startUp, startupWithCode and the custom-tab restarts.
 */
class StartUpViewModel(application: Application,
                       private val dataRepository: DataRepository,
                       private val startUpProcess: StartupStep,
                       private val isInclude: Boolean) : MainViewModelBase(application) {

    companion object {
        /**
         * Key under which isShownDialog is written by onSaveState and read by onRestoreState.
         */
        private const val BUNDLE_KEY_IS_SHOWN_DIALOG = "BUNDLE_KEY_IS_SHOWN_DIALOG"
        /**
         * Request codes given to MessageDialogFragment dialogs and matched again in the positive,
         * neutral and negative button callbacks, so each pair must stay in step.
         */
        private const val YOUR_APPLICATION_VERSION_NOT_SUPPORT_START_UP_REQUEST_CODE = 50000
        private const val HAVE_UPDATE_REQUEST_CODE = 50001
        private const val OFFLINE_ONE_TIME_KEY_REQUEST_CODE = 50003
        private const val OFFLINE_ONE_TIME_KEY_PASS_REQUEST_CODE = 50004

        /**
         * Prefixes that onCustomTabsReturn compares with startsWith to tell which OneID redirect
         * came back.
         */
        private const val ONE_ID_URL = "sampleapp://oneid.example/getUrl"
        private const val ONE_ID_AUTH = "sampleapp://oneid.example/auth"
        private const val ONE_ID_RETURN = "sampleapp://oneid.example/return"
    }

    /**
     * Outcome of one startup run as emitted on results; a cancelled run emits neither subclass.
     */
    sealed class StartUpState
    data class Success(val startupResult: DataRepository.LoginResult<Any?>) : StartUpState()
    data class Error(val throwable: Throwable) : StartUpState()

    /**
     * Gate for new runs: while true, startUp and startUpHalfway do nothing. onResultByStartUp sets
     * it to its stepped result, and the handled dialog callbacks reset it to false.
     */
    private var isShownDialog = false
    /**
     * Makes OneIdAgreement results alternate: the first one emits the URL and sets this to true,
     * the next one resets it and goes to Top; the return redirect also sets it to true.
     */
    private var oneIdAgreementDisplay = false
    /**
     * Serialized so that onNext calls from different threads are delivered one at a time; as a
     * PublishSubject it does not replay, so a subscriber added after an emission misses it.
     */
    private val resultSubject = PublishSubject.create<StartUpState>().toSerialized()
    val results: Observable<StartUpState> = resultSubject
    /**
     * Both relays are emitted to only when isEnabled() is true, so a value that arrives while a
     * relay is disabled is not emitted by this class.
     */
    val oneIdUrl = ControlledRelay<String>()
    val oneIdCode = ControlledRelay<String>()

    init {
        Logger.debug("init startupProcess:$startUpProcess isInclude:$isInclude")
    }

    /**
     * The isInclude parameter shadows the property, so startUpHalfway can run with a value
     * different from the constructor's, as onNeutralByStartUp does with false.
     */
    private fun startupInner(isInclude: Boolean, networkMode: NetworkMode) {
        Logger.debug("startupInner start $isInclude $networkMode")

        launch {
            val startupState = try {
                // prepareStartup runs at the start of every run, online or offline, before any
                // step is chosen.
                dataRepository.prepareStartup()
                // The tutorial is marked as shown only when the run is non-inclusive and the
                // configured step is Tutorial; every other step skips this.
                if (!isInclude) {
                    when (startUpProcess) {
                        StartupStep.Tutorial -> {
                            dataRepository.markTutorialShown()
                        }
                        else -> {
                        }
                    }
                }
                val startupStep: StartupStep?
                val inclusive: Boolean?
                when (networkMode) {
                    NetworkMode.Online -> {
                        startupStep = startUpProcess
                        inclusive = isInclude
                    }
                    NetworkMode.Offline -> {
                        startupStep = null
                        inclusive = null
                    }
                }
                val result = dataRepository.runStartup(startupStep, inclusive)
                Logger.debug("result $result")
                Success(result)
            } catch (ce: CancellationException) {
                Logger.warn(ce, "キャンセルされました")
                null
            } catch (e: Throwable) {
                Logger.error(e, "startup failure.")
                Error(e)
            } finally {
                Logger.info("最後にかならず実施したいことがあれば書く。")
            }

            // Only a non-null state is emitted, and the emission is moved to the main dispatcher,
            // so subscribers receive results on the main thread.
            startupState?.let {
                withContext(Dispatchers.Main) {
                    Logger.debug("onResultStartupSubject onNext $it")
                    resultSubject.onNext(it)
                }
            }
        }
    }

    /**
     * Delegates directly to the repository and does not touch the gate or emit a result.
     */
    fun refresh() {
        dataRepository.refreshData()
    }

    /**
     * Logs in with a OneID code on the IO dispatcher. A login failure is not rethrown: it calls
     * startUpHalfway, which starts a new online run if the gate is open, and the outer block then
     * still emits fetchLoginResult's value as a Success. In that case two results can follow one
     * call.
     */
    fun startupWithCode(code: String) = launch {
        val startupState = try {
            withContext(Dispatchers.IO) {
                try {
                    dataRepository.loginWithAuthCode(code)
                } catch (e: Throwable) {
                    startUpHalfway(isInclude)
                }
            }
            Success(dataRepository.fetchLoginResult())
        } catch (ce: CancellationException) {
            Logger.warn(ce, "startup キャンセルされました")
            null
        } catch (e: Throwable) {
            Logger.error(e, "startup failure.")
            Error(e)
        } finally {
            Logger.info("最後にかならず実施したいことがあれば書く。")
        }

        startupState?.let {
            withContext(Dispatchers.Main) {
                Logger.debug("onResultStartupSubject onNext $it")
                resultSubject.onNext(it)
            }
        }
    }

    /**
     * The throwable is only logged; whatever its type, the fragment is sent back to the startup
     * screen at the OfflineOneTimeKey step.
     */
    fun <T> onStartUpError(fragment: T, throwable: Throwable)
            where T : Fragment, T : MessageDialogFragment.ResultCallback, T : TransitionParent {
        Logger.error(throwable, "onErrorByStartUp")
        fragment.startTransitions(listOf(StartupTransition(startupProcess = StartupStep.OfflineOneTimeKey)))
    }

    /**
     * A true return means the request code was handled here. Both offline key dialogs reopen the
     * gate, the two update codes throw, and an unknown code returns false so that the caller can
     * handle it.
     */
    fun <T> onNegativeByStartUp(fragment: T, requestCode: Int, rawData: Serializable?): Boolean {
        Logger.debug("onNegativeByStartUp $fragment $requestCode $rawData")
        return when (requestCode) {
            YOUR_APPLICATION_VERSION_NOT_SUPPORT_START_UP_REQUEST_CODE, HAVE_UPDATE_REQUEST_CODE -> {
                throw IllegalStateException("oops")
            }
            OFFLINE_ONE_TIME_KEY_REQUEST_CODE -> {
                isShownDialog = false; true
            }
            OFFLINE_ONE_TIME_KEY_PASS_REQUEST_CODE -> {
                isShownDialog = false; true
            }
            else -> false
        }
    }

    /**
     * Returns true for handled codes. Only HAVE_UPDATE does further work: it clears the stored
     * startup state and then starts a fresh run.
     */
    fun <T> onNeutralByStartUp(fragment: T, requestCode: Int, rawData: Serializable?): Boolean
            where T : NavigatingFragment, T : MessageDialogFragment.ResultCallback, T : TransitionParent {
        Logger.debug("onNeutralByStartUp $fragment $requestCode $rawData")

        // The flag is set before the branch below runs. HAVE_UPDATE therefore reaches
        // startUpHalfway with the gate already open; otherwise that restart would be skipped.
        // Unknown codes leave the gate as it was.
        isShownDialog = when (requestCode) {
            HAVE_UPDATE_REQUEST_CODE, OFFLINE_ONE_TIME_KEY_REQUEST_CODE, OFFLINE_ONE_TIME_KEY_PASS_REQUEST_CODE -> {
                false
            }
            else -> {
                isShownDialog
            }
        }
        return when (requestCode) {
            YOUR_APPLICATION_VERSION_NOT_SUPPORT_START_UP_REQUEST_CODE -> {
                throw IllegalStateException("oops")
            }
            HAVE_UPDATE_REQUEST_CODE -> {
                // The state is cleared before the rerun starts. startUpHalfway(false) forces a
                // non-inclusive online run whatever the constructor's isInclude is.
                dataRepository.clearStartupState()
                startUpHalfway(false)
                true
            }
            OFFLINE_ONE_TIME_KEY_REQUEST_CODE -> {
                true
            }
            OFFLINE_ONE_TIME_KEY_PASS_REQUEST_CODE -> {
                true
            }
            else -> false
        }
    }

    /**
     * Both update dialogs expect rawData to be a String for openPlayStore; the cast throws if it
     * is null or of another type. The offline key dialog restarts startup with a default
     * StartupTransition, and the offline pass dialog enters offline mode with the current internal
     * reservation id.
     */
    fun <T> onPositiveByStartUp(fragment: T, requestCode: Int, rawData: Serializable?): Boolean
            where T : NavigatingFragment, T : MessageDialogFragment.ResultCallback, T : TransitionParent {
        Logger.debug("onPositiveByStartUp $fragment $requestCode $rawData")
        val eventResult = when (requestCode) {
            YOUR_APPLICATION_VERSION_NOT_SUPPORT_START_UP_REQUEST_CODE -> {
                val data = rawData as String
                fragment.openPlayStore(data)
                true
            }
            HAVE_UPDATE_REQUEST_CODE -> {
                val data = rawData as String
                fragment.openPlayStore(data)
                true
            }
            OFFLINE_ONE_TIME_KEY_REQUEST_CODE -> {
                fragment.startTransitions(listOf(StartupTransition()))
                true
            }
            OFFLINE_ONE_TIME_KEY_PASS_REQUEST_CODE -> {
                fragment.enterTransitions(listOf(
                        NetworkModeTransition(NetworkMode.Offline,
                                dataRepository.internalReservationIdSource().get())))
                true
            }
            else -> false
        }
        // The gate is reopened only for handled codes, so an unknown code leaves isShownDialog
        // unchanged.
        if (eventResult) {
            isShownDialog = false
        }
        return eventResult
    }

    /**
     * Maps the step that ended startup to a transition or dialog. steppedResult is true only where
     * a blocking dialog is shown (ApplicationUpdate and OfflineOneTimeKey), and it then closes the
     * gate. Every other branch reopens it, OfflineOneTimeKeyPass included, even though that branch
     * also shows a dialog.
     */
    fun <T> onResultByStartUp(fragment: T, baseScreen: ScreenId, startUpResult: DataRepository.LoginResult<Any?>)
            where T : Fragment, T : MessageDialogFragment.ResultCallback, T : TransitionParent, T : NavigationCallback {
        Logger.info("onResultByStartUp $startUpResult")
        // The fallback gives the logging branches a throwable even when the result carries none.
        val exception = startUpResult.throwable ?: IllegalArgumentException("startUpResult throwable is null.")
        // Used as an expression without an else, so every StartupStep value needs a branch; adding
        // a step breaks the build until it is handled here.
        val steppedResult = when (startUpResult.step) {
            StartupStep.Start -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }
            StartupStep.ApplicationConfig -> {
                false
            }
            StartupStep.Master -> {
                false
            }
            StartupStep.ApplicationAuthentication -> {
                Logger.error(exception, "オートログイン時のアプリケーション認証に失敗。エラー表示せず、ログイン画面へ。")
                fragment.startTransitions(listOf(TopTransition()))
                false
            }
            StartupStep.HasRefreshToken -> {
                Logger.trace(exception)
                false
            }

            StartupStep.ApplicationUpdate -> {
                // Any update type other than Optional or Obligatory, including null, throws. Both
                // dialogs return true, so the gate stays closed until a button callback reopens
                // it.
                when (startUpResult.updateType) {
                    UpdateType.Optional -> {
                        MessageDialogFragment.showOptionalUpdateDialog(dataRepository, fragment, HAVE_UPDATE_REQUEST_CODE)
                    }
                    UpdateType.Obligatory -> {
                        MessageDialogFragment.showObligatoryUpdateDialog(dataRepository, fragment, YOUR_APPLICATION_VERSION_NOT_SUPPORT_START_UP_REQUEST_CODE)
                    }
                    else -> throw IllegalStateException("oops")
                }
                true
            }
            StartupStep.ApplicationAgreementDisplay -> {
                // The cast throws if the step's value is not a LatestApplicationRule; its version
                // and text are passed on to the terms screen.
                val value = startUpResult.value as LatestApplicationRule
                fragment.startTransitions(listOf(
                    RuleAgreementTransition(
                        TermsConditionsFragment.TransitionSource.Startup,
                        value.ruleVersion,
                        value.ruleText)))
                false
            }
            StartupStep.ApplicationAgreementCommit -> {
                false
            }
            StartupStep.Tutorial -> {
                fragment.startTransitions(listOf(MainTransition()))
                false
            }
            StartupStep.NewMember -> {
                val page = AuthTransition.AuthPage.Login
                fragment.startTransitions(listOf(AuthTransition(page)))
                false
            }
            StartupStep.UserInfoMigrationAgreement -> {
                val page = ServiceInfoTransition()
                fragment.startTransitions(listOf(page))
                false
            }

            StartupStep.SmsAuthentication -> {
                fragment.startTransitions(listOf(PhoneInputTransition(baseScreen)))
                false
            }

            StartupStep.RegisterCreditCard -> {
                val screenType = RegisterCardTransition.CardScreenType.Splash
                fragment.startTransitions(listOf(RegisterCardTransition(screenType)))
                false
            }
            StartupStep.Authentication -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }

            StartupStep.Member -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }

            StartupStep.HasUseStartOfUnsent -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }
            StartupStep.ReservationList -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }
            StartupStep.Reservation -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }
            StartupStep.HasPassport -> {
                fragment.startTransitions(listOf(TopTransition()))
                false
            }
            StartupStep.OfflineOneTimeKey -> {
                MessageDialogFragment.showErrorDialog(fragment, OFFLINE_ONE_TIME_KEY_REQUEST_CODE, exception)
                true
            }
            StartupStep.OfflineOneTimeKeyPass -> {
                MessageDialogFragment.showOfflineOneTimeKeyPassDialog(fragment, OFFLINE_ONE_TIME_KEY_PASS_REQUEST_CODE)
                false
            }
            // The first visit emits the URL (if oneIdUrl is enabled) and sets the flag even when
            // nothing was emitted. The second visit clears it and goes to Top. For example: result
            // one emits the URL, the return redirect restarts startup, and result two goes to Top.
            StartupStep.OneIdAgreement -> {
                Logger.debug("onResultByStartUp: ${startUpResult.step}, oneIdAgreementDisplay: $oneIdAgreementDisplay")
                if (!oneIdAgreementDisplay) {
                    if (oneIdUrl.isEnabled()) {
                        val url = startUpResult.value as String
                        Logger.debug("onResultByStartUp url: $url")
                        oneIdUrl.emit(url)
                    }
                    oneIdAgreementDisplay = true
                } else {
                    oneIdAgreementDisplay = false
                    fragment.startTransitions(listOf(TopTransition()))
                }
                false
            }
            // Priority order: a pending apply code wins and is cleared after use. Next comes push
            // data, which is routed by control code and then cleared. With neither present, the
            // service calendar opens.
            StartupStep.Top -> {
                val notifyData = dataRepository.pushNotifyData()
                val code =  dataRepository.pendingApplyCode()
                if (!code.isNullOrEmpty()) {
                    fragment.enterTransitions(listOf(ApplyCodeTransition(code)))
                    dataRepository.clearApplyCode()
                } else if (notifyData != null) {
                    // branch on the notification's control code
                    when (notifyData.controlCode) {
                        60141417 -> {
                            // The two listed control codes require internalReservationId; the !!
                            // throws if it is missing.
                            val irId = notifyData.internalReservationId!!
                            val action = ReservationOptionTransition(irId, ScreenId.Top, true)
                            fragment.enterTransitions(listOf(action))
                        }
                        60142420 -> {
                            val irid = notifyData.internalReservationId!!
                            val action = SplashTransition(irid, NoneTransitionTarget, true, true)
                            fragment.enterTransitions(listOf(action))
                        }
                        else -> {
                            val action = ServiceCalendarTransition()
                            fragment.enterTransitions(listOf(action))
                        }
                    }
                    dataRepository.clearPushData()
                } else {
                    val action = ServiceCalendarTransition()
                    fragment.enterTransitions(listOf(action))
                }
                // 画面遷移
                false
            }
            // Same priority as Top: apply code first, then push data, then the default. The
            // reservation option here uses ScreenId.VeldeVex without the third argument, and the
            // fallback enters online mode with the current internal reservation id instead of the
            // service calendar.
            StartupStep.UseCar -> {
                val notifyData = dataRepository.pushNotifyData()
                val code =  dataRepository.pendingApplyCode()
                if (!code.isNullOrEmpty()) {
                    fragment.enterTransitions(listOf(ApplyCodeTransition(code)))
                    dataRepository.clearApplyCode()
                } else if (notifyData != null) {
                    // branch on the notification's control code
                    when (notifyData.controlCode) {
                        60141417 -> {
                            // As in Top, internalReservationId must be present for these control
                            // codes or the !! throws.
                            val irid = notifyData.internalReservationId!!
                            val action = ReservationOptionTransition(irid, ScreenId.VeldeVex)
                            fragment.enterTransitions(listOf(action))
                        }
                        60142420 -> {
                            val irid = notifyData.internalReservationId!!
                            val action = SplashTransition(irid, NoneTransitionTarget, true, true)
                            fragment.enterTransitions(listOf(action))
                        }
                        else -> {
                            val action = NetworkModeTransition(NetworkMode.Online, dataRepository.internalReservationIdSource().get())
                            fragment.enterTransitions(listOf(action))
                        }
                    }
                    dataRepository.clearPushData()
                } else {
                    val action = NetworkModeTransition(NetworkMode.Online, dataRepository.internalReservationIdSource().get())
                    fragment.enterTransitions(listOf(action))
                }
                // 画面遷移
                false
            }
            StartupStep.Unknown -> {
                Logger.error(exception, "why ${startUpResult.step}?")
                false
            }
            StartupStep.GenerateVehicleListSortSeed -> {
                false
            }
        }
        Logger.debug("onResultByStartUp result $steppedResult")
        // This assignment overwrites whatever the gate held before, so a non-dialog step always
        // reopens it.
        isShownDialog = steppedResult
    }

    /**
     * Gated by isShownDialog and uses the constructor's isInclude; the call is dropped entirely
     * while a startup dialog is pending.
     */
    fun startUp(networkMode: NetworkMode) {
        Logger.debug("startup start isShownDialog:$isShownDialog networkMode:$networkMode")
        if (!isShownDialog) {
            startupInner(isInclude, networkMode)
        }
        Logger.debug("startup end")
    }

    /**
     * Always runs online, with the caller's inclusive flag. It is called from the neutral
     * callback, from startupWithCode, and from the OneID redirects, so each of those restarts is
     * dropped while the gate is closed.
     */
    fun startUpHalfway(isInclude: Boolean) {
        Logger.debug("startupHalfway start isShownDialog:$isShownDialog")
        if (!isShownDialog) {
            startupInner(isInclude, NetworkMode.Online)
        }
        Logger.debug("startupHalfway end")
    }

    /**
     * A null bundle keeps the current value; a bundle without the key reads back as false, which
     * opens the gate.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            isShownDialog = bundle.getBoolean(BUNDLE_KEY_IS_SHOWN_DIALOG)
        }
    }

    override fun onResume() {
        Logger.debug("onResume isShownDialog:$isShownDialog startUpProcess:$startUpProcess")
        super.onResume()
    }

    /**
     * Persisting the gate keeps a pending dialog from being followed by a new startup run after
     * recreation.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        bundle.putBoolean(BUNDLE_KEY_IS_SHOWN_DIALOG, isShownDialog)
    }

    /**
     * A URI that matches none of the three prefixes is ignored after the superclass call.
     */
    override fun onCustomTabsReturn(uri: Uri) {
        super.onCustomTabsReturn(uri)
        val urlString = uri.toString()
        Logger.debug("returnFromCustomTabs: $uri")
        when {
            urlString.startsWith(ONE_ID_URL) -> {
                // The URL prefix re-emits the repository's OneID URI, again only if oneIdUrl is
                // enabled.
                val url = dataRepository.oneIdUri()
                if (oneIdUrl.isEnabled()) {
                    oneIdUrl.emit(url.toString())
                }
            }
            urlString.startsWith(ONE_ID_AUTH) -> {
                // The code is emitted only if the returned state equals the stored one and a code
                // parameter exists. A state mismatch restarts startup instead, and a missing code
                // does nothing.
                val returnedState = uri.getQueryParameter("state")
                if (dataRepository.oneIdState() == returnedState) {
                    uri.getQueryParameter("code")?.let { code ->
                        if (oneIdCode.isEnabled()) {
                            oneIdCode.emit(code)
                        }
                    }
                } else {
                    Logger.debug("no such state.")
                    startUpHalfway(isInclude)
                }
            }
            // Setting the flag first makes the restarted run's next OneIdAgreement result go to
            // Top instead of emitting the URL again.
            urlString.startsWith(ONE_ID_RETURN) -> {
                oneIdAgreementDisplay = true
                startUpHalfway(isInclude)
            }
        }
    }
}
