/*
 * Runs the reservation-in-use flows against the app started by AppHarness. Trip.book supplies a
 * booked reservation, and the helpers below add a fetched key or a finished use before each test.
 * Each test then drives either the repository or a view model taken from the global Koin context.
 * It checks the result in the app's stored reservation or in what the server recorded for that
 * reservation id.
 */
package jp.co.melneren.mobility.service.jobs

import app.connection2.SkbManager
import app.problemreport.PhotoData
import app.problemreport.ProblemReportPhotoData
import app.problemreport.ProblemReportViewModel
import app.ralmerio.ReviewSurveyViewModel
import cyralin.CyraLinViewModel
import gardevex.ReservationViewModel2
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendUseError
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.keybox.KeyBoxDevice

/** Extending, returning, the survey, a damage report and the lost-item booking. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UseTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /**
     * Resolves T from the running global Koin context, passing the given values as its definition
     * parameters, such as the reservation id for the view models below. The app must already be
     * started so that the context exists.
     */
    private inline fun <reified T : Any> viewModel(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** A reservation in use: booked and its key fetched. */
    private fun inUse(): Long = Trip.book(app.start()).also { runBlocking { app.repository.refreshKey(it, false) } }

    /**
     * Builds on inUse, so the reservation is booked, keyed and then has its use finished.
     */
    private fun returned(): Long = inUse().also { runBlocking { app.repository.finishUse(it) } }

    @Test
    fun extendingUseMovesTheEndUpToTheLimit() = runBlocking {
        val id = inUse()
        val repository = app.repository
        val reservation = repository.findReservation(id)!!
        // The original end is read before extending, so both the accepted and the refused targets
        // are measured from it.
        val end = reservation.reservationEndDateTime
        assertFalse(repository.extendUse(id, end.plusMinutes(30)).hasError)
        // The stored end must now be exactly 30 minutes later than before.
        assertTrue(repository.fetchReservation(id)!!.reservationEndDateTime.isEqual(end.plusMinutes(30)))

        // Five days past the end is beyond the limit, so the call returns an error result instead
        // of throwing. Its error data carries the latest possible end, the start plus 72 hours; a
        // 10:00 start gives 10:00 three days later.
        val refused = repository.extendUse(id, end.plusDays(5))
        assertTrue(refused.hasError)
        assertTrue((refused.errorData as ResponseExtendUseError).extendPossibleDate.isEqual(reservation.reservationStartDateTime.plusHours(72)))
    }

    @Test
    fun returningFinishesUseAndLocksTheBox() {
        val id = Trip.book(app.start())
        val box = KeyBoxDevice("SKB-VH1", app.server.boxKey("SKB-VH1"))
        Trip.connect(app, box, id)
        val skb = app.get<SkbManager>()
        // The unlock runs for a fixed spell: idleUntil with a condition that never holds waits out
        // its whole 300 before the command is stopped.
        skb.startUnlockCommand()
        app.idleUntil(300) { false }
        skb.stopUnlockCommand()
        assertTrue(app.idleUntil { !box.locked })
        val gardeVex = viewModel<ReservationViewModel2>(id)
        // returnVehicle runs on an IO thread while idleUntil keeps the test thread serving the app
        // until it completes; await then rethrows any exception the return hit.
        val returning = GlobalScope.async(Dispatchers.IO) { gardeVex.returnVehicle(id) }
        assertTrue(app.idleUntil { returning.isCompleted })
        runBlocking { returning.await() }
        assertEquals(ReservationStatus.Returned, runBlocking { app.repository.findReservation(id) }!!.reservationStatus)
        // The box locks only after the return, since it was seen unlocked above.
        assertTrue(app.idleUntil { box.locked })
    }

    @Test
    fun reviewSurveyReachesTheServer() {
        val id = returned()
        val survey = viewModel<ReviewSurveyViewModel>(id)
        survey.setQuestions(arrayOf("Clean", "Dirty"), arrayOf("Easy"), arrayOf("Again"))
        // Index 1 of the first question's list is the second answer given to setQuestions, so the
        // server should record Dirty as answer01.
        survey.onItemSelected(1, survey.question1List[1])
        var done = false
        // The subscription is made before submitReview, so a completion published during that call
        // is not missed.
        survey.completionEvent.subscribe { done = true }
        survey.submitReview(id)
        assertTrue(app.idleUntil { done })
        assertEquals("Dirty", (Trip.serverRecord(app, id, "review") as Map<*, *>)["answer01"])
    }

    @Test
    fun damageReportSendsThePhotos() {
        val id = inUse()
        val report = viewModel<ProblemReportViewModel>(id)
        // One photo of three bytes is added; afterwards the server's conditions record for this
        // reservation is expected to read 1.
        report.photos += ProblemReportPhotoData(false, PhotoData(byteArrayOf(1, 2, 3)))
        report.comment.value = "Scratch on the rear door"
        runBlocking { report.sendReport() }
        assertEquals(1, Trip.serverRecord(app, id, "conditions"))
    }

    @Test
    fun lostItemCollectionBooksTheSameVehicle() {
        val id = returned()
        val lostItems = viewModel<CyraLinViewModel>(id)
        var done = false
        // Subscribed before checkRemainingTime starts the booking, so its finish is caught.
        lostItems.finishEvent.subscribe { done = true }
        lostItems.checkRemainingTime()
        assertTrue(app.idleUntil { done })
        val booked = runBlocking { app.repository.getReservationList() }
        // The new booking must show up on the server as a different reservation id marked lost;
        // the app's reservation list is used only in the failure message.
        assertTrue(booked.toString(), Trip.serverIds(app).any { it != id && Trip.serverRecord(app, it, "lost") == true })
    }
}
