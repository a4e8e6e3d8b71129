/*
 * Shows the group-code entry screen and connects the view model's events to dialogs and
 * navigation. On each resume it subscribes to three view model commands and keeps the
 * subscriptions in resumeDisposables. A confirm request opens a confirmation dialog, completion
 * leaves the screen with a back transition, and failure is passed to processViewModel. The dialog
 * callbacks dispatch on the request code: a positive answer to the setting confirmation calls
 * onNavigationUp and starts registration, whose completion or error later calls onNavigationDown.
 * Any other request code belongs to an error dialog and receives the pending result stored by
 * reportError.
 */
package app.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import app.binding.GroupCodeInputBindingImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class GroupRegistrationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {
    override val screenInfo: ScreenId = ScreenId.GroupRegistration

    /** ビューモデル */
    private val viewModel: GroupRegistrationViewModel by viewModel()

    /** エラーを報告する */
    private fun reportError(t: Throwable) {
        val instruction = ErrorInstruction(t, TransitionAction.Stay)
        // The error is shown without leaving this screen, because the instruction uses
        // TransitionAction.Stay.
        val result = processViewModel.processError(this, instruction)
        // Only a pending result is kept, and it waits in processErrorResultRef until an error
        // dialog's callback takes it out.
        if (result.isPending) {
            processErrorResultRef.getAndSet(result)
        }
    }

    override fun onResume() {
        // Subscribing here ties event handling to the resumed state, and each subscription is
        // collected in resumeDisposables.
        super.onResume()

        // ライフサイクルに従ってイベント監視を行う
        viewModel.alertEvent.subscribe { _ ->
            MessageDialogFragment.showConfirmDialog(this@GroupRegistrationFragment, MESSAGE_DIALOG_REQUEST_CODE_CHANGE_SETTING_CONFIRM)
        }.also { resumeDisposables.add(it) }

        // Completion and error come from the coroutine in registerGroup, so both are moved to the
        // main thread before they touch navigation.
        viewModel.completeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                // 画面を閉じる
                navigateToHome()
            }.also { resumeDisposables.add(it) }

        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ex ->
                onNavigationDown()
                // Calling onNavigationDown first pairs with the onNavigationUp that ran before
                // registration started.
                reportError(ex)
            }.also { resumeDisposables.add(it) }
    }

    /** メイン画面に戻る */
    private fun navigateToHome() {
        onNavigationDown()
        // The back-press confirmation reuses the same BackTransition to leave this screen.
        startTransitions(listOf(BackTransition()))
    }

    override fun onBackPressed(): Boolean {
        Logger.debug("onBackPressed")
        MessageDialogFragment.showConfirmCancel(this, MESSAGE_DIALOG_REQUEST_CODE_GO_TO_HOME_CONFIRM)
        // Returning true consumes the back press, so the screen is left only after the user
        // confirms in the dialog.
        return true
    }

    override fun onPositive(requestId: Int, data: Serializable?) {
        // Codes 101 and 102 belong to this screen's own dialogs. Any other code comes from an
        // error dialog, which gets the stored pending result, and getAndSet(null) clears the
        // reference so that result is handled only once.
        when (requestId) {
            MESSAGE_DIALOG_REQUEST_CODE_CHANGE_SETTING_CONFIRM -> {
                // This call is paired with onNavigationDown in the completion and error handlers.
                onNavigationUp()
                // グループコードを登録に行く
                viewModel.registerGroup()
            }
            MESSAGE_DIALOG_REQUEST_CODE_GO_TO_HOME_CONFIRM -> startTransitions(listOf(BackTransition()))
            else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestId, data)
        }
    }

    /**
     * Neutral and negative answers to either of this screen's dialogs leave the screen as it is,
     * so a cancelled confirmation starts no registration.
     */
    override fun onNeutral(requestId: Int, data: Serializable?) {
        when (requestId) {
            MESSAGE_DIALOG_REQUEST_CODE_CHANGE_SETTING_CONFIRM -> {
            }
            MESSAGE_DIALOG_REQUEST_CODE_GO_TO_HOME_CONFIRM -> {
                //画面に戻る
            }
            else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestId, data)
        }
    }

    override fun onNegative(requestId: Int, data: Serializable?) {
        when (requestId) {
            MESSAGE_DIALOG_REQUEST_CODE_CHANGE_SETTING_CONFIRM -> {
            }
            MESSAGE_DIALOG_REQUEST_CODE_GO_TO_HOME_CONFIRM -> {
                //画面に戻る
            }
            else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestId, data)
        }
    }

    /** 画面のセットアップ設定を生成する */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.group_registration)
        }.build()
    }

    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GroupCodeInputBindingImpl>(inflater, R.layout.fragment_group_code_registration, container, false)
        // With the view lifecycle owner set, bound data stops updating once the fragment's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object {
        /**
         * These request codes are passed to MessageDialogFragment and matched in onPositive,
         * onNeutral and onNegative.
         */
        private const val MESSAGE_DIALOG_REQUEST_CODE_CHANGE_SETTING_CONFIRM = 101

        private const val MESSAGE_DIALOG_REQUEST_CODE_GO_TO_HOME_CONFIRM = 102

        /**
         * インスタンスを生成する.
         *
         * @return GroupRegistrationFragment
         */
        @JvmStatic
        fun newInstance(): GroupRegistrationFragment {
            return GroupRegistrationFragment()
        }
    }
}
