/*
 * Keeps app-wide and per-user state in two SharedPreferences files, with the application config
 * and master data also held in memory. The init block fills those memory copies from disk once,
 * and later updates write disk first and then replace the copy under its own ReentrantLock.
 * Readers that need them throw until a copy exists. The config, Japan user id, mail address and
 * auth-bypass flag are pushed to serialized BehaviorSubjects so subscribers get the latest value
 * on subscribe. Unsent use-start times are a JSON map rewritten whole under a third lock. The
 * message token is also mirrored in an AtomicReference.
 */
package app.cache

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.api.central.model.master.ResponseMasterData
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import jp.co.melneren.mobility.service.storage.model.master.MasterData

/**
 * アプリケーションのデータをローカルにキャッシュするためのクラス。
 *
 * @param context Context
 * @param moshi JSON の変換に使う
 */
@SuppressLint("ApplySharedPref")
class AppPreferences(
    private val context: Context,
    private val moshi: Moshi
) : Validator {

    /**
     * Guards both reads and writes of applicationConfig; publishApplicationConfig re-enters it
     * through getApplicationConfig, which works only because the lock is reentrant.
     */
    private val configLock = ReentrantLock()

    /**
     * アプリケーションコンフィグのキャッシュ。
     * キャッシュされていない場合は null。
     */
    private var applicationConfig: ResponseApplicationConfig? = null

    /**
     * Guards masterData the same way configLock guards applicationConfig; updateMasterData
     * validates and converts its source before taking it, so only serialization, the disk write,
     * sort and assignment run under the lock.
     */
    private val masterDataLock = ReentrantLock()

    /**
     * TODO 現在の実装ではモデル単位でロックしているが、全体としてロックでいいかもしれない。
     */
    private var masterData: MasterData? = null

    /**
     * メッセージトークン。
     * ユーザーに紐付く情報であることから、
     * [compareAndSetMessageToken] メソッドで保証してアクセスすることができるようにする。
     */
    private val messageToken = AtomicReference(getMessageToken())

    /**
     * アプリケーションコンフィグ更新時の Subject。
     */
    private val applicationConfigSubject: Subject<ResponseApplicationConfig.AppConfig> =
        BehaviorSubject.create<ResponseApplicationConfig.AppConfig>().toSerialized()
    /**
     * Exposes the same serialized BehaviorSubject, so a new subscriber gets the last published
     * AppConfig at once, or nothing until the first publish.
     */
    val applicationConfigObservable: Subject<ResponseApplicationConfig.AppConfig> = applicationConfigSubject

    /**
     * 日本ユーザー ID 更新時の Subject。
     */
    private val japanUserIdSubject: Subject<String> = BehaviorSubject.createDefault(getJapanUserId() ?: "").toSerialized()
    /**
     * Seeded from disk with "" standing in for a missing id; saveUserInfo is the only code here
     * that emits a new value.
     */
    val japanUserIdObservable: Subject<String>
        get() = japanUserIdSubject

    /**
     * OneID メールアドレス更新時の Subject。
     */
    private val oneIdMailAddressSubject: Subject<String> = BehaviorSubject.createDefault(getOneIdMailAddress() ?: "").toSerialized()
    /**
     * Typed as Observable, so callers can subscribe but cannot push values; only
     * publishOneIdMailAddress feeds it.
     */
    val oneIdMailAddressObservable: Observable<String> = oneIdMailAddressSubject

    /**
     * 認証バイパスモード更新時の Subject。
     */
    private val authBypassModeSubject: Subject<Boolean> = BehaviorSubject.createDefault(isAuthBypassMode()).toSerialized()

    /**
     * 利用開始時間の操作のロック。
     */
    private val unsentLock = ReentrantLock()

    /**
     * Must stay below the property initializers: loadApplicationConfig publishes into
     * applicationConfigSubject, which would still be null if this block ran first.
     */
    init {
        // The device id is read before anything else so the first-launch check reflects disk state
        // at construction time.
        val uuid = getGeneralPreferences().getString(KEY_UUID, null)

        // メモリ上のオブジェクトだけ更新する（同期処理をしない）。
        loadApplicationConfig()
        // Runs after loadApplicationConfig, but neither depends on the other; each only fills its
        // own cache and removes its own key if it fails.
        loadMasterData()

        // A missing KEY_UUID is the only first-launch signal; the UUID is written once and
        // getDeviceId reads it from then on.
        if (uuid == null) {
            Timber.d("はじめての起動です。")
            val deviceId = UUID.randomUUID().toString()
            Timber.d("create uuid $deviceId")
            // Committed synchronously, so getDeviceId called right after construction already sees
            // the new value.
            saveDeviceId(deviceId)
        } else {
            Timber.d("deviceIdが存在します。 " + uuid)
        }
    }

    // ここは同期化する。
    private fun saveDeviceId(value: String) = getGeneralPreferences().edit(commit = true) {
        // Stored in the general file, so clearUser's wipe of the user file keeps the device id.
        putString(KEY_UUID, value)
    }

    /**
     * ディスク上のアプリケーションコンフィグのデータを更新する。
     *
     * @param applicationConfig ResponseApplicationConfig
     */
    fun updateApplicationConfig(applicationConfig: ResponseApplicationConfig): Unit =
        configLock.withLock {
            // Runs before serialization, so anything validate() throws leaves both disk and the
            // memory copy unchanged.
            applicationConfig.validate()
            // The incoming object is serialized as given; this JSON is what loadApplicationConfig
            // parses on the next launch.
            val json = moshi.adapter(ResponseApplicationConfig::class.java).toJson(applicationConfig)
            Timber.d("updateApplicationConfig set %s", json)
            // ここは同期化する。
            getGeneralPreferences().edit(commit = true) {
                // json 化して保存
                putString(
                    KEY_APPLICATION_CONFIG,
                    json
                )
            }

            // The memory copy is swapped only after the commit, and both happen inside configLock,
            // so readers never see a config that is not already on disk.
            this.applicationConfig = applicationConfig
            // 更新された通知
            publishApplicationConfig()
        }

    /**
     * 更新されたアプリケーションコンフィグを通知する。
     */
    private fun publishApplicationConfig() =
        applicationConfigSubject.onNext(getApplicationConfig().appConfig)

    /**
     * 更新されたOneIDメールアドレスを通知する。
     */
    private fun publishOneIdMailAddress() =
        oneIdMailAddressSubject.onNext(getOneIdMailAddress() ?: "")

    /**
     * オンメモリのアプリケーションコンフィグのキャッシュを更新する。
     * 格納されているデータが不正な場合は削除する。
     */
    private fun loadApplicationConfig() {
        // Called only from init, so this lock mainly keeps the pattern consistent with
        // updateApplicationConfig.
        configLock.withLock {
            getGeneralPreferences()
                .getString(KEY_APPLICATION_CONFIG, null)
                .also { Timber.d("loadApplicationConfig get %s", it) }
                ?.let { json ->
                    moshi.adapter(ResponseApplicationConfig::class.java).let { adapter ->
                        try {
                            // A null parse result (JSON literal null) leaves the cache null and
                            // the key in place; getApplicationConfig keeps throwing until an
                            // update arrives.
                            adapter.fromJson(json)?.let {
                                it.validate()
                                applicationConfig = it

                                // 更新された通知
                                publishApplicationConfig()
                            }
                        } catch (e: Throwable) {
                            Timber.e(e, "格納されているアプリケーションコンフィグの構造が不正です。削除します。")
                            // Any parse or validate failure deletes the stored JSON with a
                            // synchronous commit, so the next launch starts without a config
                            // instead of failing again.
                            getGeneralPreferences().edit().remove(KEY_APPLICATION_CONFIG).commit()
                        }
                    }
                }
        }
    }

    /**
     * 利用予約未送信の InternalReservationId と UseStartDateTime のペアリスト。
     */
    fun getUnsentUseStartDateTimes(): MutableMap<Long, OffsetDateTime> {
        Timber.d("unsentUseStartDateTimeMap start")
        // Returns a fresh mutable map decoded from disk, or an empty one when the key is absent,
        // so callers can change it without touching storage.
        return unsentLock.withLock {
            getGeneralPreferences()
                .getString(KEY_UNSENT_USE_START_DATETIME_ARRAY, null)
                .also { Timber.d("unsentUseStartDateTimeMap json $it") }
                ?.let { json ->
                    moshi
                        .adapter<MutableMap<Long, OffsetDateTime>>(
                            Types.newParameterizedType(
                                Map::class.java,
                                Long::class.javaObjectType,
                                OffsetDateTime::class.java
                            )
                        )
                        .fromJson(json)
                }
                ?: mutableMapOf()
        }
    }

    /**
     * 利用予約未送信の InternalReservationId と UseStartDateTime のペアリストに 1 件追加する。
     */
    fun putUnsentUseStartDateTime(internalReservationId: Long, offsetDateTime: OffsetDateTime) {
        Timber.d("putUnsentUseStartDateTime start")
        unsentLock.withLock {
            Timber.d("putUnsentUseStartDateTime withLock start")
            // Re-takes unsentLock inside getUnsentUseStartDateTimes; ReentrantLock allows that,
            // and holding it across read, change and save keeps two puts from overwriting each
            // other.
            val map = getUnsentUseStartDateTimes()
            when {
                // The first time stored for an id wins: with {5: t1} on disk, put(5, t2) changes
                // nothing, while put(7, t3) saves {5: t1, 7: t3}.
                map[internalReservationId] != null -> {}
                else -> {
                    map[internalReservationId] = offsetDateTime
                    saveUnsentUseStartDateTimes(map)
                    Timber.d("putUnsentUseStartDateTime withLock end")
                }
            }
        }
        Timber.d("putUnsentUseStartDateTime end")
    }

    /**
     * 送信確認が取れた。または何らかの理由で送信が不要なので、削除する。
     */
    fun clearUnsentUseStartDateTimes() {
        Timber.i("clearUnsentUseStartDateTime start")
        // Drops the whole map, not one id, under the same lock as put so a clear cannot interleave
        // with a read-modify-write.
        unsentLock.withLock {
            Timber.i("clearUnsentUseStartDateTime withLock start")
            getGeneralPreferences().edit().run {
                remove(KEY_UNSENT_USE_START_DATETIME_ARRAY)
                val result = commit()
                Timber.d("clearUnsentUseStartDateTime withLock end $result")
            }
        }
        Timber.i("clearUnsentUseStartDateTime end")
    }

    /**
     * Takes no lock itself; its only caller, putUnsentUseStartDateTime, already holds unsentLock,
     * and any new caller must take it too.
     */
    private fun saveUnsentUseStartDateTimes(map: Map<Long, OffsetDateTime>) {
        Timber.d("putUnsentUseStartDateTime start $map")
        val json = moshi
            .adapter<Map<Long, OffsetDateTime>>(
                Types.newParameterizedType(
                    Map::class.java,
                    Long::class.javaObjectType,
                    OffsetDateTime::class.java
                )
            )
            .toJson(map)
        Timber.d("putUnsentUseStartDateTime %s", json)
        getGeneralPreferences().edit().run {
            putString(
                KEY_UNSENT_USE_START_DATETIME_ARRAY,
                json
            )
            val result = commit()
            Timber.d("putUnsentUseStartDateTime end $map $result")
        }
    }

    /**
     * マスターデータをディスクに保存する。
     *
     * @param source 保存する ResponseMasterData
     */
    fun updateMasterData(source: ResponseMasterData) {
        Timber.d("updateMasterData start")
        // Validation and MasterData.fromResponse run outside masterDataLock, so a slow conversion
        // does not block getMasterData readers.
        source.validate()

        val data = MasterData.fromResponse(source)

        // Serialize, commit, sort and assign all happen under one lock acquisition, so a reader
        // sees either the old data or the fully sorted new data.
        masterDataLock.withLock {
            val json = moshi.adapter(MasterData::class.java).toJson(data)
            Timber.d("updateMasterData set %s", json)
            // ここは同期化する。
            getGeneralPreferences().edit(commit = true) {
                // json 化して保存
                putString(
                    KEY_MASTER_DATA,
                    json
                )
            }

            // The JSON was produced before sort() was called, so the disk copy is in response
            // order; loadMasterData calls sort() again after parsing so both paths give the cache
            // sorted data.
            data.sort()

            masterData = data
        }

        Timber.d("updateMasterData end")
    }

    /**
     * マスタデータをオンメモリにキャッシュする。
     * 格納されているデータが不正な場合は削除する。
     */
    private fun loadMasterData() {
        // Mirrors loadApplicationConfig: a null parse leaves masterData null, and getMasterData
        // throws until updateMasterData runs.
        masterDataLock.withLock {
            getGeneralPreferences()
                .getString(KEY_MASTER_DATA, null)
                .also { Timber.d("loadMasterData get %s", it) }
                ?.let { json ->
                    moshi.adapter(MasterData::class.java).let { adapter ->
                        try {
                            adapter.fromJson(json)?.let {
                                // Sorting on load matches updateMasterData, which stored the JSON
                                // before sorting.
                                it.sort()

                                masterData = it
                            }
                        } catch (e: Throwable) {
                            Timber.e(e, "格納されているマスターデータの構造が不正です。削除します。")
                            // Unreadable stored data is removed synchronously so it cannot fail
                            // again on the next launch.
                            getGeneralPreferences().edit().remove(KEY_MASTER_DATA).commit()
                        }
                    }
                }
        }
    }

    /**
     * アプリケーションコンフィグを取得する。
     * 内部にローカルキャッシュがあるのでなければならない。
     *
     * @return ResponseApplicationConfig
     */
    fun getApplicationConfig(): ResponseApplicationConfig =
        configLock.withLock { applicationConfig ?: throw NullPointerException("applicationConfig is null.") }

    /**
     * The non-throwing variant for callers that run before any config has been loaded or fetched.
     */
    fun getApplicationConfigOrNull() =
        configLock.withLock { applicationConfig }

    /**
     * オンメモリにキャッシュしているマスタデータを取得する。
     *
     * @return MasterData
     */
    fun getMasterData(): MasterData =
        masterDataLock.withLock { masterData ?: throw NullPointerException("sortedResponseMasterData is null.") }

    // 一般的な設定（ユーザー固有の情報を含まない）
    private fun getGeneralPreferences() =
        context.getSharedPreferences(
            "toyota_share_application",
            Context.MODE_PRIVATE
        )

    // ユーザーに紐付く設定（ユーザー固有の情報を含む）
    private fun getUserPreferences() =
        context.getSharedPreferences(
            "toyota_share_user",
            Context.MODE_PRIVATE
        )

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // general preferences
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun getDeviceId(): String =
        getGeneralPreferences().getString(KEY_UUID, "") ?: throw NullPointerException("deviceId is null.")

    /**
     * 「お知らせ」の有無を判定するためのID。
     */
    fun getInformationId(): String? =
        getUserPreferences().getString(KEY_INFORMATION_ID, null)

    /**
     * Uses the androidx edit default, apply: memory is updated at once and the disk write is
     * asynchronous.
     */
    fun setInformationId(value: String?) = getUserPreferences().edit {
        putString(KEY_INFORMATION_ID, value)
    }

    /**
     * ディスクに保存されているメッセージトークンを取得する。
     *
     * @return メッセージトークン
     */
    fun getMessageToken(): String? =
        getGeneralPreferences().getString(KEY_MESSAGE_TOKEN, null)

    /**
     * 保持しているメッセージトークンの状態が、渡したトークンの状態と等しい場合に、保持するトークンを更新する。
     *
     * @param value 保持するメッセージトークン
     * @return 保持しているメッセージトークンが更新された場合は true
     */
    fun compareAndSetMessageToken(value: String): Boolean =
        // 現在の値を取得
        messageToken.get()
            .let { current ->
                // 更新の試み
                messageToken.compareAndSet(current, value)
                    // 成功の場合にはディスクにも保存
                    .also {
                        // The disk write happens only when the CAS succeeded; if another thread
                        // changed the reference between get and compareAndSet, this returns false
                        // and nothing is saved.
                        if (it) {
                            saveMessageToken(messageToken = value)
                        }
                    }
            }

    /**
     * The parameter shadows the messageToken field, so token here is the new string being
     * committed, not the AtomicReference.
     */
    private fun saveMessageToken(messageToken: String) =
        messageToken
            .let { token ->
                getGeneralPreferences().edit(commit = true) {
                    putString(KEY_MESSAGE_TOKEN, token)
                }
            }

    /**
     * Kept in the general file, so the flag survives clearUser wiping the user file.
     */
    var isNeedsLogout: Boolean
        get() = getGeneralPreferences().getBoolean(KEY_NEEDS_LOGOUT, false)
        // ここは同期化する。
        set(value) = getGeneralPreferences().edit(commit = true) {
            putBoolean(KEY_NEEDS_LOGOUT, value)
        }

    /**
     * Read-only here; the value is written only by saveUserInfo and removed by clearUserData or
     * clearUser.
     */
    val isApplicationPolicyAccepted: Boolean
        get() = getUserPreferences().getBoolean(KEY_APPLICATION_POLICY_ACCEPT, false)

    val isOneIdPolicyAccepted: Boolean
        get() = getUserPreferences().getBoolean(KEY_ONEID_POLICY_ACCEPT, false)

    fun isShownTop(): Boolean =
        getGeneralPreferences().getBoolean(KEY_IS_SHOWN_TOP, false)

    fun setShownTop(value: Boolean) =
        getGeneralPreferences().edit(commit = true) { // ここは同期化する。
            putBoolean(KEY_IS_SHOWN_TOP, value)
        }

    fun isShownTutorial(): Boolean =
        getGeneralPreferences().getBoolean(KEY_IS_SHOWN_TUTORIAL, false)

    fun setShownTutorial(value: Boolean) =
        getGeneralPreferences().edit(commit = true) { // ここは同期化する。
            putBoolean(KEY_IS_SHOWN_TUTORIAL, value)
        }

    fun setNoticeReadVersion(version: Int) : Unit = version
        .let { noticeReadVersionCode ->
            getGeneralPreferences().edit(commit = true) {
                // The key is scoped to the current Japan user id; with no id the suffix is the
                // text "null", so all users without an id share one slot.
                putInt(KEY_NOTICE_READ_VERSION + "_" + getJapanUserId(), noticeReadVersionCode)
            }
        }

    /**
     * Returns -1 when this user has no stored read version; the key is rebuilt from getJapanUserId
     * each call, so it follows the id as it changes.
     */
    fun getNoticeReadVersion(): Int =
        getGeneralPreferences().getInt(KEY_NOTICE_READ_VERSION + "_" + getJapanUserId(), -1)

    fun clearNoticeReadVersion() {
        getGeneralPreferences().edit().remove(KEY_NOTICE_READ_VERSION + "_" + getJapanUserId()).commit()
    }

    /**
     * When nothing is stored the count starts at 1000.
     */
    fun getInAppReviewCount(): Int =
        getGeneralPreferences().getInt(KEY_IN_APP_REVIEW_COUNT, 1000)

    fun setInAppReviewCount(value: Int) =
        getGeneralPreferences().edit(commit = true) { // ここは同期化する。
            putInt(KEY_IN_APP_REVIEW_COUNT, value)
        }

    fun setShownUsageInformationRegister(value: Boolean) =
        getUserPreferences().edit(commit = true) { // ここは同期化する。
            putBoolean(KEY_IS_SHOWN_USAGE_INFORMATION_REGISTER, value)
        }

    fun isShownUsageInformationRegister(): Boolean =
        getUserPreferences().getBoolean(KEY_IS_SHOWN_USAGE_INFORMATION_REGISTER, false)


    /**
     * アプリケーション更新（いずれも任意更新）ダイアログをスキップするかどうか。
     */
    var isSkipApplicationUpdateOptional: Boolean
        get() = getGeneralPreferences().getBoolean(KEY_IS_SKIP_APPLICATION_UPDATE_OPTIONAL, false)
        // ここは同期化する。
        set(value) = getGeneralPreferences().edit(commit = true) {
            putBoolean(KEY_IS_SKIP_APPLICATION_UPDATE_OPTIONAL, value)
        }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // user preferences
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * ユーザーの nullable なパスポートを返す。
     *
     * @return パスポート
     */
    fun getPassportOrNull() = getUserPreferences()
        .getString(KEY_PASSPORT, null)

    /**
     * パスポートを返す。
     *
     * @return パスポート
     */
    fun getPassport(): String =
        getUserPreferences().getString(KEY_PASSPORT, null)
            ?: throw NullPointerException("passport not found.")

    fun getPassportValidTime(): String? =
        getUserPreferences().getString(KEY_PASSPORT_VALID_TIME, null)

    /**
     * Writes all login fields in one apply-based edit; the passport is passed to
     * validateLengthMinString with a minimum of 1 before any key is written.
     */
    fun saveUserInfo(
        passport: String,
        isOneIdPolicyAccept: Boolean,
        isApplicationPolicyAccept: Boolean,
        japanUserId: String?,
        passportValidTime: String,
        oneIdMailAddress: String,
        smsAuthAvoidFlag: Boolean,
    ) = passport
        .apply { validateLengthMinString(this, 1) }
        .let { validatedPassport ->
            getUserPreferences().edit {
                // An apply updates the in-memory preferences before returning, so the publish
                // calls below read the values written here.
                putString(KEY_PASSPORT, validatedPassport)
                putBoolean(KEY_ONEID_POLICY_ACCEPT, isOneIdPolicyAccept)
                putBoolean(KEY_APPLICATION_POLICY_ACCEPT, isApplicationPolicyAccept)
                putString(KEY_JAPAN_USER_ID, japanUserId)
                putString(KEY_PASSPORT_VALID_TIME, passportValidTime)
                putString(KEY_ONE_ID_MAIL_ADDRESS, oneIdMailAddress)
                putBoolean(KEY_AUTH_BYPASS_MODE, smsAuthAvoidFlag)
                // Rewrites the migration flag with its current stored value, read before this edit
                // is applied, so login never changes it.
                putBoolean(KEY_MIGRATION_FLAG, isMigrationFlag())
            }
            // 更新された通知
            publishOneIdMailAddress()
            // Both subjects are fed here from the values just written; clearUser does not re-emit
            // these two.
            authBypassModeSubject.onNext(isAuthBypassMode())
            japanUserIdSubject.onNext(japanUserId ?: "")
        }

    fun isAuthBypassMode() = getUserPreferences().getBoolean(KEY_AUTH_BYPASS_MODE, false)
    fun getJapanUserId(): String? = getUserPreferences().getString(KEY_JAPAN_USER_ID, null)
    private fun getOneIdMailAddress(): String? = getUserPreferences().getString(KEY_ONE_ID_MAIL_ADDRESS, null)
    fun clearSkb() {
        Timber.i("clearSkb start")
        // Setting null goes through putString with null, which SharedPreferences treats as
        // removing the key.
        skbKeyIssueId = null
        Timber.d("clearSkb end")
    }

    /**
     * ユーザーに紐付く設定をすべて削除し、メッセージトークンのキャッシュも破棄する。
     */
    suspend fun clearUser(): Unit = suspendCancellableCoroutine { continuation ->
        Timber.i("clearUser start")
        // A synchronous commit removes every user-file key at once, including tokens, passport and
        // map position; the general file, which holds the device id and the stored message token,
        // is untouched.
        getUserPreferences().edit().clear().commit()
        Timber.d("cleared PreferenceForUser")
        // Only the in-memory token is dropped; the value on disk stays, and the next
        // compareAndSetMessageToken compares against null.
        messageToken.getAndSet(null)
        // Re-reads the mail address, now absent, so subscribers receive the "" fallback.
        publishOneIdMailAddress()
        Timber.d("clearUser end")
        // Everything above runs synchronously on the caller's thread; the coroutine resumes
        // immediately and never suspends in practice.
        continuation.resume(Unit)
    }

    fun saveNewRelicAppKilledScreen(screenName: String) =
        getUserPreferences().edit {
            putString(KEY_NEWRELIC_APP_KILLED_SCREEN, screenName)
            // The timestamp is stored as ISO offset text in local time, not as epoch numbers.
            putString(KEY_NEWRELIC_APP_KILLED_TIMESTAMP, DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.now()))
        }

    /**
     * Returns (screen name, reservation id, timestamp); absent strings default to "", which makes
     * the !! unreachable, and an absent id is 0.
     */
    fun getNewRelicAppKilledInfo(): Triple<String, Long, String> =
        getUserPreferences().run {
            val screenName = getString(KEY_NEWRELIC_APP_KILLED_SCREEN, "")!!
            val reservationId = getLong(KEY_NEWRELIC_APP_KILLED_RESERVATION_ID, 0L)
            val timestamp = getString(KEY_NEWRELIC_APP_KILLED_TIMESTAMP, "")!!
            Triple(screenName, reservationId, timestamp)
        }

    /**
     * Removes only the screen and timestamp; the reservation id keeps its own setter and remains
     * until the user file is cleared.
     */
    fun clearNewRelicAppKilled() =
        getUserPreferences().edit {
            remove(KEY_NEWRELIC_APP_KILLED_SCREEN)
            remove(KEY_NEWRELIC_APP_KILLED_TIMESTAMP)
        }

    fun saveNewRelicAppKilledReservationId(internalReservationId: Long) =
        getUserPreferences().edit {
            putLong(KEY_NEWRELIC_APP_KILLED_RESERVATION_ID, internalReservationId)
        }

    fun getNewRelicAppKilledReservationId(): Long =
        getUserPreferences().getLong(KEY_NEWRELIC_APP_KILLED_RESERVATION_ID, 0L)

    /**
     * The token setters use apply; a caller reading right after gets the new value from memory
     * even before the disk write finishes.
     */
    var accessToken: String?
        get() = getUserPreferences().getString(KEY_ACCESS_TOKEN, null)
        set(value) = getUserPreferences().edit {
            putString(KEY_ACCESS_TOKEN, value)
        }

    /**
     * Returns 0 when no expiry has been stored.
     */
    var accessTokenExpiredTime: Long
        get() = getUserPreferences().getLong(KEY_ACCESS_TOKEN_EXPIRED_TIME, 0.toLong())
        set(value) = getUserPreferences().edit {
            putLong(KEY_ACCESS_TOKEN_EXPIRED_TIME, value)
        }

    var accessTokenExpireIn: Int
        get() = getUserPreferences().getInt(KEY_ACCESS_TOKEN_EXPIRE_IN, 0)
        set(value) = getUserPreferences().edit {
            putInt(KEY_ACCESS_TOKEN_EXPIRE_IN, value)
        }

    var refreshToken: String?
        get() = getUserPreferences().getString(KEY_REFRESH_TOKEN, null)
        set(value) = getUserPreferences().edit {
            putString(KEY_REFRESH_TOKEN, value)
        }

    /**
     * Removes the four token keys in one apply-based edit, leaving passport and policy flags in
     * place.
     */
    fun clearAccessToken() {
        // TODO コミット必要か
        getUserPreferences().edit {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_ACCESS_TOKEN_EXPIRED_TIME)
            remove(KEY_ACCESS_TOKEN_EXPIRE_IN)
            remove(KEY_REFRESH_TOKEN)
        }
    }

    /**
     * Removes identity and policy keys but not the access or refresh tokens, which
     * clearAccessToken handles.
     */
    fun clearUserData() {
        // TODO コミット必要か
        getUserPreferences().edit {
            remove(KEY_USER_TOKEN)
            remove(KEY_PASSPORT)
            remove(KEY_ONEID_POLICY_ACCEPT)
            remove(KEY_APPLICATION_POLICY_ACCEPT)
            remove(KEY_JAPAN_USER_ID)
            remove(KEY_ONE_ID_MAIL_ADDRESS)
            remove(KEY_AUTH_BYPASS_MODE)
        }
    }

    /**
     * Committed synchronously, unlike most user-file setters.
     */
    var skbKeyIssueId: String?
        get() = getUserPreferences().getString(KEY_SKB_KEY_ISSUE_ID, null)
        // ここは同期化する。
        set(value) = getUserPreferences().edit(commit = true) {
            putString(KEY_SKB_KEY_ISSUE_ID, value)
        }
    val biometricExpireTime: Long
        get() = getUserPreferences().getLong(KEY_BIOMETRIC_EXPIRE_TIME, 0)

    /**
     * Absence is reported as "", so callers cannot tell a missing verifier from an empty one.
     */
    var authCodeVerifier: String
        get() = getUserPreferences().getString(KEY_AUTH_CODE_VERIFIER, null) ?: ""
        set(value) {
            getUserPreferences().edit { putString(KEY_AUTH_CODE_VERIFIER, value) }
        }

    var authState: String
        get() = getUserPreferences().getString(KEY_AUTH_STATE, null) ?: ""
        set(value) {
            getUserPreferences().edit { putString(KEY_AUTH_STATE, value) }
        }

    /**
     * 混合利用のモード
     */
    fun getServiceMode(): ServiceMode = ServiceMode.from(
        getUserPreferences().getInt(
            KEY_SERVICE_MODE_SETTING,
            ServiceMode.Share.value
        )
    )

    // コミットは同期化する。
    fun setServiceMode(value: ServiceMode) = getUserPreferences().edit(commit = true) {
        putInt(KEY_SERVICE_MODE_SETTING, value.value)
    }

    /**
     * -1 marks "no saved mode" and maps to null; any other stored int is read again and passed to
     * ServiceMode.from.
     */
    fun getBeforeUseServiceMode() =
        when (getUserPreferences().getInt(KEY_BEFORE_USE_SERVICE_MODE, -1)) {
            -1 -> null
            else -> getUserPreferences().getInt(
                KEY_BEFORE_USE_SERVICE_MODE,
                ServiceMode.Share.value
            )
                .let(ServiceMode.Companion::from)
        }

    /**
     * Pairs with getBeforeUseServiceMode: null is written as -1, so set(null) followed by get()
     * returns null.
     */
    fun setBeforeUseServiceMode(value: ServiceMode?) {
        // コミットは同期化する。
        getUserPreferences().edit(commit = true) {
            putInt(KEY_BEFORE_USE_SERVICE_MODE, value?.value ?: -1)
        }
    }

    fun setServiceModeUrl(value: String?) = getUserPreferences().edit {
        putString(KEY_SERVICE_MODE_URL, value)
    }

    fun getServiceModeUrl(): String? = getUserPreferences().getString(KEY_SERVICE_MODE_URL, null)

    fun setMigrationFlag(value: Boolean) = getUserPreferences().edit {
        putBoolean(KEY_MIGRATION_FLAG, value)
    }

    fun isMigrationFlag(): Boolean = getUserPreferences().getBoolean(KEY_MIGRATION_FLAG, false)

    fun setDriverListStatus(value: Int) {
        getUserPreferences().edit {
            putInt(KEY_DRIVER_LIST_STATUS, value)
        }
    }

    fun getDriverListStatus() = getUserPreferences().getInt(
        KEY_DRIVER_LIST_STATUS, ApproveStatus.ApprovalPending.value
    )

    fun setMapCurrentLatLng(value: LatLng) {
        getUserPreferences().run {
            edit(commit = true) {
                // SharedPreferences has no double type, so each coordinate is stored as its exact
                // raw IEEE bits in a Long and restored by Double.fromBits without loss.
                putLong(KEY_MAP_CURRENT_LAT, value.latitude.toRawBits())
                putLong(KEY_MAP_CURRENT_LNG, value.longitude.toRawBits())
            }
        }
    }

    /**
     * A missing key reads as 0L, which decodes to 0.0, so both values are 0.0 when nothing was
     * saved.
     */
    fun getMapCurrentLatLng(): LatLng {
        val mapCurrentLat = getUserPreferences().run {
            Double.fromBits(getLong(KEY_MAP_CURRENT_LAT, 0L))
        }
        val mapCurrentLng = getUserPreferences().run {
            Double.fromBits(getLong(KEY_MAP_CURRENT_LNG, 0L))
        }
        return when {
            // A position counts as saved when either coordinate is non-zero; only an exact (0.0,
            // 0.0) falls back to the config default, which throws if no config is cached.
            mapCurrentLat != 0.0 || mapCurrentLng != 0.0 -> LatLng(mapCurrentLat, mapCurrentLng)
            else -> getApplicationConfig().appConfig.map.defaultLatLng
        }
    }

    fun setMapCurrentZoom(value: Float) {
        getUserPreferences().run {
            edit(commit = true) {
                putFloat(KEY_MAP_CURRENT_ZOOM, value)
            }
        }
    }

    fun getMapCurrentZoom(): Float {
        val mapCurrentZoom = getUserPreferences().run {
            getFloat(KEY_MAP_CURRENT_ZOOM, 0f)
        }
        return when {
            // 0f means unset, just as (0.0, 0.0) does for position, and falls back to the config
            // scale.
            mapCurrentZoom != 0f -> mapCurrentZoom
            else -> getApplicationConfig().appConfig.map.defaultScale
        }
    }

    fun isNewRegisterUser() = getUserPreferences().getBoolean(KEY_NEW_REGISTER_USER_FLAG, false)

    fun setNewRegisterUserFlag(value: Boolean) {
        getUserPreferences().edit {
            putBoolean(KEY_NEW_REGISTER_USER_FLAG, value)
        }
    }

    fun setVehicleListSortSeed(value: Int) {
        getUserPreferences().edit {
            putInt(KEY_VEHICLE_LIST_SORT_SEED, value)
        }
    }

    /**
     * Returns -1 when no seed has been stored.
     */
    fun getVehicleListSortSeed() = getUserPreferences().getInt(KEY_VEHICLE_LIST_SORT_SEED, -1)

    /**
     * 生体情報認証の期限をセット
     */
    fun saveBiometricExpireTime() {
        // Stores the current time itself in epoch seconds, not a time in the future;
        // saveBiometricExpireTimeFromConfig adds an offset instead.
        getUserPreferences().edit().putLong(
            KEY_BIOMETRIC_EXPIRE_TIME,
            OffsetDateTime.now().toEpochSecond()
        ).apply()
    }

    /**
     *  忘却時間をセットする
     *  @param nowTime: 基礎時間（端末の時間）
     */
    fun saveBiometricExpireTimeFromConfig(nowTime: Long) {
        // nowTime is read as epoch seconds; with nowTime 1000 and biometricsExpireIn 300 the
        // stored value is 1300.
        getUserPreferences().edit().apply {
            /**
             * バイオメトリクス認証忘却時間
             */
            getApplicationConfig().appConfig.externalParameter.biometricsExpireIn?.toLong()?.let {
                // Going through OffsetDateTime in the system zone and back to epoch seconds gives
                // the same number as nowTime plus the offset. When the config has no
                // biometricsExpireIn, no key is written and the empty editor is applied.
                putLong(
                    KEY_BIOMETRIC_EXPIRE_TIME,
                    OffsetDateTime.ofInstant(Instant.ofEpochSecond(nowTime), ZoneId.systemDefault())
                        .plusSeconds(it)
                        .toEpochSecond()
                )
            }
        }.apply()
    }

    /**
     * Unlike the biometric method, nowTime here is epoch milliseconds, stored as whole seconds:
     * 1500 ms becomes 1.
     */
    fun setConnectionStartDateTime(nowTime: Long) = getUserPreferences().edit().apply {
        putLong(
            KEY_CONNECTION_START_DATETIME,
            OffsetDateTime.ofInstant(Instant.ofEpochMilli(nowTime), ZoneId.systemDefault())
                .toEpochSecond()
        )
    }.apply()

    /**
     * Returns 0 when no start time has been recorded.
     */
    fun getConnectionStartDateTime() =
        getUserPreferences().getLong(KEY_CONNECTION_START_DATETIME, 0)

    /**
     * Returns the subject itself, so a caller could also push values into it; it replays the last
     * bypass flag on subscribe.
     */
    fun getAuthBypassModeObservable() = authBypassModeSubject

    fun getCampaignId() =
        getUserPreferences().getString(KEY_CAMPAIGN_ID, null)

    fun setCampaignId(value: String?) {
        getUserPreferences().edit(commit = true) {
            putString(KEY_CAMPAIGN_ID, value)
        }
    }

    /**
     * Required by Validator but always throws NotImplementedError, so this object must never be
     * passed to code that calls validate().
     */
    override fun validate() {
        throw NotImplementedError("実装されることはない。callしてはいけない。")
    }

    /**
     * Each key string matches its constant name; the file each key belongs to is set by the
     * accessor that uses it, not by where it is listed here.
     */
    companion object {
        /**
         * アプリ内で使う一般的なプロパティの SharedPreferences。
         */
        private const val KEY_UUID = "KEY_UUID"
        private const val KEY_MESSAGE_TOKEN = "KEY_MESSAGE_TOKEN"
        private const val KEY_NEEDS_LOGOUT = "KEY_NEEDS_LOGOUT"
        private const val KEY_NOTICE_READ_VERSION = "KEY_NOTICE_READ_VERSION"
        private const val KEY_IN_APP_REVIEW_COUNT = "KEY_IN_APP_REVIEW_COUNT"
        private const val KEY_IS_SHOWN_TOP = "KEY_IS_SHOWN_TOP"
        private const val KEY_IS_SHOWN_TUTORIAL = "KEY_IS_SHOWN_TUTORIAL"
        private const val KEY_IS_SKIP_APPLICATION_UPDATE_OPTIONAL = "KEY_IS_SKIP_APPLICATION_UPDATE_OPTIONAL"


        /**
         * アプリケーションコンフィグの SharedPreferences。
         */
        private const val KEY_APPLICATION_CONFIG = "KEY_APPLICATION_CONFIG"

        /**
         * マスタデータの SharedPreferences。
         */
        private const val KEY_MASTER_DATA = "KEY_MASTER_DATA"

        /**
         * 利用予約未送信の InternalReservationId と UseStartDateTime のペアリスト。
         */
        private const val KEY_UNSENT_USE_START_DATETIME_ARRAY = "KEY_UNSENT_USE_START_DATETIME_ARRAY"

        /**
         * Read by getJapanUserId and used as the suffix of the notice-read-version key, which is
         * stored in the general file.
         */
        private const val KEY_JAPAN_USER_ID = "KEY_JAPAN_USER_ID"

        /**
         * 利用規約・個人情報取扱同意済み。
         */
        private const val KEY_APPLICATION_POLICY_ACCEPT = "KEY_APPLICATION_POLICY_ACCEPT"

        /**
         * OneID における利用規約・個人情報取扱同意済み。
         */
        private const val KEY_ONEID_POLICY_ACCEPT = "KEY_ONEID_POLICY_ACCEPT"
        /**
         * Checked for a minimum length of 1 in saveUserInfo; getPassport throws when it is absent,
         * while getPassportOrNull returns null.
         */
        private const val KEY_PASSPORT = "KEY_PASSPORT"
        private const val KEY_PASSPORT_VALID_TIME = "KEY_PASSPORT_VALID_TIME"
        private const val KEY_ONE_ID_MAIL_ADDRESS = "KEY_ONE_ID_MAIL_ADDRESS"
        /**
         * Only removed here, in clearUserData; nothing in this class writes it.
         */
        private const val KEY_USER_TOKEN = "KEY_USER_TOKEN"

        private const val KEY_AUTH_BYPASS_MODE = "KEY_AUTH_BYPASS_MODE"
        private const val KEY_MIGRATION_FLAG = "KEY_MIGRATION_FLAG"

        private const val KEY_INFORMATION_ID = "KEY_INFORMATION_ID"
        private const val KEY_IS_SHOWN_USAGE_INFORMATION_REGISTER = "KEY_IS_SHOWN_USAGE_INFORMATION_REGISTER"

        private const val KEY_NEWRELIC_APP_KILLED_SCREEN = "KEY_NEWRELIC_APP_KILLED_SCREEN"
        private const val KEY_NEWRELIC_APP_KILLED_TIMESTAMP = "KEY_NEWRELIC_APP_KILLED_TIMESTAMP"
        private const val KEY_NEWRELIC_APP_KILLED_RESERVATION_ID = "KEY_NEWRELIC_APP_KILLED_RESERVATION_ID"

        private const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        private const val KEY_ACCESS_TOKEN_EXPIRED_TIME = "KEY_ACCESS_TOKEN_EXPIRED_TIME"
        private const val KEY_ACCESS_TOKEN_EXPIRE_IN = "KEY_ACCESS_TOKEN_EXPIRE_IN"
        private const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"

        private const val KEY_SKB_KEY_ISSUE_ID = "KEY_SKB_KEY_ISSUE_ID"
        private const val KEY_AUTH_CODE_VERIFIER = "KEY_AUTH_CODE_VERIFIER"
        private const val KEY_AUTH_STATE = "KEY_AUTH_STATE"

        private const val KEY_SERVICE_MODE_SETTING = "KEY_SERVICE_MODE_SETTING"
        private const val KEY_BEFORE_USE_SERVICE_MODE = "KEY_BEFORE_USE_SERVICE_MODE"
        private const val KEY_SERVICE_MODE_URL = "KEY_SERVICE_MODE_URL"

        private const val KEY_DRIVER_LIST_STATUS = "KEY_DRIVER_LIST_STATUS"
        private const val KEY_MAP_CURRENT_LAT = "KEY_MAP_CURRENT_LAT"
        private const val KEY_MAP_CURRENT_LNG = "KEY_MAP_CURRENT_LNG"
        private const val KEY_MAP_CURRENT_ZOOM = "KEY_MAP_CURRENT_ZOOM"

        private const val KEY_NEW_REGISTER_USER_FLAG = "KEY_NEW_REGISTER_USER_FLAG"
        private const val KEY_VEHICLE_LIST_SORT_SEED = "KEY_VEHICLE_LIST_SORT_SEED"

        private const val KEY_BIOMETRIC_EXPIRE_TIME = "KEY_BIOMETRIC_EXPIRE_TIME"

        private const val KEY_CONNECTION_START_DATETIME = "KEY_CONNECTION_START_DATETIME"
        private const val KEY_CAMPAIGN_ID = "KEY_CAMPAIGN_ID"
    }
}
