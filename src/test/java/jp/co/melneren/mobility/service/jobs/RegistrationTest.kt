/*
 * Tests member registration, the SMS phone check and migration consent, mostly by taking view
 * models from Koin's global context and driving their commands. The last SMS tests go through the
 * launched screens instead. Each test puts a member on the test server, either added through
 * newMember or written into a seeded CentralServer by seedWith, then signs in and reads the
 * results back through the repository or the server. The await helper joins the view models' Rx
 * event streams to the main looper: it subscribes, runs an action, idles until an event arrives
 * and returns the first one. Mapping outcomes to labels lets a failed assertion show the error
 * text.
 */
package jp.co.melneren.mobility.service.jobs

import analytics.ScreenId
import app.api.central.ApiException
import app.data.AuthStateManager
import app.data.StartupStep
import app.livedata.ClickSignal
import app.message.MessageId
import app.migration.UserInfoMigrationViewModel
import app.registration.UserInfoViewModel
import app.smscode.SmsCodeViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.home.TopFragment
import app.register.smscode.RegisterSmsCodeFragment
import app.smsauth.ui.FinishSmsAuthFragment
import app.smsauth.ui.FinishSmsAuthViewModel
import app.smscode.RequestSmsCodeFragment
import app.binding.SendCodeBinding
import androidx.databinding.DataBindingUtil
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.toyotashare2.R
import org.robolectric.Shadows.shadowOf
import app.transition.AuthTransition.AuthPage
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.central.CentralServer
import app.register.smscode.SmsCodeViewModel as RegisterSmsCodeViewModel

/** Member registration, the SMS check and migration consent through the Koin-built view models; the SMS screens also through the screens. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationTest {
    /**
     * The field is reassigned by tests that need a seeded server; that must happen before start(),
     * and tearDown stops whichever harness is current at that point.
     */
    private var app = AppHarness()

    @After fun tearDown() = app.stop()

    /** A member who has signed up but filled in nothing yet, signed in, with the user loaded. */
    private fun newMember(loginId: String = "new1", mobile: String = "09011112222") {
        app.start()
        // The added user carries only a mobile number and a mail address, so the profile form
        // starts out incomplete.
        app.server.addUser(loginId, "pw", mapOf("mobileNumber" to mobile, "mailAddress" to "$loginId@example.com"))
        runBlocking { app.repository.runStartup(StartupStep.Start, false) } // config and master data
        app.signIn(loginId, "pw")
        // loadUser puts the member into the repository; without it user() would throw on its null
        // check.
        runBlocking { app.repository.loadUser() }
    }

    private fun user() = runBlocking { app.repository.getCurrentUser() }!!

    @Test
    fun profilePageWritesTheProfileIntoTheUser() {
        newMember()
        val vm = vm<UserInfoViewModel>()
        // load() returns a job; joining it makes sure the form fields have been filled from the
        // stored user before they are read.
        runBlocking { vm.load().join() }
        assertEquals("09011112222", vm.mobileNumber.get())
        // Validity stays false until all four name fields are set, which the next lines do.
        assertEquals(false, vm.personalInfoValid.get())
        vm.surName.set("Suzuki"); vm.name2.set("Hanako"); vm.surNameKana.set("SUZUKI"); vm.nameKana.set("HANAKO")
        assertEquals(true, vm.personalInfoValid.get())
        // await yields "next" if the image step is signalled, or the error's text, so a failing
        // submit shows its cause in the assertion.
        assertEquals("next", await(vm.imageEvent.map { "next" }, vm.errorEvent.map { "$it" }) { vm.submitCommand.emit(ClickSignal) })
        with(user()) {
            assertEquals(listOf("Suzuki", "Hanako", "SUZUKI", "HANAKO", "09011112222", "new1@example.com"),
                listOf(userSurName, userName, userSurNameKana, userNameKana, mobileNumber, userMail))
        }
    }

    @Test
    fun licencePhotoIsReadAndTheLicenceWrittenIntoTheUser() {
        newMember()
        val photo = "front of licence".toByteArray()
        // The OCR result is tied to these exact photo bytes, with region left null; any other
        // bytes count as unreadable.
        app.server.registerOcrImage(photo, mapOf("licenceTypeCode" to 2, "licenceNumber" to "301111111111", "automaticFlag" to true,
            "expirationDate" to "2031-06-15", "birthday" to "1995-02-03", "zipCode" to "100-0005", "prefecture" to "Tokyo",
            "address1" to "Chiyoda-ku", "region" to null))
        val vm = vm<UserInfoViewModel>()
        runBlocking { vm.load().join() }
        // a photo the OCR service cannot read leaves the form as it was
        assertEquals(MessageId.C00043, await(vm.ocrResultEvent.map { it.first }) { vm.licenseFrontImage.set("blurred".toByteArray()) })
        // After the unreadable photo the licence number is still empty.
        assertEquals("", vm.licenseNumber.get())
        val read = await(vm.ocrResultEvent) { vm.licenseFrontImage.set(photo) }
        assertEquals(MessageId.C00045, read.first) // read, with the region missing
        // Licence type code 2 from the OCR result is shown as "Semi-medium".
        assertEquals("Semi-medium", vm.licenseTypeLabel.get())
        vm.address2.set("Marunouchi 3-3-3")
        assertEquals("next", await(vm.nextEvent.map { "next" }, vm.errorEvent.map { "$it" }) { vm.nextCommand.emit(ClickSignal) })
        with(user()) {
            // The zip code "100-0005" is stored as "1000005" without the hyphen, and the two dates
            // are compared through their string forms.
            assertEquals(listOf(2, true, "301111111111", "2031-06-15", "1995-02-03", "1000005", "Tokyo", "Chiyoda-ku", "Marunouchi 3-3-3"),
                listOf(licenseType, atVehiclesOnly, licenseNumber, "$licenceExpiration", "$birthday", zipcode, addressState, address1, address2))
        }
    }

    @Test
    fun confirmSendsTheNewMemberToTheServer() {
        newMember()
        // apply fills in the loaded user in place; the expiry is set three years from today so
        // that it stays in the future whenever the test runs.
        val complete = user().apply {
            userSurName = "Suzuki"; userName = "Hanako"; userSurNameKana = "SUZUKI"; userNameKana = "HANAKO"
            birthday = org.threeten.bp.LocalDate.of(1995, 2, 3); zipcode = "1000005"; addressState = "Tokyo"
            address1 = "Chiyoda-ku"; address2 = "Marunouchi 3-3-3"; licenseType = 1; atVehiclesOnly = false
            licenseNumber = "301111111111"; licenceExpiration = org.threeten.bp.LocalDate.now().plusYears(3)
        }
        runBlocking { app.repository.putUser(complete) }
        val vm = vm<UserInfoViewModel>()
        runBlocking { vm.load().join() }
        vm.transitionType = AuthPage.Login
        vm.licenseBackImage.set("back of licence".toByteArray())
        // Three outcomes are merged and the first one wins: the browser link itself, a new-member
        // label, or the error text.
        val link = await(vm.browserLinkEvent, vm.newMemberEvent.map { "new member" }, vm.errorEvent.map { "$it" }) { vm.submitEvent.emit(ClickSignal) }
        // The expected link is the apply redirect URL taken from the loaded config.
        assertEquals(app.repository.getConfig().appConfig.url.redirectForApply, link)
        // After the submit, the server reports the member's status as Usage.
        assertEquals(UserStatus.Usage, runBlocking { app.repository.fetchUserStatus() }!!.userStatus)
        assertEquals("301111111111", user().licenseNumber)
    }

    @Test
    fun smsCodeIsSentToTheMembersPhone() {
        newMember()
        // The screen id and the empty string are handed to the Koin definition as parameters.
        val vm = vm<SmsCodeViewModel>(ScreenId.Drawer, "")
        assertEquals("shown", await(vm.successEvent.map { "shown" }, vm.errorEvent.map { "$it" }) { vm.onResume() })
        // The 11-digit number 09011112222 is shown as seven U+25CF marks followed by its last four
        // digits, 2222.
        assertEquals("\u25cf".repeat(7) + "2222", vm.phoneInput.get())
        assertEquals("sent", await(vm.completeEvent.map { "sent" }, vm.errorEvent.map { "$it" }) { vm.requestSmsCode() })
        assertNotNull(app.server.smsCode("new1"))
    }

    @Test
    fun smsCodeFromThePhoneCompletesTheCheck() {
        newMember()
        runBlocking { app.repository.requestSmsCode() }
        val sent = app.server.smsCode("new1")!!
        val vm = vm<RegisterSmsCodeViewModel>()
        vm.authCode.set("")
        assertFalse(vm.resendEvent.isEnabled) // a blank code cannot be sent
        // The wrong code is picked so that it can never equal the code that was sent.
        vm.authCode.set(if (sent == "000000") "111111" else "000000")
        val wrong = await(vm.errorEvent) { vm.verifySmsCode() }
        // The refused check arrives as an ApiException carrying message code 2111020.
        assertEquals(2111020, (wrong as ApiException).response.messageCode)
        // A wrong code leaves the member unauthenticated.
        assertFalse(runBlocking { app.get<AuthStateManager>().resolveAuthenticated() })
        vm.authCode.set(sent)
        assertEquals("verified", await(vm.successEvent.map { "verified" }, vm.errorEvent.map { "$it" }) { vm.verifySmsCode() })
        assertTrue(runBlocking { app.get<AuthStateManager>().resolveAuthenticated() })
        // the startup no longer stops at the SMS check
        assertEquals(StartupStep.Top, runBlocking { app.repository.runStartup(StartupStep.SmsAuthentication, true) }.step)
    }

    /** A member whose phone number is not yet checked, launched: the startup stops at the SMS screen. */
    private fun smsScreen(): MainActivity {
        // The seeded user has accepted the policy, has status 1 and rule version "2", and has a
        // mobile number that has not been checked yet. The harness is replaced before start().
        app = AppHarness(CentralServer(seedWith("{\"loginId\": \"sms2\", \"password\": \"pw\", \"oneIdPolicyAccepted\": true, \"status\": 1, \"ruleVersion\": \"2\", " +
            "\"profile\": {\"lastName\": \"Sato\", \"firstName\": \"Jiro\", \"mobileNumber\": \"09077778888\"}}")))
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.repository.markTutorialShown()
        app.signIn("sms2", "pw")
        // Launching runs the startup, which has to stop at the screen that requests the SMS code.
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<RequestSmsCodeFragment>(activity) != null })
        return activity
    }

    @Test
    fun smsScreenShowsTheMaskedNumberAndTheFaqLink() { // the screen
        val activity = smsScreen()
        val screen = DataBindingUtil.getBinding<SendCodeBinding>(shown<RequestSmsCodeFragment>(activity)!!.requireView())!!
        // 09077778888 becomes seven marks plus "8888"; the wait lets the screen finish filling in
        // the text.
        assertTrue(app.idleUntil { screen.textView1.text.toString() == "\u25cf".repeat(7) + "8888" })
        assertEquals(activity.getString(R.string.request_sms_code_faq), screen.textView5.text.toString())
        screen.textView5.performClick()
        // Tapping the FAQ text starts an activity whose data is the config's FAQ URL, read through
        // Robolectric's record of started activities.
        assertEquals(app.repository.getConfig().appConfig.url.faq, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun smsCheckScreensRunFromStartupToTheFinishScreenAndOnToTop() {
        val activity = smsScreen()
        // screenVm returns the fragment's own view model rather than a new Koin instance, so
        // emitting on it drives the screen that is shown.
        screenVm<SmsCodeViewModel>(shown<RequestSmsCodeFragment>(activity)!!).submitEvent.emit(ClickSignal)
        assertTrue(app.idleUntil { shown<RegisterSmsCodeFragment>(activity) != null })
        screenVm<RegisterSmsCodeViewModel>(shown<RegisterSmsCodeFragment>(activity)!!).run {
            // The correct code is read from the test server, then sent by emitting resendEvent.
            authCode.set(app.server.smsCode("sms2")!!)
            resendEvent.emit(ClickSignal)
        }
        assertTrue(app.idleUntil { shown<FinishSmsAuthFragment>(activity) != null })
        // Pressing the finish screen's event moves on to the top screen.
        screenVm<FinishSmsAuthViewModel>(shown<FinishSmsAuthFragment>(activity)!!).events.emit(ClickSignal)
        assertTrue(app.idleUntil { shown<TopFragment>(activity) != null })
    }

    @Test
    fun migrationConsentTakesOverTheOldDataAndAsksForTheSmsCheck() {
        // The seeded user is marked for migration and has only a mobile number in the profile.
        app = AppHarness(CentralServer(seedWith("{\"loginId\": \"old1\", \"password\": \"pw\", \"oneIdPolicyAccepted\": true, \"migration\": true, \"status\": 1, \"ruleVersion\": \"2\", " +
            "\"profile\": {\"mobileNumber\": \"09055556666\"}}")))
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.signIn("old1", "pw")
        // After signing in, the startup stops at the migration agreement.
        assertEquals(StartupStep.UserInfoMigrationAgreement, runBlocking { app.repository.fetchLoginResult() }.step)
        val vm = vm<UserInfoMigrationViewModel>()
        // smsAuthCommand is the expected outcome; phoneNumberCommand is passed through unmapped as
        // another possible result.
        assertEquals("sms", await(vm.smsAuthCommand.map { "sms" }, vm.phoneNumberCommand, vm.errorCommand.map { "$it" }) { vm.requestSmsAuth() })
        // the number to check is the one the migration brought
        val sms = vm<SmsCodeViewModel>(ScreenId.UserInfoMigrationAgreement, "")
        assertEquals("shown", await(sms.successEvent.map { "shown" }, sms.errorEvent.map { "$it" }) { sms.onResume() })
        assertEquals("\u25cf".repeat(7) + "6666", sms.phoneInput.get())
        // Starting from the agreement step, the startup moves on to the SMS check.
        assertEquals(StartupStep.SmsAuthentication, runBlocking { app.repository.runStartup(StartupStep.UserInfoMigrationAgreement, true) }.step)
    }

    /** The seed with one more user (JSON). */
    private fun seedWith(user: String) = CentralServer::class.java.getResourceAsStream("/standin/central/seed.json")!!.reader().readText()
        .replace("\"users\": [", "\"users\": [$user,")

    /** The view model a shown screen holds. */
    private inline fun <reified T : ViewModel> screenVm(owner: ViewModelStoreOwner): T = ViewModelProvider(owner)[T::class.java]

    /**
     * Resolves T from Koin's global context, passing params as the definition's parameters.
     */
    private inline fun <reified T : Any> vm(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** Runs [action] and the main looper until one of [sources] emits; returns that first value. */
    private fun <T : Any> await(vararg sources: Observable<out T>, action: () -> Unit): T {
        // compareAndSet from null keeps only the first value; later emissions are ignored.
        val got = AtomicReference<T>()
        // The subscription is made before action runs, so an event emitted during action is not
        // missed.
        val d = Observable.merge(sources.toList()).subscribe { got.compareAndSet(null, it) }
        try {
            action()
            // If nothing arrives before idleUntil gives up, the test fails with "no event".
            assertTrue("no event", app.idleUntil { got.get() != null })
        } finally {
            // Disposing in finally drops the subscription even when the action or the wait fails.
            d.dispose()
        }
        // The value cannot be null here, because the assertion above has passed.
        return got.get()
    }
}
