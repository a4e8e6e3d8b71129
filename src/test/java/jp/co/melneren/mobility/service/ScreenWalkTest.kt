package jp.co.melneren.mobility.service

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.DrawerMainBinding
import app.binding.NavigationMenuBinding
import app.binding.OptionSwitchBinding
import app.binding.PagerIndicatorBinding
import app.home.TopFragment
import app.login.LoginFragment
import app.ui.problem.UsageHistoryListFragment
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.toyotashare2.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import tutorial.TutorialFragment

/**
 * On a phone of 360 by 740 dp, a first launch is walked by touches at each control's middle: the tutorial,
 * its location prompt, sign-in, the top screen and a drawer row. Every control shown on the way has a size
 * and lies on the screen.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class ScreenWalkTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, uri.takeIf { it.isNotEmpty() }?.let(Uri::parse))
        .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)

    /** Controls and words shown outside scrolling lists: each has a size and shows whole within the window. */
    private fun assertControlsOnScreen(view: View) {
        if (!view.isShown) return
        if (view.isClickable || (view as? TextView)?.text?.isNotEmpty() == true) {
            val visible = Rect()
            assertTrue("$view is ${view.width}x${view.height}, shown $visible", view.width > 0 && view.height > 0 &&
                view.getGlobalVisibleRect(visible) && visible.width() == view.width && visible.height() == view.height)
        }
        if (view is ViewGroup && view !is RecyclerView && view !is AbsListView && view !is ScrollView &&
            view !is NestedScrollView && view !is ViewPager) {
            for (i in 0 until view.childCount) assertControlsOnScreen(view.getChildAt(i))
        }
    }

    /** The view a touch at ([x], [y]) in the window goes to: the topmost clickable one, as view groups hand touches on. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also(view::getLocationInWindow)
        if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) {
            (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.asReversed()
                .firstNotNullOfOrNull { touched(it, x, y) }?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** The middle of [view] in its window. */
    private fun middle(view: View) = IntArray(2).also(view::getLocationInWindow).let { (x, y) -> x + view.width / 2 to y + view.height / 2 }

    /** The windows shown, the topmost last: a touch goes to the topmost. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }.filter { it.isShown }

    /** Where a touch at the middle of [view] goes: into the topmost window, to its topmost clickable view there. */
    private fun target(view: View): View? = windows().lastOrNull()?.let { window ->
        middle(view).let { (x, y) -> if (window === view.rootView) touched(window, x, y) else window }
    }

    /** A finger's touch at the middle of the view [find] gives, once the screen lets a touch reach it. */
    private fun tap(find: () -> View?) {
        val reached = app.idleUntil {
            find()?.let { view -> target(view)?.let { target -> generateSequence(target) { it.parent as? View }.any { it === view } } } == true
        }
        val view = find()
        assertTrue("$view is not reached by a touch: it goes to ${view?.let(::target)}", reached)
        assertControlsOnScreen(view!!.rootView)
        val at = IntArray(2).also(view::getLocationOnScreen)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                .also { ShadowUiAutomation.injectInputEvent(it) }.recycle()
        }
        app.idleUntil(300) { false }
    }

    @Test
    fun firstLaunchIsWalkedByTouchToTheTopScreenAndItsDrawer() {
        app.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("")).setup()
        val activity = controller.get()
        assertTrue(app.idleUntil { shown<TutorialFragment>(activity)?.isResumed == true })
        val tutorial = DataBindingUtil.getBinding<PagerIndicatorBinding>(shown<TutorialFragment>(activity)!!.requireView())!!
        while (tutorial.nextButton.isShown) tap { tutorial.nextButton }
        assertEquals(tutorial.pager.adapter!!.count - 1, tutorial.pager.currentItem)
        tap { tutorial.prevButton }
        assertTrue(app.idleUntil { shadowOf(activity).lastRequestedPermission != null })
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        assertTrue(app.idleUntil { shown<LoginFragment>(activity)?.isResumed == true })
        tap { DataBindingUtil.getBinding<OptionSwitchBinding>(shown<LoginFragment>(activity)!!.requireView())!!.secondaryButton }
        assertTrue(app.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // the sign-in form in the browser, whose return link comes back to the running app
        val page = Request.Builder().url(shadowOf(activity).nextStartedActivity.data.toString())
            .post(FormBody.Builder().add("login_id", "user1").add("password", "pass1").build()).build()
        val back = OkHttpClient.Builder().followRedirects(false).build().newCall(page).execute().use { it.header("Location")!! }
        controller.pause().newIntent(link(back)).resume()

        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        // the toolbar's home button starts the drawer's slide; Robolectric does not always play it, so it is brought to its end
        val toolbar = DataBindingUtil.findBinding<DrawerMainBinding>(activity.findViewById(R.id.drawerLayout))!!.toolbar
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        var sliding = false
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { sliding = sliding || newState != DrawerLayout.STATE_IDLE }
        })
        tap { (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton } }
        assertTrue(app.idleUntil { sliding || drawer.isDrawerOpen(GravityCompat.START) })
        (DrawerLayout::class.java.getDeclaredField("mLeftDragger").apply { isAccessible = true }.get(drawer) as ViewDragHelper).abort()
        drawer.openDrawer(GravityCompat.START, false)
        val rows = activity.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(0) as RecyclerView
        tap { (0 until rows.childCount).map(rows::getChildAt).firstOrNull {
            (DataBindingUtil.getBinding<ViewDataBinding>(it) as? NavigationMenuBinding)?.subtitleText?.text == activity.getString(R.string.usage_history_list)
        } }
        assertTrue(app.idleUntil { shown<UsageHistoryListFragment>(activity)?.isResumed == true })
        assertControlsOnScreen(activity.window.decorView)
    }
}
