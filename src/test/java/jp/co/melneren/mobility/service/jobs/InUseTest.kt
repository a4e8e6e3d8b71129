package jp.co.melneren.mobility.service.jobs

import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.BottomSheetBaseBinding
import app.cache.AppPreferences
import app.veldevex.SkbConnectedDialogFragment
import app.veldevex.VeldeVexFragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.OffsetDateTime
import standin.keybox.KeyBoxDevice

/** J56–J59, J62, J63: the in-use screen, from MainActivity, and what its views lead to. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InUseTest {
    private val app = AppHarness()
    private lateinit var box: KeyBoxDevice
    private lateinit var activity: MainActivity

    @After fun tearDown() = app.stop()

    /** A reservation in its period with its key taken: the app opens on the in-use screen. */
    private fun openInUse(): Long {
        val id = Trip.book(app.start())
        box = KeyBoxDevice("SKB-VH1", app.server.boxKey("SKB-VH1"))
        Trip.connect(app, box, id)
        app.repository.markTutorialShown()
        app.get<AppPreferences>().saveBiometricExpireTimeFromConfig(OffsetDateTime.now().toEpochSecond())
        activity = app.launch()
        assertTrue(AppHarness.fragments(activity).joinToString { it.javaClass.simpleName },
            app.idleUntil { shown<VeldeVexFragment>(activity)?.view?.let { it as? android.view.ViewGroup }?.childCount == 1 })
        return id
    }

    /** The sheet the key box's link opens, once the box answers. */
    private fun sheet(): BottomSheetBaseBinding {
        Trip.serve(app, box) { shown<SkbConnectedDialogFragment>(activity)?.view != null }
        return DataBindingUtil.getBinding(shown<SkbConnectedDialogFragment>(activity)!!.requireView())!!
    }

    private fun hold(button: View) {
        button.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        app.idleUntil(300) { false }
        button.dispatchTouchEvent(MotionEvent.obtain(0L, 300L, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun reservationInKeyWindowOpensInUseScreen() {
        openInUse()
    }

    @Test
    fun linkedBoxSheetStartsTheUse() {
        val id = openInUse()
        sheet()
        assertTrue(app.idleUntil { Trip.serverRecord(app, id, "useStart") != null })
        assertEquals(22, Trip.serverRecord(app, id, "status"))
    }

    @Test
    fun sheetUnlocksAndLocksTheBox() {
        openInUse()
        hold(sheet().footer.primaryButton)
        hold(sheet().footer.secondaryButton)
        assertTrue(box.events.toString(), app.idleUntil { !box.locked })
        assertEquals(listOf("LOCK locked", "UNLOCK unlocked"), box.events.filter { it.endsWith("locked") })
    }
}
