/*
 * Holds the SMS code typed on the registration screen, with a validator that rejects blank input,
 * and exposes the relays the screen subscribes to. verifySmsCode sends the code to the repository
 * in a coroutine and reports the outcome through successEvent or errorEvent, each only while that
 * relay is enabled. resendEvent is enabled only while the code is valid, and the code survives
 * state saving through a bundle.
 */
package app.register.smscode

import android.app.Application
import android.os.Bundle
import app.R
import app.data.AuthStateManager
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import io.reactivex.Observable
import kotlinx.coroutines.launch

class SmsCodeViewModel(
        application: Application,
        private val repository: DataRepository,
        private val smsAuth: AuthStateManager
) : MainViewModelBase(application) {

    val faqUrl: String = repository.settings.appConfig.url.faq

    val authCode: ObservableValue<String>

    /**
     * Assigned in init because its enabled state is derived from authCode, which must exist first.
     */
    val resendEvent: ControlledRelay<ClickSignal>
    val completeEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val backEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val faqEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val errorEvent: ControlledRelay<Throwable> = ControlledRelay<Throwable>().also { disposables.add(it) }
    val successEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    init {
        authCode = ObservableValue("").withValidator {
            when {
                // Whitespace-only input such as "  " counts as blank; returning null marks the
                // value as valid.
                it.isBlank() -> application.getString(
                        R.string.please_input_blank,
                        application.getString(R.string.auth_code)
                )
                else -> null
            }
        }.also { disposables.add(it) }

        // Enabled only while every input is free of validation errors
        resendEvent = ControlledRelay<ClickSignal>(
                Observable.combineLatest(listOf(authCode.observeHasError().map { !it })) { anyList ->
                    anyList.map { it as Boolean }.all { it }
                }
        ).also { disposables.add(it) }
    }

    fun verifySmsCode() {
        // Any failure, including one thrown by the repository call, goes to errorEvent; while a
        // relay is disabled its result is dropped without notice.
        launch {
            try {
                repository.verifySmsAuthCode(authCode.get())
                if (successEvent.isEnabled) {
                    successEvent.emit(ClickSignal)
                }
            } catch (e: Throwable) {
                if (errorEvent.isEnabled) {
                    errorEvent.emit(e)
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        bundle?.let {
            // A bundle without the key resets the code to an empty string; a null bundle leaves it
            // unchanged.
            authCode.set(it.getString(BUNDLE_AUTH_CODE, ""))
        }
    }

    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        bundle.putString(BUNDLE_AUTH_CODE, authCode.get())
    }

    companion object {
        private const val BUNDLE_AUTH_CODE = "BUNDLE_AUTH_CODE"
    }
}
