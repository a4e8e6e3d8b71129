package app.startup

import android.app.Application
import app.ui.MainViewModelBase

/**
 * Class Application ViewModel.
 *
 * アプリケーションビュー
 *
 * @param application Application
 */
internal class ApplicationViewModel(application: Application) : MainViewModelBase(application)
