package app.home

import android.app.Application
import app.cache.AppPreferences
import app.data.AuthStateManager
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import app.group2.ExtendedUserStatus
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.location.LocationTracker
import app.logging.Logger
import app.notify.PushNotifyData
import app.search2.CarSearchMapViewModel
import app.map2.ClusterOptions
import app.search2.MessageId
import app.search2.SearchType
import app.transition.TransitionCommand
import com.gojuno.koptional.rxjava2.filterSome
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.Observable
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceModeUpdateTiming
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationList
import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime

/**
 * Top screen (03-01): the map search, the next reservation row, the test-drive banner, and the
 * dialogs shown on arrival (user status, system notice, campaign, migration), one after another.
 */
class TopViewModel(
    application: Application,
    nowTime: NowDateTimeService,
    repo: DataRepository,
    filtering: SearchFilteringRepository,
    location: LocationTracker,
    placesClient: PlacesClient,
    authStateManager: AuthStateManager,
    private val prefs: AppPreferences,
) : CarSearchMapViewModel(application, nowTime, repo, filtering, location, placesClient) {

    val authManager = authStateManager
    private val appConfig get() = dataRepository.getConfig().appConfig
    private var initialized = false

    /** The reservation shown in the row: the first by sort key. */
    val reservations = ObservableValue(ReservationList.Default).also { disposables.add(it) }
    private val endFormatter = EndDateFormatter(application)
    private val startFormatter = StartDateFormatter(application)
    val title = reservations.map { endFormatter(it) }.wrapObservable().also { disposables.add(it) }
    val bannerText = reservations.map { startFormatter(it) }.wrapObservable().also { disposables.add(it) }
    val refreshClick = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val refreshEvent: Observable<ClickSignal> get() = refreshClick

    /** Additional-driver requests on any reservation (while signed in). */
    val reservationLoading = ObservableValue(false).also { disposables.add(it) }

    val testDriveCarBanner = appConfig.testDriveCarBanner
    val bannerVisible = ObservableValue(!testDriveCarBanner?.bannerImage.isNullOrEmpty()).also { disposables.add(it) }
    val bannerClick = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val serviceModeSetting: Observable<ClickSignal> get() = bannerClick

    val userInfo: Observable<User> = dataRepository.observeUserInfo().filterSome()
    var userStatus: ExtendedUserStatus? = null
        private set

    val navigationEvent = ControlledRelay<TransitionCommand>().also { disposables.add(it) }
    val applyDrabeBexEvent = ControlledRelay<String>().also { disposables.add(it) }
    val campaignEvent = ControlledRelay<PushNotifyData>().also { disposables.add(it) }
    /** Id of the reservation in use, to open the in-use screen. */
    val endTimeMillis = ControlledRelay<Long>().also { disposables.add(it) }
    /** Id of the reservation to open in detail. */
    val startTimeMillis = ControlledRelay<Long>().also { disposables.add(it) }
    val migrationSuccessEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val migrationFailureEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /** The dialogs and toasts to show, the search ones included. */
    fun startDateText(): Observable<MessageId> = notificationType

    fun isAnyDialogShowing() = isDialogShowing

    fun prepareDialog() = isShowDialog.set(true)

    fun markDialogHandled() = isShowDialog.set(false)

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            initialized = true
            initFromStartup()
        } else if (dataRepository.takeLinkSearch()) {
            launch { searchAtLink() }
        }
        // A pending additional-driver code goes first, then push data; each is used once.
        launch {
            val code = dataRepository.pendingApplyCode()
            val notifyData = dataRepository.pushNotifyData()
            if (!code.isNullOrEmpty()) {
                dataRepository.clearApplyCode()
                applyDrabeBexEvent.emit(code)
            } else if (notifyData != null) {
                dataRepository.clearPushData()
                campaignEvent.emit(notifyData)
            }
        }
    }

    override fun launchLocationObserver(): Job = launch {
        try {
            loadReservation()
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }

    suspend fun loadReservation() {
        val list = dataRepository.getReservationList().filter { !it.lostFlag }
        reservations.update(list.sortedWith(ReservationComparator()).firstOrNull() ?: ReservationList.Default)
        UpdateSelectionLambda(this, list).invoke(this)
    }

    suspend fun refresh() {
        dataRepository.refreshReservations()
        loadReservation()
    }

    /** Loads the reservation row, then starts the arrival dialogs with the member's status. */
    fun initFromStartup() {
        launch {
            try {
                InitialLoadLambda(false, this@TopViewModel).invoke(this)
                userStatus = dataRepository.getExtendedUserStatus()
                when (userStatus?.userStatus) {
                    UserStatus.Register -> emitNotification(MessageId.DIALOG_REGISTER_PERSONAL_INFORMATION)
                    UserStatus.UsageLimitationByDenial -> emitNotification(MessageId.DIALOG_UPDATE_PERSONAL_INFORMATION)
                    UserStatus.Disapproved -> emitNotification(MessageId.DIALOG_USER_DISAPPROVED)
                    UserStatus.UsageLimitation -> emitNotification(MessageId.DIALOG_USER_RESTRICTED)
                    UserStatus.Pending -> emitNotification(MessageId.DIALOG_USAGE_PROCESS)
                    else -> if (appConfig.information?.body.isNullOrEmpty()) {
                        if (!shouldShowCampaign()) checkMigrationAgreedId()
                    } else {
                        emitNotification(MessageId.DIALOG_NOTICE_SYSTEM_FAILURE)
                    }
                }
            } catch (t: Throwable) {
                Logger.error(t)
                emitError(t)
            }
        }
    }

    /** Shows a running campaign the member has not seen yet; true when shown. */
    suspend fun shouldShowCampaign(): Boolean {
        val campaign = appConfig.campaign ?: return false
        val now = nowDateTimeService.now()
        val running = campaign.startDatetime?.isAfter(now) != true && campaign.endDatetime?.isBefore(now) != true
        if (campaign.id.isNullOrEmpty() || !running || campaign.id == prefs.getCampaignId()) return false
        prefs.setCampaignId(campaign.id)
        emitNotification(MessageId.DIALOG_CAMPAIGN_BANNER)
        return true
    }

    /** A completed migration of the member's data is announced once; otherwise the search starts. */
    suspend fun checkMigrationAgreedId() {
        if (prefs.isMigrationFlag()) emitNotification(MessageId.DIALOG_MIGRATION_COMPLETED) else searchText()
    }

    suspend fun removeMigrationAgreedId() {
        prefs.setMigrationFlag(false)
    }

    /** After the update/disapproval dialogs: the member info screen when signed in, else SMS sign-in. */
    fun checkMigrationCompleted() {
        launch {
            if (authManager.resolveAuthenticated()) migrationSuccessEvent.emit(ClickSignal)
            else migrationFailureEvent.emit(ClickSignal)
        }
    }

    /** Starts the search around the device position (or a search link's place) once the map has settled. */
    fun searchText() {
        launch { if (dataRepository.takeLinkSearch()) searchAtLink() else updateCurrentLocation() }
    }

    /** A search link: the map goes to the place it stored and searches there. */
    private suspend fun searchAtLink() {
        mapReadyFlag.await()
        cameraIdleFlag.await()
        // On the main thread, as startLocationTimeoutCheck does, so a screen resuming now has subscribed.
        withContext(Dispatchers.Main) { emitMapInstructions(ClusterOptions.Builder().setPosition(currentLatLng).build()) }
        searchWithType(SearchType.UrlScheme)
    }

    /** The reservation row was tapped: the in-use screen for a reservation in use, else its detail. */
    fun updateStartTimeMillis() {
        val reservation = reservations.get()
        if (reservation.externalReservationId.isEmpty()) return
        if (reservation.statusValue.isUsing) endTimeMillis.emit(reservation.internalId)
        else startTimeMillis.emit(reservation.internalId)
    }

    fun resetSearchState() = resetSearchFilter()

    /** Back from the account page after withdrawal: the reservation row is reloaded. */
    fun returnFromCustomTabs() {
        markCustomTabReturned()
        launch {
            try {
                refresh()
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }
    }

    /** The drawer opened: the member is loaded again so the drawer shows the current status. */
    fun notifyDrawerOpened() {
        launch {
            try {
                dataRepository.loadUser()
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }
    }

    fun switchServiceMode() {
        dataRepository.updateServiceMode(
            if (serviceMode.get() == ServiceMode.OneWay) ServiceModeUpdateTiming.DrawerShareModeSelect
            else ServiceModeUpdateTiming.DrawerOneWayModeSelect
        )
        serviceMode.update(dataRepository.currentServiceMode())
    }

    /** The dates are normalised again for the current mode, and the area searched. */
    fun autoAdjustReservableDateTime() {
        updateDepartureDateTime(departureDateTime.get() ?: OffsetDateTime.now())
    }

    private fun emitError(t: Throwable) {
        if (errorSubject.isEnabled) errorSubject.emit(t)
    }
}
