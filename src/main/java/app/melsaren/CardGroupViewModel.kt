/*
 * Loads the user's groups and cards from the repository and exposes the results to a card screen
 * through observable values and event relays. On each resume, the view model resets its visibility
 * flags and page limit, starts a load, and subscribes on the main thread to cards and
 * reloadTrigger. If any group is both active and corporate-paying, the card fetch is skipped and
 * the adapter shows a placeholder. Selecting or removing a card calls the repository and then
 * repeats the reset-and-load cycle.
 */
package app.melsaren

import android.app.Application
import androidx.databinding.ObservableBoolean
import app.data.DataRepository
import app.group2.CreditCardList
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CardGroupViewModel(application: Application, private val dataRepository: DataRepository) : MainViewModelBase(application) {

    val cards = ObservableValue<List<CreditCardList.CardInfo>>(emptyList()).also { disposables.add(it) }
    val adapter = CreditCardAdapter(this)
    val pageLimit: ObservableValue<Int> = ObservableValue(5).also { disposables.add(it) }
    /**
     * The relay is built with pageLimit mapped to whether the limit is below 4, so a limit of 3
     * maps to true and the default 5 maps to false.
     */
    val limitEvents = ControlledRelay<ClickSignal>(pageLimit.map { it < 4 }).also { disposables.add(it) }
    val openCardEvents = ControlledRelay<CreditCardList.CardInfo>().also { disposables.add(it) }
    val removeCardEvents = ControlledRelay<CreditCardList.CardInfo>().also { disposables.add(it) }
    val progressVisible = ObservableBoolean(false)
    val contentVisible = ObservableBoolean(false)
    val finishEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val errorEvents = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelEvents = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val reloadTrigger = ObservableValue(false).also { disposables.add(it) }

    fun selectCard(card: CreditCardList.CardInfo): Job {
        return launch {
            try {
                // refresh runs only if the repository call returns normally; a thrown error skips
                // it and goes to the catch branches.
                this@CardGroupViewModel.dataRepository.setCardSelected(card.cardSequence, true)
                refresh()
            } catch (e: CancellationException) {
                // Cancellation is caught before Throwable, which would otherwise also match it;
                // with no observers, the exception is dropped.
                cancelEvents.takeIf { it.hasObservers() }?.emit(e)
            } catch (e: Throwable) {
                errorEvents.takeIf { it.hasObservers() }?.emit(e)
            }
        }
    }

    fun removeCard(card: CreditCardList.CardInfo): Job {
        return launch {
            try {
                this@CardGroupViewModel.dataRepository.deleteCard(card.cardSequence)
                refresh()
            } catch (e: CancellationException) {
                cancelEvents.takeIf { it.hasObservers() }?.emit(e)
            } catch (e: Throwable) {
                errorEvents.takeIf { it.hasObservers() }?.emit(e)
            }
        }
    }

    private fun loadGroups() = launch {
        try {
            val groups = dataRepository.getUserGroups()
            Logger.log("checkGroup groupList $groups");
            // The first group with both flags equal to true is used; a null flag does not match.
            val activeGroup = groups.firstOrNull { it.isActive == true && it.isCorporatePayment == true }
            Logger.log("checkGroup activeGroup $activeGroup");
            if (activeGroup != null) {
                reloadTrigger.value = true;
            }
            else {
                reloadTrigger.value = false;
                val response = dataRepository.getCreditCards();
                cards.value = response.cards.toList()
                // setLimit posts to the main dispatcher, so pageLimit can change after cards and
                // after finishEvents is emitted.
                setLimit(response.totalCount)
            }

            // events are only delivered while someone is listening
            finishEvents.takeIf { it.hasObservers() }?.emit(ClickSignal)
        } catch (e: CancellationException) {
            cancelEvents.takeIf { it.hasObservers() }?.emit(e)
        } catch (e: Throwable) {
            errorEvents.takeIf { it.hasObservers() }?.emit(e)
        }
    }

    /**
     * This hides progress and content; the observeData subscribers set both flags back to true
     * when cards arrive or reloadTrigger becomes true.
     */
    private fun resetState() {
        progressVisible.set(false)
        contentVisible.set(false)
        setLimit(5)
    }

    /**
     * Each call launches a new load without cancelling earlier ones.
     */
    private fun refresh() {
        resetState()
        loadGroups()
    }

    private fun observeData() {
        val cardsDisposable = cards.observeOn(AndroidSchedulers.mainThread()).subscribe {
            progressVisible.set(true)
            contentVisible.set(true)
            adapter.submitItems(it)
        }
        // This subscription is kept in pauseDisposables, separate from the disposables list that
        // holds the fields.
        pauseDisposables.add(cardsDisposable)

        val reloadDisposable = reloadTrigger.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // A false value does nothing, so the adapter keeps whatever items it last received.
            if (it) {
                progressVisible.set(true)
                contentVisible.set(true)
                adapter.showPlaceholder()
            }
        }
        pauseDisposables.add(reloadDisposable)
    }

    private fun setLimit(value: Int) = launch(Dispatchers.Main) { pageLimit.value = value }

    /**
     * Each resume resets state, launches a load and subscribes again.
     */
    override fun onResume() {
        super.onResume()

        resetState()
        loadGroups()
        observeData()
    }
}
