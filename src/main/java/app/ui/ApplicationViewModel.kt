/*
 * Abstract view model that only passes its Application on to BaseViewModel.
 */
package app.ui

import android.app.Application

abstract class ApplicationViewModel(
    application: Application
) : BaseViewModel(application) {
}
