/*
 * Holds the relays the fragment subscribes to and sends the migration agreement to the server.
 * requestSmsAuth runs in a coroutine: it agrees, updates the migration state, sets the SMS auth
 * flag and saves the mobile number. It then emits on phoneNumberCommand when the server allows SMS
 * auth to be skipped, or on smsAuthCommand otherwise, and in both cases on cancelCommand
 * afterwards.
 */
package app.migration

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.api.central.model.user.ResponseMigrationAgree
import kotlinx.coroutines.launch
import app.logging.Logger
import java.util.concurrent.CancellationException

class UserInfoMigrationViewModel(
  application: Application,
  private val smsAuth: AuthStateManager,
  private val dataRepository: DataRepository
) : MainViewModelBase(application) {

  val agreeCommand: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also {
    disposables.add(it)
  }

  val reregistrationCommand: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also {
    disposables.add(it)
  }

  val phoneNumberCommand = ControlledRelay<String>()

  val smsAuthCommand: ControlledRelay<ClickSignal> =  ControlledRelay<ClickSignal>().also {
    disposables.add(it)
  }

  val cancelCommand: ControlledRelay<ClickSignal> =  ControlledRelay<ClickSignal>().also {
    disposables.add(it)
  }

  val cancelErrorCommand: ControlledRelay<CancellationException> =  ControlledRelay<CancellationException>().also {
    disposables.add(it)
  }

  val errorCommand: ControlledRelay<Throwable> =  ControlledRelay<Throwable>().also {
    disposables.add(it)
  }

  fun clearSmsAuthFlag() {
    dataRepository.clearSmsAuthFlag()
  }

  fun requestSmsAuth() {
    launch {
      try {
        // If agreeMigration throws, nothing is saved and no navigation relay emits; only an error
        // relay can fire.
        val response: ResponseMigrationAgree = dataRepository.agreeMigration()
        dataRepository.updateMigrationState()
        if (response.smsAuthAvoidFlag) {
          // SMS認証が不要なら直接クレジットカード登録画面に遷移して良い
          smsAuth.refresh()
          dataRepository.setSmsAuthFlag()
          dataRepository.saveMobileNumber(response.mobileNumber)
          phoneNumberCommand.emit(response.mobileNumber)
        } else {
          dataRepository.setSmsAuthFlag()
          dataRepository.saveMobileNumber(response.mobileNumber)
          smsAuthCommand.emit(ClickSignal)
        }
        // Emitted after either navigation relay, so the fragment starts the next transition before
        // moving down.
        cancelCommand.emit(ClickSignal)
      } catch (e: CancellationException) {
        Logger.warn(e)
        // While the relay is disabled the failure is only logged, and the fragment is not told
        // about it.
        if (cancelErrorCommand.isEnabled()) {
          cancelErrorCommand.emit(e)
        }
      } catch (e: Throwable) {
        Logger.error(e)
        if (errorCommand.isEnabled()) {
          errorCommand.emit(e)
        }
      }
    }
  }
}
