package jp.co.melneren.mobility.service.jobs

import app.data.StartupStep
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** J5: signing in with the sign-in service's code lets the startup run on to the top screen. */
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
}
