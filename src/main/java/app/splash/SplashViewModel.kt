/*
 * Passes its two load requests straight to the injected DataRepository and keeps no state of its
 * own.
 */
package app.splash

import android.app.Application
import app.data.DataRepository
import app.ui.MainViewModelBase

class SplashViewModel(
    application: Application,
    private val dataRepository: DataRepository
) : MainViewModelBase(application) {

    /**
     * 初期データ取得
     */
    fun loadInitialData() {
        dataRepository.loadInitialData()
    }

    /**
     * データ再取得
     */
    fun reloadData() {
        dataRepository.reloadData()
    }

}
