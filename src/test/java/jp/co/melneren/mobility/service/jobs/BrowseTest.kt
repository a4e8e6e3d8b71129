package jp.co.melneren.mobility.service.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ActionSheetBinding
import app.binding.AvailabilityVehicleListItemBinding
import app.binding.FragmentAvailabilityVehicleBinding
import app.binding.ReserveVehicleConditionsBinding
import app.binding.VehicleListBinding
import app.calendar.AvailabilityVehicleFragment
import app.calendar.ReserveCalendarViewModel
import app.data.SearchFilteringRepository
import app.datetime.MessageDialogFragment
import app.home.TopFragment
import app.map.StationInformationFragment
import app.reservation.VehicleDetailFragment
import app.reservation2.ReturnStationViewModel
import app.search.MapSearchPresenter
import app.ui.VeldeVexScreen
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.mobility.service.jobs.Booking.SEARCH_START
import jp.co.melneren.mobility.service.jobs.Booking.central
import jp.co.melneren.mobility.service.jobs.Booking.preReserveVh1
import jp.co.melneren.mobility.service.jobs.Booking.reserve
import jp.co.melneren.mobility.service.jobs.Booking.screen
import jp.co.melneren.mobility.service.jobs.Booking.serverReservations
import jp.co.melneren.mobility.service.jobs.Booking.signedInAtTop
import jp.co.melneren.mobility.service.jobs.Booking.tapRow
import jp.co.melneren.mobility.service.jobs.Booking.tapStation
import jp.co.melneren.mobility.service.jobs.Booking.texts
import jp.co.melneren.mobility.service.jobs.Booking.vm
import jp.co.melneren.mobility.service.service.enumeration.ServiceModeUpdateTiming
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfo
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import solnetor.SolneTorDescriptionFragment
import solnetor.SolneTorDescriptionViewModel
import standin.central.CentralServer
import ui.search.VeldeVexSearchViewModel
import vehiclelist.VehicleListFragment
import vehiclelist.VehicleListViewModel

/** Browsing stations, vehicles, the calendar and return stations. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BrowseTest {
    /**
     * A var so a test can replace it with a harness seeded differently; the teardown stops
     * whichever harness is current when the test ends.
     */
    private var app = AppHarness()

    @After fun tearDown() = app.stop()

    /** Search during use, and an AVP station leads to its description. */
    @Test
    fun searchDuringUseFindsNearbyStationsAndAvpStationOpensDescription() {
        signedInAtTop(app)
        val search = vm<VeldeVexSearchViewModel>()
        // The cluster is made ready before the camera move and the resume, so the search issued on
        // resume has a map position to search around.
        search.onClusterReady()
        search.onCameraChanged(LatLng(35.6790, 139.7650), 14f) // the member moved the map: resuming searches there
        search.onResume()
        // Search results arrive asynchronously, so the test waits for a non-empty station list
        // before reading the period or the stations.
        assertTrue(app.idleUntil { search.reservableStationInfo.get().stationList.isNotEmpty() })
        // With no period chosen, the search runs from SEARCH_START to two hours later; Instants
        // are compared so a differing offset does not fail the check.
        assertEquals(SEARCH_START.toInstant(), search.departureDateTime.get().toInstant())
        assertEquals(SEARCH_START.plusHours(2).toInstant(), search.arrivalDateTime.get().toInstant())
        val stations = search.reservableStationInfo.get().stationList
        // The seed's two stations come back in this order, ST1 then ST2.
        assertEquals(listOf("ST1", "ST2"), stations.map { it.stationId })

        val opened = mutableListOf<String>()
        // Collects every station id the view model asks to open, so the tap below can be checked
        // by what it emitted.
        search.departureStationNames.subscribe { opened += it }
        // A station flagged with solneTorFlag is expected to route to the description screen; ST1
        // is the id that should be emitted.
        search.onStationSelected(jp.co.melneren.mobility.service.storage.model.search.StationList(stationId = "ST1", solneTorFlag = true))
        assertEquals(listOf("ST1"), opened)
        // The description view model is read for screen id 0L; its AVP page URL and flag must
        // reflect the flagged station.
        val description = vm<SolneTorDescriptionViewModel>(VeldeVexScreen(0L))
        assertTrue(description.avpUrl.endsWith("page/avp"))
        assertTrue(description.solneTorFlag.get())
    }

    /** The vehicle list heads its rows with the station, the period and the hours, and opens the station's information and the calendar. */
    @Test
    fun vehicleListShowsStationAndOpensInformationAndCalendar() {
        val activity = tapStation(app, "Marunouchi Station Front")
        var list = screen<VehicleListFragment>(app, activity) as VehicleListBinding
        // The searched departure is moved to the device's current offset, because the list shows
        // local time; formatting it with the app's own pattern gives the exact text expected in
        // departureText.
        val start = app.get<SearchFilteringRepository>().departureDateTime.withOffsetSameInstant(OffsetDateTime.now().offset)
        // The header fills in after the station loads, hence the wait on the station name before
        // the other header fields are compared.
        assertTrue(app.idleUntil { list.stationName.text.toString() == "Marunouchi Station Front" })
        assertEquals(start.format(DateTimeFormatter.ofPattern(activity.getString(R.string.format_date_yyyymmddhhmm))), list.departureText.text.toString())
        assertTrue(list.arrivalText.text.isNotEmpty() && list.openingTimeText.text.isNotEmpty())
        list.stationInfoButton.performClick()
        screen<StationInformationFragment>(app, activity)
        // The information screen loads its address later; the test scans all texts of its view
        // until one contains the station's street address.
        assertTrue(app.idleUntil { texts(shown<StationInformationFragment>(activity)!!.requireView()).any { "Marunouchi 1-9-1" in it } })
        activity.onBackPressed()
        // After Back the list fragment is a fresh instance, so its binding is fetched again rather
        // than reusing the stale one.
        list = screen<VehicleListFragment>(app, activity) as VehicleListBinding
        // The availability button only becomes visible once the list has loaded, so it is awaited
        // before the click.
        assertTrue(app.idleUntil { list.availabilityButton.visibility == View.VISIBLE })
        list.availabilityButton.performClick()
        screen<AvailabilityVehicleFragment>(app, activity)
    }

    /** Back from the vehicle list opened from an AVP station's description returns to the description alone. */
    @Test
    fun backFromVehicleListReturnsToAvpDescription() {
        // Rebuilds the harness from the seed JSON with "avp": true spliced into the Yurakucho
        // Parking entry, so tapping that station opens the AVP description first instead of going
        // straight to the vehicle list.
        app = AppHarness(CentralServer(CentralServer::class.java.getResourceAsStream("/standin/central/seed.json")!!.reader().use { it.readText() }
            .replace("\"name\": \"Yurakucho Parking\",", "\"name\": \"Yurakucho Parking\", \"avp\": true,")))
        // The primary button of the description's action sheet leads on to the vehicle list for
        // that station.
        val activity = tapStation(app, "Yurakucho Parking")
        (screen<SolneTorDescriptionFragment>(app, activity) as ActionSheetBinding).buttonPrimary.performClick()
        screen<VehicleListFragment>(app, activity)
        activity.onBackPressed()
        screen<SolneTorDescriptionFragment>(app, activity)
        // Back must drop the vehicle list entirely and must not resume the top screen underneath
        // the description.
        assertEquals(null, shown<VehicleListFragment>(activity))
        assertFalse(shown<TopFragment>(activity)?.isResumed == true)
    }

    /** The station's vehicles for the searched period, the reservable ones first, then the taken ones marked. */
    @Test
    fun vehicleListShowsStationVehicles() {
        signedInAtTop(app)
        preReserveVh1(app)
        // Register mode for station ST1 with timestamp 0L; the items load on resume.
        val list = vm<VehicleListViewModel>(ReservationMode.Register, "ST1", 0L)
        list.onResume()
        assertTrue(app.idleUntil { list.reserveImpItems.isNotEmpty() })
        // VH2 is free for the searched period and comes first; VH1, pre-reserved above, is listed
        // after it.
        assertEquals(listOf("VH2", "VH1"), list.reserveImpItems.map { it.vehicleId })
        // A non-empty nonReservableStatus is the mark on a taken vehicle: VH2 has none, VH1 has
        // one.
        assertEquals(listOf(false, true), list.reserveImpItems.map { it.nonReservableStatus.isNotEmpty() })
        assertEquals("Marunouchi Station Front", list.stationNameLive.get())
    }

    /** The calendar shows a vehicle's reserved period. */
    @Test
    fun calendarShowsReservedPeriod() {
        signedInAtTop(app)
        preReserveVh1(app)
        val calendar = vm<ReserveCalendarViewModel>("ST1", arrayListOf("VH1"))
        calendar.onResume()
        assertTrue(app.idleUntil { calendar.vehicleListItems.isNotEmpty() })
        // Flattens the second component of each date entry into one list of blocks, keeping only
        // VH1's blocks that carry a start time, which are the reserved ones.
        val blocks = calendar.vehicleListItems.single().dateList.flatMap { it.second }.filter { it.vehicleId == "VH1" && it.reserveImpStartDateTime != null }
        // The pre-reservation starts at SEARCH_START, so one block must start at that instant.
        assertTrue(blocks.any { it.reserveImpStartDateTime!!.isEqual(SEARCH_START) })
    }

    /** The calendar opened from the vehicle list, once its first vehicle shows its days. */
    private fun openCalendar(activity: MainActivity): FragmentAvailabilityVehicleBinding {
        // Reads the list binding as shown; the calendar is only reachable from the list's
        // availability button.
        val list = screen<VehicleListFragment>(app, activity) as VehicleListBinding
        assertTrue(app.idleUntil { list.availabilityButton.visibility == View.VISIBLE })
        list.availabilityButton.performClick()
        val calendar = screen<AvailabilityVehicleFragment>(app, activity) as FragmentAvailabilityVehicleBinding
        // Waits until the calendar's recycler has laid out a row and that row's day pager has
        // pages; a missing adapter counts as zero pages.
        assertTrue(app.idleUntil { calendar.recyclerView.childCount > 0 && (firstVehicle(calendar).dateViewPager.adapter?.count ?: 0) > 0 })
        return calendar
    }

    /**
     * The first laid-out row of the calendar; the !! fails if that child was not inflated through
     * data binding.
     */
    private fun firstVehicle(calendar: FragmentAvailabilityVehicleBinding): AvailabilityVehicleListItemBinding =
        DataBindingUtil.getBinding(calendar.recyclerView.getChildAt(0))!!

    /** The calendar reloaded after its departure was moved eleven days on opens at the new departure day. */
    @Test
    fun calendarReloadedOpensAtTheMovedDepartureDay() {
        val activity = tapStation(app, "Marunouchi Station Front")
        val calendar = openCalendar(activity)
        val day = DateTimeFormatter.ofPattern(activity.getString(R.string.format_date_yyyymmdd))
        // A lambda, not a value, so each call re-reads the pager's current texts after it pages or
        // reloads; blank texts are dropped.
        val days = { texts(firstVehicle(calendar).dateViewPager).filter { it.isNotEmpty() } }
        // The calendar first opens at the searched departure day.
        assertTrue(app.idleUntil { SEARCH_START.format(day) in days() })
        val departure = SEARCH_START.plusDays(11)
        // Calls the fragment's picker callback directly with a departure eleven days after
        // SEARCH_START, as if the member had chosen it.
        shown<AvailabilityVehicleFragment>(activity)!!.onDateTimeSelected(30121, departure) // the departure picker's answer
        app.newIntent(Intent()) // the app left and brought back
        // Waits for the reload without asserting, so the assertion below can print the days
        // actually shown if the moved day never appears.
        app.idleUntil { departure.format(day) in days() }
        assertTrue(days().toString(), departure.format(day) in days())
    }

    /** Paging onto the last bookable day shows the months-limit notice again after its OK. */
    @Test
    fun monthsLimitNoticeShowsAgainAfterOk() {
        val activity = tapStation(app, "Marunouchi Station Front")
        app.get<SearchFilteringRepository>().apply {
            // Puts the departure three days short of two months after SEARCH_START, so the
            // calendar opens close enough to the months limit that two taps on next reach it.
            departureDateTime = SEARCH_START.plusMonths(2).minusDays(3)
            // Inside apply this reads the departure just set, keeping the period two hours long.
            returnDateTime = departureDateTime.plusHours(2)
        }
        val calendar = openCalendar(activity)
        val notice = { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true }
        // Taps a button of the first calendar row, chosen by a lambda on its binding, then lets
        // the pager's scroll run.
        fun tap(button: AvailabilityVehicleListItemBinding.() -> View) {
            firstVehicle(calendar).button().performClick()
            // The condition always returns false, so the wait runs its whole budget of 1_000,
            // calling computeScroll on each pass to advance the pager's scroll animation.
            app.idleUntil(1_000) { firstVehicle(calendar).dateViewPager.computeScroll(); false } // the frames of the pager's scroll
        }
        tap { nextButton }
        tap { nextButton }
        assertTrue(app.idleUntil(done = notice))
        (shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity) == null })
        // One page back and one forward again lands on the limit once more; the notice must
        // return, so the first OK does not silence it.
        tap { previewButton }
        tap { nextButton }
        assertTrue(app.idleUntil(done = notice))
    }

    /** The vehicle tapped in the list shows in the detail with its prices (the 6-hour pack of Compact A: 20 units of 220); Back to the top map finds its stations. */
    @Test
    fun vehicleDetailShowsVehicleAndPrices() {
        val activity = tapStation(app, "Marunouchi Station Front")
        // Taps the list row whose text is Compact A, which opens that vehicle's detail.
        tapRow(app, (screen<VehicleListFragment>(app, activity) as VehicleListBinding).recyclerView, "Compact A")
        val detail = screen<VehicleDetailFragment>(app, activity) as ReserveVehicleConditionsBinding
        assertTrue(app.idleUntil { detail.text01.text.toString() == "Compact A" })
        assertEquals(listOf("Shinagawa 500 a 1234", "S class"), listOf(detail.text02.text.toString(), detail.text03.text.toString()))
        // The six-hour pack at 20 units of 220 costs 4,400; the full text is the failure message.
        assertTrue(detail.text17.text.toString(), "4,400" in detail.text17.text)
        // Back to the top map (past the list's own one-station search): the stations it showed before.
        repeat(2) { activity.onBackPressed() }
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        var map: GoogleMap? = null
        // getMapAsync hands the map over asynchronously, so it is captured into a var and the
        // marker check polls until it arrives.
        shown<SupportMapFragment>(activity)!!.getMapAsync { map = it }
        // Marker titles are compared as a set, so their order does not matter, but no extra or
        // missing station passes.
        assertTrue(app.idleUntil { map?.markers.orEmpty().map { it.title }.toSet() == setOf("Marunouchi Station Front", "Yurakucho Parking") })
    }

    /** In one-way mode, the returnable stations of the departure station; the chosen one is the reservation's return station. */
    @Test
    fun returnStationSelectOffersReturnableStations() {
        signedInAtTop(app)
        // One-way mode is switched on before the presenter is built, so it asks for the departure
        // station's returnable stations.
        app.repository.updateServiceMode(ServiceModeUpdateTiming.DrawerOneWayModeSelect)
        val map = vm<MapSearchPresenter>(ReservationMode.Register, "ST1", 0L)
        val found = mutableListOf<List<ArrivalStationInfo>>()
        // Only non-empty emissions are kept, so the wait below ends once real results arrive.
        map.arrivalStations.subscribe { if (it.isNotEmpty()) found += it }
        map.onResume()
        // As in the search test: cluster ready, then a camera position, so the presenter has a
        // place to search.
        map.onClusterReady()
        map.onCameraChanged(LatLng(35.6812, 139.7671), 14f)
        assertTrue(app.idleUntil { found.isNotEmpty() })
        // The latest emission may list stations that cannot take the car; only those marked
        // available count as returnable.
        val returnable = found.last().filter { it.isAvailableStation }
        assertEquals(listOf("ST1", "ST2"), returnable.map { it.stationId })
        // The last returnable one, ST2, is picked so the chosen station differs from the departure
        // station ST1.
        map.onStationSelected(returnable.last())
        // The saved arrival station is read through a suspend call, so runBlocking is run on each
        // poll until it reports ST2.
        assertTrue(app.idleUntil { runBlocking { app.repository.fetchArrivalStationInfo()?.stationId } == "ST2" })
        preReserveVh1(app)
        // single fails unless exactly one reservation exists on the server, namely the one just
        // made.
        val pre = serverReservations(app).single()
        // The chosen return station and the one-way flag must be what the app sent to the server.
        assertEquals("ST2", (pre["arrivalStation"] as Map<*, *>)["stationId"])
        assertEquals(true, pre["onewayFlag"])
    }

    /** Changing a reservation's return station changes it on the server. */
    @Test
    fun returnStationChangeUpdatesReservation() {
        signedInAtTop(app)
        // Makes a reservation first; its id is what the change flow below edits.
        val id = reserve(app)
        runBlocking {
            // Asks for the returnable stations in Change mode for this reservation and picks ST2,
            // failing if it is absent.
            val st2 = app.repository.getReturnableStations(ReservationMode.Change, "ST1", id).first { it.stationId == "ST2" }
            // Saves ST2 as the arrival station before the view model is created, since
            // loadStationInfo reads the saved one.
            app.repository.saveArrivalStation(jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine.from(st2))
        }
        val change = vm<ReturnStationViewModel>(ReservationMode.Change, id)
        var finished = false
        change.finishEvent.subscribe { finished = true }
        // The station must be loaded before changeReturnStation, which is why the test waits for
        // arrivalStationInfo first.
        change.loadStationInfo()
        assertTrue(app.idleUntil { change.arrivalStationInfo.get() != null })
        change.changeReturnStation()
        // finishEvent fires once the change call has completed.
        assertTrue(app.idleUntil { finished })
        @Suppress("UNCHECKED_CAST")
        val onServer = central(app, "reservation/getreservation", """{"serviceType":1,"internalReservationId":$id}""")
        assertEquals("ST2", (onServer["arrivalStation"] as Map<String, Any?>)["stationId"])
        assertEquals(true, onServer["onewayFlag"])
    }

    /** A search link sets the search period and place the app searches with. */
    @Test
    fun deepLinkSetsSearch() {
        // The harness is started by hand because no sign-in helper runs here; the link alone must
        // set the search.
        app.start()
        val start = SEARCH_START.plusDays(1)
        app.launch {
            // The start and end are written with OffsetDateTime.toString, the ISO-8601 form with
            // offset, and the end is three hours after the start.
            data = Uri.parse("sampleapp://search").buildUpon().appendQueryParameter("latitude", "35.6751").appendQueryParameter("longitude", "139.7633")
                .appendQueryParameter("startDatetime", start.toString()).appendQueryParameter("endDatetime", start.plusHours(3).toString()).build()
        }
        // The link is handled asynchronously, so the test waits for the stored start before
        // checking the end and the place.
        assertTrue(app.idleUntil { app.repository.getSearchStartDateTime().isEqual(start) })
        assertTrue(app.repository.getSearchEndDateTime().isEqual(start.plusHours(3)))
        assertEquals(LatLng(35.6751, 139.7633), app.repository.lastLatLng)
    }
}
