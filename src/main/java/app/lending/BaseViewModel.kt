/*
 * Base class for the lending view models that adds a log entry whenever a view model is cleared.
 */
package app.lending

import android.app.Application
import app.logging.Logger
import app.ui.ApplicationViewModel

abstract class BaseViewModel(application: Application) : ApplicationViewModel(application) {
    override fun onCleared() {
        super.onCleared()
        Logger.log("onCleared")
    }
}
