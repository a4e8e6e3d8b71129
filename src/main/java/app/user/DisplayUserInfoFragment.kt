/*
 * Shows the member information screen, with the layout bound to UserInfoViewModel, and turns that
 * view model's Rx event streams into dialogs, screen transitions or error handling. Each onResume
 * subscribes to the streams again through resumeDisposables. A save-confirm dialog tagged
 * REQUEST_CODE_ERROR_BUTTON calls save on OK. Other dialog results are passed to processViewModel
 * together with the pending error result kept in processErrorResultRef. The re-authentication
 * result is stored in onActivityResult and used in onResume, and stayOnScreen decides whether
 * later errors stay on the screen or go back.
 */
package app.user

import analytics.ScreenId
import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import app.binding.DetailFormBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.AuthTransition
import app.transition.ServiceStartupTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 会員情報表示画面
 */
class DisplayUserInfoFragment : BaseScreenFragment(),
    MessageDialogFragment.ResultCallback {

    /**
     * Not null only between onCreateView and onDestroyView, which clears it so the view hierarchy
     * is not kept.
     */
    private var _binding: DetailFormBinding? = null

    /**
     * Only use this while the view exists; at any other time the !! throws NullPointerException.
     */
    private val binding: DetailFormBinding
        get() = _binding!!

    // @formatter:off
    override val screenInfo: ScreenId = ScreenId.UserInfo
    // @formatter:on

    private val viewModel: UserInfoViewModel by viewModel()

    // 再認証のアクティビティからの戻り値を保持
    private var activityResult: Instrumentation.ActivityResult? = null

    // エラー発生時に画面にとどまる場合 true
    private var stayOnScreen = false

    override val extensions: List<BaseViewModel>
        get() = listOf(viewModel)

    /*
     *  コールバック
     */
    override fun onPositive(requestCode: Int, result: Serializable?) {
        // getAndSet(null) takes the pending error result and clears it in the same step, so each
        // pending result is passed on only once.
        when (requestCode) {
            REQUEST_CODE_ERROR_BUTTON -> viewModel.save()

            else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, result)
        }
    }

    override fun onNeutral(requestCode: Int, result: Serializable?) {
        // For the save-confirm dialog, cancel and neutral do nothing, and the screen stays as it
        // is.
        if (requestCode != REQUEST_CODE_ERROR_BUTTON) {
            processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, result)
        }
    }

    override fun onNegative(requestCode: Int, result: Serializable?) {
        if (requestCode != REQUEST_CODE_ERROR_BUTTON) {
            processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, result)
        }
    }

    /*
    * ライフサイクルメソッド
    */
    override fun createFragmentSetting(): FragmentSetting {
        val builder = FragmentSetting.Builder()
        builder.setToolbarEnabled(true)
        builder.setHomeAsUpEnabled(true)
        builder.setTitleResId(R.string.member_information)
        return builder.build()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REQUEST_CODE_AUTH is handled. The result is stored and acted on later in onResume,
        // where the binding is used to scroll.
        when (requestCode) {
            REQUEST_CODE_AUTH ->
                // 本人確認の結果を保持
                activityResult = Instrumentation.ActivityResult(resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_display_user_information, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        // Runs on every resume before super.onResume, so the streams are subscribed again each
        // time.
        observeViewModel()

        // The stored result is used once. RESULT_OK scrolls to the top, and any other result code
        // is just cleared.
        activityResult?.let {
            // 本人確認が成功した場合
            if (it.resultCode == Activity.RESULT_OK) {
                // 画面先頭にスクロール
                launch(Dispatchers.Main) { binding.scrollView.fullScroll(ScrollView.FOCUS_UP) }
            }
            // 人確認の結果をnullに戻す
            activityResult = null
        }

        super.onResume()
    }

    private fun observeViewModel() {
        viewModel.loading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("loading event : $it")
                // Each true calls onNavigationUp and each false calls onNavigationDown.
                if (it) onNavigationUp() else onNavigationDown()
            }, { Logger.error(it) })
            .addTo(resumeDisposables)

        // Has no observeOn, so it runs on the thread that emits. The dialog uses
        // REQUEST_CODE_ERROR_BUTTON, so pressing OK goes through onPositive to viewModel.save().
        viewModel.saveDoneEvent
            .subscribe({
                MessageDialogFragment.Builder(this, REQUEST_CODE_ERROR_BUTTON).apply {
                    setMessage(R.string.message_user_info_save_confirm)
                    setPositiveLabel(android.R.string.ok)
                    setNegativeLabel(android.R.string.cancel)
                }.show()
            }, { Logger.error(it) })
            .addTo(resumeDisposables)

        viewModel.loadDoneEvent
            .subscribe({
                // When loading finishes, retry is called on the view model again.
                viewModel.retry()
            }, { Logger.error(it) })
            .addTo(resumeDisposables)

        viewModel.dismissEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Leaves the screen through the service startup transition, with isLogout set to
                // true.
                enterTransitions(listOf(ServiceStartupTransition(isLogout = true)))
            }, { Logger.error(it) })
            .addTo(resumeDisposables)

        viewModel.openEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 本人確認ページへ移動
                startTransitions(listOf(
                    AuthTransition(REQUEST_CODE_AUTH, AuthTransition.AuthPage.DisplayUserInformation)
                ))
            }, { Logger.error(it) })
            .addTo(resumeDisposables)

        // Nothing in this class sets stayOnScreen back to false, so after one retryEvent every
        // later error uses TransitionAction.Stay.
        viewModel.retryEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 画面遷移無しのエラーアラートを出す場合、trueを設定
                stayOnScreen = true
            }
            .addTo(resumeDisposables)

        viewModel.cancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleError(it) }
            .addTo(resumeDisposables)

        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleError(it) }
            .addTo(resumeDisposables)

    }

    /**
     * Handles both cancelEvent and errorEvent. It wraps the error with Stay or BackTransition
     * depending on stayOnScreen.
     */
    private fun handleError(error: Throwable) {
        // 画面遷移をする場合は、戻る、画面遷移無しの場合は、何も処理しない
        val action = if (stayOnScreen) TransitionAction.Stay else TransitionAction.BackTransition

        ErrorInstruction(error, action).apply {
            // Only a pending result is kept, so the onPositive, onNeutral and onNegative callbacks
            // can pass it back to processViewModel.
            processViewModel.processError(this@DisplayUserInfoFragment, this).takeIf { it.isPending }
                ?.also { processErrorResultRef.getAndSet(it) }
        }
    }

    companion object {
        /**
         * These request codes tell the save-confirm dialog and the authentication result apart
         * from the other request codes that are sent to processViewModel.
         */
        private const val REQUEST_CODE_ERROR_BUTTON = 20211
        private const val REQUEST_CODE_AUTH = 20201

        /**
         * Factory method of [DisplayUserInfoFragment].
         *
         * @return DisplayUserInfoFragment instance
         */
        @JvmStatic
        fun create(): DisplayUserInfoFragment = DisplayUserInfoFragment()
    }
}
