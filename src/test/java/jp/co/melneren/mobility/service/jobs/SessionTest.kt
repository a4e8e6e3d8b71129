package jp.co.melneren.mobility.service.jobs

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.OptionSwitchBinding
import app.binding.PagerIndicatorBinding
import app.cache.AppPreferences
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.group2.LatestApplicationRule
import app.home.TopFragment
import app.login.LoginFragment
import app.startup.StartUpViewModel
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.central.CentralServer
import tutorial.TutorialFragment

/** Update prompt, tutorial, terms, the sign-in service's return links, logout and the withdrawal return. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionTest {
    private var app = AppHarness()

    @After fun tearDown() = app.stop()

    private val prefs get() = app.get<AppPreferences>()

    /** The harness on a server whose seed has each edit applied. */
    private fun seeded(vararg edits: Pair<String, String>): AppHarness {
        val seed = CentralServer::class.java.getResourceAsStream("/standin/central/seed.json")!!.reader().use { it.readText() }
        app = AppHarness(CentralServer(edits.fold(seed) { s, (from, to) -> s.replace(from, to).also { check(it != s) { from } } }))
        return app.start()
    }

    /** An intent for the app's activity as a link (none when empty) brings it. */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, uri.takeIf { it.isNotEmpty() }?.let(Uri::parse))
        .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)

    /** Config and master data loaded, as the splash does, and the tutorial seen. */
    private fun started() = runBlocking {
        app.repository.runStartup(StartupStep.Start, false)
        app.repository.markTutorialShown()
    }

    @Test
    fun optionalUpdatePromptLaterGoesOnToSignIn() {
        seeded("\"optionalUpdate\": {\"version\": \"0.0.0\"" to "\"optionalUpdate\": {\"version\": \"9.0.0\"")
        app.repository.markTutorialShown()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        val dialog = shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog
        assertEquals("Update available", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(app.idleUntil { shown<LoginFragment>(activity) != null })
    }

    /** A forced update offers no "later"; its button opens the store's page. */
    @Test
    fun forcedUpdatePromptOpensStore() {
        seeded("\"forcedUpdate\": {\"version\": \"0.0.0\"" to "\"forcedUpdate\": {\"version\": \"1.0.1\"")
        app.repository.markTutorialShown()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        val dialog = shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending" to app.server.baseUrl + "page/store", store.`package` to store.dataString)
    }

    @Test
    fun tutorialAsksForPermissionsThenGoesOnToSignIn() {
        app.start()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TutorialFragment>(activity)?.isResumed == true })
        val binding = DataBindingUtil.getBinding<PagerIndicatorBinding>(shown<TutorialFragment>(activity)!!.requireView())!!
        binding.pager.currentItem = binding.pager.adapter!!.count - 1
        binding.prevButton.performClick()
        assertTrue(app.idleUntil { shadowOf(activity).lastRequestedPermission != null })
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(app.idleUntil { shown<LoginFragment>(activity) != null })
        assertTrue(prefs.isShownTutorial())
    }

    @Test
    fun agreedTermsAreCommittedToServer() {
        seeded("\"ruleVersion\": \"2\"" to "\"ruleVersion\": \"1\"")
        started()
        app.signIn()
        val shown = runBlocking { app.repository.fetchLoginResult() }
        assertEquals(StartupStep.ApplicationAgreementDisplay, shown.step)
        assertEquals("2", (shown.value as LatestApplicationRule).ruleVersion)
        // "agree" on the terms screen runs the startup on from the display step
        assertEquals(StartupStep.Top, runBlocking { app.repository.runStartup(StartupStep.ApplicationAgreementDisplay, false) }.step)
        app.signIn()
        assertEquals(StartupStep.Top, runBlocking { app.repository.fetchLoginResult() }.step)
    }

    /** The splash's link opens the sign-in service in the browser; its return link with a code signs in and goes on to the top screen. */
    @Test
    fun signInServiceRoundTripReachesTop() {
        app.start()
        started()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("sampleapp://oneid.example/getUrl")).setup()
        val activity = controller.get()
        assertTrue(app.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val authorize = shadowOf(activity).nextStartedActivity.data.toString()
        assertTrue(authorize, authorize.startsWith(app.server.oneIdBaseUrl))
        val form = FormBody.Builder().add("login_id", "user1").add("password", "pass1").build()
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(authorize).post(form).build()).execute().use { it.header("Location")!! }
        controller.pause().newIntent(link("sampleapp://oneid.example/auth?" + Uri.parse(location).encodedQuery)).resume()
        assertTrue(app.idleUntil { shown<TopFragment>(activity) != null })
        assertNotNull(prefs.getPassportOrNull())
    }

    /** A member without the sign-in service's consent is sent to its policy page; agreeing there comes back signed in to the top screen. */
    @Test
    fun oneIdConsentRoundTripReachesTop() {
        seeded("\"oneIdPolicyAccepted\": true" to "\"oneIdPolicyAccepted\": false")
        started()
        app.signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("")).setup()
        val activity = controller.get()
        assertTrue(app.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val page = shadowOf(activity).nextStartedActivity.data.toString()
        val form = FormBody.Builder().add("accept", "true").build()
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).post(form).build()).execute().use { it.header("Location")!! }
        controller.pause().newIntent(link(location)).resume()
        assertTrue(app.idleUntil { shown<TopFragment>(activity) != null })
        assertTrue(prefs.isOneIdPolicyAccepted)
    }

    /** From the login screen: its login button signs in at the service, then (without consent) the policy page; agreeing reaches the top screen. */
    @Test
    fun loginScreenConsentRoundTripReachesTop() {
        seeded("\"oneIdPolicyAccepted\": true" to "\"oneIdPolicyAccepted\": false")
        loginFromLoginScreen(FormBody.Builder().add("accept", "true"))
        assertTrue(prefs.isOneIdPolicyAccepted)
    }

    /** A member with consent goes from the login screen's sign-in straight to the top screen. */
    @Test
    fun loginScreenSignInReachesTop() {
        app.start()
        loginFromLoginScreen()
    }

    /** Taps login on the login screen and sends each form to the page the app opens, delivering its return link; ends on the top screen. */
    private fun loginFromLoginScreen(vararg pages: FormBody.Builder) {
        started()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("")).setup()
        val activity = controller.get()
        assertTrue(app.idleUntil { shown<LoginFragment>(activity)?.isResumed == true })
        DataBindingUtil.getBinding<OptionSwitchBinding>(shown<LoginFragment>(activity)!!.requireView())!!.secondaryButton.performClick()
        // in the browser the sign-in form, then any further page, each sending back to the app by its link
        val client = OkHttpClient.Builder().followRedirects(false).build()
        for (form in listOf(FormBody.Builder().add("login_id", "user1").add("password", "pass1")) + pages) {
            assertTrue(app.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
            val page = Request.Builder().url(shadowOf(activity).nextStartedActivity.data.toString()).post(form.build()).build()
            controller.pause().newIntent(link(client.newCall(page).execute().use { it.header("Location")!! })).resume()
        }
        assertTrue(app.idleUntil { shown<TopFragment>(activity) != null })
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun logOutForgetsTheMemberAndStartupAsksToSignIn() {
        app.start()
        started()
        app.signIn()
        assertEquals(StartupStep.Top, runBlocking { app.repository.fetchLoginResult() }.step)
        GlobalContext.get().get<StartUpViewModel> { parametersOf(StartupStep.Start, true) }.refresh()
        val after = runBlocking {
            app.repository.prepareStartup()
            app.repository.runStartup(StartupStep.Start, false)
        }
        assertEquals(StartupStep.HasPassport, after.step)
        assertNull(prefs.getPassportOrNull())
        assertNull(prefs.accessToken)
        assertNull(runBlocking { app.repository.getCurrentUser() })
    }

    /** Back on the top screen from withdrawing on the account page: the app drops the member's session. */
    @Test
    fun withdrawalReturnLinkSignsOut() {
        app.start()
        started()
        app.signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("")).setup()
        assertTrue(app.idleUntil { shown<TopFragment>(controller.get())?.isResumed == true })
        assertNotNull(prefs.getPassportOrNull())
        controller.pause().newIntent(link("exampleapp://account.example/unregister")).resume()
        assertTrue(app.idleUntil { prefs.getPassportOrNull() == null })
        // the return is handled once: a later sign-in stays signed in when the screen resumes
        app.signIn()
        controller.pause().resume()
        assertFalse(app.idleUntil(3_000) { prefs.getPassportOrNull() == null })
    }
}
