package jp.co.melneren.mobility.service.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.NavigationMenuBinding
import app.binding.ReservationItemBinding2
import app.binding.VehicleStatusBinding
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.home.TopFragment
import app.binding.TwoLineTextBinding
import app.cache.AppPreferences
import app.lending.LendingCertificateFragment
import app.veldevex.VeldeVexFragment
import android.os.Looper
import androidx.databinding.ObservableList
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestApproveDrabeBex.OperationType.Approve
import kotlin.reflect.KClass
import standin.central.CentralServer
import app.reservation.change.ChangeReservationViewModel
import app.reservation.confirm.ReservationConfirmViewModel
import app.reservation.detail2.ReservationDetailFragment
import app.reservation3.NorbeToCancelFragment
import app.ui.NoneTransitionTarget
import androidx.fragment.app.Fragment
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.mobility.service.jobs.ReservationFixture.answer
import jp.co.melneren.mobility.service.jobs.ReservationFixture.firstReservationRow
import jp.co.melneren.mobility.service.jobs.ReservationFixture.list
import jp.co.melneren.mobility.service.jobs.ReservationFixture.openFromDrawer
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reached
import jp.co.melneren.mobility.service.jobs.ReservationFixture.row
import jp.co.melneren.mobility.service.jobs.ReservationFixture.reserveTwoHours
import jp.co.melneren.mobility.service.jobs.ReservationFixture.twoMembers
import jp.co.melneren.mobility.service.jobs.ReservationFixture.vm
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation.ReqCReservationData
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreateReservation
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.toyotashare2.R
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
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit
import app.reservation.change2.ReservationDetailViewModel as ChangeCompleteViewModel
import app.reservation.detail2.ReservationDetailViewModel
import reservation2.ReservationListFragment
import reservation2.ReservationViewModel as ReservationListViewModel

/** Set-up shared by the reservation and driver tests. */
object ReservationFixture {
    /** A view model as the screen's Koin definition builds it, with the screen's parameters. */
    inline fun <reified T : Any> vm(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** The seed's users plus user2, a second member able to drive. */
    fun twoMembers() = CentralServer(javaClass.getResource("/standin/central/seed.json")!!.readText().replace("\"users\": [",
        """"users": [{"loginId": "user2", "password": "pass2", "status": 1, "ruleVersion": "2", "smsVerified": true, "profile": {"lastName": "Suzuki",
        "firstName": "Hanako", "prefecture": "Tokyo", "address1": "Minato-ku", "address2": "Shiba 1-1", "licenceTypeCode": 1, "licenceNumber": "301234567891",
        "expirationDate": "2031-01-01"}},"""))

    /**
     * Runs the startup, signs in as [loginId], registers a card and reserves vehicle VH1 at station ST1 for two hours
     * from [start] through the repository, as the confirm screen sends it.
     */
    fun AppHarness.reserveTwoHours(
        start: OffsetDateTime = OffsetDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(2), loginId: String = "user1", password: String = "pass1",
    ): ResponseCreateReservation = runBlocking {
        // Startup runs before signIn, and the card is registered before createReservation, because
        // the request needs the cardSeq it returns.
        repository.runStartup(StartupStep.Start, false)
        signIn(loginId, password)
        // tearDown clears this property, so it does not carry over into the next test.
        System.setProperty("gmo.public.key", server.cardPublicKey) // the card-token gateway's key
        // The token request returns a list, and only its first token is registered; first() throws
        // if the list is empty.
        val token = repository.requestGmoToken("4111111111111111", LocalDate.now().plusYears(3), "123", "TARO YAMADA").tokenList.first()
        val cardSeq = repository.registerCreditCard(token, true)
        // Departure and arrival are both ST1 with onewayFlag false, and the end is start + 2 h;
        // with the default start, a reservation made at 14:25 runs from 14:00 to 16:00 two days
        // later.
        repository.createReservation(RequestCreateReservation(ReqCReservationData(
            reservationStartDate = start, reservationEndDate = start.plusHours(2), departureStationId = "ST1", arrivalStationId = "ST1",
            onewayFlag = false, vehicleClassId = "CL1", vehicleModelId = "MD1", vehicleId = "VH1",
            vehicleOptionIdList = emptyList(), vehicleClassOptionIdList = emptyList(), cardSeq = cardSeq,
        )))
    }

    /** Launches the app (after the tutorial) on its [start] screen and taps the drawer row named [name], as the member does. */
    fun AppHarness.openFromDrawer(name: Int, start: KClass<out Fragment> = TopFragment::class): MainActivity {
        // The tutorial is marked as seen before launch, so the activity opens directly on the
        // requested start screen.
        repository.markTutorialShown()
        val activity = launch()
        // The drawer is only opened once the start fragment is resumed, so the tap lands on the
        // screen the test named.
        assertTrue(idleUntil { AppHarness.fragments(activity).any { start.isInstance(it) && it.isResumed } })
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        val text = activity.getString(name)
        // The drawer row is matched on its subtitle text against the resolved string resource, and
        // its root view receives the click.
        row<NavigationMenuBinding>(list(activity.findViewById(R.id.linearLayout))!!) { it.subtitleText.text.toString() == text }.getRoot().performClick()
        return activity
    }

    /** The screen [F] once it is shown and resumed. */
    inline fun <reified F : Fragment> AppHarness.reached(activity: MainActivity): F {
        // On timeout, the error lists the simple names of every fragment present, to show where
        // navigation stopped instead.
        if (!idleUntil { shown<F>(activity)?.isResumed == true }) throw AssertionError("not on ${F::class.simpleName}: " + AppHarness.fragments(activity).map { it.javaClass.simpleName })
        return shown<F>(activity)!!
    }

    /** The first list under [view]. */
    fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** The binding of the first row of [list] that [match]es, scrolled into view as the member sees it. */
    inline fun <reified B : ViewDataBinding> AppHarness.row(list: RecyclerView, match: (B) -> Boolean = { true }): B {
        // Waits for the adapter to report at least one item; a missing adapter counts as zero.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        for (position in 0 until list.adapter!!.itemCount) {
            // Only bound positions have a ViewHolder, so each position is scrolled into view
            // before its holder is looked up.
            list.scrollToPosition(position)
            idleUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null }
            // The binding is fetched as the base type and then checked against B, so rows of other
            // layouts are skipped rather than cast.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(list.findViewHolderForAdapterPosition(position)!!.itemView)
            if (binding is B && match(binding)) return binding
        }
        // No row matched at any position; the message reports how many rows were searched.
        throw AssertionError("no such row in ${list.adapter!!.itemCount}")
    }

    /** Answers the message dialog shown with its [button]. */
    fun AppHarness.answer(activity: MainActivity, button: Int = DialogInterface.BUTTON_POSITIVE) {
        // The dialog's button can only be clicked once the dialog fragment exists and its dialog
        // is showing.
        assertTrue(idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        (shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog).getButton(button).performClick()
    }

    /** The member's reservation list, reached from the drawer, and its first row. */
    fun AppHarness.firstReservationRow(start: KClass<out Fragment> = TopFragment::class): Pair<MainActivity, ReservationItemBinding2> {
        // The list fragment is awaited before searching its view, so the RecyclerView found is the
        // one on the list screen.
        val activity = openFromDrawer(R.string.reservation_list, start)
        return activity to row(list(reached<ReservationListFragment>(activity).requireView())!!)
    }
}

/** The member's reservations, their detail, change, cancel and lending certificate. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReservationsTest {
    /**
     * The server starts from the seed with user2 spliced in as the first entry of its users array;
     * user1 is left as seeded.
     */
    private val app = AppHarness(twoMembers())

    /**
     * The harness is stopped, and the card-key property that reserveTwoHours sets is cleared.
     */
    @After fun tearDown() {
        app.stop()
        System.clearProperty("gmo.public.key")
    }

    /**
     * Reads the reservation back through the repository; the !! fails the test if it is absent.
     */
    private fun stored(id: Long) = runBlocking { app.repository.fetchReservation(id)!! }

    /** The list shows the member's reservation, cancellable. */
    @Test
    fun reservationListShowsReservation() {
        // The list view model is driven directly without any UI; onResume triggers the load, so
        // the test waits for items afterwards.
        val created = app.start().reserveTwoHours()
        val list = vm<ReservationListViewModel>()
        list.onResume()
        assertTrue(app.idleUntil { list.reservationItems.isNotEmpty() })
        // single() also asserts that exactly one reservation is listed.
        val item = list.reservationItems.single()
        assertEquals(created.internalReservationId, item.internalReservationId)
        assertEquals(created.externalReservationId, item.externalReservationId)
        assertTrue(item.reservationCancelEnableFlg)
    }

    /** A tap on the listed reservation opens its detail, showing the reservation and its charges. */
    @Test
    fun reservationDetailShowsReservation() {
        val created = app.start().reserveTwoHours()
        val (activity, row) = app.firstReservationRow()
        // toggleOff on the row opens the detail, while toggleOn (used in the cancel test) starts
        // cancellation.
        row.toggleOff.performClick()
        val detail = app.reached<ReservationDetailFragment>(activity)
        val binding = DataBindingUtil.getBinding<VehicleStatusBinding>(detail.requireView())!!
        // The option table is filled asynchronously, so the check waits for it to gain children
        // before the id is compared.
        assertTrue(app.idleUntil { binding.optionTable.childCount > 0 })
        assertEquals(created.internalReservationId, (detail.extensions.single() as ReservationDetailViewModel).reservationInfoRx.get().internalReservationId)
    }

    /** A new return time is sent as a change request; the reservation itself stays until confirmed. */
    @Test
    fun changeReservationRequestsNewPeriod() {
        val created = app.start().reserveTwoHours()
        val id = created.internalReservationId
        // This snapshot, taken before the change, lets the last assertion show that the stored end
        // time is untouched.
        val before = stored(id)
        val change = vm<ChangeReservationViewModel>(id)
        assertTrue(app.idleUntil { change.reservationVehicle.get() != null })
        val newEnd = before.reservationEndDateTime.plusHours(1)
        change.updateArrivalDateTime(newEnd)
        var changed: Long? = null
        // The subscription is made before startConfirmChange, so the emitted id is not missed.
        change.changedReservationIdEvent.subscribe { changed = it }
        change.startConfirmChange()
        assertTrue(app.idleUntil { changed != null })
        // The requested end appears on the pre-reservation for the same id, not on the stored
        // reservation.
        val pre = app.repository.observePreReservation(id).blockingFirst().toNullable()!!
        assertTrue(newEnd.isEqual(pre.reservationEndDateTime))
        assertTrue(before.reservationEndDateTime.isEqual(stored(id).reservationEndDateTime))
    }

    /** The return-time rule: a return before the departure becomes one unit after it, one past the lending limit (72 h) the limit. */
    @Test
    fun changedReturnTimeIsKeptInRange() {
        val id = app.start().reserveTwoHours().internalReservationId
        val start = stored(id).reservationStartDateTime
        val change = vm<ChangeReservationViewModel>(id)
        assertTrue(app.idleUntil { change.reservationVehicle.get() != null })
        // Example: with departure at 10:00, asking for a 09:00 return yields 10:15; asking for
        // departure + 100 h yields departure + 72 h.
        change.updateArrivalDateTime(start.minusHours(1))
        assertTrue(start.plusMinutes(15).isEqual(change.arrivalDateTime.get()))
        change.updateArrivalDateTime(start.plusHours(100))
        assertTrue(start.plusHours(72).isEqual(change.arrivalDateTime.get()))
    }

    /** Confirming the change updates the reservation on the server; the complete screen shows it. */
    @Test
    fun confirmChangeUpdatesReservation() {
        val created = app.start().reserveTwoHours()
        val id = created.internalReservationId
        val before = stored(id)
        val newEnd = before.reservationEndDateTime.plusHours(1)
        // The pending change is made through the repository, so the confirm view model only has to
        // load and confirm it.
        runBlocking { app.repository.changeReservation(id, before.reservationStartDateTime, newEnd) }
        val confirm = vm<ReservationConfirmViewModel>(id)
        var loaded = false
        var message: String? = null
        // Both subscriptions are in place before onResume and confirmChanges, whose events they
        // capture.
        confirm.reservationChangedEvent.subscribe { loaded = true }
        confirm.messageEvent.subscribe { message = it }
        confirm.onResume()
        assertTrue(app.idleUntil { loaded })
        confirm.confirmChanges()
        assertTrue(app.idleUntil { message != null })
        // The message event carries the reservation's external id.
        assertEquals(created.externalReservationId, message)
        // After confirmation, the stored reservation itself now has the new end time.
        assertTrue(newEnd.isEqual(stored(id).reservationEndDateTime))

        // the change-complete screen, with the parameters its fragment passes
        val complete = vm<ChangeCompleteViewModel>(NoneTransitionTarget, "", "", "")
        var reloaded = false
        complete.reloadEvent.subscribe { reloaded = true }
        // fetchReservation only starts loading; reloadEvent signals that reservationProperty holds
        // the result.
        complete.fetchReservation(id)
        assertTrue(app.idleUntil { reloaded })
        assertTrue(newEnd.isEqual(complete.reservationProperty.get().reservationEndDateTime))
        assertEquals("Compact A", complete.vehicleModelNameProperty.get())
    }

    /** Cancelling from the list, once confirmed, cancels on the server and shows the cancel-complete screen. */
    @Test
    fun cancelReservationFromList() {
        val id = app.start().reserveTwoHours().internalReservationId
        val (activity, row) = app.firstReservationRow()
        row.toggleOn.performClick()
        app.answer(activity)
        app.reached<NorbeToCancelFragment>(activity)
        assertEquals(ReservationStatus.CancelReservation, stored(id).reservationStatus)
    }

    /**
     * Once the vehicle is lent (from the in-use screen's drawer), the detail's certificate lists the member and the approved
     * driver; Back to the detail refreshes it on the main thread, where its binding reads the charges.
     */
    @Test
    fun lendingCertificateListsDrivers() {
        // The reservation starts at the current minute instead of the default two days ahead.
        val created = app.start().reserveTwoHours(OffsetDateTime.now().truncatedTo(ChronoUnit.MINUTES))
        val id = created.internalReservationId
        // The second member applies with the reservation's registration code; signIn() with no
        // arguments then returns to the harness's default member before approving.
        app.signIn("user2", "pass2")
        runBlocking { app.repository.applyDrabeBex(created.registrationCode, false) }
        app.signIn()
        runBlocking {
            // Approves the only additional-driver applicant; single() fails if there is none or
            // more than one.
            app.repository.requestApproveDrabeBex(id, stored(id).additionalDriversList.target.additionalDriversList.single().internalMemberId, Approve)
            app.repository.startVeldeVex(id)
        }
        // Stores the current epoch second as the biometric expiry time before the UI is launched.
        app.get<AppPreferences>().saveBiometricExpireTimeFromConfig(OffsetDateTime.now().toEpochSecond())
        // The list is reached from the in-use screen, which must be resumed before the drawer is
        // used.
        val (activity, row) = app.firstReservationRow(VeldeVexFragment::class)
        row.toggleOff.performClick()
        val detail = app.reached<ReservationDetailFragment>(activity)
        val button = DataBindingUtil.getBinding<VehicleStatusBinding>(detail.requireView())!!.detailButton
        // The detail button is only clicked once it is enabled, which happens after the detail has
        // loaded.
        assertTrue(app.idleUntil { button.isEnabled })
        // The list is synchronized because callbacks may record from any thread while the test
        // thread reads it.
        val onMain = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
        (detail.extensions.single() as ReservationDetailViewModel).chargeOptions.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
            // Each notification records whether it ran on the main looper.
            override fun onChanged(sender: ObservableList<Any>) { onMain += Looper.myLooper() == Looper.getMainLooper() }
            // Every range callback funnels into onChanged, so each kind of list change is
            // recorded.
            override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) = onChanged(sender)
            override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) = onChanged(sender)
            override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) = onChanged(sender)
            override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) = onChanged(sender)
        })
        button.performClick()
        val rows = list(app.reached<LendingCertificateFragment>(activity).requireView())!!
        // Finds the certificate row whose subtitle is the member's name and returns its title
        // text.
        fun label(name: String) = app.row<TwoLineTextBinding>(rows) { it.subtitleText.text == name }.titleText.text.toString()
        // The reserving member is expected as the first driver and the approved second member as
        // the second.
        assertEquals(listOf("Driver 1", "Driver 2"), listOf(label("Yamada Taro"), label("Suzuki Hanako")))
        activity.onBackPressed()
        app.reached<ReservationDetailFragment>(activity)
        // Waits up to 3 s for any off-main-thread notification; the assertion passes only if none
        // arrives, and the message shows what was recorded.
        assertFalse(onMain.toString(), app.idleUntil(3_000) { false in onMain })
    }
}
