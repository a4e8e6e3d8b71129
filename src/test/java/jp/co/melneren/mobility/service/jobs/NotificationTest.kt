package jp.co.melneren.mobility.service.jobs

import android.app.NotificationManager
import android.content.Context
import app.reservation.detail2.ReservationDetailFragment
import com.google.firebase.messaging.RemoteMessage
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.service.MessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** J68–J70: a push message shown, tapped to open the app, and the push token registered. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    private fun service() = Robolectric.buildService(MessagingService::class.java).create().get()

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun pushMessageIsShownAndOpensItsReservation() {
        val id = Trip.book(app.start())
        app.repository.markTutorialShown()
        service().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "metadata" to """{"controlCode":"42","internalMemberId":"1","internalReservationId":"$id"}""",
            "message" to """{"title":"Reservation changed","body":"Please check your reservation."}""",
        )).build())
        val notification = notifications().single()
        assertEquals("Reservation changed", notification.extras.getString("android.title"))

        val tapped = shadowOf(notification.contentIntent).savedIntent
        val activity = app.launch { putExtras(tapped) }
        assertTrue(app.idleUntil { shown<ReservationDetailFragment>(activity) != null })
        assertEquals(id, shown<ReservationDetailFragment>(activity)!!.requireArguments().getLong("INTERNAL_RESERVATION", -1))
    }

    @Test
    fun newPushTokenIsRegistered() {
        Trip.book(app.start())
        service().onNewToken("token-1")
        assertTrue(app.idleUntil { Trip.serverUser(app, "user1", "pushTokens").let { it as Map<*, *> }.containsValue("token-1") })
    }
}
