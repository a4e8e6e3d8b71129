/*
 * Screen for entering usage information, backed by a UserInfoViewModel shared at activity scope.
 * onCreateView reads the transition type that newInstance put into the arguments, hands it to the
 * ViewModel, binds the layout and then starts load(). On every resume it subscribes to the
 * ViewModel's event streams on the main thread and turns them into loading state, screen
 * transitions, error handling or confirmation dialogs. Dialog answers come back through
 * onPositive, onNeutral and onNegative, keyed by request code. The dialogDisplayed flag keeps the
 * skip and usage-update prompts from stacking, and it survives recreation through the saved state.
 */
package app.registration

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import app.binding.ConfirmUsageInformationBinding
import app.data.PendingRequest
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.PhoneInputTransition
import app.transition.StartupTransition
import app.transition.AuthTransition.AuthPage
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.Serializable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * 利用用途情報入力画面のフラグメントクラス。
 * 当クラスは画面情報の設定と表示、ユーザの入力識別をViewModel（[UserInfoViewModel]）へ伝える。
 */
class UsageInformationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {
  /**
   * The request codes tell apart this screen's own dialogs; a callback with any other code is
   * treated as an answer to an error dialog.
   */
  companion object {
    /** 利用用途画面に遷移するときのキー */
    internal const val KEY_TRANSITION_TYPE = "KEY_TRANSITION_TYPE"

    /** ダイアログが表示中かどうかを示すキー */
    internal const val KEY_DIALOG_DISPLAYED = "KEY_DIALOG_DISPLAYED"

    /** スキップ確認ダイアログのリクエストコード */
    private const val REQUEST_SKIP = 2081

    /** 利用用途更新確認ダイアログのリクエストコード */
    private const val REQUEST_LUPT = 2082

    /** リンク確認ダイアログのリクエストコード */
    private const val REQUEST_CC = 20810

    /**
     * UsageInformationFragmentを生成して返す。
     * UsageInformationFragmentを生成し、渡された引数を設定した引数でsetArgumentsを呼び出す。
     * @param transitionType 遷移タイプ
     */
    @JvmStatic
    fun newInstance(transitionType: AuthPage): UsageInformationFragment {
      // The type travels in the arguments bundle so it is still there after recreation;
      // onCreateView throws if it is absent, so instances must come from here.
      return UsageInformationFragment().apply {
        arguments = Bundle().apply {
          putSerializable(KEY_TRANSITION_TYPE, transitionType)
        }
      }
    }
  }

  /** 画面種別 */
  override val screenInfo: ScreenId = ScreenId.ConfirmUserInfo

  /** 遷移タイプ */
  private var transitionType: AuthPage by Delegates.notNull()

  /** ダイアログ表示フラグ */
  private var dialogDisplayed = false

  /** ViewModel [UserInfoViewModel] */
  private val viewModel: UserInfoViewModel by activityViewModel()

  /**
   * 遷移タイプに応じた画面設定。
   * ToolbarとHomeボタンを有効にする。
   */
  override fun createFragmentSetting(): FragmentSetting {
    return FragmentSetting.Builder().apply {
      setToolbarEnabled(true)
      setHomeAsUpEnabled(true)
      // Reads transitionType, so this must run after onCreateView has set it, or Delegates.notNull
      // throws. Only Login gets the skip menu, so app_bar_skip can only arrive on that flow. Other
      // types get a toolbar and Up button with no title.
      when(transitionType) {
        AuthPage.DisplayUserInformation -> setTitleResId(R.string.confirm_user_update)
        AuthPage.Login -> {
          setTitleResId(R.string.confirm_user_registration)
          setMenuResId(R.menu.toolbar_skip)
        }
        else -> { }
      }
    }.build()
  }

  override val extensions: List<BaseViewModel> get() {
    return listOf(viewModel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // API 33 and later use the typed getSerializable, and older versions cast the untyped result.
    // With missing arguments, either path throws.
    transitionType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      (arguments?.getSerializable(KEY_TRANSITION_TYPE)) as AuthPage
    } else {
      arguments?.getSerializable(KEY_TRANSITION_TYPE, AuthPage::class.java)
    }!!

    // The transition type is handed to the shared ViewModel before load() is called.
    viewModel.transitionType = transitionType

    val binding = ConfirmUsageInformationBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.setUsageInfo(viewModel)
    // Called only after the ViewModel knows the transition type and the binding is attached to it.
    viewModel.load()
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.app_bar_skip -> {
        // A repeated tap while a dialog is open is still consumed but opens no second dialog.
        if (!dialogDisplayed) {
          showSkipDialog()
        }
        true
      }
      else ->
        super.onOptionsItemSelected(item)
    }
  }

  /**
   * ViewModel([UserInfoViewModel])のイベントを購読する。
   */
  override fun onResume() {
    // Subscriptions are made again on every resume and are all added to resumeDisposables.
    bindViewModel()
    super.onResume()
  }

  /**
   * ViewModelの各イベントをUIスレッドで購読する。
   */
  private fun bindViewModel() {
    // ローディング状態
    viewModel.loading.observeOn(AndroidSchedulers.mainThread()).subscribe { enabled ->
      if (enabled) onNavigationUp() else onNavigationDown()
    }.also { resumeDisposables.add(it) }

    // 新規会員登録
    viewModel.newMemberEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { navigateToNewMember() }.also { resumeDisposables.add(it) }

    // 電話入力画面へ
    viewModel.phoneInputEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { phoneNumber -> startTransitions(listOf(PhoneInputTransition(ScreenId.ConfirmUserInfo, phoneNumber))) }.also { resumeDisposables.add(it) }

    // クリア
    viewModel.clearEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.clear() }.also { resumeDisposables.add(it) }

    // 処理のキャンセル
    viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { handleError(it) }.also { resumeDisposables.add(it) }

    // エラー
    viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { handleError(it) }.also { resumeDisposables.add(it) }

    // On completion, the target fragment gets RESULT_OK with its own request code and the screen
    // goes back one step. With no target, only the back step happens. Stream errors are only
    // logged.
    viewModel.completeEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
      targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
      startTransitions(listOf(BackTransition(BackPoint.OneBefore)))
    }, {
      Timber.e(it)
    }).also { resumeDisposables.add(it) }

    // Update events that arrive while one of this screen's dialogs is flagged as open are dropped
    // instead of stacking another prompt.
    viewModel.usageUpdateEvent.observeOn(AndroidSchedulers.mainThread()).filter { !dialogDisplayed }.subscribe { showSentAddressChangeMail() }.also { resumeDisposables.add(it) }

    // リンク確認ダイアログ
    viewModel.browserLinkEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { showNetworkErrorDialog(it) }.also { resumeDisposables.add(it) }

  }

  /**
   * 新規会員登録画面へ遷移させる。
   */
  private fun navigateToNewMember() {
    startTransitions(listOf(
      StartupTransition(
        startupProcess = StartupStep.NewMember,
        isInclude = false
      )
    ))
  }

  /**
   * ダイアログのコールバック。
   * e.g. ボタンタップ時の処理
   *
   * @param requestCode 行うべき処理の判定用の値
   * @param obj ダイアログから渡された値
   */
  override fun onPositive(requestCode: Int, obj: Serializable?) {
    // Each code owned by this screen clears the flag. For any other code, the stored pending error
    // request is taken and reset with getAndSet(null), so it is delivered at most once.
    when (requestCode) {
      REQUEST_SKIP -> {
        dialogDisplayed = false
        // 会員登録スキップ
        viewModel.clear()
        // Input and licence photos are cleared before moving on to new member registration.
        viewModel.deleteLicenceImages()
        // Input and licence images are cleared before this step, so new-member registration starts
        // empty.
        navigateToNewMember()
      }
      REQUEST_LUPT -> {
        dialogDisplayed = false
        // 利用用途変更する
        viewModel.updateUsage()
      }
      // The link given to showBrowserLinkConfirm comes back as obj; it is opened only when
      // present, after the ViewModel is told it was confirmed.
      REQUEST_CC -> {
        dialogDisplayed = false
        viewModel.confirmBrowserLink()
        if (obj != null) {
          startBrowser(obj.toString())
        }
      }
      else ->
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }
  }

  /**
   * ダイアログが閉じられたときのコールバック。
   *
   * @param requestCode 行うべき処理の判定用の値
   * @param obj ダイアログから渡された値
   */
  override fun onNeutral(requestCode: Int, obj: Serializable?) {
    // Closing the skip or update dialog only clears the flag, with no ViewModel call.
    when (requestCode) {
      REQUEST_SKIP -> {
        dialogDisplayed = false
      }
      REQUEST_LUPT -> {
        dialogDisplayed = false
      }
      REQUEST_CC -> {
        // 何もしない
      }
      else ->
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }
  }

  /**
   * A negative answer to any of the three own dialogs only clears the flag; error-dialog answers
   * are forwarded with the pending request, as in onPositive.
   */
  override fun onNegative(requestCode: Int, obj: Serializable?) {
    when (requestCode) {
      REQUEST_SKIP -> {
        dialogDisplayed = false
      }
      REQUEST_LUPT -> {
        dialogDisplayed = false
      }
      REQUEST_CC -> {
        dialogDisplayed = false
      }
      else ->
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saving the flag keeps the guard in effect for a dialog that is recreated together with the
    // fragment.
    outState.putBoolean(KEY_DIALOG_DISPLAYED, dialogDisplayed)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // On first creation there is no bundle, so the flag stays false.
    if (savedInstanceState != null) {
      dialogDisplayed = savedInstanceState.getBoolean(KEY_DIALOG_DISPLAYED)
    }
  }

  /**
   * スキップ確認ダイアログ表示
   */
  private fun showSkipDialog() {
    MessageDialogFragment.showSkipConfirm(this, REQUEST_SKIP)
    // The flag is set right after the dialog is requested, which is what the guards on the skip
    // menu and on update events check.
    dialogDisplayed = true
  }

  /**
   * 利用用途情報更新導線表示
   */
  private fun showSentAddressChangeMail() {
    MessageDialogFragment.showUsageUpdateConfirm(this, REQUEST_LUPT)
    dialogDisplayed = true
  }

  /**
   * リンク確認ダイアログを表示する。
   * @param cardRegLink ダイアログに渡すリンク
   */
  private fun showNetworkErrorDialog(cardRegLink: String) {
    MessageDialogFragment.showBrowserLinkConfirm(this, REQUEST_CC, cardRegLink)
    dialogDisplayed = true
  }

  /**
   * Viewのエラー処理。<br/>
   * [ErrorInstruction]を受け取り[PendingRequest]への変換処理を行う。<br/>
   * 保留が必要な[PendingRequest]のみ[processErrorResultRef]に保存される。
   *
   * @param t 発生した例外
   */
  private fun handleError(t: Throwable) {
    // Errors are handled with TransitionAction.Stay. Only a request marked pending is kept,
    // replacing any earlier one, until a dialog callback takes it.
    val request: PendingRequest = processViewModel.processError(this, ErrorInstruction(t, TransitionAction.Stay))
    if (request.isPending) {
      processErrorResultRef.getAndSet(request)
    }
  }
}
