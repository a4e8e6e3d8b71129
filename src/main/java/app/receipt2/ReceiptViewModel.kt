/*
 * View model for the receipt-sent screen. It reads the call-center number from the app config
 * once, at construction. It also exposes two click relays, and each relay is added to the base
 * class's disposables.
 */
package app.receipt2

import android.app.Application

import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.ui.MainViewModelBase

class ReceiptViewModel(
    application: Application,
    dataRepository: DataRepository
) : MainViewModelBase(application) {
    val callCenterPhoneNumber: String =
        dataRepository.getApplicationConfig().appConfig.other.callCenterPhoneNumber

    val callCenterClicks = ControlledRelay<ClickSignal>().apply { disposables.add(this) }
    val closeClicks = ControlledRelay<ClickSignal>().apply { disposables.add(this) }
}
