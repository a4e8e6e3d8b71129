package jp.co.melneren.mobility.service.jobs

import androidx.databinding.DataBindingUtil
import app.binding.DriverListItemBinding
import app.binding.RadioSelectionBinding
import app.drabebex.DrabeBexApplyViewModel
import app.message.MessageId
import app.message.MessagePattern
import app.selection.DrabeBexViewModel
import app.selection.DriverListFragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.jobs.ReservationFixture.answer
import jp.co.melneren.mobility.service.jobs.ReservationFixture.firstReservationRow
import jp.co.melneren.mobility.service.jobs.ReservationFixture.list
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reached
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reserveTwoHours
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
import standin.central.CentralServer

/** J53–J55: a second member applies with the reservation's code, the reserving member approves. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DriversTest {
    // the seed's users plus user2, a second member able to drive
    private val app = AppHarness(CentralServer(javaClass.getResource("/standin/central/seed.json")!!.readText().replace("\"users\": [",
        """"users": [{"loginId": "user2", "password": "pass2", "status": 1, "ruleVersion": "2", "smsVerified": true, "profile": {"lastName": "Suzuki",
        "firstName": "Hanako", "prefecture": "Tokyo", "address1": "Minato-ku", "address2": "Shiba 1-1", "licenceTypeCode": 1, "licenceNumber": "301234567891",
        "expirationDate": "2031-01-01"}},""")))

    @After fun tearDown() {
        app.stop()
        System.clearProperty("gmo.public.key")
    }

    private fun drivers(id: Long) = runBlocking { app.repository.fetchReservation(id)!! }.additionalDriversList.target.additionalDriversList

    /** J55: user2 applies with user1's code; user1's reservation then lists user2 as a pending driver. */
    @Test
    fun applyWithCodeAddsPendingDriver() {
        val created = app.start().reserveTwoHours()
        app.signIn("user2", "pass2")
        val apply = vm<DrabeBexApplyViewModel>(created.registrationCode)
        var applied = false
        apply.successEvent.subscribe { applied = true }
        apply.applyDriver(false)
        assertTrue(app.idleUntil { applied })
        app.signIn()
        val driver = drivers(created.internalReservationId).single()
        assertEquals("Suzuki", driver.lastName)
        assertEquals(ApproveStatus.ApprovalPending.value, driver.approveStatus)
    }

    /** J55's error paths: an unknown code and the member's own code are refused, each with its message. */
    @Test
    fun refusedCodesShowTheirMessages() {
        val created = app.start().reserveTwoHours()
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        fun apply(code: String) = vm<DrabeBexApplyViewModel>(code).apply { errorEvent.subscribe { errors += it } }.applyDriver(false)
        apply("NOSUCHCODE")
        assertTrue(app.idleUntil { errors.size == 1 })
        apply(created.registrationCode) // user1's own reservation
        assertTrue(app.idleUntil { errors.size == 2 })
        assertEquals(listOf(MessageId.E10077, MessageId.E10082), errors.map { MessagePattern.toMessageId(it) })
    }

    /** J53: the driver list, opened from the reservation's row, shows the pending driver; approve, then delete, reach the server. */
    @Test
    fun approveThenDeleteDriver() {
        val created = app.start().reserveTwoHours()
        val id = created.internalReservationId
        app.signIn("user2", "pass2")
        runBlocking { app.repository.applyDrabeBex(created.registrationCode, false) }
        app.signIn()
        val (activity, reservation) = app.firstReservationRow()
        reservation.actionButton.performClick()
        val screen = app.reached<DriverListFragment>(activity)
        val drivers = list(screen.requireView())!!
        app.row<DriverListItemBinding>(drivers).firstButton.performClick()
        assertTrue(app.idleUntil { drivers(id).single().approveStatus == ApproveStatus.Approved.value })
        DataBindingUtil.getBinding<RadioSelectionBinding>(screen.requireView())!!.secondButton.performClick()
        app.row<DriverListItemBinding>(drivers).secondButton.performClick()
        app.answer(activity)
        assertTrue(app.idleUntil { drivers(id).isEmpty() })
    }

    /** J54: the invitation screen makes the apply link with the reservation's code, for the QR and for sharing. */
    @Test
    fun invitationLinkCarriesCode() {
        val created = app.start().reserveTwoHours()
        runBlocking { app.repository.refreshReservation(created.internalReservationId, false) }
        val invite = vm<DrabeBexViewModel>(created.internalReservationId)
        var link: String? = null
        var shared: String? = null
        invite.schemeUrlEvent.subscribe { link = it }
        invite.shareTextEvent.subscribe { shared = it }
        invite.onResume()
        assertTrue(app.idleUntil { link != null })
        assertEquals(app.server.baseUrl + "page/redirectForApply?code=" + created.registrationCode, link)
        invite.generateRedirectUrl()
        assertTrue(shared!!.endsWith(link!!))
    }
}
