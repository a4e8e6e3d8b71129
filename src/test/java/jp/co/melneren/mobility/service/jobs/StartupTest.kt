package jp.co.melneren.mobility.service.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import app.cache.AppPreferences
import app.datetime.MessageDialogFragment
import app.veldevex.VeldeVexFragment
import java.net.URI
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit
import tutorial.TutorialFragment

/** A first launch runs the startup steps against the server and reaches the tutorial; offline use. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartupTest {
    /**
     * One harness per test; the tests here never swap it, so it is a val.
     */
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    @Test
    fun firstLaunchFetchesConfigAndShowsTutorial() {
        app.start()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TutorialFragment>(activity) != null })
        assertNotNull(app.repository.getConfig().appConfig)
    }

    /**
     * Set by offlineInUse from the server's base URL, so a later restart uses the same port.
     */
    private var port = 0

    /** The startup dialog with this request code, once it shows. */
    private fun dialog(activity: Activity, requestCode: Int): AlertDialog {
        // Matches only a MessageDialogFragment whose request code argument equals requestCode and
        // whose dialog is showing.
        val find = { AppHarness.fragments(activity).filterIsInstance<MessageDialogFragment>()
            .firstOrNull { it.arguments?.getInt("BUNDLE_KEY_REQUEST_CODE") == requestCode && it.dialog?.isShowing == true } }
        // On timeout, the failure message lists the class names of the fragments that were
        // present.
        assertTrue(AppHarness.fragments(activity).joinToString { it.javaClass.simpleName }, app.idleUntil { find() != null })
        return find()!!.dialog as AlertDialog
    }

    /** A member whose key is on the phone launches with the server unreachable and answers OK to the offline prompt. */
    private fun offlineInUse(): Pair<Long, VeldeVexFragment> {
        // The id from Trip.book is the trip whose key refreshKey loads, and the caller later uses
        // it to look up the recorded start.
        val id = Trip.book(app.start()).also { runBlocking { app.repository.refreshKey(it, false) } }
        app.repository.markTutorialShown()
        app.get<AppPreferences>().saveBiometricExpireTimeFromConfig(OffsetDateTime.now().toEpochSecond())
        // The port is read before the stop, while the base URL still names a running server.
        port = URI(app.server.baseUrl).port
        app.server.stop()
        val activity = app.launch()
        dialog(activity, 50004).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.idleUntil { shown<VeldeVexFragment>(activity)?.view != null })
        return id to shown<VeldeVexFragment>(activity)!!
    }

    @Test
    fun serverUnreachableWithStoredKeyOpensOfflineInUseScreen() {
        assertEquals(NetworkMode.Offline, offlineInUse().second.requireArguments().getSerializable("BUNDLE_KEY_NETWORK_MODE"))
    }

    @Test
    fun serverUnreachableWithoutKeySaysSo() {
        app.start().repository.markTutorialShown()
        app.server.stop()
        assertNotNull(dialog(app.launch(), 50003))
    }

    @Test
    fun offlineStartIsSentAtNextOnlineStart() {
        val (id, _) = offlineInUse()
        val prefs = app.get<AppPreferences>()
        // While offline, the start is kept locally under id; the next line expects that entry.
        runBlocking { app.repository.startVeldeVex(id) }
        val started = prefs.getUnsentUseStartDateTimes()[id]!!
        app.server.start(port)
        app.launch()
        // The map of unsent start times empties only once the relaunch has sent the stored start
        // to the restarted server.
        assertTrue(app.idleUntil { prefs.getUnsentUseStartDateTimes().isEmpty() })
        // The notice carries minutes, as every time the app sends.
        assertEquals(started.truncatedTo(ChronoUnit.MINUTES).toEpochSecond(), (Trip.serverRecord(app, id, "useStart") as java.time.OffsetDateTime).toEpochSecond())
    }
}
