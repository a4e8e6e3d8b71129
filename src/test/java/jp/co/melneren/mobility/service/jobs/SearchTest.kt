package jp.co.melneren.mobility.service.jobs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.DialogCampaignBannerBinding
import app.binding.FabBinding
import app.binding.ScrollListBinding
import app.binding.SelectionListBinding
import app.data.SearchFilteringRepository
import app.data.StartupStep
import app.datetime.DateTimeSelectDialog
import app.datetime.ReservationDateTimeDialog
import app.datetime.MessageDialogFragment
import app.datetime.NoticeModel
import app.home.TopFragment
import app.search3.SearchConditionViewModel
import app.search3.SearchConditionsFragment
import app.ui.list.VehicleModelListFragment
import app.ui.list.VehicleSearchViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.OffsetDateTime
import standin.central.CentralServer
import welfare.vehiclelist.CourseViewModel

/** The top map search, its announcements, and the search conditions behind it. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchTest {
    /**
     * A var so a test can swap in a harness whose server has an edited seed; the swap comes before
     * top() or signedIn() starts it, and tearDown stops only the harness held here.
     */
    private var app = AppHarness()

    /**
     * JUnit runs this after each test, whether it passed or failed, so the harness the test left
     * in app is always stopped.
     */
    @After fun tearDown() = app.stop()

    /** The server's seed with [edit] applied to its text. */
    private fun seed(edit: (String) -> String) =
        edit(CentralServer::class.java.getResourceAsStream("/standin/central/seed.json")!!.reader().use { it.readText() })

    /**
     * Startup, then signIn, then fetchLoginResult, in that order, with no activity launched; the
     * view-model tests rely on this state.
     */
    private fun signedIn() {
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.signIn()
        runBlocking { app.repository.fetchLoginResult() }
    }

    /** A signed-in member on the top screen (after the tutorial). */
    private fun top(link: String? = null): MainActivity {
        app.start()
        // Granted before launch so the top screen starts with location permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        // Marking the tutorial seen makes the launch below go past the tutorial to the top screen.
        app.repository.markTutorialShown()
        app.signIn()
        // A link becomes the launch intent's data as a deep link; with null the activity starts
        // plainly.
        val activity = app.launch { link?.let { data = Uri.parse(it) } }
        // idleUntil returns false if the condition never holds, and assertTrue then fails the test
        // here rather than later.
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        return activity
    }

    /** The map the top screen's map fragment hands out. */
    private fun topMap(activity: Activity): GoogleMap {
        var map: GoogleMap? = null
        // getMapAsync delivers the map through a callback, so the next line waits until it has
        // been set.
        shown<SupportMapFragment>(activity)!!.getMapAsync { map = it }
        assertTrue(app.idleUntil { map != null })
        return map!!
    }

    /** The top map's search bar: area search, conditions, current place. */
    private fun searchBar(activity: Activity) = binding(shown<TopFragment>(activity)!!.requireView(), FabBinding::class.java)!!

    /**
     * Depth-first list of the view and every descendant, with the view itself first; a non-group
     * view yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Every TextView's text in tree order, including subclasses such as Button and CheckBox; views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first binding of the requested type, searching depth-first: the view's own
     * binding if it matches, otherwise each child in turn; null if none matches. type::cast
     * narrows the general binding to B.
     */
    private fun <B : ViewDataBinding> binding(view: View, type: Class<B>): B? =
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.takeIf { type.isInstance(it) }?.let(type::cast)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { binding(g.getChildAt(it), type) } }

    /**
     * Resolves T from Koin's global container and passes the varargs as the definition's
     * parameters; for example, viewModel<SearchConditionViewModel>(0L) hands over 0L.
     */
    private inline fun <reified T : Any> viewModel(vararg parameters: Any): T =
        GlobalContext.get().get(T::class, parameters = { parametersOf(*parameters) })

    /**
     * A getter, so each read goes through the current app, including a harness swapped in by the
     * test.
     */
    private val filter get() = app.get<SearchFilteringRepository>()

    /** The server's search around Marunouchi, with the app's current filter: available vehicles by station. */
    private fun availableByStation(): Map<String, Int> = runBlocking {
        // Searches at fixed Marunouchi coordinates, then maps each reservable station id to its
        // available vehicle count; if an id appeared twice, associate would keep the later entry.
        app.repository.searchCarAndStation(LatLng(35.6812, 139.7671))
        app.repository.fetchReservableStation()!!.stationList.associate { it.stationId to it.countAvailableVehicles }
    }

    @Test
    fun topMapShowsStationsFromSearch() {
        val activity = top()
        val map = topMap(activity)
        // The station search finishes asynchronously, so the test waits for the markers before
        // reading their titles.
        assertTrue(app.idleUntil { map.markers.isNotEmpty() })
        // The stations within the search radius of the default position, as the server answered.
        assertEquals(setOf("Marunouchi Station Front", "Yurakucho Parking"), map.markers.map { it.title }.toSet())
    }

    @Test
    fun placeSearchMovesTheMapAndSearchesThere() {
        val activity = top()
        val map = topMap(activity)
        assertTrue(app.idleUntil { map.markers.isNotEmpty() })
        // The search field is the action view of the app bar's search item in Robolectric's
        // options menu; setQuery with true submits it as if from the keyboard.
        val search = shadowOf(activity).optionsMenu.findItem(R.id.appBarSearch).actionView as SearchView
        search.setQuery("Haneda", true)
        // The map goes to the place the place search finds, and the server has no station near it.
        assertTrue(app.idleUntil { map.cameraPosition.target.latitude < 35.6 })
        assertTrue(app.idleUntil { map.markers.isEmpty() })
        assertTrue(app.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.search_result_vehicle_not_found) })
    }

    @Test
    fun topAnnouncesSystemNoticeThenCampaign() {
        // replaceFirst inserts an information notice and a campaign at the start of the seed's
        // config object; the campaign's window spans the present, so it counts as running.
        app = AppHarness(CentralServer(seed { it.replaceFirst("\"config\": {", """"config": {
            "information": {"id": "N1", "title": "Maintenance", "body": "Service stops tonight.", "siteurl": "{base}page/maintenance", "contactAddress": "0120-000-002"},
            "campaign": {"id": "C1", "startDatetime": "2020-01-01T00:00:00+09:00", "endDatetime": "2099-01-01T00:00:00+09:00",
              "bannerImageLarge": "{base}img/banner", "siteUrl": "{base}page/campaign"},""") }))
        val activity = top()
        assertTrue(app.idleUntil { shown<NoticeModel>(activity)?.dialog?.isShowing == true })
        val notice = shown<NoticeModel>(activity)!!
        // The texts come from the whole dialog window, so the title and body are found wherever
        // the layout puts them.
        val noticeTexts = texts(notice.dialog!!.window!!.decorView)
        // The collected texts form the failure message, so a mismatch shows what the dialog
        // actually held.
        assertTrue(noticeTexts.toString(), noticeTexts.containsAll(listOf("Maintenance", "Service stops tonight.")))
        // Dismissing the notice is what lets the banner come next; the banner wait below depends
        // on it.
        notice.dismiss()
        // Closing the notice brings the running campaign's banner; a tap opens its page.
        assertTrue(app.idleUntil { shown<DateTimeSelectDialog>(activity)?.dialog?.isShowing == true })
        val banner = binding(shown<DateTimeSelectDialog>(activity)!!.dialog!!.window!!.decorView, DialogCampaignBannerBinding::class.java)!!
        banner.bannerImage.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The expected URL is read back from the repository's config rather than from the seed
        // text.
        assertEquals(app.repository.getConfig().appConfig.campaign!!.siteUrl, started.dataString)
    }

    @Test
    fun searchConditionsNarrowTheSearch() {
        signedIn()
        val conditions = viewModel<SearchConditionViewModel>(0L)
        conditions.onResume()
        // Searches every option group for the item with group VO1 and candidate 2; first throws if
        // none exists.
        val smokingAllowed = conditions.vehicleOptionGroups.flatMap { it.items }.first { it.groupOptionId == "VO1" && it.candidateId == 2 }
        // A bare View stands in for the toggled checkbox; only the checked flag matters here.
        smokingAllowed.onCheckedChanged(View(RuntimeEnvironment.getApplication()), true)
        conditions.updateOption(smokingAllowed) // the screen's answer to the option event
        // resetSearchOptions runs after the option update; the assertions below show that the
        // choice reaches the search.
        conditions.resetSearchOptions()
        // Only the van at Yurakucho allows smoking.
        val available = availableByStation()
        // With the option applied, ST1 drops to 0 available vehicles and ST2 keeps its 1.
        assertEquals(0, available["ST1"])
        assertEquals(1, available["ST2"])
    }

    @Test
    fun vehicleModelListFiltersByCapacityAndSetsTheFilter() {
        signedIn()
        val models = app.get<VehicleSearchViewModel>()
        // resultCount is a display string, so the comparison is with "3", not the number 3.
        assertTrue(app.idleUntil { models.resultCount.get() == "3" })
        models.setCapacity(6 to 8) // the capacity picker's answer
        // The capacity is set first, then the list reloads; the count then narrows from "3" to
        // "1".
        models.reloadList(false)
        assertTrue(app.idleUntil { models.resultCount.get() == "1" })
        // single fails if the capacity filter leaves anything other than exactly one model.
        val van = models.vehicleListItems.flatMap { it.vehicleModelItems }.single()
        van.checkStatus = true
        // The checked model and the capacity reach the filter only through this call; the next
        // lines read them back.
        models.settingVehicleModelList()
        assertEquals(listOf("MD3"), filter.vehicleModels.map { it.modelId })
        assertEquals(6 to 8, filter.capacity!!.let { it.capacityMin to it.capacityMax })
        // The same filter then reaches the server search, and ST1 has nothing that matches.
        assertEquals(0, availableByStation()["ST1"])
    }

    @Test
    fun welfareVehicleListSetsTheWelcabFilter() {
        app = AppHarness(CentralServer(seed {
            // replace changes every occurrence: the welcab option id points to VO3, and a VO3
            // group with two candidates is appended after VO2.
            it.replace("\"welcab\": {\"optionId\": \"CO9\"}", "\"welcab\": {\"optionId\": \"VO3\"}")
                .replace("{\"id\": \"VO2\", \"name\": \"Navigation\", \"candidates\": [{\"type\": 1, \"name\": \"Equipped\"}]}",
                    "{\"id\": \"VO2\", \"name\": \"Navigation\", \"candidates\": [{\"type\": 1, \"name\": \"Equipped\"}]}, " +
                        "{\"id\": \"VO3\", \"name\": \"Welfare\", \"candidates\": [{\"type\": 1, \"name\": \"Wheelchair lift\"}, {\"type\": 2, \"name\": \"Swivel seat\"}]}")
        }))
        signedIn()
        val list = viewModel<CourseViewModel>()
        assertTrue(app.idleUntil { list.vehicles.isNotEmpty() })
        // The list shows VO3's candidates in seed order, so index 1 is the candidate of type 2.
        assertEquals(listOf("Wheelchair lift", "Swivel seat"), list.vehicles.map { it.candidateName })
        list.vehicles[1].onCheckedChanged(View(RuntimeEnvironment.getApplication()), true)
        list.decide()
        // Only the checked candidate is stored, as option VO3 with candidate 2.
        assertEquals(listOf("VO3" to 2), filter.welcabVehicleOptions.map { it.welcabOptionId to it.welcabCandidateId })
    }

    @Test
    fun noticeOkAndBothMapButtonsAct() {
        // Set before launch so the current-place button later has the device at Marunouchi to
        // return to.
        FusedLocationProviderClient.setPosition(35.6812, 139.7671) // the device at Marunouchi
        val activity = top()
        val map = topMap(activity)
        assertTrue(app.idleUntil { map.markers.isNotEmpty() })
        // A place the place search does not know: OK on its notice leaves the top map.
        (shadowOf(activity).optionsMenu.findItem(R.id.appBarSearch).actionView as SearchView).setQuery("Nowhere", true)
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        (shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both conditions must hold together: the dialog is gone and the top screen has resumed,
        // not some other screen.
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity) == null && shown<TopFragment>(activity)?.isResumed == true })
        // The map dragged to Shinagawa: the area search button searches there.
        map.performGesture(CameraUpdateFactory.newLatLng(LatLng(35.6285, 139.7388)))
        searchBar(activity).buttonFirst.performClick()
        assertTrue(app.idleUntil { map.markers.map { it.title } == listOf("Shinagawa East") })
        // The current-place button brings the map back to the device.
        searchBar(activity).fabFirst.performClick()
        // Shinagawa sits near latitude 35.63; a target above 35.68 means the camera is back at the
        // device's 35.6812.
        assertTrue(app.idleUntil { map.cameraPosition.target.latitude > 35.68 })
    }

    /** The return picker opened from the conditions and closed with OK keeps the return time it showed. */
    @Test
    fun returnPickerOkKeepsTheReturnTime() {
        val activity = top()
        searchBar(activity).buttonSecond.performClick()
        assertTrue(app.idleUntil { shown<SearchConditionsFragment>(activity)?.isResumed == true })
        // The picker's callback is called directly with request code 30322 and departure plus
        // three hours, so before holds a return time set in this test.
        shown<SearchConditionsFragment>(activity)!!.onDateTimeSelected(30322, filter.departureDateTime.plusHours(3)) // the return picker's answer
        val before = filter.returnDateTime
        val conditions = binding(shown<SearchConditionsFragment>(activity)!!.requireView(), SelectionListBinding::class.java)!!
        conditions.addButton.performClick()
        assertTrue(app.idleUntil { shown<ReservationDateTimeDialog>(activity)?.dialog?.isShowing == true })
        (shown<ReservationDateTimeDialog>(activity)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        conditions.primaryButton.performClick()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        // isEqual compares instants, so a return time carrying a different offset still counts as
        // unchanged.
        assertTrue(filter.returnDateTime.isEqual(before))
    }

    @Test
    fun periodAndConditionsDatesAreSearchedAndBackKeepsTheStations() {
        val activity = top()
        assertTrue(app.idleUntil { topMap(activity).markers.isNotEmpty() })
        // The first search covers the default period, not departure = return = now.
        val button = { id: Int -> activity.findViewById<Button>(id).text.toString() }
        assertNotEquals(button(R.id.departureDateTimeButton), button(R.id.arrivalDateTimeButton))
        assertTrue(filter.returnDateTime.isAfter(filter.departureDateTime))
        // Back from the conditions screen: the map still shows the stations.
        searchBar(activity).buttonSecond.performClick()
        assertTrue(app.idleUntil { shown<SearchConditionsFragment>(activity)?.isResumed == true })
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        // Two markers is the Marunouchi result, the same one the map showed before the conditions
        // screen opened.
        assertTrue(app.idleUntil { topMap(activity).markers.size == 2 })
        // A departure chosen there is searched and shown.
        searchBar(activity).buttonSecond.performClick()
        assertTrue(app.idleUntil { shown<SearchConditionsFragment>(activity)?.isResumed == true })
        val conditions = shown<SearchConditionsFragment>(activity)!!
        // The expected departure goes through the repository's normalizeDateTime, and the fragment
        // receives that same value, so the equality checks below compare like with like.
        val departure = app.repository.normalizeDateTime(OffsetDateTime.now().plusDays(1))
        conditions.onDateTimeSelected(30321, departure) // the departure picker's answer
        binding(conditions.requireView(), SelectionListBinding::class.java)!!.primaryButton.performClick()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true && topMap(activity).markers.size == 2 })
        val shownDates = shown<TopFragment>(activity)!!.viewModel.departureDateTimeText
        // Waits for both the filter and the button text; the button must match the view model's
        // text, not a formatted string built here.
        assertTrue(app.idleUntil { filter.departureDateTime.isEqual(departure) && button(R.id.departureDateTimeButton) == shownDates.get() })
        assertTrue(shown<TopFragment>(activity)!!.viewModel.departureDateTime.get().isEqual(departure))
    }

    @Test
    @Config(qualifiers = "h2000dp") // every model row laid out
    fun tappedModelIsTheOneChosen() {
        val activity = top()
        searchBar(activity).buttonSecond.performClick()
        assertTrue(app.idleUntil { shown<SearchConditionsFragment>(activity)?.isResumed == true })
        // On this screen the cancel button leads to the vehicle model list.
        binding(shown<SearchConditionsFragment>(activity)!!.requireView(), SelectionListBinding::class.java)!!.cancelButton.performClick()
        assertTrue(app.idleUntil { shown<VehicleModelListFragment>(activity)?.isResumed == true })
        val list = shown<VehicleModelListFragment>(activity)!!.requireView()
        // Looks up a model row by the text of its CheckBox in the list's current view tree; null
        // while the row is not laid out.
        val model = { name: String -> views(list).filterIsInstance<CheckBox>().firstOrNull { it.text == name } }
        assertTrue(app.idleUntil { model("Compact B") != null })
        model("Compact B")!!.performClick()
        // The condition never holds, so this idles for the full 1000 before the confirm tap; its
        // result is ignored.
        app.idleUntil(1_000) { false }
        binding(list, ScrollListBinding::class.java)!!.materialButton.performClick()
        assertTrue(app.idleUntil { shown<SearchConditionsFragment>(activity)?.isResumed == true })
        // Only the tapped model, MD2, is in the filter after confirming.
        assertEquals(listOf("MD2"), filter.vehicleModels.map { it.modelId })
    }

    @Test
    fun searchLinkSearchesAtItsPlace() {
        FusedLocationProviderClient.setPosition(35.6812, 139.7671) // the device at Marunouchi
        // doSearch=true in the launch link makes the app search at the link's Shinagawa
        // coordinates, not at the device position.
        val activity = top("sampleapp://search?latitude=35.6285&longitude=139.7388&doSearch=true")
        val map = topMap(activity)
        assertTrue(app.idleUntil { map.markers.map { it.title } == listOf("Shinagawa East") })
        // A link arriving while the app runs moves the map and is searched at once, drawing the stations the server found there
        // (not the last search's, handed over as the screen resumes: that raced the link's search, hence the rounds).
        repeat(40) {
            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://search?latitude=35.6812&longitude=139.7671")))
            assertTrue(app.idleUntil { map.markers.map { it.title }.toSet() == setOf("Marunouchi Station Front", "Yurakucho Parking") })
            // Checked right after the markers with no wait, so the camera must already be at the
            // link's Marunouchi latitude.
            assertTrue(map.cameraPosition.target.latitude > 35.68)
            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://search?latitude=35.6285&longitude=139.7388&doSearch=true")))
            assertTrue(app.idleUntil { map.markers.map { it.title } == listOf("Shinagawa East") })
        }
    }
}
