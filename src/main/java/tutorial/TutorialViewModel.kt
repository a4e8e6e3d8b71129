/*
 * Holds the pager adapter and the signals shared with TutorialFragment. Each relay and observable
 * is registered in the base class's disposables when the view model is created.
 */
package tutorial

import android.app.Application
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase

class TutorialViewModel(application: Application) : MainViewModelBase(application) {

    val clickSubject = ControlledRelay<ClickSignal>().also {
        disposables.add(it)
    }

    val pagerAdapter = TutorialPagerAdapter(application)

    val pageSelectedSubject = ObservableValue<Int>().also {
        disposables.add(it)
    }

    val nextSubject = ControlledRelay<ClickSignal>().also {
        disposables.add(it)
    }
}
