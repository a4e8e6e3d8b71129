package jp.co.melneren.mobility.service

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.data.DataRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.central.CentralServer

/**
 * The app as it runs, against the central server's stand-in on loopback. Tests using it carry
 * `@LazyApplication(LazyApplication.LazyLoad.ON)`, so MyApplication (and Koin) start in [start],
 * after the server settings point at the stand-in.
 */
class AppHarness(val server: CentralServer = CentralServer()) {

    fun start(): AppHarness {
        resetProcessSingletons()
        server.start()
        System.setProperty("central.base.url", server.centralBaseUrl)
        System.setProperty("oneid.base.url", server.oneIdBaseUrl)
        System.setProperty("ocr.url", server.ocrUrl)
        System.setProperty("gmo.base.url", server.cardTokenBaseUrl)
        RuntimeEnvironment.getApplication()
        return this
    }

    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    fun stop() {
        // Destroying the screens clears their view models, whose work (key-box reconnects) would go on into later tests.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        server.stop()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    val repository: DataRepository get() = get()

    /** Signs in as the browser would (the sign-in form at the app's authorize URL), then hands the code to the app. */
    fun signIn(loginId: String = "user1", password: String = "pass1") = runBlocking {
        val authorize = repository.loginAuthUri().toString()
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("login_id", loginId).add("password", password).build()
        val location = client.newCall(Request.Builder().url(authorize).post(form).build()).execute()
            .use { it.header("Location") } ?: error("sign-in refused for $loginId")
        val code = Regex("[?&]code=([^&]+)").find(location)!!.groupValues[1]
        repository.loginWithAuthCode(code)
    }

    /** Launches the app's launcher activity with the given intent data (a deep link) or extras. */
    fun launch(configure: Intent.() -> Unit = {}): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name).apply(configure)
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { launched += it }.setup().get()
    }

    /** Hands [intent] to the last launched activity as the system does for a link arriving while the app runs. */
    fun newIntent(intent: Intent) = launched.last().pause().newIntent(intent).resume()

    /** Runs the main looper (the network answers on other threads) until [done] holds or [timeoutMs] passes. */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    companion object {
        /**
         * Robolectric keeps the app's static fields from one test to the next (each test has a new
         * Application): the key-box SDK's holder would keep the last test's context.
         */
        fun resetProcessSingletons() {
            jp.co.melneren.skbsdk.BleStateHolder::class.java.getDeclaredField("instance")
                .apply { isAccessible = true }.set(null, null)
        }

        /** Every fragment shown in the activity, nested ones included. */
        fun fragments(activity: Activity): List<Fragment> =
            (activity as FragmentActivity).supportFragmentManager.all()

        private fun FragmentManager.all(): List<Fragment> =
            fragments.filter { it.isAdded }.flatMap { listOf(it) + it.childFragmentManager.all() }

        inline fun <reified F : Fragment> shown(activity: Activity): F? = fragments(activity).filterIsInstance<F>().firstOrNull()
    }
}
