/*
 * Hosts the credit card registration screen. It reads the entry source and the card count from its
 * arguments and passes both into the view model, then binds the layout to that view model. On each
 * resume it subscribes to the view model's event streams and turns them into dialogs, pickers, a
 * browser launch and screen transitions. Dialog and picker results come back through the
 * request-code callbacks and are sent to the view model. Error results that are still pending are
 * held between handleError and the dialog callbacks, so the next unmatched dialog result can pick
 * them up.
 */
package app.cardregister

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.CardFormBinding
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.datetime.MonthPickerDialog
import app.datetime.MonthPickerDialogFragment
import app.datetime.NumberPickerFragment
import app.livedata.ClickSignal
import app.logging.Logger
import app.transition.BackTransition
import app.transition.RegisterCardTransition
import app.transition.RegisterCardTransition.CardScreenType.Splash
import app.transition.RegisterCardTransition.CardScreenType.UsageInformation2
import app.transition.ServiceStartupTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import jp.co.melneren.toyotashare2.R

/**
 * Takes confirmation-dialog results through MessageDialogFragment.ResultCallback and
 * expiration-date picker values through NumberPickerFragment.Callback. The dialogs and pickers
 * this class opens use itself or its childFragmentManager as host.
 */
class CreditCardRegistrationFragment :
    BaseScreenFragment(),
    MessageDialogFragment.ResultCallback,
    NumberPickerFragment.Callback {

    override val screenInfo = ScreenId.CreditCardRegistration

    /**
     * The view model is resolved lazily with transitionType and registerCardCount as parameters.
     * Both are notNull delegates that throw if read before assignment, so the view model must not
     * be touched before onCreate has set them from the arguments.
     */
    private val viewModel: CardRegisterViewModel by viewModel {
        parametersOf(transitionType, registerCardCount)
    }

    /**
     * Reading extensions resolves the view model, so it carries the same ordering rule as the
     * viewModel property.
     */
    override val extensions get() = listOf(viewModel)

    // 遷移元のタイプ
    private var transitionType: RegisterCardTransition.CardScreenType by Delegates.notNull()
    // カード登録枚数
    private var registerCardCount: Int by Delegates.notNull()

    companion object {
        // Builds the only argument bundle onCreate knows how to read. The two keys here must match
        // the keys read back in onCreate.
        @JvmStatic
        fun newInstance(
            transitionType: RegisterCardTransition.CardScreenType,
            registerCardCount: Int
        ): CreditCardRegistrationFragment {
            return CreditCardRegistrationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("BUNDLE_KEY_TRANSITION_TYPE", transitionType)
                    putInt("BUNDLE_KEY_REGISTER_CARD_COUNT", registerCardCount)
                }
            }
        }
    }

    /**
     * Restores transitionType and registerCardCount from the arguments. If arguments is null,
     * neither is set and the first read of either one throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above, the typed getSerializable overload is used and its null result is
        // forced with !!. Below that, the older call is used with a cast. A missing entry fails in
        // both cases.
        arguments?.let { bundle ->
            transitionType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                bundle.getSerializable("BUNDLE_KEY_TRANSITION_TYPE") as RegisterCardTransition.CardScreenType
            } else {
                bundle.getSerializable(
                    "BUNDLE_KEY_TRANSITION_TYPE",
                    RegisterCardTransition.CardScreenType::class.java
                )!!
            }
            // getInt returns 0 when the key is absent, so a missing count reads as zero cards.
            registerCardCount = bundle.getInt("BUNDLE_KEY_REGISTER_CARD_COUNT")
        }
    }

    /**
     * Inflates through data binding and sets viewLifecycleOwner. This lets bound observable fields
     * follow the view's lifecycle rather than the fragment's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CardFormBinding>(
            inflater, R.layout.fragment_credit_card_registration, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * The subscriptions are made before super.onResume runs. Because this runs on every resume,
     * each resume adds a fresh set of subscriptions to resumeDisposables.
     */
    override fun onResume() {
        subscribeEvents()
        super.onResume()
    }

    /**
     * イベント処理用ObservableをSubscribeする
     */
    private fun subscribeEvents() {
        // When processing emits true, onNavigationUp runs. When it emits false, onNavigationDown
        // runs. Every handler below is moved to the main thread before touching the UI.
        resumeDisposables.add(viewModel.processing.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("loading event : $it")
                if (it) onNavigationUp() else onNavigationDown()
            }, LoadingErrorLogger))

        // Request codes 20711 and 20715 tie these dialogs to the onPositive, onNeutral and
        // onNegative branches. Any other dialog type is ignored.
        resumeDisposables.add(viewModel.dialogEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("notification event : $it")
                when (it) {
                    // クレジットカード登録確認 ダイアログ
                    CardRegisterViewModel.DialogType.DIALOG_CONFIRM_CREDIT_CARD_REGISTER ->
                        MessageDialogFragment.showConfirmDialog(this, 20711)
                    // クレジットカード登録中断確認 ダイアログ
                    CardRegisterViewModel.DialogType.DIALOG_CONFIRM_STOP_CREDIT_CARD_REGISTER ->
                        MessageDialogFragment.showConfirmCancel(this, 20715)
                    else -> {}
                }
            }, NotificationErrorLogger))

        // Sends the register-confirm dialog request back through dialogEvent. This works only
        // while dialogEvent has an observer, which is the subscription above. Otherwise the
        // request is dropped.
        resumeDisposables.add(viewModel.dismissEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("register event : $it")
                // dismissイベントを受け取った場合はクレジットカード登録確認 ダイアログを表示
                viewModel.dialogEvent.takeIf { it.hasObservers() }?.emit(
                    CardRegisterViewModel.DialogType.DIALOG_CONFIRM_CREDIT_CARD_REGISTER
                )
            }, RegisterErrorLogger))

        // Relays to tokenSuccessEvent, so this stream ends in the same startup transition as a
        // successful token.
        resumeDisposables.add(viewModel.backEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("skip event")
                viewModel.tokenSuccessEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
            }, SkipErrorLogger))

        resumeDisposables.add(viewModel.monthErrorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("change expiration date month event")

                // A stored month of 0 or less opens the picker at 1. A stored 7 opens it at 7. The
                // picked value comes back through onValuePicked with code 20721.
                val currentValues = viewModel.expirationMonth.get()
                val values = if (currentValues > 0) currentValues else 1

                MonthPickerDialog
                    .newInstance(20721, values)
                    .show(childFragmentManager, NumberPickerFragment::class.java.name)
            }, ExpirationMonthErrorLogger))

        resumeDisposables.add(viewModel.yearErrorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("change expiration date year event")

                // The year picker spans currentYear through currentYear + 10, which is 11 choices.
                // It starts at the stored year, or at currentYear when nothing positive is stored.
                // The result comes back with code 20722.
                val currentYear = viewModel.currentYear
                val currentValues = viewModel.expirationYear.get()
                val values = if (currentValues > 0) currentValues else currentYear
                MonthPickerDialogFragment.newInstance(20722,
                        viewModel.currentYear, viewModel.currentYear + 10,
                        values, NumberPickerFragment.DisplayType.Default)
                    .show(childFragmentManager, NumberPickerFragment::class.java.name)
            }, ExpirationYearErrorLogger))

        resumeDisposables.add(viewModel.nameErrorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("security code help event")
                // Opens securityCodeDescription2 in a browser through startBrowser.
                startBrowser(viewModel.securityCodeDescription2)
            }, SecurityCodeHelpErrorLogger))

        resumeDisposables.add(viewModel.tokenSuccessEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("transition splash event")
                // onNavigationDown runs first, then the transition is entered with the
                // RegisterCreditCard startup step and isInclude false.
                onNavigationDown()
                enterTransitions(
                    listOf(
                        ServiceStartupTransition(
                            startupProcess = StartupStep.RegisterCreditCard,
                            isInclude = false
                        )
                    )
                )
            }, TransitionSplashErrorLogger))

        resumeDisposables.add(viewModel.tokenErrorCodeEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("transition choice credit card back event : $it")
                // The emitted value goes to the target fragment as the INTENT_KEY_CARD_SEQ extra
                // with RESULT_OK, and then a back transition starts. If there is no target
                // fragment, only the back transition happens.
                targetFragment?.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK, Intent().apply {
                        putExtra("INTENT_KEY_CARD_SEQ", it)
                    })
                startTransitions(
                    listOf(BackTransition())
                )
            }, TransitionChoiceErrorLogger))

        resumeDisposables.add(viewModel.defaultCheckEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("transition back event")
                startTransitions(listOf(BackTransition()))
            }, TransitionBackErrorLogger))

        resumeDisposables.add(viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("gmo error event")
                // Shows the emitted error under request code 20713. All three callbacks treat that
                // code as having no follow-up.
                MessageDialogFragment.showError(this, 20713, it)
            }, GmoErrorLogger))

        // passThroughなのでここで処理が必要な場合こちらに記載
        resumeDisposables.add(viewModel.successEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe { })

        // Cancel and unknown-error events both go to handleError. Unlike the handlers above, these
        // subscriptions have no error consumer.
        resumeDisposables.add(viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
            })

        resumeDisposables.add(viewModel.unknownErrorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
            })
    }

    /**
     * Always reports the back press as consumed. From UsageInformation2 or Splash it does nothing
     * else. From any other source it asks for the stop-registration confirm dialog, which goes out
     * only while dialogEvent has an observer.
     */
    override fun onBackPressed(): Boolean {
        when (transitionType) {
            UsageInformation2, Splash -> {
                // ＤＭシェアリングサービス使い方から遷移してきた場合 or スプラッシュから遷移してきた場合
                return true
            }
            else -> {
                // その他の遷移の場合
                // クレジットカード登録中断確認 ダイアログ表示
                viewModel.dialogEvent.takeIf { it.hasObservers() }?.emit(
                    CardRegisterViewModel.DialogType.DIALOG_CONFIRM_STOP_CREDIT_CARD_REGISTER
                )
            }
        }
        return true
    }

    /**
     * The toolbar is always shown with the registration title. The up arrow is hidden only when
     * the screen was entered from Splash or UsageInformation2, which matches the sources where
     * onBackPressed does nothing.
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setTitleResId(R.string.credit_card_registration)
            setHomeAsUpEnabled(
                when (transitionType) {
                    // スプラッシュから遷移の場合は何も表示しない
                    Splash, UsageInformation2 -> false
                    else -> true
                }
            )
        }.build()
    }

    /**
     * Confirming 20711 starts the token request. Confirming 20715 emits defaultCheckEvent, which
     * leads to a back transition.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            // クレジットカード登録確認 Mokup
            20711 -> viewModel.requestGmoToken()
            // エラー表示 Mokup
            20713 -> { /* 遷移無し */ }
            // クレジットカード登録中断確認 Mokup
            20715 -> {
                // 次へへ戻る
                viewModel.defaultCheckEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
            }
            else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    /**
     * This and onNegative take no action for this screen's three dialog codes. Any other code
     * consumes the pending error result the same way onPositive does.
     */
    override fun onNeutral(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            // エラー表示 Mokup
            20713 -> { /* 遷移無し */ }
            20715 -> { /* 遷移無し */ }
            20711 -> { /* 遷移無し */ }
            else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            // クレジットカード登録確認 Mokup
            20711 -> { /* 遷移無し */ }
            20713 -> { /* 遷移無し */ }
            20715 -> { /* 遷移無し */ }
            else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    /**
     * Writes the picked value into the observable field matching the picker's request code. Any
     * other code is ignored.
     */
    override fun onValuePicked(requestCode: Int, value: Int) {
        when (requestCode) {
            20721 -> {
                viewModel.expirationMonth.set(value)
            }
            20722 -> {
                viewModel.expirationYear.set(value)
            }
        }
    }

    /**
     * The error is processed with TransitionAction.Stay. A result still marked pending is stored
     * in processErrorResultRef, replacing any earlier one, until the next dialog callback with an
     * unmatched code takes it.
     */
    private fun handleError(e: Throwable) {
        val errorResult = processViewModel.processError(
            this, ErrorInstruction(
                throwable = e,
                transitionAction = TransitionAction.Stay
            )
        )
        if (errorResult.isPending) {
            processErrorResultRef.getAndSet(errorResult)
        }
    }

    /**
     * Each stream gets its own error consumer, so a failure in one subscription is logged through
     * Logger.error without affecting the others. The objects below follow the same pattern.
     */
    private object LoadingErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object NotificationErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object RegisterErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object SkipErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object ExpirationMonthErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object ExpirationYearErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object SecurityCodeHelpErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object TransitionSplashErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object TransitionChoiceErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    private object TransitionBackErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }

    /**
     * Handles failures of the errorEvent subscription itself, not the errors it carries, which are
     * shown in the 20713 dialog.
     */
    private object GmoErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.error(it)
        }
    }
}
