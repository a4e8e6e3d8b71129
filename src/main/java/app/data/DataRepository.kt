/*
 * Keeps the app's shared state between screens and servers. Requests go through the central API,
 * the sign-in client or the card-token service. Results the screens watch are written to the
 * ObjectBox cache or the preferences. runStartup walks StartupStep in declaration order through
 * runStep until a step needs a screen, and completes the initialized latch that search screens
 * wait on. Logout and the initial load run as pendingJob, which prepareStartup joins before any
 * run. The in-use reservation id, the service mode saved before a car use and the key-box key are
 * shared by the startup, reservation and key-box paths.
 */
package app.data

import android.app.Application
import android.net.Uri
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsReporter
import app.api.central.CentralApiService
import app.cache.AppPreferences
import app.cache.FileStorage
import app.cache.ObjectBoxCache
import app.connection2.SkbManager
import app.gmo.token.CardTokenService
import app.group2.CreditCardList
import app.group2.ExtendedUserStatus
import app.group2.LatestApplicationRule
import app.group2.UserGroup
import app.logging.Logger
import app.notify.PushNotifyData
import app.parameter.ExternalSearchParameter
import app.parameter.StationInfoParameter
import app.reservation.option.ChoiceOptionData
import app.skb.model.SkbOneTimeKey
import app.skb.model.SyncSkbTime
import com.gojuno.koptional.Optional
import com.google.android.gms.maps.model.LatLng
import gmo.GmoToken
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicLong
import jp.co.melneren.mobility.service.api.central.model.ResponseCentral
import jp.co.melneren.mobility.service.api.central.model.auth.RequestApplicationAuthentication
import jp.co.melneren.mobility.service.api.central.model.auth.RequestCreateSmsCode
import jp.co.melneren.mobility.service.api.central.model.auth.RequestSmsAuthentication
import jp.co.melneren.mobility.service.api.central.model.auth.ResponseApplicationAuthentication
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestApplyDrabeBex
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestApproveDrabeBex
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateCarCondition
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateLostReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestGetReservationList
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestIssueReceipt
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestQuestionnaire
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestSearchReturnableStation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestUpdatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestUpdateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservationError
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendUseError
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseFinishUse
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservationList
import jp.co.melneren.mobility.service.api.central.model.search.RequestCalendarFetch
import jp.co.melneren.mobility.service.api.central.model.search.RequestSearchCarAndStation
import jp.co.melneren.mobility.service.api.central.model.search.RequestSearchCarModelList
import jp.co.melneren.mobility.service.api.central.model.skb.ResponseGetSkbStatus
import jp.co.melneren.mobility.service.api.central.model.user.RequestCreateCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestCreateUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestDeleteCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetUserStatus
import jp.co.melneren.mobility.service.api.central.model.user.RequestMigrationAgree
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateUserInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseUpdateUserInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseMigrationAgree
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.RequestAccessToken
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.ServiceModeUpdateTiming
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.storage.model.master.MasterData
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicence
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationList
import jp.co.melneren.mobility.service.storage.model.reservation.SearchReturnableStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo
import jp.co.melneren.mobility.service.storage.model.search.ReserveVehicleList
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategory
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfo
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.user.User
import jp.co.melneren.mobility.service.api.central.model.ocr.RequestGetLicenceOcrInfo
import jp.co.melneren.mobility.service.api.central.model.ocr.ResponseGetLicenceOcrInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import oneid.auth.OneIdAuthClient
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit
import reservation.DetailItem
import reservation.GroupLabelItem
import reservation.LendingCertificateItem
import reservation.LightReservationList
import reservation.NoteItem
import station.StationInfo
import java.util.Random
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * The one repository every view model goes through: the central API, the sign-in client, the
 * card-token gateway, the preferences, the ObjectBox cache, the search filter and the key box.
 * Server calls carry the stored passport; results the screens read back are put in the cache.
 */
class DataRepository internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val application: Application,
    private val preferences: AppPreferences,
    private val oneIdAuthClient: OneIdAuthClient,
    private val centralApiService: CentralApiService,
    private val cardTokenService: CardTokenService,
    private val searchFilteringRepository: SearchFilteringRepository,
    private val cache: ObjectBoxCache,
    private val skbManager: SkbManager,
    private val nowDateTimeService: NowDateTimeService,
    private val errorProcessor: ErrorProcessor,
    private val authStateManager: AuthStateManager,
    @Suppress("UNUSED_PARAMETER") fileStorage: FileStorage,
    private val biometricUtils: BiometricUtils,
    private val analyticsReporter: AnalyticsReporter,
) : CoroutineScope {

    /**
     * A SupervisorJob: a launched coroutine that fails (push token, logout, initial load) does not
     * cancel its siblings or the scope.
     */
    private val job = SupervisorJob()

    /**
     * Work started by launch here runs on the injected dispatcher under that one job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /**
     * What one startup run stopped at: the step, the value that step hands to its screen (a rule,
     * a URL), the failure that stopped it, and for ApplicationUpdate which update is due.
     */
    open class LoginResult<out T>(
        val step: StartupStep,
        val value: T? = null,
        val throwable: Throwable? = null,
        val updateType: UpdateType? = null,
    ) {
        /**
         * The simple class name is printed, so a StatusResult and a plain LoginResult can be told
         * apart in logs.
         */
        override fun toString() = "${javaClass.simpleName}(step=$step, value=$value, throwable=$throwable, updateType=$updateType)"
    }

    /** The startup result after a sign-in by code; the login screen routes it like any other. */
    class StatusResult<out T>(
        step: StartupStep,
        value: T? = null,
        throwable: Throwable? = null,
        updateType: UpdateType? = null,
    ) : LoginResult<T>(step, value, throwable, updateType)

    /** What the reservation monitor reads on each poll. */
    data class ReservationState(val status: TripState, val reservation: Reservation)

    /** Sends a new push token to the server once it differs from the stored one. */
    inner class TokenRegistrar {
        fun register(token: String) {
            // When compareAndSetMessageToken returns false, nothing is sent. Without a passport
            // the token is not sent now; loginWithAuthCode calls register again after sign-in.
            if (!preferences.compareAndSetMessageToken(token)) return
            val passport = preferences.getPassportOrNull() ?: return
            // The send runs in the repository scope, so a failure is only logged and never reaches
            // the caller.
            launch {
                try {
                    centralApiService.createPushToken(passport, preferences.getDeviceId(), token)
                } catch (e: Throwable) {
                    Logger.error(e, "push token not registered")
                }
            }
        }
    }

    val tokenRegistrar = TokenRegistrar()

    // region state held for the screens

    private var pendingJob: Job? = null
    /**
     * Completed by runStartup once a run reaches UseCar, Top or the end of the steps. A later
     * complete on a completed deferred changes nothing, so awaitInitialization callers are
     * released only once.
     */
    private val initialized = CompletableDeferred<Unit>()
    private var authenticationResponse: ResponseApplicationAuthentication? = null
    private var latestRule: LatestApplicationRule? = null
    private var pushNotify: PushNotifyData? = null
    private var applyCode: String? = null
    /**
     * The reservation in car use; 0 means none. The startup Reservation step, the offline start,
     * startVeldeVex and returnReservationOffline set it; endKeyUse and exitVeldeVex clear it. The
     * same instance is handed out by internalReservationIdSource, so holders see every change.
     */
    private val internalReservationId = AtomicLong(0L)
    private var calledGetStationInfo = false
    private var selectedGroupCode: String? = null
    private var createdGroupCode: String? = null
    /**
     * Together with migrationMobileNumber, this decides whether getCurrentUser shows the migrated
     * number.
     */
    private var smsAuthRequired = false
    private var migrationMobileNumber: String? = null
    /**
     * Read and reset by setApprovalNotifiable only. prepareReservationSync sets it to force the
     * next refresh.
     */
    private var forceReservationSync = false
    /**
     * Filled by the ReservationList step and read by the Reservation step that follows it, so
     * those two steps must stay in this order.
     */
    private var startupReservations: List<ResponseGetReservationList.LightReservation> = emptyList()

    /**
     * Calls made after sign-in use this. Calls that may run before a passport exists
     * (authenticate, TokenRegistrar, logout) read getPassportOrNull instead.
     */
    private fun passport(): String = preferences.getPassport()

    // endregion

    // region application config and master data

    @get:JvmName("applicationConfigValue")
    val applicationConfig: ResponseApplicationConfig get() = preferences.getApplicationConfig()
    /**
     * Every alias below reads the preferences on each call. No config is held in this class, so a
     * config fetched later is seen at once.
     */
    fun applicationConfig(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun getApplicationConfig(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun requireApplicationConfig(): ResponseApplicationConfig = preferences.getApplicationConfig()
    val appSettings: ResponseApplicationConfig get() = preferences.getApplicationConfig()
    val appInfo: ResponseApplicationConfig get() = preferences.getApplicationConfig()
    val settings: ResponseApplicationConfig get() = preferences.getApplicationConfig()
    val responseApplicationConfig: ResponseApplicationConfig get() = preferences.getApplicationConfig()
    @get:JvmName("configValue")
    val config: ResponseApplicationConfig get() = preferences.getApplicationConfig()
    fun getConfig(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun getConfigResponse(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun getConfiguration(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun getAppSettingsData(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun loadConfig(): ResponseApplicationConfig = preferences.getApplicationConfig()
    fun configStore(): ResponseApplicationConfig = preferences.getApplicationConfig()

    @get:JvmName("masterDataValue")
    val masterData: MasterData get() = preferences.getMasterData()
    fun getMasterData(): MasterData = preferences.getMasterData()

    private suspend fun fetchApplicationConfig() {
        // Checked before the update, so this run still knows that no config had ever been stored.
        val firstStart = preferences.getApplicationConfigOrNull() == null
        preferences.updateApplicationConfig(centralApiService.getApplicationConfig().data)
        // The filter was made before there was a config to give its default times: it takes them now,
        // unless a first launch by link has stored its period.
        if (firstStart && cache.fetchSearchFilteringList().isEmpty()) searchFilteringRepository.reset()
    }

    suspend fun loadMaster() {
        preferences.updateMasterData(centralApiService.getMasterData().data)
    }

    /** Reloads the master data behind the search conditions. */
    suspend fun refresh() = loadMaster()

    /** Splash: config and master data are fetched before the first screen asks for them. */
    fun loadInitialData() {
        // The job replaces any earlier pendingJob, and prepareStartup joins it. A failure is only
        // logged; the startup's own ApplicationConfig and Master steps fetch again.
        pendingJob = launch {
            try {
                fetchApplicationConfig()
                loadMaster()
            } catch (e: Throwable) {
                Logger.error(e, "initial data not loaded")
            }
        }
    }

    fun reloadData() = loadInitialData()

    // endregion

    // region startup

    /** Waits for a logout or initial load still running, so the run sees its outcome. */
    suspend fun prepareStartup() {
        analyticsReporter.sendAppKilledEvent()
        // Job.join waits for the job to end, whether it failed or not, so a failed logout or
        // initial load does not stop startup here.
        pendingJob?.join()
        pendingJob = null
    }

    fun markTutorialShown() = preferences.setShownTutorial(true)

    /** "Later" on the optional update: the optional prompt is skipped from now on. */
    fun clearStartupState() {
        // Persisted, so updateType stops returning Optional from now on. A forced update is still
        // reported.
        preferences.isSkipApplicationUpdateOptional = true
        // Dropped so the ApplicationAgreementCommit step fetches the rule again instead of using
        // one from an earlier run.
        latestRule = null
    }

    /**
     * Runs the startup steps from [step] (from the one after it unless [inclusive]) until one
     * needs a screen. A null step, or a run begun at OfflineOneTimeKey (the restart after a startup
     * error), is the offline start: only the stored one-time key is checked.
     */
    suspend fun runStartup(step: StartupStep?, inclusive: Boolean?): LoginResult<Any?> {
        if (step == null || step == StartupStep.OfflineOneTimeKey) return offlineStartup()
        val steps = StartupStep.values()
        // For example, runStartup(HasPassport, true) runs from HasPassport itself. With inclusive
        // false or null it starts at the step declared right after HasPassport.
        val first = if (inclusive == true) step.ordinal else step.ordinal + 1
        // If first lies past the last step, nothing runs and the run ends at Top.
        for (current in steps.drop(first)) {
            Logger.debug("startup step $current")
            val result = runStep(current)
            if (result != null) {
                // A run that stops at an earlier screen (tutorial, agreements, SMS check) leaves
                // initialized open until a later run gets this far.
                if (current == StartupStep.Top || current == StartupStep.UseCar) initialized.complete(Unit)
                return result
            }
        }
        initialized.complete(Unit)
        return LoginResult(StartupStep.Top)
    }

    private suspend fun offlineStartup(): LoginResult<Any?> {
        val now = nowDateTimeService.now()
        // A reservation counts from its start, inclusive, to its end, exclusive. With 10:00–12:00,
        // a start at 10:00 is found and one at 12:00 is not.
        val reservation = cache.fetchSkbTokenReservations()
            .firstOrNull { !now.isBefore(it.reservationStartDateTime) && now.isBefore(it.reservationEndDateTime) }
        return if (reservation != null && preferences.skbKeyIssueId != null) {
            internalReservationId.set(reservation.internalReservationId)
            // The key manager is switched to offline so startVeldeVex records the use start
            // locally instead of calling the server.
            skbManager.setNetworkMode(NetworkMode.Offline)
            LoginResult(StartupStep.OfflineOneTimeKeyPass)
        } else {
            // The throwable tells the caller the offline start failed, while the step stays
            // OfflineOneTimeKey.
            LoginResult(StartupStep.OfflineOneTimeKey, throwable = IllegalStateException("no one-time key stored"))
        }
    }

    @Suppress("ComplexMethod", "LongMethod", "ReturnCount")
    private suspend fun runStep(step: StartupStep): LoginResult<Any?>? {
        // A branch returns a LoginResult to stop the run at that step's screen. Otherwise it falls
        // through to null and the next step runs. Exceptions from branches without a catch leave
        // runStartup to its caller.
        when (step) {
            StartupStep.Start, StartupStep.Unknown, StartupStep.OfflineOneTimeKey, StartupStep.OfflineOneTimeKeyPass -> Unit
            StartupStep.ApplicationConfig -> fetchApplicationConfig()
            StartupStep.Master -> loadMaster()
            StartupStep.Tutorial -> if (!preferences.isShownTutorial()) return LoginResult(step)
            StartupStep.ApplicationUpdate -> updateType()?.let { return LoginResult(step, updateType = it) }
            // A refresh failure sends the run to the ApplicationAuthentication screen with the
            // cause. Cancellation is rethrown so a cancelled run is not shown as an error.
            StartupStep.HasRefreshToken -> try {
                refreshAccessTokenIfExpired()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                return LoginResult(StartupStep.ApplicationAuthentication, throwable = e)
            }
            StartupStep.ApplicationAuthentication -> try {
                val accessToken = preferences.accessToken
                // Without an access token this step passes, and HasPassport decides whether a
                // sign-in is needed.
                if (accessToken != null) authenticate(RequestApplicationAuthentication.fromAccessToken(accessToken))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                return LoginResult(step, throwable = e)
            }
            StartupStep.HasPassport -> if (!hasValidPassport()) return LoginResult(step)
            StartupStep.Authentication -> authStateManager.requestRefresh()
            StartupStep.OneIdAgreement -> if (!preferences.isOneIdPolicyAccepted) {
                // With no access token left, the result sends the run back to the sign-in at
                // HasPassport.
                val accessToken = preferences.accessToken ?: return LoginResult(StartupStep.HasPassport)
                // the member may have agreed at the service since signing in: the login screen's run, restarted by the return link, begins after ApplicationAuthentication
                authenticate(RequestApplicationAuthentication.fromAccessToken(accessToken))
                // Still not accepted after re-authenticating: the value is the session URL where
                // the member can agree.
                if (!preferences.isOneIdPolicyAccepted) return LoginResult(step, oneIdAuthClient.requestSessionUrl(accessToken).response.url)
            }
            StartupStep.ApplicationAgreementDisplay -> if (!preferences.isApplicationPolicyAccepted) {
                // fetchLatestRuleByRequest also keeps the rule in latestRule, so the commit step
                // after the screen sends the same version without fetching again.
                return LoginResult(step, fetchLatestRuleByRequest())
            }
            StartupStep.ApplicationAgreementCommit -> if (!preferences.isApplicationPolicyAccepted) {
                val rule = latestRule ?: fetchLatestRuleByRequest()
                // The agreed rule version is sent first. authenticate then reloads the accept
                // flags through saveUserInfo, so the check above is true on later runs.
                centralApiService.updateRuleAgreement(passport(), rule.ruleVersion)
                authenticate(RequestApplicationAuthentication.fromPassport(passport()))
            }
            StartupStep.UserInfoMigrationAgreement ->
                if (authenticationResponse?.isExistMigrationData == true && !preferences.isMigrationFlag()) return LoginResult(step)
            StartupStep.Member -> loadUser()
            StartupStep.NewMember -> if (cache.fetchUser()?.userStatus == UserStatus.Register) {
                // The flag is set before the screen, so a later RegisterCreditCard step asks a new
                // member for a card.
                preferences.setNewRegisterUserFlag(true)
                return LoginResult(step)
            }
            StartupStep.GenerateVehicleListSortSeed ->
                if (preferences.getVehicleListSortSeed() == -1) preferences.setVehicleListSortSeed(Random().nextInt(Int.MAX_VALUE))
            StartupStep.SmsAuthentication -> if (!authStateManager.resolveAuthenticated()) return LoginResult(step)
            StartupStep.RegisterCreditCard -> if (preferences.isNewRegisterUser()) {
                // With no card the run stops here and the flag stays set, so each run asks again.
                // The flag is cleared only once a card exists.
                if (getCreditCards().totalCount == 0) return LoginResult(step)
                preferences.setNewRegisterUserFlag(false)
            }
            StartupStep.HasUseStartOfUnsent -> {
                val unsent = preferences.getUnsentUseStartDateTimes()
                if (unsent.isNotEmpty()) {
                    // All unsent use starts go in one call. They are cleared only after it
                    // returns, so a failure keeps them for the next start.
                    centralApiService.offlineStartUseNotice(passport(), unsent)
                    preferences.clearUnsentUseStartDateTimes()
                }
            }
            StartupStep.ReservationList ->
                startupReservations = saveReservationList(RequestGetReservationList.createForStartup()).reservationList
            StartupStep.Reservation -> {
                // The first reservation in GetKey or Connected status that is not marked lost
                // counts as the car in use.
                val inUse = startupReservations.firstOrNull { it.reservationStatus in IN_USE && !it.lostFlag }
                // With no such reservation the id goes back to 0, which also clears an id an
                // offline start may have left.
                internalReservationId.set(inUse?.internalReservationIdInt?.toLong() ?: 0L)
                if (inUse != null) {
                    // The reservation is refreshed into the cache before UseCar, so the car-use
                    // screen reads current data.
                    refreshReservation(inUse.internalReservationIdInt.toLong(), false)
                    analyticsReporter.saveAppKilledReservationId(inUse.internalReservationIdInt.toLong())
                }
            }
            StartupStep.UseCar -> if (internalReservationId.get() != 0L) return LoginResult(step)
            StartupStep.Top -> return LoginResult(step)
        }
        return null
    }

    /** Forced update wins; the optional one only while it has not been put off. An app without a version counts as the oldest. */
    private fun updateType(): UpdateType? {
        val current = application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: "0"
        val appConfig = preferences.getApplicationConfig().appConfig
        return when {
            // The forced update is tested first, so an app older than both versions gets
            // Obligatory.
            compareVersion(current, appConfig.forcedUpdate.version) < 0 -> UpdateType.Obligatory
            compareVersion(current, appConfig.optionalUpdate.version) < 0 && !preferences.isSkipApplicationUpdateOptional -> UpdateType.Optional
            else -> null
        }
    }

    private fun compareVersion(a: String, b: String): Int {
        // Each dot-separated part is read by its leading digits. A part with none, or one too long
        // for an Int, counts as 0. For example, "1.10.2-beta" gives [1, 10, 2] and "1.9" gives [1,
        // 9].
        val x = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        // A missing part counts as 0, so "1.2" equals "1.2.0". Comparing "1.10" with "1.9" stops
        // at 10 > 9 and returns a positive number.
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /** A passport counts only before its valid time. */
    private fun hasValidPassport(): Boolean {
        preferences.getPassportOrNull() ?: return false
        val validTime = preferences.getPassportValidTime() ?: return false
        // A time with an offset is read first. A local time is then taken as +9 hours. A value
        // that neither form parses counts as invalid.
        val until = runCatching { OffsetDateTime.parse(validTime) }.getOrNull()
            ?: runCatching { LocalDateTime.parse(validTime).atOffset(JST) }.getOrNull()
            ?: return false
        // A passport whose valid time equals now already counts as expired.
        return until.isAfter(nowDateTimeService.now())
    }

    /** The access token is refreshed through the sign-in server once it has expired. */
    private suspend fun refreshAccessTokenIfExpired() {
        // Without a refresh token there is nothing to refresh, and the step passes.
        val refreshToken = preferences.refreshToken ?: return
        // The expiry compared here is the epoch millisecond time saveTokens stored.
        if (preferences.accessToken != null && preferences.accessTokenExpiredTime > nowDateTimeService.now().toInstant().toEpochMilli()) return
        val response = oneIdAuthClient.requestTokenRefresh(refreshToken).response
        saveTokens(response.access_token, response.expires_in, response.refresh_token)
    }

    private fun saveTokens(accessToken: String, expiresIn: Int, refreshToken: String?) {
        preferences.accessToken = accessToken
        preferences.accessTokenExpireIn = expiresIn
        // For example, now 10:00:00 with expiresIn 3600 stores 11:00:00 as epoch milliseconds.
        preferences.accessTokenExpiredTime = nowDateTimeService.now().plusSeconds(expiresIn.toLong()).toInstant().toEpochMilli()
        // A response without a new refresh token keeps the stored one.
        if (refreshToken != null) preferences.refreshToken = refreshToken
    }

    private suspend fun authenticate(request: RequestApplicationAuthentication) {
        // This call works before any passport exists, as on a first sign-in, unlike the calls that
        // go through passport().
        val response = centralApiService.getApplicationAuthentication(preferences.getPassportOrNull() ?: "", request).data
        // Kept for the UserInfoMigrationAgreement step, which reads isExistMigrationData from it.
        authenticationResponse = response
        with(response.authInfo) {
            // These stored values feed the later checks: the passport and its valid time for
            // HasPassport, and the accept flags for both agreement steps.
            preferences.saveUserInfo(
                userPassport, oneIdPolicyAcceptFlag, appPolicyAcceptFlag, jpUserId,
                passportValidTime, oneidMailaddress, smsAuthAvoidFlag
            )
        }
        authStateManager.requestRefresh()
    }

    /** Exchanges the sign-in code for tokens, then signs in to the central server with them. */
    suspend fun loginWithAuthCode(code: String) {
        // The code verifier must be the one newAuthRequest stored when the sign-in URI was built.
        // A newer URI overwrites it.
        val request = RequestAccessToken(code = code, code_verifier = preferences.authCodeVerifier)
        val response = oneIdAuthClient.requestAccessToken(request).response
        saveTokens(response.access_token, response.expires_in, response.refresh_token)
        authenticate(RequestApplicationAuthentication.fromAccessToken(response.access_token))
        // register needs a passport, so the token stored before sign-in is offered again now that
        // authenticate has saved one.
        preferences.getMessageToken()?.let(tokenRegistrar::register) // a token handed over before sign-in
        updateServiceMode(ServiceModeUpdateTiming.LoginManualLogin)
    }

    suspend fun exchangeAuthCode(code: String) = loginWithAuthCode(code)

    /** After a sign-in the run goes on from the passport check. */
    suspend fun fetchLoginResult(): LoginResult<Any?> = runStartup(StartupStep.HasPassport, true)

    /**
     * The same run as fetchLoginResult, repackaged as a StatusResult.
     */
    suspend fun fetchStatusResult(): StatusResult<Any> = runStartup(StartupStep.HasPassport, true).let {
        StatusResult(it.step, it.value, it.throwable, it.updateType)
    }

    private fun newAuthRequest(): Pair<String, String> {
        // Each call overwrites the stored state and verifier, so only the URI built last matches
        // what loginWithAuthCode and currentAuthState read.
        val state = UUID.randomUUID().toString()
        val verifier = oneIdAuthClient.generateCodeVerifier()
        preferences.authState = state
        preferences.authCodeVerifier = verifier
        return state to verifier
    }

    fun loginAuthUri(): Uri = newAuthRequest().let { (state, verifier) -> oneIdAuthClient.createLoginUri(state, verifier) }
    fun nonLoginAuthUri(): Uri = newAuthRequest().let { (state, verifier) -> oneIdAuthClient.createSignUpUri(state, verifier) }
    fun oneIdUri(): Uri = newAuthRequest().let { (state, verifier) -> oneIdAuthClient.createAuthUri(state, verifier) }
    fun currentAuthState(): String = preferences.authState
    fun oneIdRequestState(): String = preferences.authState
    fun oneIdState(): String = preferences.authState

    /** Logout: the user's preferences, tokens and cached data go; startup waits for it. */
    fun refreshData() {
        // Stored as pendingJob so the next prepareStartup waits for the logout to finish.
        pendingJob = launch {
            try {
                // The push token is deleted first, while the passport is still stored. A failure
                // is only logged and the logout goes on.
                preferences.getPassportOrNull()?.let { centralApiService.deletePushToken(it, preferences.getDeviceId()) }
            } catch (e: Throwable) {
                Logger.warn(e, "push token not deleted")
            }
            try {
                // Steps run in order. A failure part way is logged and leaves the later steps
                // undone. Cancellation is rethrown.
                preferences.clearAccessToken()
                preferences.clearUserData()
                preferences.clearUser()
                cache.clearAll()
                skbManager.disconnect()
                updateServiceMode(ServiceModeUpdateTiming.Logout)
                authStateManager.requestRefresh()
                errorProcessor.release()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(e, "logout incomplete")
            }
        }
    }

    fun reload() = refreshData()

    /** Back out of unconfirmed search edits. */
    fun navigateBack() = searchFilteringRepository.rollback()

    /** Keep the search edits. */
    fun confirm() = searchFilteringRepository.commit()

    suspend fun awaitInitialization() = initialized.await()
    suspend fun awaitAreaSearchReady() = initialized.await()
    /**
     * True once any startup run has completed initialized; it never turns false again.
     */
    val isSearchEnabled: Boolean get() = initialized.isCompleted

    // endregion

    // region launch data (push, apply code, deep link)

    fun applyPushNotify(data: PushNotifyData) {
        pushNotify = data
    }

    fun pushNotifyData(): PushNotifyData? = pushNotify
    fun clearPushData() {
        pushNotify = null
    }

    fun submitCode(code: String) {
        applyCode = code
    }

    fun savedCode(): String? = applyCode
    fun pendingApplyCode(): String? = applyCode
    fun clearApplyCode() {
        applyCode = null
    }

    fun prepareSession() = authStateManager.requestRefresh()
    fun resetSession() = clearApplyCode()

    /** A search link sets the dates and place the next map search uses. */
    fun processDeepLink(parameter: ExternalSearchParameter) {
        // A first launch by link comes before the config (and its reservation unit): the times stay as given.
        val time = { t: OffsetDateTime -> if (preferences.getApplicationConfigOrNull() == null) toRepositoryZone(t) else normalizeDateTime(t) }
        // Only the times the link carries are changed; a missing one keeps the filter's value.
        parameter.departureDatetime?.let { searchFilteringRepository.departureDateTime = time(it) }
        parameter.arrivalDateTime?.let { searchFilteringRepository.returnDateTime = time(it) }
        parameter.latLng?.let { preferences.setMapCurrentLatLng(it) }
        searchFilteringRepository.save()
        // A fresh launch searches only when the link asks for it. A link received while the app
        // runs always searches.
        linkSearch = parameter.doSearch || !parameter.isFreshLaunch
    }

    /** A link that asks to search, or arrives while the app runs, is searched once by the top map. */
    private var linkSearch = false
    /**
     * Returns the flag and clears it, so each link triggers one map search.
     */
    fun takeLinkSearch(): Boolean = linkSearch.also { linkSearch = false }

    fun internalReservationIdSource(): AtomicLong = internalReservationId

    // endregion

    // region user

    fun userId(): String = preferences.getJapanUserId() ?: ""

    suspend fun loadUser() {
        // The cached user is replaced with the server's copy, dropping any local edits not yet
        // sent.
        cache.removeAndPutUser(User.fromResponse(centralApiService.getUserInfo(passport()).data))
    }

    /** While a migration's SMS check is under way, the number the migration returned is the one to verify. */
    suspend fun getCurrentUser(): User? = (cache.fetchUser() ?: migrationMobileNumber?.let { User() })?.apply {
        // The migrated number replaces the stored one only while setSmsAuthFlag is in force.
        if (smsAuthRequired) migrationMobileNumber?.let { mobileNumber = it }
    }
    fun observeUserInfo(): Observable<Optional<User>> = cache.observeUser()

    /** Sends the cached user (as edited on the registration screens) and any licence photos (JPEG) to the server. */
    suspend fun saveUser(front: ByteArray? = null, back: ByteArray? = null): ResponseUpdateUserInfo {
        val user = cache.fetchUser() ?: throw IllegalStateException("user not loaded")
        // The arguments are positional, so their order must follow the RequestUpdateUserInfo
        // constructor.
        val request = RequestUpdateUserInfo(
            LoginListenerServiceType, user.userSurName, user.userName, user.userSurNameKana, user.userNameKana,
            user.birthday?.toString(), user.mobileNumber, user.gender, user.toyotaRentCarID, user.userMail,
            user.zipcode, user.addressState, user.address1, user.address2, null,
            RequestUpdateUserInfo.RequestLicenceUpdateInfo(
                user.licenseType, user.atVehiclesOnly, user.licenseNumber, user.licenceExpiration?.toString(),
                front?.takeIf { it.isNotEmpty() }?.let { RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataFront(base64(it), "jpg") },
                back?.takeIf { it.isNotEmpty() }?.let { RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack(base64(it), "jpg") }
            ),
            user.businessActivity
        )
        val response = centralApiService.updateUserInfo(passport(), request).data
        // The user is reloaded afterwards, so the cache holds what the server stored, not the
        // local edit.
        loadUser()
        return response
    }

    /** Keeps the user as edited on the registration screens in the cache, for saveUser to send. */
    suspend fun putUser(user: User) = cache.removeAndPutUser(user)

    /** Reads a driving licence from its front photo (JPEG) through the OCR service. */
    suspend fun getLicenceOcrInfo(front: ByteArray): ResponseGetLicenceOcrInfo =
        centralApiService.getLicenceOcrInfo(RequestGetLicenceOcrInfo.from(base64(front), "jpg")).data

    /**
     * NO_WRAP keeps the Base64 text on one line, with no line breaks inside the request value.
     */
    private fun base64(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

    /** After a save the user comes from the server again: what the migration left here goes. */
    fun clearUserCache() {
        migrationMobileNumber = null
        smsAuthRequired = false
    }

    suspend fun getExtendedUserStatus(): ExtendedUserStatus? = fetchUserStatus()

    suspend fun fetchUserStatus(): ExtendedUserStatus? {
        val info = centralApiService.getUserStatus(passport(), RequestGetUserStatus(LoginListenerServiceType)).data.userStatusInfo
        return ExtendedUserStatus(
            info.userStatus, null,
            info.denialDescriptionList.map { ExtendedUserStatus.DenialDescription2.fromResponse(it) }.toMutableList()
        )
    }

    suspend fun requestSmsCode() {
        // The device id ties the code to this phone; verifySmsAuthCode sends the same id.
        centralApiService.createSmsCode(passport(), RequestCreateSmsCode(smartphoneId = preferences.getDeviceId()))
    }

    suspend fun verifySmsAuthCode(code: String) {
        centralApiService.requestSmsAuthentication(passport(), RequestSmsAuthentication(smartphoneId = preferences.getDeviceId(), code = code))
        // The flag is cleared only after the server accepts the code. A failing call throws first
        // and leaves it set.
        smsAuthRequired = false
        authStateManager.refresh()
    }

    suspend fun agreeMigration(): ResponseMigrationAgree = centralApiService.postMigrationAgree(passport(), RequestMigrationAgree).data
    fun updateMigrationState() = preferences.setMigrationFlag(true)
    fun setSmsAuthFlag() {
        smsAuthRequired = true
    }

    fun clearSmsAuthFlag() {
        smsAuthRequired = false
    }

    fun saveMobileNumber(number: String) {
        migrationMobileNumber = number
    }

    /**
     * The rule is also kept in latestRule for the agreement commit step.
     */
    suspend fun fetchLatestRuleByRequest(): LatestApplicationRule =
        LatestApplicationRule.fromResponse(centralApiService.getLatestRule(passport()).data).also { latestRule = it }

    /** The notice page is read: its version is remembered for the badge. */
    fun refreshNotices() = preferences.setNoticeReadVersion(preferences.getApplicationConfig().appConfig.notificationLatestVersion)
    fun hasUnreadNotices() = preferences.getApplicationConfig().appConfig.notificationLatestVersion > preferences.getNoticeReadVersion()

    fun getSurveyCount(): Int = preferences.getInAppReviewCount()
    fun saveSurveyCount(count: Int) = preferences.setInAppReviewCount(count)

    // endregion

    // region cards and groups

    suspend fun requestGmoToken(cardNo: String, expirationDate: org.threeten.bp.LocalDate, securityCode: String?, holderName: String?): GmoToken =
        GmoToken.fromResponse(cardTokenService.getToken(cardNo, expirationDate, securityCode, holderName))

    /**
     * Returns null when the response carries no data.
     */
    suspend fun registerCreditCard(token: String, defaultFlag: Boolean): Int? =
        centralApiService.createCreditInfo(passport(), RequestCreateCreditInfo(LoginListenerServiceType, token, defaultFlag)).dataNullable?.cardSeq

    suspend fun getCreditCards(): CreditCardList =
        CreditCardList.fromResponse(centralApiService.getCreditInfo(passport(), RequestGetCreditInfo(LoginListenerServiceType)).data)

    suspend fun loadCards(): CreditCardList = getCreditCards()

    suspend fun deleteCard(cardSeq: Int) {
        centralApiService.deleteCreditInfo(passport(), RequestDeleteCreditInfo(LoginListenerServiceType, cardSeq))
    }

    suspend fun setCardSelected(cardSeq: Int, defaultFlag: Boolean) {
        centralApiService.updateCreditInfo(passport(), RequestUpdateCreditInfo(LoginListenerServiceType, cardSeq, defaultFlag))
    }

    suspend fun getUserGroups(): List<UserGroup> =
        centralApiService.getUserGroupInfo(passport(), RequestGetUserGroupInfo.from()).data.groups.map { UserGroup.fromResponse(it) }

    suspend fun fetchGroups(): List<UserGroup> = getUserGroups()

    fun selectGroupCode(internalGroupCode: String) {
        selectedGroupCode = internalGroupCode
    }

    suspend fun confirmSelection() {
        // Nothing is sent without a selection. The selection is dropped only after the update
        // succeeds, so a failed call can be retried.
        val code = selectedGroupCode ?: return
        centralApiService.updateUserGroupInfo(passport(), RequestUpdateUserGroupInfo.from(code))
        selectedGroupCode = null
    }

    suspend fun setGroupCode(groupCode: String, setActive: Boolean) {
        // The server's internal code for the new group is kept for applyGroup.
        createdGroupCode = centralApiService.createUserGroupInfo(passport(), RequestCreateUserGroupInfo.from(groupCode, setActive)).data.internalGroupCode
    }

    /** Makes the group registered last the active one. */
    suspend fun applyGroup() {
        // Does nothing until setGroupCode has stored a created group.
        selectedGroupCode = createdGroupCode ?: return
        confirmSelection()
    }

    // endregion

    // region reservations

    suspend fun getReservation(internalReservationId: Long): Reservation? = cache.fetchReservation(internalReservationId)
    suspend fun findReservation(internalReservationId: Long): Reservation? = cache.fetchReservation(internalReservationId)

    fun observeReservation(internalReservationId: Long): Observable<Optional<Reservation>> = cache.observeReservation(internalReservationId)
    fun reservation(internalReservationId: Long) = observeReservation(internalReservationId)
    fun reservationById(internalReservationId: Long) = observeReservation(internalReservationId)
    fun reservationObservable(internalReservationId: Long) = observeReservation(internalReservationId)
    fun observePreReservation(internalReservationId: Long): Observable<Optional<PreReservation>> = cache.observePreReservation(internalReservationId)

    suspend fun refreshReservation(internalReservationId: Long, needsGmo: Boolean) {
        // The server's copy replaces the cached one; the screens that observe the reservation pick
        // it up from the cache.
        cache.putReservation(Reservation.fromResponse(centralApiService.getReservation(passport(), internalReservationId, needsGmo).data))
    }

    suspend fun requestReservation(internalReservationId: Long, needsGmo: Boolean) = refreshReservation(internalReservationId, needsGmo)
    suspend fun updateReservation(internalReservationId: Long) = refreshReservation(internalReservationId, false)

    suspend fun fetchReservation(internalReservationId: Long): Reservation? {
        refreshReservation(internalReservationId, false)
        return cache.fetchReservation(internalReservationId)
    }

    fun prepareReservationSync() {
        forceReservationSync = true
    }

    /** Brings the reservation (its additional drivers) up to date before the driver list reads it. */
    suspend fun setApprovalNotifiable(internalReservationId: Long, notifiable: Boolean) {
        // The refresh runs when asked for, or once after prepareReservationSync. The force flag is
        // cleared only when the refresh has not thrown.
        if (notifiable || forceReservationSync) {
            refreshReservation(internalReservationId, false)
            forceReservationSync = false
        }
    }

    /**
     * Every list fetch also replaces the cached reservation list.
     */
    private suspend fun saveReservationList(request: RequestGetReservationList) =
        centralApiService.getReservationList(passport(), request).data.also {
            cache.replaceReservationList(ReservationList.fromResponseList(it))
        }

    /**
     * The reservation list and the usage history differ only in the request; both are returned
     * sorted.
     */
    suspend fun getReservationList(): LightReservationList =
        LightReservationList.fromResponseSorted(saveReservationList(RequestGetReservationList.createForReservationList()))

    suspend fun fetchReservationList(): LightReservationList =
        LightReservationList.fromResponseSorted(saveReservationList(RequestGetReservationList.createForUsageHistory()))

    suspend fun refreshReservations() {
        saveReservationList(RequestGetReservationList.createForReservationList())
    }

    suspend fun syncReservations() = refreshReservations()

    suspend fun createReservation(request: RequestCreateReservation): ResponseCreateReservation =
        centralApiService.createReservation(passport(), request).data

    suspend fun cancelReservation(internalReservationId: Long): ResponseCentral<Any, Any> =
        centralApiService.cancelReservation(passport(), internalReservationId).also {
            refreshReservation(internalReservationId, false)
        }

    suspend fun finishUse(internalReservationId: Long): ResponseFinishUse {
        // Order matters: the server ends the use first. Only then is the local key state dropped,
        // and the reservation refreshed.
        val response = centralApiService.finishUse(passport(), internalReservationId).data
        endKeyUse(internalReservationId)
        refreshReservation(internalReservationId, false)
        return response
    }

    // The key-box link stays up for the lock sent after a return; leaving the car-use flow ends it (exitVeldeVex).
    private suspend fun endKeyUse(internalReservationId: Long) {
        // The key issue id and the cached key-box tokens go. isKeyDownloaded turns false and
        // refreshKey fetches anew next time.
        preferences.clearSkb()
        cache.clearSkbToken(longArrayOf())
        // The in-use id is cleared only when it belongs to the returned reservation.
        if (this.internalReservationId.get() == internalReservationId) this.internalReservationId.set(0L)
        // The mode saved when the car use began comes back. It is then cleared so the next use
        // records its own.
        preferences.getBeforeUseServiceMode()?.let {
            preferences.setServiceMode(it)
            preferences.setBeforeUseServiceMode(null)
        }
    }

    /** The use-start sheet's call (app.veldevex.ReservationViewModel.returnTheVehicle): the use starts. */
    suspend fun returnReservation(internalReservationId: Long) {
        startVeldeVex(internalReservationId)
    }

    suspend fun returnVehicle(internalReservationId: Long) {
        finishUse(internalReservationId)
    }

    /** Offline the sheet's start time is kept; the server learns of the use at next start. */
    suspend fun returnReservationOffline(internalReservationId: Long, returnDateTime: OffsetDateTime) {
        Logger.info("offline use start $internalReservationId at $returnDateTime")
        // Kept for the HasUseStartOfUnsent startup step, which sends it to the server and clears
        // it.
        preferences.putUnsentUseStartDateTime(internalReservationId, returnDateTime)
        this.internalReservationId.set(internalReservationId)
    }

    suspend fun startVeldeVex(internalReservationId: Long) {
        // Offline, the start time is recorded as now and sent at the next startup. Online, the
        // server starts the use and the reservation is refreshed.
        if (skbManager.getNetworkMode() == NetworkMode.Offline) {
            preferences.putUnsentUseStartDateTime(internalReservationId, nowDateTimeService.now())
        } else {
            centralApiService.startUse(passport(), internalReservationId)
            refreshReservation(internalReservationId, false)
        }
        // In both modes the reservation is remembered for the app-killed report and becomes the
        // in-use one.
        analyticsReporter.saveAppKilledReservationId(internalReservationId)
        this.internalReservationId.set(internalReservationId)
    }

    /** Back online: the key box's offline return signal, now acted on, is cleared for the next offline use. */
    fun exitOffline() {
        skbManager.setNetworkMode(NetworkMode.Online)
        skbManager.noticeReceivedOverNetworkRequestSuccessCount()
    }

    suspend fun exitVeldeVex() {
        skbManager.disconnectAndReset()
        internalReservationId.set(0L)
    }

    suspend fun fetchReservationState(internalReservationId: Long, needsGmo: Boolean = false, save: Boolean = true): ReservationState {
        // Always fetched from the server. With save false the cache is left untouched, so a poll
        // can compare without changing what screens show.
        val reservation = Reservation.fromResponse(centralApiService.getReservation(passport(), internalReservationId, needsGmo).data)
        if (save) cache.putReservation(reservation)
        // GetKey and Connected map to IN_USE; every other status reads as BEFORE_DEPARTURE.
        val state = if (reservation.reservationStatus in IN_USE) TripState.IN_USE else TripState.BEFORE_DEPARTURE
        return ReservationState(state, reservation)
    }

    suspend fun extendUse(internalReservationId: Long, reservationEndDate: OffsetDateTime): ResponseCentral<Any, ResponseExtendUseError> =
        centralApiService.extendUse(passport(), internalReservationId, reservationEndDate)

    /** Clears the pre-reservation an earlier request left. */
    suspend fun prepareRequest() = cache.clearPreReservation()

    suspend fun extendPreReservation(request: RequestExtendPreReservation): ResponseCentral<ResponseExtendPreReservation, ResponseExtendPreReservationError> =
        centralApiService.extendPreReservation(passport(), request.preReservationExtendData).also { response ->
            response.dataNullable?.let { cache.putPreReservation(PreReservation.fromExtendResponse(it.reservationCheckInfo)) }
        }

    /** The lost-item collection booking. */
    suspend fun extendReservation(internalReservationId: Long, start: OffsetDateTime, end: OffsetDateTime) {
        centralApiService.createLostReservation(passport(), RequestCreateLostReservation.from(internalReservationId, start, end))
        // The whole reservation list is reloaded, so the new collection booking appears in the
        // cache.
        refreshReservations()
    }

    suspend fun createCarCondition(request: RequestCreateCarCondition) {
        centralApiService.createCarCondition(passport(), request)
    }

    suspend fun issueReceipt(internalReservationId: Long, receivedFrom1: String?, receivedFrom2: String) {
        centralApiService.issueReceipt(passport(), RequestIssueReceipt.from(internalReservationId, receivedFrom1, receivedFrom2))
    }

    suspend fun sendReview(internalReservationId: Long, answer1: String?, answer2: String?, answer3: String?) {
        centralApiService.postQuestionnaire(passport(), RequestQuestionnaire.from(internalReservationId, answer1, answer2, answer3))
    }

    suspend fun applyDrabeBex(code: String, force: Boolean) {
        centralApiService.applyDrabeBex(passport(), RequestApplyDrabeBex.from(code, force))
    }

    suspend fun requestApproveDrabeBex(internalReservationId: Long, driverId: Int, operationType: RequestApproveDrabeBex.OperationType) {
        centralApiService.approveDrabeBex(passport(), RequestApproveDrabeBex.from(internalReservationId, driverId, operationType))
        refreshReservation(internalReservationId, false)
    }

    fun getSavedApproveStatus(): ApproveStatus = ApproveStatus.from(preferences.getDriverListStatus())
    fun saveApproveStatus(value: Int) = preferences.setDriverListStatus(value)

    suspend fun fetchLendingCertificate(internalReservationId: Long) {
        val response = centralApiService.getLendingLicence(passport(), internalReservationId).data
        cache.putLendingLicence(LendingLicence.fromResponse(internalReservationId, response))
    }

    /** The lending certificate as the list rows show it; fetched when not cached yet. */
    suspend fun getLendingCertificateItems(internalReservationId: Long): List<LendingCertificateItem> {
        // The cache is tried first. On a miss the certificate is fetched and read back. If it is
        // still missing, no rows are shown.
        val licence = cache.fetchLendingLicence(internalReservationId)
            ?: fetchLendingCertificate(internalReservationId).let { cache.fetchLendingLicence(internalReservationId) }
            ?: return emptyList()
        val s = { id: Int -> application.getString(id) }
        // The member is driver 1, the approved additional drivers follow in the order given
        fun driver(number: Int, name: String, address: String, licenceType: String, licenceNumber: String) = listOf(
            DetailItem(application.getString(app.R.string.driver_name, number), name),
            NoteItem(address),
            DetailItem(s(app.R.string.license_type), licenceType),
            DetailItem(s(app.R.string.license_number), licenceNumber),
        )
        // For example, with two approved additional drivers the list holds the label and four
        // reservation rows. Four rows follow for driver 1, then four each for drivers 2 and 3.
        return listOf(
            GroupLabelItem(s(app.R.string.lending_certificate)),
            DetailItem(licence.externalReservationId, licence.reservationDurationText),
            DetailItem(licence.departureStationName, licence.arrivalStationName),
            DetailItem(licence.licenceSummary, licence.lenderName),
            NoteItem(licence.lenderFullAddress),
        ) + driver(1, licence.driverName, licence.driverFullAddress, licence.driverLicenceTypeName, licence.driverLicenceNumber) +
            licence.additionalDriversList.target?.additionalDriversList.orEmpty().flatMapIndexed { i, d ->
                driver(i + 2, d.fullName, d.fullAddress, d.licenceTypeName, d.licenceNumber)
            }
    }

    // endregion

    // region pre-reservation (options, changes)

    suspend fun initialize() = cache.removeVehicleClassOptionInfo()

    suspend fun saveVehicleClassOptions(info: VehicleClassOptionInfo) = cache.removeAndPutVehicleClassOptionInfo(info)

    fun observeVehicleListRefine(internalVehicleId: Long): Observable<Optional<VehicleListRefine>> = cache.observeVehicleInformation(internalVehicleId)
    fun observeVehicleReservableStationInfo(): Observable<Optional<VehicleReservableStationInfoRefine>> = cache.observeVehicleReservableStationInfoRefine()

    /**
     * The search filter's vehicle options go out as option id and candidate id pairs.
     */
    private fun vehicleOptionPairs() = searchFilteringRepository.vehicleOptions.map { it.optionId to it.candidateId }
    private fun classOptionPairs(info: VehicleClassOptionInfo?) = info?.vehicleClassOptionConditionList.orEmpty().map { it.optionId to it.count }

    /** Pre-reserves the chosen vehicle for the searched period with the chosen options. */
    suspend fun loadVehicle(internalVehicleId: Long) {
        // The vehicle must come from the first station of the last search. A search by station
        // fills that list.
        val station = cache.fetchVehicleReservableStationInfoRefine()?.stationList?.firstOrNull()
            ?: throw IllegalStateException("no station searched")
        val vehicle = station.vehicleList.firstOrNull { it.id == internalVehicleId }
            ?: throw IllegalStateException("vehicle $internalVehicleId not in search result")
        val options = cache.fetchVehicleClassOptionInfo()
        // Only in one-way mode is the cached return station sent; otherwise no return station goes
        // in the request.
        val oneway = getServiceMode() == ServiceMode.OneWay
        // one-way: the return station chosen on the return station screen
        val data = RequestCreatePreReservation.RequestPreReservationData.from(
            searchFilteringRepository.departureDateTime, searchFilteringRepository.returnDateTime,
            station.stationId, if (oneway) cache.fetchReturnableStationInfo()?.stationId else null, oneway,
            vehicle.vehicleClassId, vehicle.vehicleModelId, vehicle.vehicleId,
            vehicleOptionPairs().map { RequestCreatePreReservation.RequestPreReservationData.VehicleOption.from(it.first, it.second) },
            classOptionPairs(options).map { RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption.from(it.first, it.second) },
        )
        val response = centralApiService.createPreReservation(passport(), RequestCreatePreReservation.from(data)).data
        // The created pre-reservation goes to the cache, where the confirmation screens read it.
        cache.putPreReservation(PreReservation.fromCreateResponse(response))
    }

    private suspend fun updatePreReservation(data: RequestUpdatePreReservation.PreReservationUpdateData) {
        val response = centralApiService.updatePreReservation(passport(), data).data
        // The cached pre-reservation is replaced with the server's checked version of the change.
        cache.putPreReservation(PreReservation.fromUpdateResponse(response.reservationCheckInfo))
    }

    private suspend fun updatePreReservation(
        reservation: Reservation, start: OffsetDateTime, end: OffsetDateTime,
        vehicle: Triple<String?, String?, String?>, classOptions: List<Pair<String, Int>>,
    ) = updatePreReservation(
        RequestUpdatePreReservation.PreReservationUpdateData.from(
            reservation.internalReservationId, start, end, vehicle.first, vehicle.second, vehicle.third,
            reservation.option.target?.vehicleOptionList.orEmpty().map {
                // The reservation's existing vehicle options are sent unchanged; only the class
                // options come from the caller.
                RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption.from(it.optionId, it.candidateType)
            },
            classOptions.map { RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption.from(it.first, it.second) },
        )
    )

    private fun Reservation.vehicleIds() = vehicle.target.let { Triple<String?, String?, String?>(it.classId, it.modelId, it.vehicleId) }
    /**
     * selectedPosition counts from 0 and the count sent counts from 1. A choice at position 1
     * sends 2.
     */
    private fun targetOptions(target: List<ChoiceOptionData>) = target.map { it.optionId to it.selectedPosition.get() + 1 }

    /** A reservation moves to another vehicle (from the last search) with the chosen options. */
    suspend fun registerOptions(internalReservationId: Long, internalVehicleId: Long, changeOptionTarget: List<ChoiceOptionData>) {
        // The reservation is refreshed from the server before its dates are reused.
        val reservation = fetchReservation(internalReservationId) ?: throw IllegalStateException("reservation $internalReservationId not found")
        // The vehicle is looked up in every station of the last search. If it is not there, the
        // reservation keeps its own vehicle.
        val vehicle = cache.fetchVehicleReservableStationInfoRefine()?.stationList?.flatMap { it.vehicleList }
            ?.firstOrNull { it.id == internalVehicleId }
            ?.let { Triple<String?, String?, String?>(it.vehicleClassId, it.vehicleModelId, it.vehicleId) }
            ?: reservation.vehicleIds()
        updatePreReservation(reservation, reservation.reservationStartDateTime, reservation.reservationEndDateTime, vehicle, targetOptions(changeOptionTarget))
    }

    /** Option change of a reservation while its vehicle stays. */
    suspend fun updateChangeOptions(reservation: Reservation, internalReservationId: Long, changeOptionTarget: List<ChoiceOptionData>) {
        Logger.debug("updateChangeOptions $internalReservationId")
        updatePreReservation(
            reservation, reservation.reservationStartDateTime, reservation.reservationEndDateTime, reservation.vehicleIds(), targetOptions(changeOptionTarget)
        )
    }

    /** Date change; vehicle and class options stay as reserved. */
    suspend fun changeReservation(internalReservationId: Long, start: OffsetDateTime, end: OffsetDateTime) {
        // Read from the cache without a refresh, so the class options sent are the ones last
        // stored.
        val reservation = cache.fetchReservation(internalReservationId) ?: throw IllegalStateException("reservation $internalReservationId not found")
        val classOptions = reservation.option.target?.vehicleClassOptionList.orEmpty().map { it.optionId to it.count }
        updatePreReservation(reservation, start, end, reservation.vehicleIds(), classOptions)
    }

    /** Confirms a changed pre-reservation as it stands; returns the external reservation id the change-finished screen shows. */
    suspend fun updateReservation(preReservation: PreReservation): String {
        val vehicle = preReservation.vehicle.target
        val options = preReservation.options.target
        val data = RequestUpdateReservation.ResUpdateData.from(
            preReservation.internalReservationId, preReservation.reservationStartDateTime, preReservation.reservationEndDateTime,
            preReservation.arrivalStation.target?.getStationId(), vehicle?.classId, vehicle?.modelId, vehicle?.vehicleId,
            options?.vehicleOptionList.orEmpty().map { RequestUpdateReservation.VehicleOption.from(it.optionId, it.candidateType) },
            options?.classOptionList.orEmpty().map { RequestUpdateReservation.ClassOption.from(it.optionId, it.count) },
        )
        // The reservation is refreshed after the update, so the cache shows the confirmed change.
        val response = centralApiService.updateReservation(passport(), RequestUpdateReservation.from(data))
        refreshReservation(preReservation.internalReservationId, false)
        return response.data.externalReservationId
    }

    // endregion

    // region search and stations

    private fun searchRequest(
        stationId: String?, latLng: LatLng?, start: OffsetDateTime, end: OffsetDateTime,
        onewayFlag: Boolean = getServiceMode() == ServiceMode.OneWay, reserveImp: Boolean? = null,
    ) = RequestSearchCarAndStation(
        RequestSearchCarAndStation.RequestSearchCondition(
            LoginListenerServiceType, stationId, null, latLng?.latitude, latLng?.longitude,
            preferences.getApplicationConfig().appConfig.externalParameter.reservableStationSearchRadius, start, end,
            searchFilteringRepository.vehicleClasses.map { RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassList(it.classId) },
            searchFilteringRepository.vehicleModels.map { RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleModelList(it.modelId) },
            searchFilteringRepository.vehicleOptions.map { RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleOptionIdList(it.optionId, it.candidateId) },
            searchFilteringRepository.vehicleClassOptions.map { RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassOptionIdList(it.optionId, it.count) },
            null,
        ),
        true, reserveImp, onewayFlag, null
    )

    private suspend fun search(request: RequestSearchCarAndStation) {
        val response = centralApiService.searchCarAndStation(passport(), request).data
        // Both the full result and the refined one are replaced, so every screen reading either
        // sees the same search.
        cache.removeAndPutVehicleReservableStationInfo(VehicleReservableStationInfo.fromResponse(response))
        cache.replaceVehicleReservableStationInfoRefine(VehicleReservableStationInfoRefine.fromResponse(response))
    }

    /**
     * The map search uses the filter's saved period.
     */
    suspend fun searchCarAndStation(latLng: LatLng) = search(
        searchRequest(null, latLng, searchFilteringRepository.departureDateTime, searchFilteringRepository.returnDateTime)
    )

    suspend fun searchVehicles(stationId: String) = search(
        searchRequest(stationId, null, searchFilteringRepository.departureDateTime, searchFilteringRepository.returnDateTime, reserveImp = true)
    )

    /**
     * A change search uses the given period and one-way flag, not the filter's.
     */
    suspend fun searchVehiclesForChange(stationId: String, onewayFlag: Boolean, start: OffsetDateTime, end: OffsetDateTime) =
        search(searchRequest(stationId, null, start, end, onewayFlag))

    suspend fun fetchReservableStation(): VehicleReservableStationInfoRefine? = cache.fetchVehicleReservableStationInfoRefine()
    suspend fun getVehicleReservableStationInfo(): VehicleReservableStationInfoRefine? = cache.fetchVehicleReservableStationInfoRefine()
    suspend fun getReservableStationInfo(): VehicleReservableStationInfoRefine? = cache.fetchVehicleReservableStationInfoRefine()
    suspend fun fetchStationInfo(): VehicleReservableStationInfoRefine? = cache.fetchVehicleReservableStationInfoRefine()
    suspend fun fetchReservableStationInfo(): VehicleReservableStationInfo? = cache.fetchVehicleReservableStationInfo()
    suspend fun fetchStationInfoRefine(): StationListRefine? = cache.fetchStationListRefine()
    fun observeStationInfo(): Observable<Optional<VehicleReservableStationInfo>> = cache.observeVehicleReservableStationInfo()

    suspend fun fetchStationInfoForPeriod(stationId: String, start: OffsetDateTime, end: OffsetDateTime): VehicleReservableStationInfoRefine {
        search(searchRequest(stationId, null, start, end, reserveImp = true))
        // Throws when the search left no refined result in the cache.
        return cache.fetchVehicleReservableStationInfoRefine() ?: throw IllegalStateException("no station info for $stationId")
    }

    suspend fun clearCache() {
        cache.removeVehicleReservableStationInfoCache()
        cache.removeVehicleReservableStationInfoRefineCache()
    }

    suspend fun resetSearchData() = clearCache()

    /** Availability of the given vehicles over the period, for the calendar. */
    suspend fun saveReserveImpInfo(vehicleIds: List<String>, start: OffsetDateTime, end: OffsetDateTime) {
        // Each vehicle id becomes one entry of the calendar request; the result replaces the
        // cached calendar data.
        val request = RequestCalendarFetch.from(vehicleIds.map { RequestCalendarFetch.VehicleList.from(it) }, start, end)
        cache.removeAndPutSearchCalendarFetch(centralApiService.searchCalendarFetch(passport(), request).data)
    }

    suspend fun fetchReserveVehicleList(): List<ReserveVehicleList> = cache.fetchSearchCalendarInfo()

    suspend fun fetchVehicleCategories(): List<VehicleCategory> {
        val response = centralApiService.searchCarModelList(passport(), RequestSearchCarModelList.from(0)).data
        // Only the first entry of the response's vehicle list is cached. The categories returned
        // are read back from the cache.
        response.vehicleList.firstOrNull()?.let { cache.removeAndPutVehicleModelList(it) }
        return cache.fetchVehicleCategoryList()
    }

    fun saveState() = searchFilteringRepository.save()

    @get:JvmName("savedDepartureDateTimeValue")
    val savedDepartureDateTime: OffsetDateTime get() = searchFilteringRepository.departureDateTime
    @get:JvmName("savedArrivalDateTimeValue")
    val savedArrivalDateTime: OffsetDateTime get() = searchFilteringRepository.returnDateTime
    fun getSearchStartDateTime(): OffsetDateTime = searchFilteringRepository.departureDateTime
    fun getSearchEndDateTime(): OffsetDateTime = searchFilteringRepository.returnDateTime
    fun getDepartureDateTime(): OffsetDateTime = searchFilteringRepository.departureDateTime
    fun getArrivalDateTime(): OffsetDateTime = searchFilteringRepository.returnDateTime

    val lastLatLng: LatLng get() = preferences.getMapCurrentLatLng()
    fun saveLastLatLng(value: LatLng) = preferences.setMapCurrentLatLng(value)
    fun getLastScale(): Float = preferences.getMapCurrentZoom()
    fun saveLastScale(value: Float) = preferences.setMapCurrentZoom(value)

    /** Whether the map shows somewhere else than the configured default place. */
    fun isMapMoved(): Boolean = preferences.getMapCurrentLatLng() != preferences.getApplicationConfig().appConfig.map.defaultLatLng

    fun getRandomSeed(): Long = preferences.getVehicleListSortSeed().toLong()

    // endregion

    // region return stations

    suspend fun getReturnableStations(reservationMode: ReservationMode, stationId: String?, internalReservationId: Long): List<ArrivalStationInfo> {
        // A change searches from the existing reservation. A new booking searches with the
        // filter's return time.
        val request = if (reservationMode == ReservationMode.Change) {
            RequestSearchReturnableStation.createRequestReserveChange(stationId, internalReservationId.toString())
        } else {
            RequestSearchReturnableStation.createRequestReserveRegister(stationId, searchFilteringRepository.returnDateTime)
        }
        val info = SearchReturnableStationInfo.fromResponse(centralApiService.searchReturnableStation(passport(), request).data)
        // The result replaces the cached returnable stations that observeReturnableStationInfo
        // reports.
        cache.removeAndPutReturnableStationInfoList(info)
        return info.returnableStationList.toList()
    }

    fun observeReturnableStationInfo(): Observable<Optional<SearchReturnableStationInfo>> = cache.observeSearchReturnableStationInfo()

    suspend fun saveArrivalStation(station: ArrivalStationInfoRefine) = cache.removeAndPutReturnableStationInfo(station)
    suspend fun saveArrivalStation(station: StationInfoParameter) = cache.removeAndPutReturnStationInfo(station)
    suspend fun saveDepartureStation(station: StationInfoParameter) = cache.removeAndPutDepartureStationInfo(station)

    suspend fun fetchArrivalStationInfo(): ArrivalStationInfoRefine? = cache.fetchReturnableStationInfo()

    /**
     * The matching station of the response is used. When there is none,
     * StationInfoParameter.empty() comes back, which callers compare against.
     */
    private suspend fun returnableStation(request: RequestSearchReturnableStation, stationId: String): StationInfoParameter =
        centralApiService.searchReturnableStation(passport(), request).data.stationList.orEmpty()
            .firstOrNull { it.stationId == stationId }?.let { StationInfoParameter.fromReturnableStation(it) }
            ?: StationInfoParameter.empty()

    suspend fun fetchArrivalStationInfo(stationId: String, useStartDateTime: OffsetDateTime?): StationInfoParameter =
        returnableStation(RequestSearchReturnableStation.createRequestReserveRegister(stationId, useStartDateTime), stationId)

    suspend fun fetchDepartureStationInfo(reservation: Reservation): StationInfoParameter {
        val stationId = reservation.departureStation.target.stationId
        // This search replaces the cached search result that the vehicle and station screens read.
        search(searchRequest(stationId, null, reservation.reservationStartDateTime, reservation.reservationEndDateTime, reservation.onewayFlag))
        return cache.fetchVehicleReservableStationInfoRefine()?.stationList?.firstOrNull { it.stationId == stationId }
            ?.let { StationInfoParameter(it.stationId, it.stationName, it.openingTime, it.closingTime, it.holidayComment, it.lat, it.lon,
                it.zipCode, it.prefecture, it.address1, it.address2, it.address3, it.stationImageUrl, it.stationDescription) }
            ?: StationInfoParameter.empty()
    }

    /** Changes the return station; the id returned is the reservation to confirm. */
    suspend fun changeReturnStation(internalReservationId: Long, stationId: String): Long {
        val data = RequestUpdateReservation.ResUpdateData.from(internalReservationId, stationId)
        centralApiService.updateReservation(passport(), RequestUpdateReservation.from(data))
        // The same id is returned; the update result itself is not read.
        return internalReservationId
    }

    suspend fun changeReserve(internalReservationId: Long, needsGmo: Boolean) = refreshReservation(internalReservationId, needsGmo)

    /**
     * The three address parts are joined with no separator, and a missing part adds nothing.
     */
    private fun StationInfoParameter.toStationInfo(isReservationStation: Boolean) = StationInfo(
        stationId, stationName, address1.orEmpty() + address2.orEmpty() + address3.orEmpty(), lat, lon,
        holidayComment, stationDescription, null, stationImageUrl, isReservationStation = isReservationStation
    )

    private fun StationInfo.toParameter() = StationInfoParameter(
        stationId = stationId, stationName = stationName, lat = latitude, lon = longitude,
        address1 = address, stationImageUrl = imageUrl
    )

    suspend fun fetchArrivalStation(stationId: String, internalReservationId: Long): StationInfo {
        val parameter = returnableStation(RequestSearchReturnableStation.createRequestReturnStationInfo(internalReservationId.toString()), stationId)
        // An empty parameter becomes StationInfo.empty(), so callers test one empty value rather
        // than a half-filled station.
        return if (parameter == StationInfoParameter.empty()) StationInfo.empty() else parameter.toStationInfo(false)
    }

    suspend fun fetchDepartureStation(reservation: Reservation): StationInfo {
        val parameter = fetchDepartureStationInfo(reservation)
        return if (parameter == StationInfoParameter.empty()) StationInfo.empty() else parameter.toStationInfo(false)
    }

    suspend fun saveVeldeVexDepartureStationInfo(station: StationInfo) = cache.removeAndPutDepartureStationInfo(station.toParameter())
    suspend fun saveVeldeVexReturnStationInfo(station: StationInfo) = cache.removeAndPutReturnStationInfo(station.toParameter())
    suspend fun getVeldeVexDepartureStationInfo(): VeldeVexDepartureStationInfo? = cache.fetchDepartureStationInfo()
    suspend fun getVeldeVexReturnStationInfo(): VeldeVexReturnStationInfo? = cache.fetchReturnStationInfo()

    fun isCalledGetStationInfo(): Boolean = calledGetStationInfo
    fun setCalledGetStationInfo(value: Boolean) {
        calledGetStationInfo = value
    }

    fun clearCalledGetStationInfo() = setCalledGetStationInfo(false)

    // endregion

    // region service mode

    @get:JvmName("serviceModeValue")
    val serviceMode: ServiceMode get() = preferences.getServiceMode()
    fun getServiceMode(): ServiceMode = preferences.getServiceMode()
    fun currentServiceMode(): ServiceMode = preferences.getServiceMode()
    fun getDefaultServiceMode(): ServiceMode = preferences.getServiceMode()
    fun beforeUseServiceMode(): ServiceMode? = preferences.getBeforeUseServiceMode()

    /** The mode before the car use is kept so it comes back after the return. */
    fun updateServiceMode(timing: ServiceModeUpdateTiming) {
        // Nothing changes for a timing that is not to update, or that names no mode.
        if (!timing.beUpdated()) return
        val mode = timing.updateServiceMode() ?: return
        // Starting a car use saves the current mode only when none is saved yet. Repeated starts
        // keep the mode from before the first.
        if (timing == ServiceModeUpdateTiming.VeldeVexShare || timing == ServiceModeUpdateTiming.VeldeVexOneWay) {
            if (preferences.getBeforeUseServiceMode() == null) preferences.setBeforeUseServiceMode(preferences.getServiceMode())
        }
        preferences.setServiceMode(mode)
    }

    // endregion

    // region date and time rules

    private val externalParameter get() = preferences.getApplicationConfig().appConfig.externalParameter
    /**
     * Kept at least 1 minute, so the remainder in normalizeDateTime never divides by zero.
     */
    private val unitMinutes: Long get() = externalParameter.reservationUnitTime_minute.toLong().coerceAtLeast(1)

    /** Rounds up to the reservation unit, in Japan time. */
    fun normalizeDateTime(value: OffsetDateTime): OffsetDateTime {
        val jst = toRepositoryZone(value).truncatedTo(ChronoUnit.MINUTES)
        val rest = jst.minute % unitMinutes
        // With a 15-minute unit, 10:07:30 truncates to 10:07 (remainder 7) and becomes 10:15.
        // 10:15:00 stays. 10:15:20 also moves on, to 10:30, because its seconds are not zero.
        val rounded = if (rest == 0L && value.second == 0 && value.nano == 0) jst else jst.plusMinutes(unitMinutes - rest)
        return rounded
    }

    fun toRepositoryZone(value: OffsetDateTime): OffsetDateTime = value.withOffsetSameInstant(JST)
    fun formatDateTime(value: OffsetDateTime): OffsetDateTime = normalizeDateTime(value)
    fun adjustDateTime(value: OffsetDateTime): OffsetDateTime = normalizeDateTime(value)
    fun adjustReservationDateTime(value: OffsetDateTime): OffsetDateTime = normalizeDateTime(value)
    fun getInitialDateTime(value: OffsetDateTime): OffsetDateTime = normalizeDateTime(value)

    private fun marginMinutes(mode: ServiceMode): Long = when (mode) {
        // One-way uses its own margin when the config gives one, and the common margin otherwise.
        ServiceMode.OneWay -> externalParameter.onewayReservationBeginMarginTime_minute ?: externalParameter.reservationBeginMarginTime_minute
        else -> externalParameter.reservationBeginMarginTime_minute
    }.toLong()

    /**
     * For example, now 10:02 with a 30-minute margin and a 15-minute unit gives 10:32, rounded up
     * to 10:45.
     */
    fun calculateEndDateTime(now: OffsetDateTime, mode: ServiceMode): OffsetDateTime = normalizeDateTime(now.plusMinutes(marginMinutes(mode)))

    fun getDefaultDepartureDateTime(): OffsetDateTime = calculateEndDateTime(nowDateTimeService.now(), getServiceMode())
    /**
     * The default return is one reservation unit after the default departure.
     */
    fun getDefaultArrivalDateTime(): OffsetDateTime = getDefaultDepartureDateTime().plusMinutes(unitMinutes)

    fun getMinDateTime(now: OffsetDateTime): OffsetDateTime = calculateEndDateTime(now, getServiceMode())
    fun getMaxDateTime(now: OffsetDateTime): OffsetDateTime =
        normalizeDateTime(now.plusMonths(externalParameter.currentTimeFromReservationAvailableMonths.toLong()))

    fun getMinDateTimeWithPeriod(now: OffsetDateTime, period: Int?, mode: ServiceMode): OffsetDateTime {
        Logger.debug("getMinDateTimeWithPeriod $period")
        return calculateEndDateTime(now, mode)
    }

    fun getMaxDateTimeWithPeriod(now: OffsetDateTime, period: Int?, mode: ServiceMode): OffsetDateTime = when {
        // One-way uses its own minute limit when configured, else the month limit. Other periods
        // take the hour limit, capped by the month limit.
        mode == ServiceMode.OneWay || period == ReservationLendingPeriod.RangeOneway.value ->
            externalParameter.onewayCurrentTimeFromReservationAvailableTime_minute?.let { normalizeDateTime(now.plusMinutes(it.toLong())) } ?: getMaxDateTime(now)
        else -> normalizeDateTime(now.plusHours(externalParameter.currentTimeFromReservationAvailableTimeHour.toLong()))
            .coerceAtMost(getMaxDateTime(now))
    }

    /** The latest return a vehicle of the given lending period allows. */
    fun getLendingMaxDateTime(departure: OffsetDateTime, lendingPeriod: Int, mode: ServiceMode): OffsetDateTime = when {
        // One-way uses its own hour limit when configured, else the common one. Minute-to-hour
        // lending uses the hour limit, and any other period the month limit.
        mode == ServiceMode.OneWay || lendingPeriod == ReservationLendingPeriod.RangeOneway.value ->
            departure.plusHours((externalParameter.onewayAvailableTimeUpperLimit_hour ?: externalParameter.availableTimeUpperLimit_hour).toLong())
        lendingPeriod == ReservationLendingPeriod.RangeMinuteToHour.value -> departure.plusHours(externalParameter.availableTimeUpperLimit_hour.toLong())
        else -> departure.plusMonths(externalParameter.availableTimeUpperLimit_month.toLong())
    }

    /**
     * For example, departure 10:07 with a 15-minute unit gives 10:15 plus 15, that is 10:30.
     */
    fun getMinArrivalDateTime(departure: OffsetDateTime): OffsetDateTime = normalizeDateTime(departure).plusMinutes(unitMinutes)
    fun getMaxArrivalDateTime(departure: OffsetDateTime): OffsetDateTime =
        getLendingMaxDateTime(departure, ReservationLendingPeriod.RangeMinuteToHour.value, getServiceMode())

    fun getMaxArrivalDateTime(departure: OffsetDateTime, lendingPeriod: Int, mode: ServiceMode): OffsetDateTime =
        getLendingMaxDateTime(departure, lendingPeriod, mode)

    fun getMaxArrivalDateTimeWithLendingPeriod(departure: OffsetDateTime, lendingPeriod: Int, mode: ServiceMode): OffsetDateTime =
        getLendingMaxDateTime(departure, lendingPeriod, mode)

    fun getRealtimeMaxArrivalDateTime(departure: OffsetDateTime): OffsetDateTime = getMaxArrivalDateTime(departure)

    /** A new arrival when the departure moved past it or too far before it; null keeps it. */
    fun adjustArrivalDateTime(departure: OffsetDateTime, arrival: OffsetDateTime, mode: ServiceMode = getServiceMode()): OffsetDateTime? {
        val max = getLendingMaxDateTime(departure, ReservationLendingPeriod.RangeMinuteToHour.value, mode)
        return when {
            // An arrival at or before the departure moves to one unit later; for example, 11:00
            // with a 15-minute unit gives 11:15. An arrival past the hour limit is pulled back to
            // it.
            !arrival.isAfter(departure) -> departure.plusMinutes(unitMinutes)
            arrival.isAfter(max) -> max
            else -> null
        }
    }

    // endregion

    // region key box

    fun isKeyDownloaded(): Boolean = preferences.skbKeyIssueId != null
    fun getPendingOneTimeKeyId(): String? = preferences.skbKeyIssueId

    /** Fetches a one-time key for the reservation under a new key-box token and stores it. */
    suspend fun refreshKey(internalReservationId: Long, force: Boolean) {
        // Unless forced, no request is made while the cached reservation has a token and a key
        // issue id is stored.
        if (!force && cache.fetchReservation(internalReservationId)?.hasSkbToken() == true && isKeyDownloaded()) return
        storeKey(internalReservationId, skbManager.generateSkbToken())
    }

    private suspend fun storeKey(internalReservationId: Long, token: String) {
        // The key is fetched first, then handed to the key manager. Only when storing succeeds are
        // the token cached and the issue id saved. A failed check throws an IllegalStateException
        // and leaves both as they were.
        val response = centralApiService.getSkbKey(passport(), internalReservationId, token).data
        val jpUserId = preferences.getJapanUserId() ?: throw IllegalStateException("no user id")
        check(skbManager.storeSkbOneTimeKey(token, jpUserId, SkbOneTimeKey.fromResponse(response))) { "one-time key not stored" }
        cache.updateSkbToken(internalReservationId, token)
        preferences.skbKeyIssueId = response.skbKeyIssueId
    }

    suspend fun refreshOneTimeKey(internalReservationId: Long) = refreshKey(internalReservationId, true)
    suspend fun refreshSkbOneTimeKey(internalReservationId: Long, token: String) = storeKey(internalReservationId, token)

    /** Makes sure a key is held, then connects to the key box. */
    suspend fun connectAsync(internalReservationId: Long, oldSkbToken: String?, force: Boolean) {
        // The old token is reset only on a forced connect; refreshKey then fetches a key under a
        // new token.
        if (force && oldSkbToken != null) skbManager.resetSkb(oldSkbToken)
        refreshKey(internalReservationId, force)
        // A link the SDK refuses (no permission, the sound too low, a failure) is an error to the caller.
        skbManager.connectAsync(internalReservationId)?.takeIf { it != jp.co.melneren.skbsdk.CommandResult.SUCCESS }
            ?.let { throw app.connection2.ConnectionException("result CommandResult $it") }
    }

    suspend fun fetchSkbStatus(internalReservationId: Long, skbKeyIssueId: String, retry: Boolean): ResponseGetSkbStatus =
        withRetry(retry) { centralApiService.getSkbStatus(passport(), internalReservationId, skbKeyIssueId).data }

    suspend fun syncSkbTime(internalReservationId: Long, postData: String, retry: Boolean): SyncSkbTime =
        withRetry(retry) { SyncSkbTime.fromResponse(centralApiService.syncSkbTime(passport(), internalReservationId, postData).data) }

    suspend fun uploadSkbLog(internalReservationId: Long, postData: String, retry: Boolean): ResponseCentral<Any, Any> =
        withRetry(retry) { centralApiService.uploadSkbLogs(passport(), internalReservationId, postData) }

    /** Up to the configured number of tries, each after the key-check interval. */
    private suspend fun <T> withRetry(retry: Boolean, block: suspend () -> T): T {
        // For example, with retry on and 2 configured retries there are 3 tries with 2 waits
        // between them. With retry off, or no configured count, there is one try.
        val times = if (retry) (externalParameter.interfaceCallingRetryTimes ?: 0) else 0
        var last: Throwable? = null
        repeat(times + 1) { attempt ->
            try {
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A cancellation is rethrown at once. Any other failure is kept, and the last one
                // is thrown when every try has failed.
                last = e
                if (attempt < times) delay(externalParameter.keyStatusCheckInterval_ms)
            }
        }
        throw last ?: IllegalStateException("no attempt made")
    }

    suspend fun awaitNextStatus() = delay(externalParameter.keyStatusCheckInterval_ms)

    fun disconnectSkb() = skbManager.disconnect()

    /**
     * The link start time is stored as epoch milliseconds.
     */
    fun onSkbConnected() = preferences.setConnectionStartDateTime(nowDateTimeService.now().toInstant().toEpochMilli())

    /** Entering the car-use screen: the mode to restore afterwards is noted. */
    fun prepareVeldeVex() {
        // Like updateServiceMode for a car use, a mode already saved is kept, so reentering does
        // not overwrite the mode from before the use.
        if (preferences.getBeforeUseServiceMode() == null) preferences.setBeforeUseServiceMode(preferences.getServiceMode())
    }

    // endregion

    // region biometrics

    fun authenticate(fragment: Fragment, callback: (BiometricUtils.BiometricResult) -> Unit) = biometricUtils.biometricAuth(fragment, callback)
    fun authenticateBiometric(fragment: Fragment, callback: (BiometricUtils.BiometricResult) -> Unit) = biometricUtils.biometricAuth(fragment, callback)

    // endregion

    companion object {
        // A fixed +9 hour offset with no daylight saving; normalizeDateTime and hasValidPassport
        // read times in it.
        private val JST: ZoneOffset = ZoneOffset.ofHours(9)
        // The statuses that count as a car in use for startup and fetchReservationState.
        private val IN_USE = setOf(ReservationStatus.GetKey, ReservationStatus.Connected)
        // The service type every central request that names one sends, taken from AppConstants.
        private val LoginListenerServiceType = app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
    }
}
