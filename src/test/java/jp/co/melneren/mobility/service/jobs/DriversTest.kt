/*
 * Checks the additional-driver flow on one reservation shared by two members. Each test starts the
 * harness and books a two-hour reservation as the default member. It then uses signIn to switch
 * between that member and the second one, and drives either a view model or the screens. Because
 * work runs asynchronously, results are awaited by polling with idleUntil and then read back
 * through the repository. Shared steps (vm, row, reached, answer) come from ReservationFixture.
 */
package jp.co.melneren.mobility.service.jobs

import androidx.databinding.DataBindingUtil
import app.binding.DriverListItemBinding
import app.binding.RadioSelectionBinding
import app.drabebex.DrabeBexApplyViewModel
import app.message.MessageId
import app.message.MessagePattern
import app.binding.ItemInfoCardBinding
import app.selection.DrabeBexFragment
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.Shadows.shadowOf
import app.selection.DriverListFragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.jobs.ReservationFixture.answer
import jp.co.melneren.mobility.service.jobs.ReservationFixture.firstReservationRow
import jp.co.melneren.mobility.service.jobs.ReservationFixture.list
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reached
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reserveTwoHours
import jp.co.melneren.mobility.service.jobs.ReservationFixture.twoMembers
import jp.co.melneren.mobility.service.jobs.ReservationFixture.row
import jp.co.melneren.mobility.service.jobs.ReservationFixture.vm
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** A second member applies with the reservation's code, the reserving member approves. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DriversTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own harness, seeded
     * with the two members from twoMembers().
     */
    private val app = AppHarness(twoMembers())

    @After fun tearDown() {
        app.stop()
        // A system property is global to the JVM, so clearing it here keeps a value set during one
        // test from reaching the next.
        System.clearProperty("gmo.public.key")
    }

    /**
     * Reads the reservation through the repository, blocking the test thread. The !! makes a
     * missing reservation fail the test at once. The driver list is two levels down, under
     * additionalDriversList.target.
     */
    private fun drivers(id: Long) = runBlocking { app.repository.fetchReservation(id)!! }.additionalDriversList.target.additionalDriversList

    /** user2 applies with user1's code; user1's reservation then lists user2 as a pending driver. */
    @Test
    fun applyWithCodeAddsPendingDriver() {
        val created = app.start().reserveTwoHours()
        // The application must come from a member other than the one who reserved, so the second
        // member signs in before applying.
        app.signIn("user2", "pass2")
        val apply = vm<DrabeBexApplyViewModel>(created.registrationCode)
        var applied = false
        // The subscription is made before applyDriver, so a success emitted during that call still
        // sets the flag.
        apply.successEvent.subscribe { applied = true }
        apply.applyDriver(false)
        // idleUntil returns whether its condition came true, so a timeout fails here instead of at
        // the later reads.
        assertTrue(app.idleUntil { applied })
        // Signing in with no arguments returns to the default member who made the reservation. The
        // driver list is then read as that owner.
        app.signIn()
        // single() also asserts that exactly one driver was added.
        val driver = drivers(created.internalReservationId).single()
        assertEquals("Suzuki", driver.lastName)
        assertEquals(ApproveStatus.ApprovalPending.value, driver.approveStatus)
    }

    /** The driver application's error paths: an unknown code and the member's own code are refused, each with its message. */
    @Test
    fun refusedCodesShowTheirMessages() {
        val created = app.start().reserveTwoHours()
        // The list is synchronized because error callbacks append to it while idleUntil reads its
        // size.
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        // Each call builds a new view model for the given code and subscribes to its errorEvent
        // before applying.
        fun apply(code: String) = vm<DrabeBexApplyViewModel>(code).apply { errorEvent.subscribe { errors += it } }.applyDriver(false)
        apply("NOSUCHCODE")
        // The first error is awaited before the second apply, so the two errors are stored in call
        // order. The final list comparison depends on that order.
        assertTrue(app.idleUntil { errors.size == 1 })
        apply(created.registrationCode) // user1's own reservation
        assertTrue(app.idleUntil { errors.size == 2 })
        assertEquals(listOf(MessageId.E10077, MessageId.E10082), errors.map { MessagePattern.toMessageId(it) })
    }

    /** The driver list, opened from the reservation's row, shows the pending driver; approve, then delete, reach the server. */
    @Test
    fun approveThenDeleteDriver() {
        val created = app.start().reserveTwoHours()
        val id = created.internalReservationId
        app.signIn("user2", "pass2")
        // The second member applies through the repository instead of the screen, so this test
        // starts from an existing pending driver.
        runBlocking { app.repository.applyDrabeBex(created.registrationCode, false) }
        app.signIn()
        // firstReservationRow returns the activity and the binding of the first reservation row.
        // The row's action button leads to the driver list.
        val (activity, reservation) = app.firstReservationRow()
        reservation.actionButton.performClick()
        val screen = app.reached<DriverListFragment>(activity)
        val drivers = list(screen.requireView())!!
        app.row<DriverListItemBinding>(drivers).firstButton.performClick()
        // Approval is checked on the reservation as stored, not on the screen.
        assertTrue(app.idleUntil { drivers(id).single().approveStatus == ApproveStatus.Approved.value })
        // The screen's second radio button is tapped before the row's second button. After that,
        // the delete needs answer(activity) before the driver list can become empty.
        DataBindingUtil.getBinding<RadioSelectionBinding>(screen.requireView())!!.secondButton.performClick()
        app.row<DriverListItemBinding>(drivers).secondButton.performClick()
        app.answer(activity)
        assertTrue(app.idleUntil { drivers(id).isEmpty() })
    }

    /** The invitation screen, from the driver list, shows the apply link with the reservation's code as a QR code, and shares it. */
    @Test
    fun invitationLinkCarriesCode() {
        val created = app.start().reserveTwoHours()
        // The reservation is refreshed in the repository before its row is opened.
        runBlocking { app.repository.refreshReservation(created.internalReservationId, false) }
        val (activity, reservation) = app.firstReservationRow()
        reservation.actionButton.performClick()
        DataBindingUtil.getBinding<RadioSelectionBinding>(app.reached<DriverListFragment>(activity).requireView())!!.confirmButton.performClick()
        val invite = DataBindingUtil.getBinding<ItemInfoCardBinding>(app.reached<DrabeBexFragment>(activity).requireView())!!
        // The QR image is drawn asynchronously, so the test waits for a drawable before reading
        // the bitmap.
        assertTrue(app.idleUntil { invite.imageIcon.drawable != null })
        val qr = (invite.imageIcon.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride of the bitmap width. A 200×200 code,
        // for example, gives 40000 ARGB ints.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer thresholds them, and
        // QRCodeReader decodes the result. If no code is found, decode throws and the test fails.
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertEquals(app.server.baseUrl + "page/redirectForApply?code=" + created.registrationCode, link)
        invite.button.performClick()
        // Sharing starts an activity whose intent wraps another one in EXTRA_INTENT, as a chooser
        // does. The wrapped intent's EXTRA_TEXT must end with the decoded link.
        assertTrue(app.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertTrue(shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }
}
