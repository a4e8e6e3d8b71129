/*
 * A profile form screen bound to a `UserInfoViewModel` shared with the host activity, running in
 * one of two modes chosen by the `AuthPage` argument: `Login`, which shows a skip menu, or
 * `DisplayUserInformation`, which shows an up arrow and asks for confirmation on back.
 * `onCreateView` reads the mode, passes it to the view model, clears the form for `Login`, binds
 * the layout and calls `load()`. Each `onResume` subscribes to the view model's loading and image
 * events. Skip and back open confirm dialogs guarded by `dialogDisplayed`. A positive answer
 * clears the form, deletes licence images and navigates away, and an OK result from image editing
 * is forwarded to the target fragment before going back one screen.
 */
package app.registration

import analytics.ScreenId
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.data.StartupStep
import app.binding.ProfileFormBinding
import app.datetime.MessageDialogFragment
import app.datetime.MessageDialogFragment.ResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.RequestAuthTransition
import app.transition.StartupTransition
import app.transition.AuthTransition.AuthPage
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.FragmentSetting

class UsageInformationFragment3 : BaseScreenFragment(), ResultCallback {
    /**
     * Scoped to the host activity rather than this fragment, so its state outlives the fragment;
     * that is why `onDestroy` and the positive dialog answers call `clear()` explicitly.
     */
    private val viewModel: UserInfoViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Stops repeated taps on skip or back from opening a second dialog. Every dialog callback for
     * the two request codes resets it, and it is saved and restored across recreation.
     */
    private var dialogDisplayed = false
    /**
     * A `notNull` delegate, so reading it before `onCreateView` assigns it throws
     * `IllegalStateException`.
     */
    private var transitionType: AuthPage by Delegates.notNull()
    override val screenInfo = ScreenId.EditUserInfo1

    companion object Factory {
        private const val BUNDLE_KEY_TRANSITION_TYPE = "BUNDLE_KEY_TRANSITION_TYPE"
        private const val BUNDLE_KEY_DIALOG_DISPLAYED = "BUNDLE_KEY_DIALOG_DISPLAYED"
        /**
         * Request codes that tell the image-edit activity result and the two confirm dialogs apart
         * in the callbacks below.
         */
        private const val REQUEST_USER_IMAGE_EDIT = 20301
        private const val DIALOG_REQUEST_REGISTER_SKIP = 203111
        private const val DIALOG_REQUEST_UPDATE_BACK = 203112

        @JvmStatic
        fun newInstance(transitionType: AuthPage): UsageInformationFragment3 {
            val fragment = UsageInformationFragment3()
            val arguments = Bundle()
            arguments.putSerializable(BUNDLE_KEY_TRANSITION_TYPE, transitionType)
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun bindObservers() {
        // A loading value of true calls `onNavigationUp` and false calls `onNavigationDown`. The
        // subscription is made again on every resume and collected in `resumeDisposables`.
        viewModel.loading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("loading event : $it")
                if (it) onNavigationUp() else onNavigationDown()
            }
            ) { Logger.e(it) }
            .also { resumeDisposables.add(it) }

        viewModel.imageEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("next event : $it")
                // Any image event starts an auth-request transition tagged
                // `REQUEST_USER_IMAGE_EDIT`, and its result comes back through `onActivityResult`.
                startTransitions(listOf(RequestAuthTransition(REQUEST_USER_IMAGE_EDIT, viewModel.transitionType)))
            }
            ) { Logger.e(it) }
            .also { resumeDisposables.add(it) }
    }

    override fun createFragmentSetting(): FragmentSetting {
        val builder = FragmentSetting.Builder()
        builder.setToolbarEnabled(true)
        // Any other `AuthPage` value gets only an enabled toolbar, with no title, menu or up arrow
        // set.
        when (transitionType) {
            AuthPage.Login ->
                builder.apply {
                    setHomeAsUpEnabled(false)
                    setTitleResId(R.string.usage_information_register_1)
                    setMenuResId(R.menu.toolbar_skip)
                }
            AuthPage.DisplayUserInformation ->
                builder.apply {
                    setHomeAsUpEnabled(true)
                    setTitleResId(R.string.usage_information_update_1)
                }
            else -> {}
        }

        return builder.build()
    }

    override val extensions: List<BaseViewModel> get() = listOf(viewModel)

    /**
     * Always returns true, so the back press is consumed in every mode. In `Login` nothing
     * happens, and in `DisplayUserInformation` it only opens the confirm dialog; actually leaving
     * happens in `onPositive`.
     */
    override fun onBackPressed(): Boolean {
        when (transitionType) {
            AuthPage.DisplayUserInformation ->
                if (!dialogDisplayed) {
                    dialogDisplayed = true
                    MessageDialogFragment.Factory.showConfirmCancel(
                            this,
                            DIALOG_REQUEST_UPDATE_BACK)
                }
            else -> {}
        }
        return true
    }

    override fun onPositive(requestCode: Int, arg: Serializable?) {
        when (requestCode) {
            // Confirming skip discards the form and licence images, then jumps to the `NewMember`
            // startup step with `isInclude` set to false.
            DIALOG_REQUEST_REGISTER_SKIP -> {
                dialogDisplayed = false
                viewModel.clear()
                viewModel.deleteLicenceImages()
                startTransitions(listOf(StartupTransition(startupProcess = StartupStep.NewMember, isInclude = false)))
            }
            // Confirming back discards edits the same way before a plain `BackTransition`.
            DIALOG_REQUEST_UPDATE_BACK -> {
                dialogDisplayed = false
                viewModel.clear()
                viewModel.deleteLicenceImages()
                startTransitions(listOf(BackTransition()))
            }
            else -> {}
        }
    }

    /**
     * Cancelling only releases the dialog guard and leaves the form as it was.
     */
    override fun onNegative(requestCode: Int, arg: Serializable?) {
        when (requestCode) {
            DIALOG_REQUEST_REGISTER_SKIP,
            DIALOG_REQUEST_UPDATE_BACK -> {
                dialogDisplayed = false
            }
            else -> {}
        }
    }

    /**
     * Treated the same as a negative answer.
     */
    override fun onNeutral(requestCode: Int, arg: Serializable?) {
        when (requestCode) {
            DIALOG_REQUEST_REGISTER_SKIP,
            DIALOG_REQUEST_UPDATE_BACK -> {
                dialogDisplayed = false
            }
            else -> {}
        }
    }

    /**
     * @重写父类方法: ターゲット情報に基づいて処理実施
     * @param requestCode リクエストコード
     * @param resultCode 結果コード
     * @param data 返却データ
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the image-edit request is handled. The target fragment receives
        // OK with no data, then navigation returns one screen (`BackPoint.OneBefore`).
        if (requestCode == REQUEST_USER_IMAGE_EDIT && resultCode == Activity.RESULT_OK) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            startTransitions(listOf(BackTransition(BackPoint.OneBefore)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")

        transitionType = when {
            // Below API 33 the untyped getter is used with a cast; from API 33 the typed overload
            // is used. If the argument is missing, the cast or `!!` throws, so the fragment has to
            // be built with `newInstance`.
            Build.VERSION.SDK_INT < 33 -> @Suppress("DEPRECATION") arguments?.getSerializable(BUNDLE_KEY_TRANSITION_TYPE) as AuthPage
            else -> arguments?.getSerializable(BUNDLE_KEY_TRANSITION_TYPE, AuthPage::class.java)!!
        }
        // Set before `load()` and before any image event, since the view model and
        // `RequestAuthTransition` both read this value.
        viewModel.transitionType = transitionType

        // Only `Login` starts from an empty form before loading.
        when (transitionType) {
            // For Login, the form is emptied before viewModel.load() fills it from the cached
            // user.
            AuthPage.Login -> viewModel.clear()
            else -> {}
        }

        val binding = DataBindingUtil.inflate<ProfileFormBinding>(
                inflater,
                R.layout.fragment_usage_information1,
                container,
                false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Called after the binding is attached, so loaded values reach the bound views through the
        // shared view model.
        viewModel.load()

        return binding.root
    }

    override fun onDestroy() {
        Logger.d("onDestroy")
        // Because the view model lives on with the activity, clearing here keeps this form's data
        // from showing up the next time it is used.
        viewModel.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.app_bar_skip -> {
                if (!dialogDisplayed) {
                    dialogDisplayed = true
                    MessageDialogFragment.Factory.showSkipConfirm(
                            this,
                            DIALOG_REQUEST_REGISTER_SKIP
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        Logger.d("onPause")
        super.onPause()
    }

    override fun onResume() {
        Logger.d("onResume")
        // Subscribes before `super.onResume()`.
        bindObservers()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the guard so that a dialog still open across recreation does not allow a second
        // one.
        outState.putBoolean(BUNDLE_KEY_DIALOG_DISPLAYED, dialogDisplayed)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Restored only when there is saved state; otherwise it keeps its initial value of
            // false.
            dialogDisplayed = savedInstanceState.getBoolean(BUNDLE_KEY_DIALOG_DISPLAYED)
        }
    }
}
