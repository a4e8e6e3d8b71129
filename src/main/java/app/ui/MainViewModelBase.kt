/*
 * Adds a hook for returning from a custom tab, which by default only logs the uri, and a teardown
 * that logs class names once the base cleanup has run.
 */
package app.ui

import android.app.Application
import android.net.Uri
import app.launch.LaunchViewModel
import app.login.OneIdAuthViewModel
import app.menu.NavMenuViewModel
import app.logging.Logger

abstract class MainViewModelBase(application: Application) : BaseViewModel(application) {

    /**
     * Holds class names only, so logging the list prints names and keeps no view model instance
     * alive.
     */
    private val viewModelClassNames =
        listOf(
            LaunchViewModel::class.java.name,
            NavMenuViewModel::class.java.name,
            OneIdAuthViewModel::class.java.name
        )
    private var customTabReturned = false

    override fun onCleared() {
        Logger.log("onCleared  " + javaClass.name)
        // The base teardown disposes both containers and cancels child coroutines before the name
        // logging below.
        super.onCleared()
        Logger.log("onCleared  MainActivityViewModel: " + LaunchViewModel::class.java.name)
        Logger.log("onCleared  DrawerViewModel: " + NavMenuViewModel::class.java.name)
        Logger.log("mainActivityViewModelList $viewModelClassNames")
    }

    fun markCustomTabReturned() {
        customTabReturned = true
    }

    open fun onCustomTabsReturn(uri: Uri) {
        Logger.log("return from custom tabs uri : $uri")
    }
}
