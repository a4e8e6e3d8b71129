/*
 * Checks the usage history of a finished reservation, its detail screen, and receipt issuing.
 * returned() books through Trip.book, then fetches the key and finishes the use through the
 * repository. That leaves a reservation in Returned state before any screen opens. historyDetail
 * reaches that reservation's detail from the drawer. The tests then tap its buttons or drive
 * ReceiptViewModel directly, and confirm results through Trip.serverRecord and the repository.
 */
package jp.co.melneren.mobility.service.jobs

import androidx.databinding.DataBindingUtil
import app.binding.FormScrollBinding
import app.binding.ReservationDetailBinding7
import app.binding.UsageHistoryItemBinding
import app.receipt.EnterReceiptFragment
import app.receipt.ReceiptViewModel
import app.receipt2.FinishSendReceiptFragment
import app.reservation.detail.ReservationDetailViewModel
import app.reservation.detail.UsageHistoryDetailFragment
import app.ui.problem.UsageHistoryListFragment
import cyralin.CyraLinFragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.mobility.service.jobs.ReservationFixture.answer
import jp.co.melneren.mobility.service.jobs.ReservationFixture.list
import jp.co.melneren.mobility.service.jobs.ReservationFixture.openFromDrawer
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reached
import jp.co.melneren.mobility.service.jobs.ReservationFixture.row
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.experimental.LazyApplication

/** The usage history, its detail, lost-item collection and receipts. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /**
     * Resolves T from the global Koin container with no qualifier, handing params to its
     * definition. Tests use it to build view models without a screen.
     */
    private inline fun <reified T : Any> viewModel(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** A reservation used and returned. */
    private fun returned(): Long = Trip.book(app.start()).also {
        // The key is fetched before the use is finished, both blocking, so the reservation is
        // already returned when the history list loads.
        runBlocking { app.repository.refreshKey(it, false); app.repository.finishUse(it) }
    }

    /** The returned use's detail, reached by the drawer's usage history and a tap on its row. */
    private fun historyDetail(id: Long): Pair<MainActivity, ReservationDetailBinding7> {
        val activity = app.openFromDrawer(R.string.usage_history_list)
        // Taps the root of the history row, which opens the detail screen.
        app.row<UsageHistoryItemBinding>(list(app.reached<UsageHistoryListFragment>(activity).requireView())!!).getRoot().performClick()
        val detail = app.reached<UsageHistoryDetailFragment>(activity)
        // single() asserts that the detail fragment holds exactly one extension, cast to the
        // detail view model to read what it shows.
        val shown = (detail.extensions.single() as ReservationDetailViewModel).reservationInfoRxProperty
        // The detail loads asynchronously, so the test waits until the shown reservation is this
        // one before checking its status.
        assertTrue(app.idleUntil { shown.get().internalReservationId == id })
        assertEquals(ReservationStatus.Returned, shown.get().reservationStatus)
        return activity to DataBindingUtil.getBinding(detail.requireView())!!
    }

    /** The usage history lists the returned use and opens its detail, which leads to the lost-item booking. */
    @Test
    fun returnedUseIsListedAndLeadsToLostItemBooking() {
        val (activity, detail) = historyDetail(returned())
        // The cancel button of the history detail leads to the lost-item booking screen.
        detail.cancelButton.performClick()
        app.reached<CyraLinFragment>(activity)
    }

    /** The detail's receipt button opens the receipt form; sending it issues the receipt on the server. */
    @Test
    fun receiptFormIssuesReceipt() {
        val id = returned()
        val (activity, detail) = historyDetail(id)
        detail.editButton.performClick()
        DataBindingUtil.getBinding<FormScrollBinding>(app.reached<EnterReceiptFragment>(activity).requireView())!!.submitButton.performClick()
        app.answer(activity)
        app.reached<FinishSendReceiptFragment>(activity)
        // The server then records exactly one receipt for this reservation.
        assertEquals(1, Trip.serverRecord(app, id, "receipts"))
    }

    /**
     * Issues four receipts in a row: the first three succeed and the fourth reports an error. The
     * server holds three receipts and the reservation's receipt status becomes Exceeded.
     */
    @Test
    fun receiptsAreIssuedUpToTheLimit() {
        val id = returned()
        val issued = mutableListOf<Any>()
        repeat(4) {
            // Each round builds a new view model with a null first parameter and the company name.
            val receipt = viewModel<ReceiptViewModel>(null, "Sample Corp")
            receipt.completed.subscribe { issued += "issued" }
            receipt.errors.subscribe { issued += it }
            receipt.issueReceipt(id)
            // After round it (counted from 0), exactly it + 1 outcomes must be recorded. Round 3,
            // for example, waits for the fourth entry, which is the Throwable.
            assertTrue(app.idleUntil { issued.size == it + 1 })
        }
        assertEquals(listOf("issued", "issued", "issued"), issued.take(3))
        assertTrue(issued[3] is Throwable)
        // The refused fourth request leaves the server count at three.
        assertEquals(3, Trip.serverRecord(app, id, "receipts"))
        assertEquals(ReceiptStatus.Exceeded, runBlocking { app.repository.fetchReservation(id) }!!.receiptStatus)
    }
}
