/*
 * Holds the click-event relay the fragment listens to and the biometrics URL from the app
 * settings, and registers both with disposables.
 */
package app.smsauth.ui

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase

class FinishSmsAuthViewModel(
    application: Application,
    dataRepository: DataRepository,
) : MainViewModelBase(application) {
    val events: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * A null biometrics URL in the settings becomes an empty string.
     */
    val biometricsUrl: ObservableValue<String> =
        ObservableValue(dataRepository.getAppSettingsData().appConfig.url.biometrics ?: "")
            .also { disposables.add(it) }
}
