package app.lending

import android.app.Application
import app.livedata.ObservableValue
import app.log.Logger
import app.ui.ViewModelDisposables

class DualInputViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Both fields are registered with this model's disposables when the model is created, in
     * declaration order.
     */
    private val text: ObservableValue<String> = ObservableValue("").also { ViewModelDisposables.getDisposables(this).add(it) }
    private val secondText: ObservableValue<String> = ObservableValue("").also { ViewModelDisposables.getDisposables(this).add(it) }
    
    override fun onCleared() {
        super.onCleared()
        Logger.log("onCleared")
    }
}
