/*
 * Shows the migration agreement screen and turns the view model's relay events into a confirmation
 * dialog and screen transitions. When agreeCommand emits, a dialog opens; its positive result
 * navigates up and asks the view model to send the agreement to the server. The server outcome
 * returns on separate relays: smsAuthCommand or phoneNumberCommand choose the next screen,
 * cancelCommand navigates down, and the two error relays go through handleError first. All
 * subscriptions are made in onResume and collected in resumeDisposables, and dialog results with
 * other request codes go to processViewModel along with the pending result that handleError
 * stored.
 */
package app.migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.binding.MigrationInfoBinding
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.transition.PhoneInputTransition
import app.transition.StartupTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class UserInfoMigrationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

  override val screenInfo = ScreenId.UserInfoMigrationAgreement

  private val viewModel by viewModel<UserInfoMigrationViewModel>()

  override fun onBackPressed(): Boolean = true

  override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder()
    .setToolbarEnabled(true)
    .setTitleResId(R.string.title_migration_agree)
    .build()

  override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

  /**
   * For the re-agree dialog, the screen navigates up before the server call starts, so the
   * request's outcome is handled by the relay subscribers. For any other code, getAndSet(null)
   * hands over the stored pending error result and clears it, so a later callback receives null.
   */
  override fun onPositive(requestCode: Int, data: Serializable?) {
    when (requestCode) {
      REQUEST_MIGRATION_RE_AGREE -> {
        onNavigationUp()
        viewModel.requestSmsAuth()
      }
      else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }
  }

  /**
   * Cancelling the re-agree dialog leaves the screen as it is; other codes forward the pending
   * result once, as in onPositive.
   */
  override fun onNegative(requestCode: Int, data: Serializable?) {
    when (requestCode) {
      REQUEST_MIGRATION_RE_AGREE -> {
        // 何もしない
      }
      else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The view is not attached to the container here, and the binding uses viewLifecycleOwner so
    // its observers follow the view's lifecycle rather than the fragment's.
    return DataBindingUtil.inflate<MigrationInfoBinding>(inflater, R.layout.fragment_user_info_migration_agreement, container, false).run {
      setLifecycleOwner(viewLifecycleOwner)
      setViewModel(this@UserInfoMigrationFragment.viewModel)
      root
    }
  }

  override fun onResume() {
    super.onResume()

    // A click does not call the server directly. It opens a confirmation dialog whose result comes
    // back through onPositive with REQUEST_MIGRATION_RE_AGREE.
    viewModel.agreeCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("onClickAgreeRxCommand")
      MessageDialogFragment.Builder(this, REQUEST_MIGRATION_RE_AGREE).apply {
        setMessage(R.string.message_migration_agree_confirm)
        setPositiveLabel(android.R.string.ok)
        setNegativeLabel(android.R.string.cancel)
      }.show()
    }.also {
      resumeDisposables.add(it)
    }

    // Restarts the startup flow at the migration agreement step without logging out.
    viewModel.reregistrationCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("onClickReregistrationRxCommand")
      // 利用規約再登録
      startTransitions(listOf(StartupTransition(startupProcess = StartupStep.UserInfoMigrationAgreement, isLogout = false)))
    }.also {
      resumeDisposables.add(it)
    }

    viewModel.smsAuthCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("transitionSmsAuth")
      startTransitions(listOf(PhoneInputTransition(ScreenId.UserInfoMigrationAgreement)))
    }.also {
      resumeDisposables.add(it)
    }

    viewModel.cancelCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("onCancelCommand subscribe")
      onNavigationDown()
    }.also {
      resumeDisposables.add(it)
    }

    // A cancelled request is shown through the shared error handling and then leaves the screen,
    // in the same way as any other failure.
    viewModel.cancelErrorCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("onCancelCommand subscribe")
      handleError(it)
      onNavigationDown()
    }.also {
      resumeDisposables.add(it)
    }

    viewModel.errorCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("onErrorCommand subscribe")
      handleError(it)
      onNavigationDown()
    }.also {
      resumeDisposables.add(it)
    }

    // Reached when the server allowed the SMS step to be skipped; the flag that requestSmsAuth set
    // is cleared before going to credit card registration.
    viewModel.phoneNumberCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
      Logger.debug("transitionCreditRegister phone number $it")
      viewModel.clearSmsAuthFlag()
      // クレジットカード再登録
      startTransitions(listOf(StartupTransition(startupProcess = StartupStep.RegisterCreditCard)))
    }.also {
      resumeDisposables.add(it)
    }
  }

  /**
   * The neutral button has no effect for the re-agree dialog; other codes forward the pending
   * result once.
   */
  override fun onNeutral(requestCode: Int, data: Serializable?) {
    when (requestCode) {
      REQUEST_MIGRATION_RE_AGREE -> {
        // 何もしない
      }
      else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }
  }

  /**
   * The error is processed with TransitionAction.Stay, and the result is kept only when it is
   * pending, so that a later dialog callback can hand it back to processViewModel.
   */
  private fun handleError(e: Throwable) {
    Logger.debug("handleError Start: $e")
    val pending = processViewModel.processError(this, ErrorInstruction(e, TransitionAction.Stay))
    if (pending.isPending) {
      processErrorResultRef.getAndSet(pending)
    }
  }

  companion object {
    /**
     * Request code that the confirmation dialog and all three result callbacks check.
     */
    const val REQUEST_MIGRATION_RE_AGREE = 21710

    @JvmStatic
    fun createInstance(): UserInfoMigrationFragment = UserInfoMigrationFragment()
  }
}
