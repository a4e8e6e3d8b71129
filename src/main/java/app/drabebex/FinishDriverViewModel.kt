/*
 * Holds the relay of close clicks that the finish fragment subscribes to, registered for disposal
 * with this model.
 */
package app.drabebex

import android.app.Application
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.ui.BaseViewModel

class FinishDriverViewModel(application: Application) : BaseViewModel(application) {

    val closeEvents = ControlledRelay<ClickSignal>().apply {
        disposables.add(this)
    }
}
