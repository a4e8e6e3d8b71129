/*
 * Runs account features as user1 against the harness's CentralServer. It covers card registration
 * through the card-token gateway, member info, groups and payment cards. Most steps go through
 * view models fetched from Koin with parametersOf, and some drive the real screens. Each test
 * starts a fresh harness, runs the startup step and signs in, then stops the harness afterwards.
 * await subscribes to a view model's event streams, runs an action and turns the main looper until
 * the first event arrives, so results come back as values or thrown errors to compare.
 */
package jp.co.melneren.mobility.service.jobs

import app.api.central.ApiException
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardFormBinding
import app.binding.GroupListItemBinding
import app.binding.NavigationMenuBinding
import app.binding.PaymentInformationItemBinding
import app.cache.AppPreferences
import app.cardregister.CreditCardRegistrationFragment
import app.datetime.MessageDialogFragment
import app.datetime.NumberPickerFragment
import app.home.TopFragment
import app.melsaren.PaymentInformationFragment
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.toyotashare2.R
import app.cardregister.CardRegisterViewModel
import app.data.StartupStep
import app.gmo.token.GmoResponseException
import app.group.GroupRegistrationViewModel
import app.group2.CreditCardList
import app.groupitem.GroupListFragment
import app.groupitem.GroupListViewModel
import app.melsaren.CardGroupViewModel
import app.transition.RegisterCardTransition.CardScreenType
import app.user.UserInfoViewModel
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.experimental.LazyApplication

/** Card registration, member info, groups and payment cards, through the Koin-built view models as user1; card registration and payment cards also through their screens. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountTest {
    private val app = AppHarness()

    @Before fun setUp() {
        // The key is set before app.start, which creates the application, just as the harness sets
        // the server URLs there.
        System.setProperty("gmo.public.key", app.server.cardPublicKey) // the card-token gateway's key
        app.start()
        // This runs before signIn, so the repository already holds config and master data when
        // each test begins.
        runBlocking { app.repository.runStartup(StartupStep.Start, false) } // config and master data
        app.signIn()
    }

    @After fun tearDown() {
        app.stop()
        // The key is cleared after stop so it does not carry into later tests in the same JVM.
        System.clearProperty("gmo.public.key")
    }

    private fun cards() = runBlocking { app.repository.getCreditCards() }.cards
    private fun groups() = runBlocking { app.repository.getUserGroups() }

    /** Registers a card through the card screen's view model; the event it ends with. */
    private fun registerCard(number: String, default: Boolean = false): Any {
        // The second parameter is the number of cards already stored, read again on every call.
        val vm = vm<CardRegisterViewModel>(CardScreenType.PaymentInformationList, cards().size)
        vm.cardNumber.set(number)
        vm.holderName.set("taro yamada")
        vm.expirationMonth.set(12)
        // The year has two digits, two years on from currentYear; a currentYear ending in 98 gives
        // 0, since 100 % 100 is 0.
        vm.expirationYear.set((vm.currentYear + 2) % 100)
        vm.securityCode.set("123")
        vm.defaultCardCheck.set(default)
        // Checking canRegister first makes a bad form fail here rather than as a missing event
        // inside await.
        assertEquals(true, vm.canRegister.get())
        // Success is mapped to "registered", while errors come back as the emitted value itself.
        // That is why a caller can test the result with is GmoResponseException.
        return await(vm.successEvent.map { "registered" }, vm.errorEvent, vm.unknownErrorEvent) { vm.requestGmoToken() }
    }

    @Test
    fun cardIsRegisteredThroughTheTokenGateway() {
        assertEquals("registered", registerCard("4111111111111111"))
        val card = cards().single()
        assertEquals(listOf("VISA", true, true), listOf(card.brand, card.isDefaultCard, card.isValid))
        // The stored number keeps the last four digits but not the leading ones.
        assertTrue(card.number.endsWith("1111") && !card.number.contains("4111"))
        // a number that fails the check digit is refused by the gateway and nothing is registered
        assertTrue(registerCard("4111111111111112") is GmoResponseException)
        assertEquals(1, cards().size)
        // input rules: too short a number cannot be sent
        vm<CardRegisterViewModel>(CardScreenType.PaymentInformationList, 1).run {
            cardNumber.set("4111111"); holderName.set("A"); expirationMonth.set(1); expirationYear.set(30); securityCode.set("123")
            assertEquals(false, canRegister.get())
        }
    }

    @Test
    fun newMemberRegistersACardOnTheStartupCardScreen() { // the startup's card screen
        // Without this, the launch shows the tutorial first, as the first launch in the screen
        // walk does.
        app.repository.markTutorialShown()
        app.get<AppPreferences>().setNewRegisterUserFlag(true) // just signed up, no card yet
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<CreditCardRegistrationFragment>(activity)?.isResumed == true })
        val form = DataBindingUtil.getBinding<CardFormBinding>(shown<CreditCardRegistrationFragment>(activity)!!.requireView())!!
        // The form's field names do not match what is typed: emailInput takes the card number,
        // passwordInput the holder name and phoneInput the security code.
        form.emailInput.setText("4111111111111111")
        form.passwordInput.setText("taro yamada")
        form.phoneInput.setText("123")
        pick(activity, form.nextButton, 12) // the expiry is picked last
        // The year picker takes two digits, two years on from the current year.
        pick(activity, form.backButton, java.time.LocalDate.now().year % 100 + 2)
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()
        tapDialog(activity, DialogInterface.BUTTON_POSITIVE) // "register this card?"
        assertTrue(app.idleUntil { shown<TopFragment>(activity) != null })
        assertEquals(listOf("VISA", true), cards().single().let { listOf(it.brand, it.isDefaultCard) })
    }

    @Test
    fun memberInfoIsShownAndAnEditSaved() {
        val vm = vm<UserInfoViewModel>()
        // onResume makes the view model publish the user on userFlow, and await returns that
        // value.
        val shown = await(vm.userFlow) { vm.onResume() }
        assertEquals(listOf("Yamada", "Taro"), listOf(shown.userSurName, shown.userName))
        assertEquals("Ordinary", vm.licenceType.get())
        val edited = runBlocking { app.repository.getCurrentUser() }!!.apply { address2 = "Marunouchi 9-9-9" }
        runBlocking { app.repository.putUser(edited) }
        // The edit above went through the repository before save runs. An error is turned into its
        // text so a failure shows up in the assertion message.
        assertEquals("saved", await(vm.saveDoneEvent.map { "saved" }, vm.errorEvent.map { "$it" }) { vm.save() })
        // The user is loaded again before the read, so the check sees a fresh load rather than the
        // edited object.
        runBlocking { app.repository.loadUser() }
        assertEquals("Marunouchi 9-9-9", runBlocking { app.repository.getCurrentUser() }!!.address2)
    }

    @Test
    fun groupListShowsTheGroupsAndSelectsOne() {
        // With false, the member joins the group but leaves it inactive, as the assertions below
        // expect.
        runBlocking { app.repository.setGroupCode("CORP-0001", false) }
        val vm = vm<GroupListViewModel>()
        // The view model emits cancelSignal when loading ends, so here it is mapped to "listed".
        await(vm.cancelSignal.map { "listed" }) { vm.onResume() }
        val group = vm.groupsSubject.get().single()
        assertEquals(listOf("Sample Corp", false), listOf(group.name, group.isActive))
        // Selecting emits the same signal. Afterwards both the repository's groups and the view
        // model's list show the group as active.
        await(vm.cancelSignal.map { "listed" }) { vm.selectGroup(group) }
        assertTrue(groups().single().isActive)
        assertTrue(vm.groupsSubject.get().single().isActive)
    }

    @Test
    fun groupListScreenShowsTheGroupName() {
        runBlocking { app.repository.setGroupCode("CORP-0001", false) }
        app.repository.markTutorialShown()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        tapDrawerRow(activity, R.string.group_list)
        // This is a function rather than a value, so each call searches the current view tree and
        // finds rows bound after the list loads.
        val rows = { views(shown<GroupListFragment>(activity)!!.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? GroupListItemBinding }.toList() }
        assertTrue(app.idleUntil { shown<GroupListFragment>(activity)?.isResumed == true && rows().isNotEmpty() })
        val row = rows().single()
        assertTrue(row.root.isShown)
        // numberView shows the department name here, not a number.
        assertEquals(listOf("Sample Corp", "Sales department"), listOf(row.nameView.text.toString(), row.numberView.text.toString()))
    }

    @Test
    fun groupCodeRegistersTheMemberInTheGroup() {
        val vm = vm<GroupRegistrationViewModel>()
        vm.groupCodeProperty.set(" ")
        assertFalse(vm.alertEvent.canExecute()) // a blank code cannot be sent
        vm.groupCodeProperty.set("NO-SUCH-GROUP")
        val unknown = await(vm.errorEvent) { vm.registerGroup() }
        // The error event carries an ApiException, and the server's message code on it is compared
        // as given.
        assertEquals(2122025, (unknown as ApiException).response.messageCode)
        vm.groupCodeProperty.set("CORP-0001")
        // With setGroupProperty true, the new group ends up active, as the check below shows.
        vm.setGroupProperty.set(true)
        assertEquals("done", await(vm.completeEvent.map { "done" }, vm.errorEvent.map { "$it" }) { vm.registerGroup() })
        val group = groups().single()
        assertEquals(listOf("CORP-0001", true), listOf(group.externalCode, group.isActive))
    }

    @Test
    fun paymentInformationListsSelectsAndRemovesCards() {
        // The first card registered becomes the default, as the assertion on the list below shows.
        registerCard("4111111111111111")
        registerCard("5555555555554444")
        val vm = vm<CardGroupViewModel>()
        // finishEvents fires when an operation ends, and each step below waits for it before the
        // cards are read.
        await(vm.finishEvents) { vm.onResume() }
        assertEquals(listOf(true, false), vm.cards.get().map(CreditCardList.CardInfo::isDefaultCard))
        // Index 1 is the second card registered, the one that is not the default.
        val master = vm.cards.get()[1]
        await(vm.finishEvents) { vm.selectCard(master) }
        // Cards are compared by cardSequence, since the view model's CardInfo and the repository's
        // card are different types.
        assertEquals(master.cardSequence, cards().single { it.isDefaultCard }.cardSequence)
        await(vm.finishEvents) { vm.removeCard(master) }
        assertEquals(listOf(true), vm.cards.get().map(CreditCardList.CardInfo::isDefaultCard)) // the other card becomes the default
        assertEquals(1, cards().size)
    }

    @Test
    fun validCardIsMadeTheDefaultFromThePaymentScreen() { // the screen
        registerCard("4111111111111111")
        registerCard("5555555555554444")
        app.repository.markTutorialShown()
        val activity = app.launch()
        assertTrue(app.idleUntil { shown<TopFragment>(activity)?.isResumed == true })
        tapDrawerRow(activity, R.string.payment_information)
        assertTrue(app.idleUntil { shown<PaymentInformationFragment>(activity)?.isResumed == true && cardRows(activity).size == 2 })
        // Row titles are the brand followed by the last four digits of the number.
        val master = cardRows(activity).single { it.titleText.text.toString() == "MASTER 4444" }
        assertTrue(master.cancelButton.isEnabled) // "Make default" on a valid card that is not the default
        master.cancelButton.performClick()
        tapDialog(activity, DialogInterface.BUTTON_POSITIVE)
        // The wait is on the repository rather than the screen, until it reports the new default.
        assertTrue(app.idleUntil { cards().single { it.isDefaultCard }.cardName == "MASTER 4444" })
    }

    /** Taps [field], turns the number picker it opens to [value] and taps OK. */
    private fun pick(activity: MainActivity, field: View, value: Int) {
        // Clicking the field opens a NumberPickerFragment dialog, and the value is set directly on
        // its picker.
        field.performClick()
        assertTrue(app.idleUntil { shown<NumberPickerFragment>(activity)?.dialog?.isShowing == true })
        val dialog = shown<NumberPickerFragment>(activity)!!.dialog as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.picker).value = value
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the fragment to go away keeps the next pick from finding this dialog.
        assertTrue(app.idleUntil { shown<NumberPickerFragment>(activity) == null })
    }

    /** Taps [button] of the message dialog shown. */
    private fun tapDialog(activity: MainActivity, button: Int) {
        assertTrue(app.idleUntil { shown<MessageDialogFragment>(activity)?.dialog?.isShowing == true })
        (shown<MessageDialogFragment>(activity)!!.dialog as AlertDialog).getButton(button).performClick()
        // This wait is not asserted, so a dialog that stays open does not fail the test here.
        app.idleUntil { shown<MessageDialogFragment>(activity) == null }
    }

    /** Opens the drawer and taps the row named [name], scrolling the list to it. */
    private fun tapDrawerRow(activity: MainActivity, name: Int) {
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        // Because done already holds, this runs the main looper for one step of 100 ms, letting
        // the drawer's list lay out.
        app.idleUntil { true }
        val list = views(activity.findViewById(R.id.linearLayout)).filterIsInstance<RecyclerView>().first()
        // Rows are recycled, so each position is scrolled into view and its holder awaited before
        // its subtitle is compared. firstNotNullOf throws if no row has the name.
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            app.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.takeIf {
                (DataBindingUtil.getBinding<ViewDataBinding>(it) as? NavigationMenuBinding)?.subtitleText?.text?.toString() == activity.getString(name)
            }
        }
        row.performClick()
    }

    /** The card rows the payment screen shows. */
    private fun cardRows(activity: MainActivity) = views(shown<PaymentInformationFragment>(activity)!!.requireView())
        .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? PaymentInformationItemBinding }.toList()

    /**
     * Yields every view in the tree, depth first, each parent before its children.
     */
    private fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * params reach the Koin definition in the order given, and get throws if no definition exists
     * for T.
     */
    private inline fun <reified T : Any> vm(vararg params: Any?): T = GlobalContext.get().get(T::class, null) { parametersOf(*params) }

    /** Runs [action] and the main looper until one of [sources] emits; returns that first value. */
    private fun <T : Any> await(vararg sources: Observable<out T>, action: () -> Unit): T {
        // compareAndSet from null keeps only the first event, even when several streams emit.
        val got = AtomicReference<T>()
        // The subscription is made before the action runs, so events the action emits at once are
        // still caught.
        val d = Observable.merge(sources.toList()).subscribe { got.compareAndSet(null, it) }
        try {
            action()
            assertTrue("no event", app.idleUntil { got.get() != null })
        } finally {
            // Disposing in finally means a failed wait does not leave the subscription on the view
            // model's relays.
            d.dispose()
        }
        return got.get()
    }
}
