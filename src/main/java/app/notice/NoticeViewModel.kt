/*
 * Holds the notification URL for the notice screen, read once from the cached config and passed
 * through the tracker's wrapUrl. It also asks the repository to refresh notices each time the
 * screen resumes.
 */
package app.notice

import android.app.Application
import analytics.Tracker
import app.data.DataRepository
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase

class NoticeViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    analyticsClient: Tracker
) : MainViewModelBase(application) {

    val notificationUrl: ObservableValue<String> =
        ObservableValue(analyticsClient.wrapUrl(dataRepository.getConfigResponse().appConfig.url.notification)).also { disposables.add(it) }

    override fun onResume() {
        super.onResume()
        fetchNotice()
    }

    fun fetchNotice() {
        Logger.debug("init")
        dataRepository.refreshNotices()
    }

}
