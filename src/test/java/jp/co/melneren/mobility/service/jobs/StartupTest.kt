package jp.co.melneren.mobility.service.jobs

import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import tutorial.TutorialFragment

/** J1/J3: a first launch runs the startup steps against the server and reaches the tutorial. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartupTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    @Test
    fun firstLaunchFetchesConfigAndShowsTutorial() {
        app.start()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TutorialFragment>(activity) != null })
        assertNotNull(app.repository.getConfig().appConfig)
    }
}
