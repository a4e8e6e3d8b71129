package jp.co.melneren.mobility.service.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChoiceOptionItemBinding
import app.binding.MainContentBinding
import app.binding.ReserveVehicleConditionsBinding
import app.binding.VehicleListBinding
import app.cache.AppPreferences
import app.cards.CardViewModel
import app.data.SearchFilteringRepository
import app.data.StartupStep
import app.domain.ConfirmReservationFragment
import app.group2.CreditCardList
import app.home.TopFragment
import app.norbeto.ReservationDetailViewModel
import app.reservation.VehicleDetailFragment
import app.reservation.option.ChoiceOptionFragment
import app.ui.NoneTransitionTarget
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreateReservation
import jp.co.melneren.mobility.service.jobs.Booking.SEARCH_START
import jp.co.melneren.mobility.service.jobs.Booking.addCard
import jp.co.melneren.mobility.service.jobs.Booking.central
import jp.co.melneren.mobility.service.jobs.Booking.confirmScreen
import jp.co.melneren.mobility.service.jobs.Booking.create
import jp.co.melneren.mobility.service.jobs.Booking.preReserveVh1
import jp.co.melneren.mobility.service.jobs.Booking.reserve
import jp.co.melneren.mobility.service.jobs.Booking.serverReservations
import jp.co.melneren.mobility.service.jobs.Booking.screen
import jp.co.melneren.mobility.service.jobs.Booking.signedInAtTop
import jp.co.melneren.mobility.service.jobs.Booking.tapRow
import jp.co.melneren.mobility.service.jobs.Booking.tapStation
import jp.co.melneren.mobility.service.jobs.Booking.vm
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.threeten.bp.ZoneOffset
import vehiclelist.VehicleListFragment

/** The booking path shared by the browsing and reservation tests, against the server stand-in. */
@Suppress("UNCHECKED_CAST")
internal object Booking {
    /** Signed in, startup run to the top, searching tomorrow 10:00–12:00 (JST). */
    fun signedInAtTop(app: AppHarness): AppHarness = app.apply {
        // Startup must run before signIn, and the login result is fetched before the search window
        // is set on the shared filtering repository.
        start()
        runBlocking { repository.runStartup(StartupStep.Start, false) }
        signIn()
        runBlocking { repository.fetchLoginResult() }
        get<SearchFilteringRepository>().apply {
            // The search window is fixed at SEARCH_START to SEARCH_START + 2 h, which is the
            // period that reserve books.
            departureDateTime = SEARCH_START
            returnDateTime = SEARCH_START.plusHours(2)
        }
    }

    /**
     * Tomorrow at 10:00:00.000 at offset +09:00, computed from the current time at that offset;
     * for example, at 23:30 +09:00 it gives 10:00 on the next calendar day.
     */
    val SEARCH_START: OffsetDateTime =
        OffsetDateTime.now(ZoneOffset.ofHours(9)).plusDays(1).withHour(10).withMinute(0).withSecond(0).withNano(0)

    /**
     * Gets a view model from the global Koin context, passing the same parameters the screen
     * would.
     */
    inline fun <reified T : Any> vm(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** A central call with the app's passport, straight to the server stand-in: its state, not the app's. */
    fun central(app: AppHarness, path: String, body: String = "{}"): Map<String, Any?> = with(app) {
        val request = Request.Builder().url(server.centralBaseUrl + path)
            .header("X-User-Passport", get<AppPreferences>().getPassport())
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response after the body has been read.
        val text = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        (Moshi.Builder().build().adapter(Map::class.java).fromJson(text) as Map<String, Any?>)["data"] as Map<String, Any?>
    }

    fun serverReservations(app: AppHarness): List<Map<String, Any?>> =
        central(app, "reservation/getreservationlist", """{"serviceType":1,"searchTarget":[{"searchType":11},{"searchType":12},{"searchType":13}]}""")["reservationList"] as List<Map<String, Any?>>

    /** Registers a card for the member; returns its card sequence. */
    fun addCard(app: AppHarness, default: Boolean = true): Int = with(app) { runBlocking {
        // The card key must be set before the token request is made.
        System.setProperty("gmo.public.key", server.cardPublicKey)
        val token = repository.requestGmoToken("4111111111111111", LocalDate.of(2030, 12, 31), "123", "TARO YAMADA")
        // The !! fails if registration returns no card sequence.
        repository.registerCreditCard(token.tokenList.first(), default)!!
    } }

    /** Searches ST1 and pre-reserves its vehicle VH1 as the vehicle detail does; returns the vehicle's id in the app. */
    fun preReserveVh1(app: AppHarness): Long = with(app) { runBlocking {
        repository.searchVehicles("ST1")
        // Picks VH1 from the first station in the search result; first{} throws if VH1 is not
        // among that station's vehicles.
        val vehicle = repository.getVehicleReservableStationInfo()!!.stationList.first().vehicleList.first { it.vehicleId == "VH1" }
        // Loading the vehicle is the step that creates the pre-reservation on the server; the
        // vehicle's id in the app is returned.
        repository.loadVehicle(vehicle.id)
        vehicle.id
    } }

    /** The confirm screen's view model, once the pre-reservation is shown. */
    fun confirmScreen(app: AppHarness): app.domain.ReservationViewModel =
        vm<app.domain.ReservationViewModel>().also { confirm -> assertTrue(app.idleUntil { confirm.reservation.get() != null }) }

    /** Confirms the shown pre-reservation; returns the created reservation. */
    fun create(app: AppHarness, confirm: app.domain.ReservationViewModel): ResponseCreateReservation {
        val created = mutableListOf<ResponseCreateReservation>()
        val errors = mutableListOf<Throwable>()
        // Both outcomes are collected before createReservation is called, so neither event is
        // missed.
        confirm.createReservationResult.subscribe { created += it }
        confirm.errorSubject.subscribe { errors += it }
        confirm.createReservation()
        // Waits for either a result or an error; an error then fails the test with its contents,
        // ahead of single().
        assertTrue(app.idleUntil { created.isNotEmpty() || errors.isNotEmpty() })
        assertEquals(emptyList<Throwable>(), errors)
        return created.single()
    }

    /** Signed in on the top map (tutorial seen), searching from [SEARCH_START]: taps the marker of [station]. */
    fun tapStation(app: AppHarness, station: String): MainActivity {
        // The tutorial is marked as seen after sign-in and before launch, so the top map opens
        // first.
        signedInAtTop(app).repository.markTutorialShown()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        var map: GoogleMap? = null
        // The map arrives through the async callback, so the marker search waits for it.
        shown<SupportMapFragment>(activity)!!.getMapAsync { map = it }
        // Markers appear after the search result loads; the marker is matched by its title.
        assertTrue(app.idleUntil { map?.markers.orEmpty().any { it.title == station } })
        map!!.performMarkerClick(map!!.markers.first { it.title == station })
        return activity
    }

    /** The binding of the screen [F] once it is resumed. */
    inline fun <reified F : Fragment> screen(app: AppHarness, activity: MainActivity): ViewDataBinding {
        assertTrue(app.idleUntil { shown<F>(activity)?.isResumed == true })
        // The !! calls fail if the fragment or its view has no data binding.
        return DataBindingUtil.getBinding(shown<F>(activity)!!.requireView())!!
    }

    /**
     * Collects the text of every TextView below the view, depth first; any other kind of view
     * contributes nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] showing [text], once shown. */
    fun row(app: AppHarness, list: RecyclerView, text: String): View {
        // Only children currently attached to the list are searched, so the row must already be
        // laid out.
        val find = { (0 until list.childCount).map(list::getChildAt).firstOrNull { text in texts(it) } }
        assertTrue(app.idleUntil { find() != null })
        return find()!!
    }

    fun tapRow(app: AppHarness, list: RecyclerView, text: String) = row(app, list, text).performClick()

    /** A card and a reservation of VH1 at ST1 for the searched period; returns its internal id. */
    fun reserve(app: AppHarness): Long {
        // Order matters: the card first, then the pre-reservation, then confirmation on the
        // confirm screen.
        addCard(app)
        preReserveVh1(app)
        return create(app, confirmScreen(app)).internalReservationId
    }
}

/** Options, confirmation, card choice and the completed reservation. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Suppress("UNCHECKED_CAST")
class ReserveTest {
    /**
     * Uses the harness's default server.
     */
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /** Station → vehicle list → detail → options: the ticked option, with its count, goes into the pre-reservation on the server. */
    @Test
    fun tickedOptionReachesPreReservation() {
        val activity = tapStation(app, "Marunouchi Station Front")
        // Each screen's binding is cast to its expected layout; a different layout fails with a
        // ClassCastException.
        tapRow(app, (screen<VehicleListFragment>(app, activity) as VehicleListBinding).recyclerView, "Compact A")
        (screen<VehicleDetailFragment>(app, activity) as ReserveVehicleConditionsBinding).actionButton.performClick()
        val options = screen<ChoiceOptionFragment>(app, activity) as MainContentBinding
        DataBindingUtil.getBinding<ChoiceOptionItemBinding>(Booking.row(app, options.gridView, "Child seat"))!!.apply {
            // Ticks the option and sets its spinner to index 1; the server check below expects CO1
            // with a count of 2 and CO2 with a count of 1.
            checkBoxFirst.performClick()
            spinner.setSelection(1)
        }
        options.actionButton.performClick()
        // Reaching the confirm screen means the pre-reservation has been sent.
        screen<ConfirmReservationFragment>(app, activity)

        // single() asserts that the server holds exactly one reservation, in status 11.
        val pre = serverReservations(app).single()
        assertEquals(11, (pre["reservationStatus"] as Number).toInt())
        // The single option entry's class options are reduced to a map from option id to set
        // count.
        val classOptions = ((pre["reservationOptionList"] as List<Map<String, Any?>>).single()["vehicleClassOptionIdList"] as List<Map<String, Any?>>)
            .associate { it["optionId"] to (it["setCount"] as Number).toInt() }
        assertEquals(mapOf("CO1" to 2, "CO2" to 1), classOptions)
    }

    /** Search → pre-reservation → confirmed reservation, on the server and in the app. */
    @Test
    fun confirmCreatesReservation() {
        signedInAtTop(app)
        addCard(app)
        preReserveVh1(app)
        // After pre-reservation the server holds one reservation in status 11; after create it is
        // 12 (see below).
        assertEquals(listOf(11), serverReservations(app).map { (it["reservationStatus"] as Number).toInt() })
        val confirm = confirmScreen(app)
        assertEquals("Marunouchi Station Front", confirm.departureStation.get().getStationName())
        // proceedSignal stays disabled until termsAccepted is set, as the next two lines show.
        assertFalse(confirm.proceedSignal.isEnabled) // "Reserve" waits for the terms
        confirm.termsAccepted.set(true)
        assertTrue(confirm.proceedSignal.isEnabled)
        val created = create(app, confirm)

        val onServer = serverReservations(app).single()
        assertEquals(12, (onServer["reservationStatus"] as Number).toInt())
        assertEquals(created.externalReservationId, onServer["externalReservationId"])
        assertEquals("VH1", (onServer["vehicleInfo"] as Map<String, Any?>)["vehicleId"])
        // Only the date plus "T10:00" prefix is compared, so the offset and seconds format do not
        // matter.
        assertTrue(((onServer["reservationStartDate"] as String)).startsWith(SEARCH_START.toLocalDate().toString() + "T10:00"))
        // The app's own reservation list also holds exactly this reservation.
        assertEquals(created.externalReservationId, runBlocking { app.repository.getReservationList() }.single().externalReservationId)
    }

    /** The card chosen from the member's cards is the one the reservation is paid with. */
    @Test
    fun chosenCardPaysReservation() {
        signedInAtTop(app)
        val first = addCard(app)
        val second = addCard(app, default = false)
        preReserveVh1(app)
        // The card screen is built with the first card as its parameter; the wait confirms that it
        // starts selected.
        val cards = vm<CardViewModel>(first)
        cards.onResume()
        assertTrue(app.idleUntil { cards.selectedCard.get()?.cardSequence == first })
        // Selection is driven by index, found by the second card's sequence in the loaded list.
        cards.selectionEvent.emit(cards.cardList.get().indexOfFirst { it.cardSequence == second })
        val chosen: CreditCardList.CardInfo = cards.selectedCard.get()
        assertEquals(second, chosen.cardSequence)

        val confirm = confirmScreen(app)
        // The chosen card is handed to the confirm view model before create, and the server's
        // cardSeq must then match it.
        confirm.selectNewCard(chosen)
        create(app, confirm)
        val onServer = serverReservations(app).single()
        assertEquals(second, ((onServer["creditCard"] as Map<String, Any?>)["cardSeq"] as Number).toInt())
    }

    /** The completion screen shows the created reservation. */
    @Test
    fun completionShowsReservation() {
        signedInAtTop(app)
        val id = reserve(app)
        // The completion screen's view model, with the parameters its fragment passes.
        val done = vm<ReservationDetailViewModel>(NoneTransitionTarget, "", "", "")
        var complete = false
        done.completeEvent.subscribe { complete = true }
        // completeEvent is subscribed first; loadReservation's result is read once it fires.
        done.loadReservation(id)
        assertTrue(app.idleUntil { complete })
        assertEquals(id, done.reservationState.get().internalReservationId)
        assertEquals("Compact A", done.vehicleModelName.get())
        assertTrue(done.startEndDateTime.get().isNotEmpty())
    }
}
