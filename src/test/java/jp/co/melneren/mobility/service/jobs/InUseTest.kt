/*
 * Checks the in-use screen and every path its buttons and links open. openInUse builds the
 * starting state in a fixed order: book, create a key box with the server's key, connect it, skip
 * the tutorial, set the biometric expiry, and only then launch MainActivity. It waits until
 * VeldeVexFragment shows its content. The fields box and activity are set there, so every test
 * calls openInUse first. Helpers find bindings (part, reached), press buttons long enough (hold),
 * and accept dialogs (confirm). Results are checked on the screen, on the box's lock state and
 * event log, and on the server record through Trip.
 */
package jp.co.melneren.mobility.service.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.binding.ViewPagerFormBinding
import app.problemreport.ProblemReportFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import java.io.File
import ui.search.VeldeVexSearchFragment
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBarBinding
import app.binding.ContactInfoBinding
import app.support.SupportFragment
import app.binding.CheckboxListBinding
import app.binding.HomeContentBinding
import app.binding.NavigationMenuBinding
import jp.co.melneren.toyotashare2.R
import org.robolectric.Shadows.shadowOf
import reservation2.ReservationListFragment
import app.binding.MainPanelBinding
import app.binding.ScrollContentBinding
import app.binding.ScrollFormBinding
import app.binding.TableDetailBinding
import app.keyshare.RetrieveOneTimeKeyFragment
import app.reservation4.UsageTimeExtensionFragment
import app.reservation4.UsageTimeExtensionFragment2
import velrerix.VelreRixTimeExtensionFragment
import app.binding.SettingsMenuBinding
import app.binding.VeldeVexBinding
import app.datetime.MessageDialogFragment
import app.ralmerio.RalmeRioVehicleFragment
import gardevex.GardeVexConfirmFragment
import gardevex.GardeVexFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.BottomSheetBaseBinding
import app.cache.AppPreferences
import app.data.SearchFilteringRepository
import app.veldevex.SkbConnectedDialogFragment
import app.veldevex.VeldeVexFragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import standin.keybox.KeyBoxDevice

/** The in-use screen, from MainActivity, and what its views lead to. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InUseTest {
    private val app = AppHarness()
    /**
     * Set by openInUse; the other helpers use it to answer the app's Bluetooth traffic.
     */
    private lateinit var box: KeyBoxDevice
    /**
     * Set by openInUse; every helper looks up fragments and started activities on it.
     */
    private lateinit var activity: MainActivity

    @After fun tearDown() = app.stop()

    /** A reservation in its period with its key taken: the app opens on the in-use screen. */
    private fun openInUse(): Long {
        val id = Trip.book(app.start())
        // The box is created with the key the server holds for that box name, so it can accept the
        // key the app fetches.
        box = KeyBoxDevice("SKB-VH1", app.server.boxKey("SKB-VH1"))
        // The key is fetched and the box linked before launch, so the app opens straight on the
        // in-use screen.
        Trip.connect(app, box, id)
        // Marked before launch, so the activity starts without the tutorial.
        app.repository.markTutorialShown()
        app.get<AppPreferences>().saveBiometricExpireTimeFromConfig(OffsetDateTime.now().toEpochSecond())
        activity = app.launch()
        // The failure message lists the fragments shown, which helps when the wait times out. The
        // screen counts as ready once its root holds exactly one child.
        assertTrue(AppHarness.fragments(activity).joinToString { it.javaClass.simpleName },
            app.idleUntil { (shown<VeldeVexFragment>(activity)?.view as? ViewGroup)?.childCount == 1 })
        return id
    }

    /** The sheet the key box's link opens, once the box answers. */
    private fun sheet(): BottomSheetBaseBinding {
        // Lets the box answer the app until the sheet's view exists. If the sheet is already
        // shown, serve returns without scanning.
        Trip.serve(app, box) { shown<SkbConnectedDialogFragment>(activity)?.view != null }
        return DataBindingUtil.getBinding(shown<SkbConnectedDialogFragment>(activity)!!.requireView())!!
    }

    /**
     * A long press: the down event, a full idle period (the condition never holds), then the up
     * event stamped 300 later. Another full idle follows so the app can act on the release.
     */
    private fun hold(button: View) {
        button.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        app.idleUntil(300) { false }
        button.dispatchTouchEvent(MotionEvent.obtain(0L, 300L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        app.idleUntil(300) { false }
    }

    /** The in-use screen's part [name]: its buttons (includedFooter) or its links (includedFooterMenu). */
    private fun <B> part(name: String): B {
        // The in-use content is the first child of the fragment's root view.
        val screen = DataBindingUtil.getBinding<VeldeVexBinding>((shown<VeldeVexFragment>(activity)!!.view as ViewGroup).getChildAt(0))!!
        @Suppress("UNCHECKED_CAST")
        return VeldeVexBinding::class.java.getDeclaredField(name).apply { isAccessible = true }.get(screen) as B
    }

    private fun buttons(): SettingsMenuBinding = part("includedFooter")

    /** The binding of screen [F] once it shows and [ready] holds. */
    private inline fun <reified F : Fragment, reified B : ViewDataBinding> reached(crossinline ready: (B) -> Boolean = { true }): B {
        // The failure message lists the fragments shown, for when the screen never appears.
        assertTrue(AppHarness.fragments(activity).joinToString { it.javaClass.simpleName }, app.idleUntil { shown<F>(activity)?.view != null })
        val binding = DataBindingUtil.getBinding<B>(shown<F>(activity)!!.requireView())!!
        // The screen counts as ready only after its pending bindings have run and ready holds on
        // them. Tests read texts and enabled states only after that point.
        assertTrue(app.idleUntil { !binding.hasPendingBindings() && ready(binding) })
        return binding
    }

    private fun confirm() {
        // Waits for the message dialog to be showing, then taps its positive button.
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        (shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun reservationInKeyWindowOpensInUseScreen() {
        openInUse()
        // An hour before the end the countdown of the last remainingTimeOfReservation minutes does not show yet.
        val screen = DataBindingUtil.getBinding<VeldeVexBinding>((shown<VeldeVexFragment>(activity)!!.view as ViewGroup).getChildAt(0))!!
        // A filled labelSixteen shows the screen is bound, so the visibility check that follows is
        // meaningful.
        assertTrue(app.idleUntil { !screen.labelSixteen.text.isNullOrEmpty() })
        // labelThirteen must stay hidden for a whole wait of 500.
        assertFalse(app.idleUntil(500) { screen.labelThirteen.visibility == View.VISIBLE })
    }

    @Test
    fun linkedBoxSheetStartsTheUse() {
        val id = openInUse()
        // Opening the sheet makes the box answer. That alone starts the use on the server.
        sheet()
        assertTrue(app.idleUntil { Trip.serverRecord(app, id, "useStart") != null })
        // The server's status field for the reservation then holds 22.
        assertEquals(22, Trip.serverRecord(app, id, "status"))
    }

    /** The sheet's Lock and Unlock, then (Unlock's release closes the sheet) the in-use screen's footer's. */
    @Test
    fun sheetAndFooterUnlockAndLockTheBox() {
        openInUse()
        // sheet() is called again for the second button. Its serve returns at once while the sheet
        // is still shown, so the box is not scanned again.
        hold(sheet().footer.primaryButton)
        hold(sheet().footer.secondaryButton)
        assertTrue(app.idleUntil { !box.locked })
        // The in-use footer buttons are taken from the screen binding's header.
        val footer = DataBindingUtil.getBinding<VeldeVexBinding>((shown<VeldeVexFragment>(activity)!!.view as ViewGroup).getChildAt(0))!!.header
        hold(footer.primaryButton)
        assertTrue(app.idleUntil { box.locked })
        hold(footer.secondaryButton)
        assertTrue(app.idleUntil { !box.locked })
        // Both "locked" and "unlocked" end with "locked", so the filter keeps every lock and
        // unlock result in order: the sheet's pair, then the footer's pair.
        assertEquals(listOf("LOCK locked", "UNLOCK unlocked", "LOCK locked", "UNLOCK unlocked"), box.events.filter { it.endsWith("locked") })
    }

    @Test
    fun returnGoesThroughTheChecklistToTheSurvey() {
        val id = openInUse()
        sheet()
        assertTrue(app.idleUntil { Trip.serverRecord(app, id, "useStart") != null })
        // The fifth button starts the return.
        buttons().buttonFive.performClick()
        // The member ticks the boxes shown; those the reservation does not call for come ticked and hidden.
        val checklist = reached<GardeVexConfirmFragment, CheckboxListBinding> { it.checkBoxA.isChecked != (it.checkBoxA.visibility == View.VISIBLE) }
        listOf(checklist.checkBoxA, checklist.checkBoxB, checklist.checkBoxC, checklist.checkBoxD).filter { it.visibility == View.VISIBLE }.forEach { it.performClick() }
        // Apply becomes enabled only once every shown box is ticked.
        assertTrue(app.idleUntil { checklist.buttonApply.isEnabled })
        checklist.buttonApply.performClick()
        reached<GardeVexFragment, MainPanelBinding>().actionButton.performClick()
        // Accepts the dialog that the action button opened, which completes the return.
        confirm()
        // The survey screen counts as ready once its list has rows.
        val survey = reached<RalmeRioVehicleFragment, HomeContentBinding> { it.listOne.childCount > 0 }
        // After the return, the server's status field holds 91 and the box ends locked.
        assertEquals(91, Trip.serverRecord(app, id, "status"))
        assertTrue(app.idleUntil { box.locked })
        survey.listOne.getChildAt(0).performClick()
        // Choosing a survey row enables the send button. The server then records a review.
        assertTrue(app.idleUntil { survey.buttonB.isEnabled })
        survey.buttonB.performClick()
        assertTrue(app.idleUntil { Trip.serverRecord(app, id, "review") != null })
    }

    @Test
    fun extensionMovesTheServersEndTime() {
        val id = openInUse()
        // The server's end time is read before the extension so it can be compared afterwards.
        val end = Trip.serverRecord(app, id, "end")
        buttons().buttonFour.performClick()
        // The extension form counts as ready once buttonE shows text.
        val extension = reached<UsageTimeExtensionFragment, ScrollFormBinding> { it.buttonE.text.isNotEmpty() }
        extension.buttonB.performClick()
        // buttonD is enabled only after a choice is made with buttonB.
        assertTrue(app.idleUntil { extension.buttonD.isEnabled })
        extension.buttonD.performClick()
        reached<UsageTimeExtensionFragment2, TableDetailBinding>().actionButton.performClick()
        confirm()
        // The test continues only after the completion screen shows.
        reached<VelreRixTimeExtensionFragment, ViewDataBinding>()
        assertNotEquals(end, Trip.serverRecord(app, id, "end"))
    }

    @Test
    fun keyIsFetchedAgainFromTheInUseScreen() {
        openInUse()
        // The pending one-time key id before the refetch. It must differ afterwards.
        val old = app.repository.getPendingOneTimeKeyId()
        buttons().buttonThree.performClick()
        reached<RetrieveOneTimeKeyFragment, ScrollContentBinding>().actionButton.performClick()
        // The box answers until the refetch screen closes.
        Trip.serve(app, box) { shown<RetrieveOneTimeKeyFragment>(activity) == null }
        assertNotEquals(old, app.repository.getPendingOneTimeKeyId())
    }

    @Test
    fun linksOpenTheDialAndThePages() {
        openInUse()
        // Expected numbers and pages come from the app config the repository holds.
        val config = app.repository.getConfig().appConfig
        val links = part<ButtonBarBinding>("includedFooterMenu")
        assertEquals("tel:" + config.other.callCenterPhoneNumber, opened(links.buttonA)?.dataString)
        // The footer's title text opens the page at aboutUnavailableSkb.
        assertEquals(config.url.aboutUnavailableSkb, opened(buttons().titleText)?.dataString)
    }

    /** The activity a tap on [view] starts, if any. */
    private fun opened(view: View): Intent? = view.performClick().let { app.idleUntil { true }; shadowOf(activity).nextStartedActivity }

    /** Help opens the "When in trouble" screen: the number dials, the address mails, FAQ opens its page. */
    @Test
    fun helpShowsTheTroubleContacts() {
        openInUse()
        val config = app.repository.getConfig().appConfig
        val other = config.other
        part<ButtonBarBinding>("includedFooterMenu").buttonC.performClick()
        // The help screen counts as ready once the phone number text is filled.
        val help = reached<SupportFragment, ContactInfoBinding> { it.noteText.text.isNotEmpty() }
        assertEquals(other.troubleshootMailAddress, help.subtitleText.text.toString())
        assertEquals("tel:" + other.troubleshootPhoneNumber, opened(help.noteText)?.dataString)
        // Action and data are compared as a pair, so a mail intent with the right address but
        // another action still fails.
        assertEquals(Intent.ACTION_SENDTO to "mailto:" + other.troubleshootMailAddress, opened(help.subtitleText)?.let { it.action to it.dataString })
        assertEquals(config.url.faq, opened(help.footerText)?.dataString)
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Back must close the help screen and resume the in-use screen.
        assertTrue(app.idleUntil { shown<SupportFragment>(activity) == null && shown<VeldeVexFragment>(activity)?.isResumed == true })
    }

    /** The footer's search opens the search during use, whose map draws the reservable stations. */
    @Test
    fun footerSearchDrawsReservableStations() {
        openInUse()
        activity.findViewById<View>(R.id.button_search_during_use).performClick()
        assertTrue(app.idleUntil { shown<VeldeVexSearchFragment>(activity)?.isResumed == true })
        var map: GoogleMap? = null
        // The map arrives through a callback, so map stays null until it is stored.
        shown<SupportMapFragment>(activity)!!.getMapAsync { map = it }
        // The departure and return buttons, as they read at each step until the stations are drawn.
        val period = { activity.findViewById<Button>(R.id.departureDateTimeButton).text.toString() to activity.findViewById<Button>(R.id.arrivalDateTimeButton).text.toString() }
        val shownPeriods = mutableSetOf(period())
        // Every distinct pair shown while the markers load is collected; as a set, repeated reads
        // of the same pair collapse into one entry.
        assertTrue(app.idleUntil { shownPeriods += period(); map?.markers.orEmpty().map { it.title }.toSet() == setOf("Marunouchi Station Front", "Yurakucho Parking") })
        val filter = app.get<SearchFilteringRepository>()
        // Moves a time to the current local offset and formats it with the app's own pattern, as
        // the buttons display it.
        val text = { time: OffsetDateTime -> time.withOffsetSameInstant(OffsetDateTime.now().offset).format(DateTimeFormatter.ofPattern(activity.getString(R.string.format_date_mmddhhmm))) }
        // Exactly one period may ever be shown: the filter repository's. If the buttons first
        // showed another period and then changed, the set would hold two pairs and the test would
        // fail.
        assertEquals(setOf(text(filter.departureDateTime) to text(filter.returnDateTime)), shownPeriods)
    }

    /** The footer's report sends two picked photos and a comment for the reservation, then goes back. */
    @Test
    fun footerReportSendsPhotosAndGoesBack() {
        val id = openInUse()
        activity.findViewById<View>(R.id.button_report_problem).performClick()
        val report = reached<ProblemReportFragment, ViewPagerFormBinding> { it.viewPager.childCount > 0 }
        // Send is disabled until photos are added.
        assertFalse(report.materialButton.isEnabled)
        // A 40×30 PNG written to a temp file, used as the picked photo.
        val photo = File.createTempFile("scratch", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Round n expects n + 1 pages: n photos plus the placeholder page at the end.
        repeat(2) { n ->
            // The member swipes to the last page, the placeholder, and taps it.
            assertTrue(app.idleUntil { report.viewPager.adapter!!.count == n + 1 })
            report.viewPager.currentItem = n
            // The placeholder is the page whose delete button is GONE. The first such page among
            // the pager's children is used.
            val placeholder = app.idleUntil { true }.let { (0 until report.viewPager.childCount).map { report.viewPager.getChildAt(it) } }
                .first { it.findViewById<View>(R.id.deleteButton).visibility == View.GONE }
            placeholder.findViewById<View>(R.id.shareButton).performClick()
            app.idleUntil { true }
            val pick = shadowOf(activity).nextStartedActivityForResult
            // Answers the picker the tap started with RESULT_OK and the photo's file Uri.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        assertTrue(app.idleUntil { report.materialButton.isEnabled })
        report.editText.setText("Scratch on the rear door")
        report.materialButton.performClick()
        assertTrue(app.idleUntil { shown<ProblemReportFragment>(activity) == null && shown<VeldeVexFragment>(activity)?.isResumed == true })
        // The server records one condition entry per photo, two here.
        assertEquals(2, Trip.serverRecord(app, id, "conditions"))
    }

    /** A drawer row tapped over the in-use screen opens its screen under it. */
    @Test
    fun drawerRowOpensItsScreenDuringUse() {
        openInUse()
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        app.idleUntil { true }
        // Depth-first search for the first RecyclerView inside a view tree. It returns null if
        // there is none.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(activity.findViewById(R.id.linearLayout))!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (DataBindingUtil.getBinding<ViewDataBinding>(it) as? NavigationMenuBinding)?.subtitleText?.text == activity.getString(R.string.reservation_list) }
        row.performClick()
        assertTrue(app.idleUntil { shown<ReservationListFragment>(activity) != null })
    }
}
