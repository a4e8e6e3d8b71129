package jp.co.melneren.mobility.service.jobs

import app.receipt.ReceiptViewModel
import app.reservation.detail.ReservationDetailViewModel
import app.ui.problem.UsageHistoryListViewModel
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.experimental.LazyApplication

/** J66, J67: the usage history and its receipts. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    private inline fun <reified T : Any> viewModel(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** A reservation used and returned. */
    private fun returned(): Long = Trip.book(app.start()).also {
        runBlocking { app.repository.refreshKey(it, false); app.repository.finishUse(it) }
    }

    @Test
    fun returnedUseIsListedAndItsDetailShown() {
        val id = returned()
        val list = viewModel<UsageHistoryListViewModel>()
        list.onResume()
        assertTrue(app.idleUntil { list.items.any { it.internalReservationId == id } })

        val detail = viewModel<ReservationDetailViewModel>(id)
        detail.onResume()
        assertTrue(app.idleUntil { detail.reservationInfoRxProperty.get().internalReservationId == id })
        assertEquals(ReservationStatus.Returned, detail.reservationInfoRxProperty.get().reservationStatus)
    }

    @Test
    fun receiptsAreIssuedUpToTheLimit() {
        val id = returned()
        val issued = mutableListOf<Any>()
        repeat(4) {
            val receipt = viewModel<ReceiptViewModel>(null, "Sample Corp")
            receipt.completed.subscribe { issued += "issued" }
            receipt.errors.subscribe { issued += it }
            receipt.issueReceipt(id)
            assertTrue(app.idleUntil { issued.size == it + 1 })
        }
        assertEquals(listOf("issued", "issued", "issued"), issued.take(3))
        assertTrue(issued[3] is Throwable)
        assertEquals(3, Trip.serverRecord(app, id, "receipts"))
        assertEquals(ReceiptStatus.Exceeded, runBlocking { app.repository.fetchReservation(id) }!!.receiptStatus)
    }
}
