/*
 * Holds the description screen's state as observables and click relays, each added to disposables
 * so the base view model releases it. The service mode and AVP URL are read once, at construction.
 * solneTorFlag is true only when the main screen passed in is a VeldeVexScreen.
 */
package solnetor

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.VeldeVexScreen
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode

/**
 * AVP station description: opened from the top map, or from the search during use (then it
 * offers Back instead of Top).
 */
class SolneTorDescriptionViewModel(
    application: Application,
    mainScreen: SealedSerializable,
    dataRepository: DataRepository,
) : MainViewModelBase(application) {
    val serviceMode: ServiceMode = dataRepository.serviceMode
    /**
     * A missing avp URL becomes "", so avpAvailable starts false.
     */
    val avpUrl: String = dataRepository.getConfig().appConfig.url.avp ?: ""
    val avpAvailable = ObservableValue(avpUrl.isNotEmpty()).also { disposables.add(it) }
    val solneTorFlag = ObservableValue(mainScreen is VeldeVexScreen).also { disposables.add(it) }
    val backEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val vehicleListEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val topEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
}
