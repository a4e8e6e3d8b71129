/*
 * Shows the registration screen for entering the SMS code and turns its view model's events into
 * dialogs, a browser launch and screen transitions. The screen that opened this one arrives as a
 * ScreenId argument from getInstance and is read in onCreate. That value later decides the
 * transition taken on success and after the completion dialog. Each resume subscribes to the view
 * model's relays. Error dialogs raised through processViewModel leave a pending result in
 * processErrorResultRef, which the dialog callbacks hand back once for any request code other than
 * this screen's two.
 */
package app.register.smscode

import analytics.ScreenId
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.FragmentRegisterSmsCodeBinding
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.PastScreenTransition2
import app.transition.StartupTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import kotlin.properties.Delegates

class RegisterSmsCodeFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * Set once in onCreate from the arguments; reading it before then throws
     * IllegalStateException.
     */
    private var basePastScreen: ScreenId by Delegates.notNull()

    private val viewModel: SmsCodeViewModel by viewModel()

    override val screenInfo: ScreenId get() = ScreenId.RegisterSmsCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must carry a ScreenId under BASE_PAST_SCREEN, as newInstance supplies. Missing
        // arguments, or a null value on API 33 and up, end in IllegalArgumentException. Below 33 a
        // null value fails the cast instead.
        arguments?.let {
            // The typed getSerializable overload only exists from API 33 on
            if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                it.getSerializable(BASE_PAST_SCREEN) as ScreenId
            } else {
                it.getSerializable(BASE_PAST_SCREEN, ScreenId::class.java)
            }
        }?.also {
            basePastScreen = it
        } ?: throw IllegalArgumentException("no such arguments")
    }

    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().apply {
        setToolbarEnabled(true)
        setHomeAsUpEnabled(false)
        setDrawerEnabled(false)
        setTitleResId(R.string.title_register_sms_code)
    }.build()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentRegisterSmsCodeBinding>(
            inflater,
            R.layout.fragment_register_sms_code,
            container,
            false
    ).apply {
        setViewModel(viewModel)
        // Ties the binding's observation of the view model to the view's lifecycle rather than the
        // fragment's.
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onResume() {
        // Subscriptions are collected in resumeDisposables and are in place before the base
        // onResume runs.
        observeViewModel()
        super.onResume()
    }

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    private fun observeViewModel() {
        viewModel.run {
            resumeDisposables.add(completeEvent.subscribe {
                MessageDialogFragment.showCompleteDialog(
                        this@RegisterSmsCodeFragment,
                        DLG_REQ_COMPLETE)
            })
            resumeDisposables.add(backEvent.subscribe { MessageDialogFragment.showConfirmCancel(this@RegisterSmsCodeFragment, DLG_REQ_BACK) })
            // Fires only while the code passes validation, since the view model enables this relay
            // from the code's error state; the verification result comes back through successEvent
            // or errorEvent.
            resumeDisposables.add(resendEvent.subscribe {
                onNavigationUp()
                verifySmsCode()
            })
            resumeDisposables.add(faqEvent.subscribe { Logger.d("show faq event"); startBrowser(faqUrl) })
            // Results are emitted from the coroutine started by verifySmsCode, so delivery is
            // switched to the main thread before the transition starts.
            resumeDisposables.add(successEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
                startTransitions(listOf(PastScreenTransition2(basePastScreen)))
                onNavigationDown()
            })
            resumeDisposables.add(errorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
                showError(it)
            })
        }
    }

    private fun showError(error: Throwable) {
        onNavigationDown()
        // A pending error-processing result is kept so the matching dialog callback can finish it;
        // getAndSet replaces any earlier one.
        processViewModel.processError(this, ErrorInstruction(error, TransitionAction.Stay)).run {
            if (isPending) {
                processErrorResultRef.getAndSet(this)
            }
        }
    }

    fun hasScreenOption(): Boolean = true

    /**
     * Any request code other than this screen's two belongs to a dialog raised by error
     * processing; the pending result is taken and cleared in one step, so it is handed over at
     * most once.
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            DLG_REQ_BACK -> startTransitions(listOf(BackTransition(BackPoint.OneBefore)))

            // For example, a screen opened from Top returns to BackPoint.First once the completion
            // dialog is confirmed, while one opened from any other screen restarts startup at the
            // SMS authentication step with isInclude false.
            DLG_REQ_COMPLETE -> when (basePastScreen) {
                ScreenId.Drawer, ScreenId.Top, ScreenId.ConfirmUserInfo ->
                    startTransitions(listOf(BackTransition(BackPoint.First)))
                else -> startTransitions(listOf(
                        StartupTransition(startupProcess = StartupStep.SmsAuthentication, isInclude = false)))
            }
            else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            // This screen's own dialogs need nothing on neutral; only other request codes are
            // forwarded with the pending result.
            DLG_REQ_BACK, DLG_REQ_COMPLETE -> Unit
            else -> processViewModel.processErrorNeutral(this,
                    processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            DLG_REQ_BACK, DLG_REQ_COMPLETE -> Unit
            else -> processViewModel.processErrorNegative(this,
                    processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    companion object {
        /**
         * Request codes that tell this screen's dialogs apart from those opened by error
         * processing in onPositive, onNeutral and onNegative.
         */
        private const val DLG_REQ_COMPLETE = 9904035
        private const val DLG_REQ_BACK = 9904037

        private const val BASE_PAST_SCREEN = "BASE_PAST_SCREEN"

        /**
         * Stores the opening screen as a Serializable argument under BASE_PAST_SCREEN, which
         * onCreate requires.
         */
        fun getInstance(basePastScreen: ScreenId): RegisterSmsCodeFragment {
            return RegisterSmsCodeFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(BASE_PAST_SCREEN, basePastScreen)
                }
            }
        }
    }
}
