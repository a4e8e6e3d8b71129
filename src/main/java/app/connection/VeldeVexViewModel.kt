package app.connection

import android.app.Application
import app.data.DataRepository
import app.ui.BaseViewModel

/**
 * Backs the car use container and passes exit requests to the repository.
 */
class VeldeVexViewModel(
    application: Application,
    private val dataRepository: DataRepository
) : BaseViewModel(application) {

    fun exitOfflineMode() {
        td.a_2.a("exit start")
        dataRepository.exitOffline()
        td.a_2.a("exit end")
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun exitVeldeVex() {
        td.a_2.a("exitVeldeVex start")
        dataRepository.exitVeldeVex()
        td.a_2.a("exitVeldeVex end")
    }

}
