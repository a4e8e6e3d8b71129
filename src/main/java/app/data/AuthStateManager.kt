/*
 * Tracks whether the current user is authenticated, keyed by a hash of the stored user ID joined
 * with the device ID. A reactive path turns each non-empty user ID from preferences into a live
 * watch on the cached Auth record and combines it with the bypass-mode flag. resolveAuthenticated
 * gives a one-shot answer that is cached between refreshes. refresh writes a new Auth record and
 * marks the cache stale, so the next resolveAuthenticated reads storage again.
 */
package app.data

import app.util.UserIdEncoder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import jp.co.melneren.mobility.service.storage.model.auth.Auth
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.cache.AppPreferences
import app.cache.ObjectBoxCache
import app.logging.Logger
import com.gojuno.koptional.Optional

class AuthStateManager(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val box: ObjectBoxCache,
    private val preference: AppPreferences,
) : CoroutineScope {
    private val coroutineScope = Job()

    /**
     * Coroutines started in this scope run on the injected dispatcher and become children of the
     * Job above.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher + coroutineScope

    private var needsUpdate = true
    private var isLoggedIn = false

    private suspend fun hasAuthentication(): Boolean {
        require(preference.getJapanUserId() != null) { "japanUserId is null" }
        val userIdHash = UserIdEncoder.encode(preference.getJapanUserId() + preference.getDeviceId())
        return box.fetchAuth(userIdHash) != null
    }

    private fun shouldBypass(): Boolean {
        return preference.isAuthBypassMode()
    }

    fun isAuthenticated(
        auth: Optional<Auth>,
        bypass: Boolean,
    ): Boolean {
        Logger.debug("isAuthenticated ${auth}")
        return auth.toNullable() != null || bypass
    }

    // ユーザーIDが設定されるたびに認証状態を購読し直す。エラー時は次のユーザーIDを待って再購読する。
    private val authStream = preference.japanUserIdObservable
        .filter { userId ->
            Logger.debug("user id filter: $userId")
            userId.isNotEmpty()
        }
        .switchMap { userId ->
            Logger.info("before switchMap")
            // createAuthStream reads the ID from preferences rather than using the emitted value,
            // and switchMap drops the watch for the previous ID.
            createAuthStream()
        }
        .retryWhen { error ->
            Logger.error("userId Error")
            preference.japanUserIdObservable
                .filter { it.isNotEmpty() }
        }

    private fun createAuthStream(): Observable<Optional<Auth>> {
        require(preference.getJapanUserId() != null) { "japanUserId is null" }
        val userIdHash = UserIdEncoder.encode(preference.getJapanUserId() + preference.getDeviceId())
        return box.observeAuth(userIdHash)
    }

    suspend fun resolveAuthenticated(): Boolean {
        // needsUpdate starts true, so the first call always queries storage; later calls reuse
        // isLoggedIn until requestRefresh or refresh sets the flag again.
        if (needsUpdate) {
            isLoggedIn = hasAuthentication()
            needsUpdate = false
        }
        // Bypass mode is read fresh on every call and is not cached with isLoggedIn.
        return isLoggedIn || this.shouldBypass()
    }

    private suspend fun storeAuth() {
        require(preference.getJapanUserId() != null) { "japanUserId is null" }
        val userIdHash = UserIdEncoder.encode(preference.getJapanUserId() + preference.getDeviceId())
        box.replaceAuth(Auth(authenticatedUserHash = userIdHash))
    }

    /**
     * Emits true when a stored Auth exists or bypass mode is on, and is recomputed whenever either
     * source emits; it is declared after authStream because property initializers run in
     * declaration order.
     */
    val authenticatedState: Observable<Boolean> = Observable.combineLatest(
        authStream,
        preference.getAuthBypassModeObservable() as Observable<Boolean>,
        BiFunction(this::isAuthenticated)
    )

    fun requestRefresh() {
        needsUpdate = true
    }

    suspend fun refresh() {
        storeAuth()
        needsUpdate = true
    }
}
