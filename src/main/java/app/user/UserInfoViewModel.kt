/*
 * Holds the user for a user-info screen and the display fields derived from it. Every field, from
 * the gender label and licence type name to the expiration and birthday parts, is a map over
 * userFlow, so all of them change together when a new user is set. onResume subscribes to the
 * repository's user stream and starts a load. save() and the load run as coroutines that toggle
 * loading and report results through the event relays.
 */
package app.user

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.ui.MainViewModelBase
import io.reactivex.functions.Consumer
import java.util.EnumSet
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.storage.model.user.User
import app.logging.Logger
import com.gojuno.koptional.Optional
import kotlinx.coroutines.launch

class UserInfoViewModel(application: Application, private val dataRepository: DataRepository) : MainViewModelBase(application) {

    /**
     * In this class only observeUserInfo sets it, and only with non-null users.
     */
    val userFlow =
        ObservableValue<User>(EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE)).also {
            disposables.add(it)
        }
    val loading = ObservableValue(false).also { disposables.add(it) }

    val genderLabel = userFlow.map(GenderLabelMapper(application)).wrapObservable().also { disposables.add(it) }
    /**
     * Takes the last master entry whose non-null type equals the user's, so with entries A and B
     * both of type 1 a type-1 user gets B's name; no match gives an empty string.
     */
    val licenceType = userFlow.map { userInfo ->
        dataRepository.getMasterData().licenceTypeList.lastOrNull {
            it.driversLicenceType != null && it.driversLicenceType == userInfo.licenseType
        }?.name.orEmpty()
    }.wrapObservable().also { disposables.add(it) }

    val expirationYear = userFlow.map(ExpirationYearMapper).wrapObservable().also { disposables.add(it) }
    val expirationMonth = userFlow.map(ExpirationMonthMapper).wrapObservable().also { disposables.add(it) }
    val expirationDay = userFlow.map(ExpirationDayMapper).wrapObservable().also { disposables.add(it) }
    val birthdayYear = userFlow.map(BirthdayYearMapper).wrapObservable().also { disposables.add(it) }
    val birthdayMonth = userFlow.map(BirthdayMonthMapper).wrapObservable().also { disposables.add(it) }
    val birthdayDay = userFlow.map(BirthdayDayMapper).wrapObservable().also { disposables.add(it) }

    val dismissEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val openEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val saveDoneEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val retryEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val loadDoneEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }

    /**
     * clearUserCache runs only after saveUser returns, so a failed save leaves the cache as it was
     * and emits errorEvent instead of saveDoneEvent.
     */
    fun save() = launch {
        // The CancellationException branch comes before Throwable because it is a subclass; in the
        // other order, cancellations would reach errorEvent.
        try {
            loading.value = true
            dataRepository.saveUser()
            dataRepository.clearUserCache()
            // events are only emitted while someone is observing them
            saveDoneEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
        } catch (e: CancellationException) {
            Logger.warn(e)
            cancelEvent.takeIf { it.hasObservers() }?.emit(e)
        } catch (e: Throwable) {
            Logger.error(e)
            errorEvent.takeIf { it.hasObservers() }?.emit(e)
        } finally {
            // Runs on success, error and cancellation alike, so loading never stays true after the
            // coroutine ends.
            loading.value = false
        }
    }

    fun retry() {
        // Only signals observers; no reload starts here.
        retryEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
    }

    /**
     * Stream errors are only logged through ErrorLogger, and the subscription is kept in
     * pauseDisposables.
     */
    private fun observeUserInfo() = dataRepository.observeUserInfo().subscribe(
        { optional: Optional<User> ->
            Logger.debug("observe user info : ${optional}")
            // An empty Optional leaves the previous user in userFlow.
            optional.toNullable()?.let {
                userFlow.value = it
            }
        },
        Consumer(ErrorLogger)
    ).also { pauseDisposables.add(it) }

    /**
     * Does not read the loaded user; in this class userFlow changes only through observeUserInfo.
     */
    private fun fetch() = launch {
        try {
            loading.value = true
            dataRepository.loadUser()
            loadDoneEvent.takeIf { it.hasObservers() }?.emit(ClickSignal)
        } catch (e: CancellationException) {
            Logger.warn(e)
            cancelEvent.takeIf { it.hasObservers() }?.emit(e)
        } catch (e: Throwable) {
            Logger.error(e)
            errorEvent.takeIf { it.hasObservers() }?.emit(e)
        } finally {
            loading.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a fresh subscription to pauseDisposables before the load starts.
        observeUserInfo()
        fetch()
    }
}
