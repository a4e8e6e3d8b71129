/*
 * Exposes support contact details and the FAQ link taken from the app configuration, plus click
 * relays for the phone, mail and FAQ actions. Every observable and relay is added to disposables.
 */
package app.support

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase

class SupportViewModel(application: Application, dataRepository: DataRepository) :
    MainViewModelBase(application) {
    /**
     * Read once at construction and kept as a plain String, unlike the phone number and mail
     * address, which are observables.
     */
    val faqUrl: String = dataRepository.config.appConfig.url.faq

    val phoneNumber = ObservableValue(
        dataRepository.config.appConfig.other.troubleshootPhoneNumber
    ).also { disposables.add(it) }

    val mailAddress = ObservableValue(
        dataRepository.config.appConfig.other.troubleshootMailAddress
    ).also { disposables.add(it) }

    val phoneEvent = ControlledRelay<ClickSignal>()
        .also { disposables.add(it) }

    val mailEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>()
        .also { disposables.add(it) }

    val faqEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>()
        .also { disposables.add(it) }
}
