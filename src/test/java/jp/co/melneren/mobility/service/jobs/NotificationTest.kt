/*
 * Checks how the app handles push messages by driving the messaging service directly instead of
 * going through a real push service. A messaging service built by Robolectric receives hand-made
 * push data, and the shadowed NotificationManager shows what was posted. A notification's saved
 * content intent is then replayed into a freshly launched activity to see which screen opens. Most
 * tests book a trip first so a reservation id exists, and mark the tutorial as shown before
 * pushing. The token tests poll the test server's user record until the token shows up in it, and
 * the harness is stopped after every test.
 */
package jp.co.melneren.mobility.service.jobs

import android.app.NotificationManager
import android.content.Context
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerFooterBinding
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.home.TopFragment
import app.login.LoginFragment
import app.reservation.detail2.ReservationDetailFragment
import app.selection.DriverListFragment
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.runBlocking
import com.google.firebase.messaging.RemoteMessage
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.service.MessagingService
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

/** A push message shown, tapped to open the app, and the push token registered. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /**
     * A new service instance is created on every call, so each push or token goes through a
     * service of its own.
     */
    private fun service() = Robolectric.buildService(MessagingService::class.java).create().get()

    /**
     * Reads every notification posted to the application's NotificationManager through its
     * Robolectric shadow, so tests can count them and read their extras.
     */
    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The push the messaging service receives for reservation [id]. */
    private fun push(controlCode: Int, id: Long, title: String, body: String) =
        service().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "metadata" to """{"controlCode":"$controlCode","internalMemberId":"1","internalReservationId":"$id"}""",
            "message" to """{"title":"$title","body":"$body"}""",
        )).build())

    @Test
    fun pushMessageIsShownAndOpensItsReservation() {
        // Trip.book takes the started harness and returns the booked reservation's id, which then
        // becomes the push's internalReservationId.
        val id = Trip.book(app.start())
        app.repository.markTutorialShown()
        push(42, id, "Reservation changed", "Please check your reservation.")
        // single() throws unless exactly one notification was posted, so a missing or doubled
        // notification fails here.
        val notification = notifications().single()
        assertEquals("Reservation changed", notification.extras.getString("android.title"))

        // The PendingIntent's shadow gives back the intent it wraps; copying its extras into the
        // launch intent does what a tap would do.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val activity = app.launch { putExtras(tapped) }
        assertTrue(app.idleUntil { shown<ReservationDetailFragment>(activity) != null })
        // The -1 default makes a missing argument fail the comparison rather than throw.
        assertEquals(id, shown<ReservationDetailFragment>(activity)!!.requireArguments().getLong("INTERNAL_RESERVATION", -1))
    }

    /** A second push of the same kind, for another reservation, opens that reservation when tapped. */
    @Test
    fun secondPushOpensItsOwnReservation() {
        val first = Trip.book(app.start())
        app.repository.markTutorialShown()
        // The second reservation starts three hours from now, cut to whole minutes, and lasts one
        // hour, so it gets an id different from the first.
        val start = OffsetDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusHours(3)
        val second = runBlocking { app.repository.createReservation(RequestCreateReservation(RequestCreateReservation.ReqCReservationData(
            reservationStartDate = start, reservationEndDate = start.plusHours(1), departureStationId = "ST1",
            arrivalStationId = "ST1", onewayFlag = false, vehicleClassId = "CL1", vehicleModelId = "MD1", vehicleId = "VH1",
            vehicleOptionIdList = emptyList(), vehicleClassOptionIdList = emptyList(), cardSeq = null,
        ))).internalReservationId.toLong() }
        // Both pushes use control code 42 and differ only in reservation and title, so the
        // notification to tap is picked by its title.
        push(42, first, "Reservation changed", "Please check your reservation.")
        push(42, second, "Reservation changed again", "Please check your other reservation.")
        val notification = notifications().first { it.extras.getString("android.title") == "Reservation changed again" }

        // Only the second notification's intent is replayed, so the detail screen must carry the
        // second id rather than the first.
        val activity = app.launch { putExtras(shadowOf(notification.contentIntent).savedIntent) }
        assertTrue(app.idleUntil { shown<ReservationDetailFragment>(activity) != null })
        assertEquals(second, shown<ReservationDetailFragment>(activity)!!.requireArguments().getLong("INTERNAL_RESERVATION", -1))
    }

    @Test
    fun newPushTokenIsRegistered() {
        Trip.book(app.start())
        service().onNewToken("token-1")
        // idleUntil keeps running the looper until the server's pushTokens map for user1 holds the
        // token as one of its values.
        assertTrue(app.idleUntil { Trip.serverUser(app, "user1", "pushTokens").let { it as Map<*, *> }.containsValue("token-1") })
    }

    /** A token handed over before sign-in (a fresh install) reaches the server at sign-in. */
    @Test
    fun tokenGivenBeforeSignInIsSentAtSignIn() {
        // Startup runs without signing in, so the token arrives while the app is still signed out
        // and has to be held until signIn.
        runBlocking { app.start().repository.runStartup(StartupStep.Start, false) }
        service().onNewToken("token-0")
        app.signIn()
        assertTrue(app.idleUntil { (Trip.serverUser(app, "user1", "pushTokens") as Map<*, *>).containsValue("token-0") })
    }

    /** A tapped push's route is taken once: after logging out from the drawer and in again the app opens the top screen. */
    @Test
    fun pushRouteIsTakenOnce() {
        val id = Trip.book(app.start())
        app.repository.markTutorialShown()
        // Control code 41 routes the tap to the driver list rather than to the reservation detail.
        push(41, id, "Driver request", "A driver applied.")
        val activity = app.launch { putExtras(shadowOf(notifications().single().contentIntent).savedIntent) }
        assertTrue(app.idleUntil { shown<DriverListFragment>(activity)?.isResumed == true })
        activity.onBackPressed()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        // Passing false opens the drawer without animation, so its list can be read at once.
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        // the drawer's last row, the footer, carries the log-out button
        val list = activity.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(0) as RecyclerView
        // The footer is the last adapter position; it has to be scrolled into view, and its view
        // holder stays null until it is laid out, hence the wait.
        val last = list.adapter!!.itemCount - 1
        list.scrollToPosition(last)
        assertTrue(app.idleUntil { list.findViewHolderForAdapterPosition(last) != null })
        // The footer's button asks for confirmation in a MessageDialogFragment, and pressing its
        // positive button logs out to the sign-in screen.
        DataBindingUtil.getBinding<DrawerFooterBinding>(list.findViewHolderForAdapterPosition(last)!!.itemView)!!.button.performClick()
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        (shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.idleUntil { shown<LoginFragment>(activity) != null })
        app.signIn()
        // The activity is launched without extras; landing on the top screen with no driver list
        // shows that the earlier push's route was not taken again.
        val again = app.launch()
        assertTrue(app.idleUntil { shown<TopFragment>(again)?.isResumed == true })
        assertNull(shown<DriverListFragment>(again))
    }
}
