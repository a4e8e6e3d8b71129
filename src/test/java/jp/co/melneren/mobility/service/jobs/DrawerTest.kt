/*
 * Tests the top screen's navigation drawer: the rows it shows for a signed-in member, the badge on
 * the notice row and where each row leads. Every test starts from top(), which runs startup, skips
 * the tutorial, signs in, launches and waits for the top screen. Rows are found by opening the
 * drawer, locating its RecyclerView inside the navigation layout and scrolling position by
 * position until a row's subtitle matches the string resource. Outcomes are read from the
 * fragments shown, the activities started, preferences and the repository's service mode.
 */
package jp.co.melneren.mobility.service.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.NavigationMenuBinding
import app.binding.WebViewBinding3
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.AppPreferences
import app.data.StartupStep
import app.home.TopFragment
import app.notice.NoticeFragment
import app.ui.problem.UsageHistoryListFragment
import app.user.DisplayUserInfoFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The drawer on the top screen, its rows and where each leads. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DrawerTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /** A signed-in member on the top screen (after the tutorial). */
    private fun top(): MainActivity {
        // Startup and the tutorial flag are set before sign-in and launch, so the activity opens
        // on the top screen, not the tutorial.
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.repository.markTutorialShown()
        app.signIn()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        return activity
    }

    private fun drawerList(activity: MainActivity): RecyclerView {
        // opened afresh without the slide, which Robolectric does not play: the drawer reports itself opened at once
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).run { closeDrawer(GravityCompat.START, false); openDrawer(GravityCompat.START, false) }
        // The condition holds at once, so this wait ends at its first check; it is used for the
        // work the harness runs before checking.
        app.idleUntil { true }
        val nav = activity.findViewById<ViewGroup>(R.id.linearLayout)
        // Depth first: the view itself if it is a RecyclerView, otherwise the first RecyclerView
        // found among its children in order.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Fails with a NullPointerException if the navigation layout holds no RecyclerView.
        return find(nav)!!
    }

    /** The drawer row showing the given name, scrolled into view. */
    private fun row(activity: MainActivity, name: Int): View {
        // The list is fetched afresh on each call because the drawer rebuilds its rows when
        // opened.
        val list = drawerList(activity)
        val text = activity.getString(name)
        // A RecyclerView only binds holders near the visible area, so each position is scrolled to
        // and awaited before its subtitle is compared with the resource text.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            app.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            val view = list.findViewHolderForAdapterPosition(position)!!.itemView
            if ((DataBindingUtil.getBinding<ViewDataBinding>(view) as? NavigationMenuBinding)?.subtitleText?.text?.toString() == text) return view
        }
        // Reached only when no row's subtitle matches, so a missing row fails with its name.
        throw AssertionError("no drawer row $text")
    }

    /** Opens the drawer and taps the row with the given name, as the member does. */
    private fun tapRow(activity: MainActivity, name: Int) {
        row(activity, name).performClick()
        app.idleUntil { true }
    }

    @Test
    fun drawerRowsComeFromConfigAndLeadToScreens() {
        val activity = top()
        // A signed-in member's row carries no "not signed in" mark.
        assertEquals(View.GONE, (DataBindingUtil.getBinding<ViewDataBinding>(row(activity, R.string.nav_user_info)) as NavigationMenuBinding).titleText.visibility)
        tapRow(activity, R.string.usage_history_list)
        assertTrue(app.idleUntil { shown<UsageHistoryListFragment>(activity) != null })
    }

    /** The drawer rebuilds its rows on opening; a signed-in member's row still opens the member information. */
    @Test
    fun memberRowOpensMemberInformation() {
        val activity = top()
        tapRow(activity, R.string.nav_user_info)
        assertTrue(app.idleUntil { shown<DisplayUserInfoFragment>(activity) != null })
    }

    /** The notice row's badge shows while the config's latest notice is above the one read. */
    @Test
    fun noticeBadgeShowsUntilNoticesAreRead() {
        val activity = top()
        // Finds the row again on each call, since the drawer rebuilds its rows, and reads the
        // badge icon's visibility.
        fun badge() = (DataBindingUtil.getBinding<ViewDataBinding>(row(activity, R.string.notice)) as NavigationMenuBinding).iconSecondary.visibility
        assertEquals(View.VISIBLE, badge())
        tapRow(activity, R.string.notice)
        assertTrue(app.idleUntil { shown<NoticeFragment>(activity)?.isResumed == true })
        // Opening the notices records them as read, so the badge is hidden when the drawer is
        // opened again.
        assertEquals(View.GONE, badge())
    }

    @Test
    fun linkRowOpensTheConfiguredPage() {
        val activity = top()
        tapRow(activity, R.string.nav_usage_guide)
        // Link rows leave the app, so the result is the intent Robolectric recorded as started,
        // not a fragment.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(app.repository.getConfig().appConfig.url.userGuide, started.dataString)
    }

    @Test
    fun licenceRowOpensTheLicenceList() {
        val activity = top()
        tapRow(activity, R.string.open_source_license)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, started.component!!.className)
        // Builds the licence activity from the captured intent, showing the intent is enough to
        // start it.
        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, started).setup().get()
        assertEquals(activity.getString(R.string.open_source_license), licences.title)
    }

    @Test
    fun noticeRowShowsNoticePageAndMarksItRead() {
        val activity = top()
        tapRow(activity, R.string.notice)
        assertTrue(app.idleUntil { shown<NoticeFragment>(activity)?.isResumed == true })
        val web = (DataBindingUtil.getBinding<ViewDataBinding>(shown<NoticeFragment>(activity)!!.requireView()) as WebViewBinding3).webView
        // The notice page's WebView must load the configured notification URL.
        assertEquals(app.repository.getConfig().appConfig.url.notification, shadowOf(web).lastLoadedUrl)
        // Opening the page stores the config's latest notice version as the one read, which is
        // what clears the badge.
        assertEquals(app.repository.getConfig().appConfig.notificationLatestVersion, app.get<AppPreferences>().getNoticeReadVersion())
    }

    @Test
    fun serviceModeRowSwitchesShareAndOneWay() {
        val activity = top()
        // The mode is read before and after the tap, because the test does not assume which mode
        // the member starts in.
        val before = app.repository.serviceMode
        tapRow(activity, R.string.nav_oneway_service)
        val after = app.repository.serviceMode
        assertNotEquals(before, after)
        // The set check accepts a switch in either direction, but only between Share and OneWay.
        assertEquals(setOf(ServiceMode.Share, ServiceMode.OneWay), setOf(before, after))
        // The top screen's view model must reflect the new mode, not only the repository.
        assertEquals(after, shown<TopFragment>(activity)!!.viewModel.serviceMode.get())
    }
}
