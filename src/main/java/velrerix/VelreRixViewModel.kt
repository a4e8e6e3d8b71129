/*
 * Backs the extension-completion screen with a service mode, the call-center phone number and two
 * click relays. The service mode comes from the one-way flag, and the phone number is read once
 * from the repository's configuration at construction. The layout pushes clicks into the relays
 * and the fragment subscribes to them. The observable value and both relays go into disposables,
 * so they are released together with the view model.
 */
package velrerix

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode

class VelreRixViewModel(application: Application,
                           private val dataRepository: DataRepository,
                           onewayFlag: Boolean) : MainViewModelBase(application) {

    /**
     * The mode is fixed by the constructor flag passed from the fragment through Koin.
     */
    private val serviceMode = ObservableValue(ServiceMode.fromOnewayFlag(onewayFlag)).also { disposables.add(it) }

    /** サービスモード */
    fun getServiceMode(): ObservableValue<ServiceMode> = serviceMode

    /*==========================================*/
    /* オプション設定                               */
    /*==========================================*/

    /** コールセンター電話番号 */
    private val callCenterPhoneNumber = dataRepository.getConfiguration().appConfig.other.callCenterPhoneNumber

    /** コールセンター電話番号 */
    fun getCallCenterPhoneNumber(): String {
        return callCenterPhoneNumber
    }

    /*==========================================*/
    /* リレー                                     */
    /*==========================================*/

    /** コールセンターをクリック */
    private val callCenterClicks = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /** コールセンターをクリック */
    fun getCallCenterClicks(): ControlledRelay<ClickSignal> = callCenterClicks

    /** 閉じるクリック通知用Relay */
    private val goBackClicks = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /** 閉じるクリック通知用Relay */
    fun getGoBackClicks(): ControlledRelay<ClickSignal> = goBackClicks
}
