/*
 * Holds the cancellation screen's state: the service mode derived from the one-way flag, the
 * configured call-center number, and three click relays that the fragment subscribes to. Each
 * relay and the visibility value is added to disposables, tying them to this view model.
 */
package app.reservation3

import android.app.Application
import android.view.View
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import app.ui.NoneTransitionTarget
import app.ui.SealedSerializable
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode

class NorbeToCancelViewModel(
    application: Application,
    dataRepository: DataRepository,
    mainScreen: SealedSerializable,
    onewayFlag: Boolean
) : MainViewModelBase(application) {
    /**
     * True maps to OneWay and false to Share.
     */
    val serviceMode: ServiceMode = if (onewayFlag) ServiceMode.OneWay else ServiceMode.Share

    /** コールセンター電話番号  */
    val callCenterPhoneNumber: String =
        dataRepository.loadConfig().appConfig.other.callCenterPhoneNumber
    val callCenterClicks = ControlledRelay<ClickSignal>().apply {
        disposables.add(this)
    }
    val closeClicks = ControlledRelay<ClickSignal>().apply {
        disposables.add(this)
    }
    val homeClicks = ControlledRelay<ClickSignal>().apply {
        disposables.add(this)
    }

    /**
     * Visible only when mainScreen is a NoneTransitionTarget, otherwise GONE; the value is fixed
     * at construction.
     */
    val mainScreenVisibility: ObservableValue<Int> =
        ObservableValue(if (mainScreen is NoneTransitionTarget) View.VISIBLE else View.GONE).apply {
            disposables.add(this)
        }
}
