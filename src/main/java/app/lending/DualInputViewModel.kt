/*
 * Holds two string values that start empty and are added to the inherited disposables collection.
 * Clearing logs once from the base class and once here.
 */
package app.lending

import android.app.Application
import app.livedata.ObservableValue
import app.logging.Logger

class DualInputViewModel(application: Application) : BaseViewModel(application) {
    private val text: ObservableValue<String> = ObservableValue("").also { disposables.add(it) }
    private val secondText: ObservableValue<String> = ObservableValue("").also { disposables.add(it) }
    
    override fun onCleared() {
        super.onCleared()
        Logger.log("onCleared")
    }
}
