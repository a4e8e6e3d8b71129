/*
 * Points the app's four base-URL system properties at a local CentralServer and launches
 * MainActivity with a launcher intent under Robolectric. It then advances the main looper in 100
 * ms steps while background threads answer, granting any permission requests met on the way. The
 * loop ends when the text description of fragments and visible texts stays the same for 3 s, when
 * 60 s have passed, or on the first exception. Afterwards it saves a PNG of the window and its
 * dialogs, prints the HTTP requests logged by the server and the last screen, and rethrows any
 * exception. First, the class rule fails the run with a readable list if the Application or
 * Activity class cannot be loaded.
 */
package jp.co.melneren.mobility.service.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.time.Duration
import java.util.Properties
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import jp.co.melneren.mobility.service.AppTestRunner
import org.junit.After
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import standin.central.CentralServer

/**
 * The app's start, as a user meets it on a first launch: MyApplication and MainActivity under
 * Robolectric, against the central server's stand-in on loopback. It prints the screen the startup
 * steps reach (its fragments and texts) and the requests they made, and writes a PNG of that screen.
 *
 * Not a test: its name is outside Surefire's default patterns, so `mvn test` leaves it out. The
 * README's start command runs it:
 * `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the Application is made after the URLs are set
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStart {

    private val server = CentralServer()
    /**
     * Collects one line for each reply the server logs; it is attached to httpLogger in start and
     * detached in tearDown.
     */
    private val requests = RequestLog()

    @After
    fun tearDown() {
        // Koin is stopped so that the next Application made in this process can start its own
        // global context.
        stopKoin()
        server.stop()
        httpLogger.removeHandler(requests)
    }

    @Test
    fun start() {
        // Unless the level is lowered to FINE, the server's reply records never reach RequestLog.
        httpLogger.level = Level.FINE
        httpLogger.addHandler(requests)
        server.start()
        System.setProperty("central.base.url", server.centralBaseUrl)
        System.setProperty("oneid.base.url", server.oneIdBaseUrl)
        System.setProperty("ocr.url", server.ocrUrl)
        System.setProperty("gmo.base.url", server.cardTokenBaseUrl)

        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(ACTIVITY) as Class<Activity>, launcher).setup().get()

        // The network answers on background threads; the main looper runs in small steps until the
        // screen stays the same for SETTLE_MS (or TIMEOUT_MS passes).
        val began = System.currentTimeMillis()
        var screen = ""
        var sameSince = began
        var settled = false
        // A failure inside the loop is kept here and rethrown only after the report is printed, so
        // the screen and requests are still shown.
        var crash: Throwable? = null
        // Holds the request last answered. It is compared by identity, so each new request is
        // granted once and the same request seen on later steps is left alone.
        var answered: ShadowActivity.PermissionsRequest? = null
        while (System.currentTimeMillis() - began < TIMEOUT_MS) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
                val asked = shadowOf(activity).lastRequestedPermission
                if (asked != null && asked !== answered) {
                    answered = asked
                    // Granting on the shadow application makes later permission checks pass. The
                    // activity is then told directly that every requested permission was granted;
                    // two requested permissions give a result array of two PERMISSION_GRANTED.
                    shadowOf(app).grantPermissions(*asked.requestedPermissions)
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                    println("[start] granted ${asked.requestedPermissions.joinToString()}")
                }
            } catch (e: Throwable) {
                crash = e
                break
            }
            // Any change in the description restarts the settle clock; a last change at 4.2 s
            // settles the loop at about 7.2 s.
            val now = describe(activity)
            if (now != screen) {
                screen = now
                sameSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - sameSince >= SETTLE_MS) {
                settled = true
                break
            }
            // Real time passes between steps so that the background network threads can deliver
            // their answers.
            Thread.sleep(STEP_MS)
        }
        val seconds = (System.currentTimeMillis() - began) / 1000.0
        // The PNG path comes from the png key of app-start.properties beside this class; the !!
        // fails if that resource is missing.
        val png = File(Properties().apply { AppStart::class.java.getResourceAsStream("app-start.properties")!!.use { load(it) } }
            .getProperty("png"))
        val picture = writePng(activity, png)

        println(buildString {
            append("\n======== App start ========\n")
            append("server stand-in: ${server.baseUrl}\n")
            append("requests made:\n")
            requests.lines.ifEmpty { listOf("(none)") }.forEach { append("  $it\n") }
            append(when {
                crash != null -> "the app failed after %.1f s: $crash\n".format(seconds)
                settled -> "screen settled after %.1f s\n".format(seconds)
                else -> "screen still changing after %.1f s (timeout)\n".format(seconds)
            })
            append("screen reached:\n")
            // screen is still empty if the first step threw before any description was made, so
            // the screen is described once more here.
            append(screen.ifEmpty { describe(activity) })
            append("picture: $picture\n")
            append("===========================\n")
        })
        // Rethrown after printing, so the run fails with the original error.
        crash?.let { throw it }
    }

    /** The fragments shown (nested by their containers) and the texts visible, dialogs included. */
    private fun describe(activity: Activity): String = buildString {
        // Fragments are listed only for a FragmentActivity; for any other activity the description
        // starts with the texts.
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, "  ")
        append("  texts:\n")
        texts(activity.window.decorView)
        // isShowing skips dialogs that were shown once but have since been dismissed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            append("  dialog ${it.javaClass.name}:\n")
            texts(it.window!!.decorView)
        }
    }

    private fun StringBuilder.fragments(manager: FragmentManager, indent: String) {
        // Only added, visible fragments are listed, each followed by its own child fragments two
        // spaces deeper.
        manager.fragments.filter { it.isAdded && !it.isHidden }.forEach {
            append("${indent}fragment ${it.javaClass.name}\n")
            fragments(it.childFragmentManager, "$indent  ")
        }
    }

    private fun StringBuilder.texts(view: View) {
        // A view that is not shown hides its whole subtree, so the recursion stops here.
        if (!view.isShown) return
        // getGlobalVisibleRect is false for a view with no part on screen, which leaves its text
        // out.
        if (view is TextView && view.getGlobalVisibleRect(Rect())) {
            val text = view.text?.toString()?.trim().orEmpty()
            // An empty text falls back to the hint, marked as such; a view with neither adds no
            // line.
            val shown = text.ifEmpty { view.hint?.let { "(hint) $it" }.orEmpty() }
            if (shown.isNotEmpty()) append("    ${view.javaClass.simpleName}: ${shown.replace('\n', ' ')}\n")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }

    /** Draws the activity's window, with any dialog over a dim, and writes it as a PNG. */
    private fun writePng(activity: Activity, file: File): String {
        val root = activity.window.decorView
        // A window that has not been laid out has no size, and no bitmap can be created for it, so
        // no file is written.
        if (root.width == 0 || root.height == 0) return "none (the window has no size)"
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            val view = it.window!!.decorView
            // Each showing dialog first dims everything drawn so far with black at alpha 150 of
            // 255, so a second dialog also dims the first.
            canvas.drawColor(Color.argb(150, 0, 0, 0))
            canvas.save()
            // Centres the dialog: on a 720 x 1520 window, a 600 x 400 dialog is drawn from (60,
            // 560).
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            // Drawn while translated, then the canvas is restored so the next dialog is centred
            // from the origin again.
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "${file.absolutePath} (${bitmap.width}x${bitmap.height})"
    }

    /** The loopback server's reply log (the JDK's HTTP server logs each reply at FINE): one line a request. */
    private class RequestLog : Handler() {
        /**
         * Synchronized because the server's threads publish records while the test thread reads
         * the lines for the report.
         */
        val lines: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
        override fun publish(record: LogRecord) {
            val message = record.message ?: return
            // Keeps only messages that contain both a bracketed part and an HTTP version; each is
            // cut before the first " (" and its whitespace runs are collapsed to single spaces.
            if (" [" in message && " HTTP/" in message) lines += message.substringBefore(" (").replace(Regex("\\s+"), " ")
        }
        override fun flush() = Unit
        override fun close() = Unit
    }

    companion object {
        /** Before Robolectric looks for the Application: says which of the app's classes the build left out. */
        @get:ClassRule
        @JvmStatic
        val built = TestRule { base, _ ->
            val missing = listOf(APPLICATION, ACTIVITY).filter { runCatching { Class.forName(it) }.isFailure }
            // When both classes load, the test runs unchanged.
            if (missing.isEmpty()) return@TestRule base
            // The file named by the left.out property, or left-out.txt in the working directory,
            // is read if it exists; otherwise each class is reported by its name alone.
            val list = File(System.getProperty("left.out", "left-out.txt")).takeIf { it.isFile }?.readLines().orEmpty()
            // A line matches when it starts with the class in path form plus a dot, such as
            // jp/co/melneren/mobility/service/MainActivity., and the whole line is reported.
            val reasons = missing.map { name -> list.firstOrNull { it.startsWith(name.replace('.', '/') + ".") } ?: name }
            object : Statement() {
                /**
                 * This statement replaces the class's whole run, so Robolectric never looks for
                 * the Application.
                 */
                override fun evaluate() = fail("The start cannot run yet: the build leaves out\n  " + reasons.joinToString("\n  "))
            }
        }
        const val APPLICATION = "jp.co.melneren.mobility.service.MyApplication"
        const val ACTIVITY = "jp.co.melneren.mobility.service.MainActivity"
        /**
         * STEP_MS is both the looper advance and the real sleep on each turn of the loop, so a
         * turn takes at least 100 ms of wall time.
         */
        const val STEP_MS = 100L
        const val SETTLE_MS = 3_000L
        const val TIMEOUT_MS = 60_000L
        /**
         * The logger of the JDK's built-in HTTP server, whose FINE records RequestLog parses.
         */
        val httpLogger: Logger = Logger.getLogger("com.sun.net.httpserver")
    }
}
