/*
 * View model for the launch screen. It exposes observable fields and one-shot relays for data
 * binding, and passes user actions, code entry, deep links and push payloads to the injected
 * DataRepository. The only state it holds itself is in those binding fields, each of which is
 * registered with the inherited disposables.
 */
package app.launch

import android.app.Application
import android.net.Uri
import app.data.DataRepository
import app.deeplink.DeepLinkParser
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.notify.PushNotifyData
import app.ui.MainViewModelBase
import org.koin.core.component.inject

class LaunchViewModel(application: Application) : MainViewModelBase(application) {

  // region data binding

  private val repository: DataRepository by inject()

  val codeInput = ObservableValue("").also {
    // Each binding field is added to the inherited disposables right after it is created, so all
    // of them share the base class's cleanup.
    disposables.add(it)
  }

  val tabIndex = ObservableValue<Int>().also {
    disposables.add(it)
  }

  val launchUri = ControlledRelay<Uri>().also {
    disposables.add(it)
  }

  val navigationEvent = ControlledRelay<ClickSignal>().also {
    disposables.add(it)
  }

  val loading = ObservableValue(false).also {
    disposables.add(it)
  }

  val toastEvent = ControlledRelay<Boolean>().also {
    disposables.add(it)
  }

  /** Set by the unregister deep link; screens then refresh instead of asking again. */
  val unregisterFlag = ObservableValue(false).also {
    disposables.add(it)
  }
  
  // endregion

  // region action

  fun refresh() {
    repository.reload()
  }

  fun goBack() = repository.navigateBack()

  fun confirm() = repository.confirm()

  // endregion

  // region direct code

  val savedCode: String get() {
    // Returns an empty string when the repository has no saved code, so bindings never receive
    // null.
    return repository.savedCode() ?: ""
  }

  fun submitCode(code: String) {
    repository.submitCode(code)
  }

  // endregion

  // region deep link

  fun handleUri(data: Uri, freshLaunch: Boolean) {
    // The parser turns the URI and the fresh-launch flag into parameters, and acting on them is
    // left to the repository.
    repository.processDeepLink(
      DeepLinkParser.parseParams(data, freshLaunch)
    )
  }

  fun applyReservation(data: PushNotifyData) {
    repository.applyPushNotify(data)
  }

  // endregion

  // region view data binding

  fun setTabIndex(value: Int) {
    // Writes through the observable so bound views see the new tab index.
    tabIndex.value = value
  }

  // endregion

}
