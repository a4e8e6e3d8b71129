/*
 * Holds one string input value that starts empty and is added to the inherited disposables
 * collection. Clearing logs once in the base class and once here.
 */
package app.lending

import android.app.Application
import app.livedata.ObservableValue
import app.logging.Logger

class InputStateViewModel(application: Application) : BaseViewModel(application) {
    private val input: ObservableValue<String> = ObservableValue("").also { disposables.add(it) }
    
    override fun onCleared() {
        super.onCleared()
        Logger.log("onCleared")
    }
}
