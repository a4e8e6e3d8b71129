/*
 * Forwards the container fragment's two exit requests to DataRepository with start and end logs.
 * exitOfflineMode runs on the caller's thread, while exitVeldeVex is a suspend call made inside
 * runBlocking.
 */
package app.connection

import android.app.Application
import app.data.DataRepository
import app.ui.BaseViewModel
import timber.log.Timber

class VeldeVexViewModel(
    application: Application,
    private val dataRepository: DataRepository
) : BaseViewModel(application) {

    fun exitOfflineMode() {
        Timber.d("exit start")
        dataRepository.exitOffline()
        Timber.d("exit end")
    }

    suspend fun exitVeldeVex() {
        Timber.d("exitVeldeVex start")
        dataRepository.exitVeldeVex()
        Timber.d("exitVeldeVex end")
    }

}
