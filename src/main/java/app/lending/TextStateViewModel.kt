package app.lending

import android.app.Application
import app.livedata.ObservableValue
import app.logging.Logger

class TextStateViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Unlike the other fields here, this one is public; it is still registered with the
     * disposables.
     */
    val text: ObservableValue<String> = ObservableValue("").also { disposables.add(it) }
    
    override fun onCleared() {
        super.onCleared()
        Logger.log("onCleared")
    }
}
