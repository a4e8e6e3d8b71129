/*
 * Holds one observable string that starts at InitialValues.text() and is registered for disposal
 * with this model.
 */
package app.text

import android.app.Application
import app.livedata.ObservableValue
import app.ui.BaseViewModel
import app.ui.InitialValues

class StringViewModel(
    application: Application
) : BaseViewModel(application) {

    val messages: ObservableValue<String> = ObservableValue(InitialValues.text()).apply {
        disposables.add(this)
    }
}
