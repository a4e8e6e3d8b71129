/*
 * Hosts the screen that submits an apply code. The code arrives in the fragment arguments, is read
 * in onCreate and is passed to DrabeBexApplyViewModel when the lazy viewModel is first used. On
 * each resume the fragment subscribes, on the main thread, to the view model's event relays. An
 * apply request starts applyDriver(false), success opens the profile and close opens the service
 * calendar, while failures go to processViewModel. An invalid-code result shows a dialog whose
 * positive answer retries with applyDriver(true).
 */
package app.drabebex

import analytics.ScreenId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.datetime.MessageDialogFragment
import app.transition.ProfileTransition
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction

import jp.co.melneren.toyotashare2.R
import app.binding.ActionButtonsBinding
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.logging.Logger
import java.io.Serializable
import io.reactivex.android.schedulers.AndroidSchedulers

class DrabeBexApplyFragment: BaseScreenFragment(), MessageDialogFragment.ResultCallback {
    companion object {
        private const val BUNDLE_KEY_ADDITIONAL_DRIVER_APPLY_CODE = "BUNDLE_KEY_ADDITIONAL_DRIVER_APPLY_CODE"
        /**
         * Request code for the invalid-code dialog; the three dialog callbacks below use it to
         * tell that dialog apart from error dialogs raised through processViewModel.
         */
        private const val RC_DIALOG_INVALID_CODE = 419055

        @JvmStatic
        fun newInstance(drabeBexApplyCode: String): DrabeBexApplyFragment =
            DrabeBexApplyFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putString(
                        BUNDLE_KEY_ADDITIONAL_DRIVER_APPLY_CODE,
                        drabeBexApplyCode
                    )
                }
            }
    }

    /**
     * Reading this delegate before onCreate assigns it throws IllegalStateException. A missing
     * bundle key yields an empty string rather than null.
     */
    private var drabeBexApplyCode: String by Delegates.notNull()

    override val screenInfo: ScreenId get() = ScreenId.DrabeBexApply

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(false)
            setTitleResId(R.string.title_request_additional_driver_apply)
        }.build()
    }

    /**
     * This is lazy, so it must first be touched after onCreate has set drabeBexApplyCode,
     * or the parameter read throws.
     */
    private val viewModel by viewModel<DrabeBexApplyViewModel> {
        parametersOf(drabeBexApplyCode)
    }
    override val extensions: List<BaseViewModel> get() = listOf(viewModel)

    /**
     * A positive answer to the invalid-code dialog retries the apply with memberInfoApplied set to
     * true. Any other request code is forwarded with the stored pending result, and
     * getAndSet(null) clears it, so each result is handed back at most once.
     */
    override fun onPositive(requestCode: Int, result: Serializable?) {
        if (requestCode == RC_DIALOG_INVALID_CODE) {
            viewModel.applyDriver(true)
            return
        }
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, result)
    }
    override fun onNeutral(requestCode: Int, reason: Serializable?) {
        // Neutral and negative answers to the invalid-code dialog do nothing and leave the screen
        // as it is.
        if (requestCode == RC_DIALOG_INVALID_CODE) return
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, reason)
    }

    override fun onNegative(requestCode: Int, reason: Serializable?) {
        if (requestCode == RC_DIALOG_INVALID_CODE) return
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode,
            reason)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without arguments, the code stays unset and the first
        // viewModel access fails.
        arguments?.run {
            drabeBexApplyCode =
                getString(BUNDLE_KEY_ADDITIONAL_DRIVER_APPLY_CODE, "")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ActionButtonsBinding>(inflater,
            R.layout.fragment_request_driver_apply, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // Binding the view model here forces its creation, which happens after onCreate has
            // run.
            setViewModel(this@DrabeBexApplyFragment.viewModel)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The apply request handler calls onNavigationUp, and the success, cancel, error and
        // invalid-code handlers call onNavigationDown, so these pair up around each applyDriver
        // call.
        onNavigationDown()

        // applyDriver emits from Dispatchers.IO, so each stream is moved to the main thread before
        // it touches views or transitions. New subscriptions are made on every resume and held in
        // resumeDisposables.
        viewModel.applyRequestEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                Logger.log("onRequestDrabeBexApply")
                onNavigationUp()
                viewModel.applyDriver(false)
            }.also {
                resumeDisposables.add(it)
            }

        viewModel.closeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                Logger.log("onCloseScreenCommand")
                enterTransitions(listOf(ServiceCalendarTransition()))
            }.also {
                resumeDisposables.add((it))
            }
        viewModel.successEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                onNavigationDown()
                startTransitions(listOf(ProfileTransition()))
            }.also {
                resumeDisposables.add(it)
            }

        // Cancellation and general errors share handleError, so both reach processViewModel with
        // TransitionAction.Stay.
        viewModel.cancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                handleError(it)
            }.also {
                resumeDisposables.add(it)
            }

        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                handleError(it)
            }.also {
                resumeDisposables.add(it)
            }

        // The dialog's answer comes back through onPositive, onNeutral or onNegative with
        // RC_DIALOG_INVALID_CODE.
        viewModel.invalidCodeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                MessageDialogFragment.showInvalidDrabeBexCode(
                    this,
                    RC_DIALOG_INVALID_CODE
                )
            }.also {
                resumeDisposables.add(it)
            }

        requireActivity().intent?.let {
            it.data?.let {
                Logger.log("onResume intent.data: $it")
                if(it.toString().startsWith("sampleapp://applyadditionaldriver")){
                    val code = it.getQueryParameter(("code")) ?: ""
                    Logger.log("additional driver code:" + code)
                    if (code.isNotEmpty()) {
                        // Clearing the data makes later resumes skip this block. When the code
                        // parameter is missing or empty, the data is left in place.
                        requireActivity().intent.data = null
                    }
                }
            }
        }
    }

    /**
     * A newer pending result replaces any earlier one still held in processErrorResultRef.
     */
    private fun handleError(error: Throwable) {
        processViewModel.processError(this, ErrorInstruction(error, TransitionAction.Stay))
            .apply {
                // The result is stored only when pending, so a later dialog callback can hand it
                // back to processViewModel.
                if (isPending) processErrorResultRef.getAndSet(this)
            }
    }
}
