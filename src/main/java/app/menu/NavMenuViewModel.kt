package app.menu

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.data.AuthStateManager
import app.data.DataRepository
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.storage.model.user.User
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.launch

/**
 * Drawer menu: the rows, their clicks, and the badges on the reservation and notice rows.
 */
class NavMenuViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    authStateManager: AuthStateManager,
) : BaseViewModel(application) {

    val menuItems = ObservableArrayList<DrawerItem>().apply { addAll(buildItems()) }

    /** Builds the rows again: the links come from the application config, which the startup fetches; the member row keeps its sign-in state. */
    fun refresh() {
        val user = menuItems.find { it.id == R.id.nav_user_info }
        menuItems.clear()
        menuItems.addAll(buildItems().onEach { if (it.id == user?.id) { it.authenticated = user.authenticated; it.userStatus = user.userStatus } })
        errorState.update(runCatching { dataRepository.hasUnreadNotices() }.getOrDefault(false))
    }
    val menuActions = DrawerMenuAdapter(this)

    /** A clicked row; the host hands it to its MenuItemClickListener. */
    val menuItemChanges = ControlledRelay<DrawerItem>().also { disposables.add(it) }

    /** Reservation-row badge: a reservation has additional-driver requests. */
    val loadingState = ObservableValue(false).also { disposables.add(it) }

    /** Notice-row badge: a notice newer than the one read. */
    val errorState = ObservableValue(false).also { disposables.add(it) }

    init {
        authStateManager.authenticatedState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ authenticated -> updateItem(R.id.nav_user_info) { it.authenticated = authenticated } }, { Logger.error(it) })
            .also { disposables.add(it) }
    }

    private fun buildItems(): List<DrawerItem> {
        val app = getApplication<Application>()
        val url = runCatching { dataRepository.getConfig().appConfig.url }.getOrNull()
        fun item(id: Int, name: Int, link: String? = "") = DrawerItem(id, app.getString(name), link ?: "")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        return listOf(
            DrawerItem(R.id.nav_header),
            item(R.id.nav_user_info, R.string.nav_user_info),
            item(R.id.nav_reservation, R.string.reservation_list),
            item(R.id.nav_usage_history, R.string.usage_history_list),
            item(R.id.nav_payment_info, R.string.payment_information),
            item(R.id.nav_group, R.string.group_list),
            item(R.id.nav_notice, R.string.notice),
            item(R.id.nav_oneway_service, R.string.nav_oneway_service),
            DrawerItem(isDivider = true),
            DrawerItem(R.id.nav_title, app.getString(R.string.nav_title)),
            item(R.id.nav_usage_guide, R.string.nav_usage_guide, url?.userGuide),
            item(R.id.nav_in_trouble, R.string.nav_in_trouble, url?.faq),
            item(R.id.nav_about_charge, R.string.nav_about_charge, url?.aboutCharges),
            item(R.id.nav_supported_devices, R.string.nav_supported_devices, url?.supportedDevices),
            item(R.id.nav_oneway_service_link, R.string.nav_oneway_service_link, url?.departure),
            item(R.id.nav_related_link, R.string.nav_related_link, url?.vehicleLineup),
            item(R.id.nav_app_contract, R.string.application_terms_of_use),
            item(R.id.nav_privacy_policy, R.string.nav_privacy_policy, url?.privacyPolicy),
            item(R.id.nav_license_info, R.string.open_source_license),
            DrawerItem(isDivider = true),
            DrawerItem(R.id.nav_footer, version),
        )
    }

    /** Replaces the row with the given id by its changed copy, so the list reports the change. */
    private fun updateItem(id: Int, change: (DrawerItem) -> Unit) {
        val index = menuItems.indexOfFirst { it.id == id }
        if (index < 0) return
        val old = menuItems[index]
        menuItems[index] = DrawerItem(old.id, old.name, old.link, old.isDivider, old.authenticated, old.userStatus).also(change)
    }

    /** Takes the member's status into the member-info row and refreshes the reservation badge. */
    fun updateUserStatus(user: User) {
        updateItem(R.id.nav_user_info) { it.userStatus = user.userStatus }
        launch {
            try {
                loadingState.update(dataRepository.getReservationList().any { 0 < (it.additionalDriversRequestCount ?: 0) })
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }
    }
}
