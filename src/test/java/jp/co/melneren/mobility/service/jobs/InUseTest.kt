package jp.co.melneren.mobility.service.jobs

import app.cache.AppPreferences
import app.veldevex.VeldeVexFragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.OffsetDateTime
import standin.keybox.KeyBoxDevice

/** J56: with the key of a reservation taken, the app opens on the in-use screen. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InUseTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    @Test
    fun reservationInKeyWindowOpensInUseScreen() {
        val id = Trip.book(app.start())
        Trip.connect(app, KeyBoxDevice("SKB-VH1", app.server.boxKey("SKB-VH1")), id)
        app.repository.markTutorialShown()
        app.get<AppPreferences>().saveBiometricExpireTimeFromConfig(OffsetDateTime.now().toEpochSecond())
        val activity = app.launch()
        assertTrue(AppHarness.fragments(activity).joinToString { it.javaClass.simpleName },
            app.idleUntil { shown<VeldeVexFragment>(activity)?.view != null })
    }
}
