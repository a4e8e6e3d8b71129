package jp.co.melneren.mobility.service.jobs

import app.data.StartupStep
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.cache.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Signing in with the sign-in service's code lets the startup run on to the top screen; the session's rules. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    @Test
    fun signedInMemberReachesTop() {
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.signIn()
        val result = runBlocking { app.repository.fetchLoginResult() }
        assertEquals(StartupStep.Top, result.step)
    }

    /** A code the sign-in service refuses leaves the app signed out, and the startup asks to sign in. */
    @Test
    fun refusedCodeLeavesAppSignedOut() {
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.repository.loginAuthUri()
        assertTrue(runCatching { runBlocking { app.repository.loginWithAuthCode("not-a-code") } }.isFailure)
        assertNull(app.get<AppPreferences>().getPassportOrNull())
        assertEquals(StartupStep.HasPassport, runBlocking { app.repository.fetchLoginResult() }.step)
    }

    /** At startup an expired access token is refreshed before signing in to the central server; a refused refresh sends to sign-in. */
    @Test
    fun expiredAccessTokenIsRefreshedAtStartup() {
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.repository.markTutorialShown()
        app.signIn()
        val prefs = app.get<AppPreferences>()
        val old = prefs.accessToken
        prefs.accessTokenExpiredTime = 0L
        assertEquals(StartupStep.Top, runBlocking { app.repository.runStartup(StartupStep.Start, false) }.step)
        assertNotEquals(old, prefs.accessToken)
        assertTrue(prefs.accessTokenExpiredTime > System.currentTimeMillis())

        prefs.accessTokenExpiredTime = 0L
        prefs.refreshToken = "revoked"
        assertEquals(StartupStep.ApplicationAuthentication, runBlocking { app.repository.runStartup(StartupStep.Start, false) }.step)
    }
}
