/*
 * Finds the phone number for the SMS code screen, masks it into phoneInput and sends the code
 * request through DataRepository. Outcomes go out through ControlledRelay fields, each added to
 * disposables. Every emit is skipped when its relay has no observers, so results only reach a
 * subscribed screen.
 */
package app.smscode

import android.app.Application
import address.maskPhoneNumber
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import analytics.ScreenId
import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.launch
import java.util.NoSuchElementException

class SmsCodeViewModel(
	application: Application,
	private val repository: DataRepository,
	private val pastScreen: ScreenId,
	private val phone: String
) : MainViewModelBase(application) {

	/**
	 * This is read once, when the view model is built.
	 */
	val faqUrl = repository.getConfig().appConfig.url.faq
	val phoneInput = ObservableValue<String>().also { disposables.add(it) }
	val submitEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
	val dialogEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
	val retryEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
	val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
	val successEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
	val completeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

	private fun prefetch() {
		launch {
			try {
				// A phone argument that is not blank is used as it is. Otherwise, coming from
				// Drawer reloads the user first, then the current user's mobile number is used.
				val phoneNumber = when {
					phone.isNotEmpty() || phone.isNotBlank() -> phone
					else -> {
						if (pastScreen == ScreenId.Drawer) {
							repository.loadUser()
						}
						val user: User? = repository.getCurrentUser()
						user?.mobileNumber
					}
				}
				// A null or blank number becomes NoSuchElementException, which the fragment shows
				// as its own error dialog.
				if (phoneNumber.isNullOrBlank()) throw NoSuchElementException()
				phoneInput.setValue(maskPhoneNumber(phoneNumber))
				successEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
			} catch (error: Throwable) {
				// Repository failures also arrive here, so the fragment treats them alongside a
				// missing number.
				errorEvent.takeIf { it.hasObservers() }?.emit(error)
			}
		}
	}

	fun requestSmsCode() {
		launch {
			try {
				repository.requestSmsCode()
				// completeEvent fires only after the repository call returns without throwing.
				completeEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
			} catch (e: Throwable) {
				errorEvent.takeIf { it.hasObservers() }?.emit(e)
			}
		}
	}


	override fun onResume() {
		super.onResume()
		// This runs on every resume, so coming back to the screen looks up and masks the number
		// again.
		prefetch()
	}
}
