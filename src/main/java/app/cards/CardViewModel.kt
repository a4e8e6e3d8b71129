/*
 * Loads the card list from DataRepository on each resume and chooses which card is selected.
 * fetchCards stores the result in cards, and the cards observer splits it into cardList and
 * totalCardCount. The cardList observer refreshes the adapter and emits the index of the preferred
 * card on selectionEvent. The selectionEvent observer updates the adapter's check mark,
 * selectedCard and selectCardSequence, and a set selectedCard sets cardSelected. The chosen
 * sequence is written to the bundle in onSaveState and read back in onRestoreState.
 */
package app.cards

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.group2.CreditCardList
import app.group2.CreditCardList.CardInfo
import app.ui.MainViewModelBase
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers

class CardViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    val cardSequence: Int
) : MainViewModelBase(application) {

    private val cards = ObservableValue<CreditCardList>()
    val cardList = ObservableValue<List<CardInfo>>()
    val totalCardCount = ObservableValue(0)
    val selectedCard = ObservableValue<CardInfo>()
    val selectCardSequence = ObservableValue(-1)
    val isLoading = ObservableBoolean(false)
    private val cardSelected = ObservableValue(false)

    /**
     * Built from totalCardCount mapped through CardLimitPredicate, which is true only while there
     * are fewer than four cards.
     */
    val nextEvent = ControlledRelay<ClickSignal>(totalCardCount.map(CardLimitPredicate))
    val selectionEvent = ControlledRelay<Int>()
    val selectEvent = ControlledRelay<ClickSignal>(cardSelected)
    val errorRelay = ControlledRelay<Throwable>()
    val doneRelay = ControlledRelay<ClickSignal>()
    val cardAdapter = CardAdapter(this)

    /**
     * Registers the observables and relays in the inherited disposables, separate from the
     * per-resume subscriptions added to pauseDisposables.
     */
    init {
        disposables.add(cards)
        disposables.add(cardList)
        disposables.add(totalCardCount)
        disposables.add(selectedCard)
        disposables.add(selectCardSequence)
        disposables.add(cardSelected)
        disposables.add(nextEvent)
        disposables.add(selectionEvent)
        disposables.add(selectEvent)
        disposables.add(errorRelay)
        disposables.add(doneRelay)
    }

    private fun fetchCards() {
        isLoading.set(false)
        launch {
            try {
                val result = dataRepository.loadCards()
                cards.setValue(result)
                // The done and error signals are emitted only while their relays are enabled;
                // otherwise the outcome is dropped.
                if (doneRelay.isEnabled) {
                    doneRelay.emit(ClickSignal)
                }
            } catch (e: Throwable) {
                if (errorRelay.isEnabled) {
                    errorRelay.emit(e)
                }
            }
        }
    }

    private fun bindObservers() {
        val d1 = cards.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.totalCount <= 0) {
                isLoading.set(true)
            }
            cardList.setValue(it.cards.toList())
            totalCardCount.setValue(it.totalCount)
        }
        pauseDisposables.add(d1)
        val d2 = cardList.observeOn(AndroidSchedulers.mainThread()).subscribe {
            cardAdapter.updateItems(it)
            // A restored or earlier-chosen sequence wins over the constructor's cardSequence; -1
            // means unset. For example, restored 7 and constructor 3 looks for card 7.
            val selected = if (selectCardSequence.get() >= 0) {
                selectCardSequence.get()
            } else {
                cardSequence
            }
            // The card must also be valid, and when none matches, indexOfFirst gives -1, which
            // clears the selection below.
            val index = it.indexOfFirst {  info ->
                info.cardSequence == selected && info.isValid
            }
            selectionEvent.emit(index)
        }
        pauseDisposables.add(d2)
        val d3 = selectionEvent.subscribe {
            cardAdapter.selectedPosition = it
            if (it >= 0) {
                val cardInfo = cardList.get()[it]
                selectedCard.setValue(cardInfo)
                // Remembers the sequence so the next reload selects the same card again.
                selectCardSequence.setValue(selectedCard.get().cardSequence)
            } else {
                cardSelected.setValue(false)
            }
            // Redraws the rows so each radio button reflects the new selectedPosition.
            cardAdapter.notifyDataSetChanged()
        }
        pauseDisposables.add(d3)
        val d4 = selectedCard.subscribe {
            cardSelected.setValue(true)
        }
        pauseDisposables.add(d4)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            // Falls back to the constructor's cardSequence when no selection was saved.
            selectCardSequence.setValue(bundle.getInt("BUNDLE_SELECTED_CARD", cardSequence))
        }
    }

    override fun onResume() {
        super.onResume()
        fetchCards()
        // Runs on every resume, adding new subscriptions to pauseDisposables each time.
        bindObservers()
    }

    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        val selected = selectedCard.getValue()
        // Nothing is saved when no card is selected.
        if (selected != null) {
            bundle.putInt("BUNDLE_SELECTED_CARD", selected.cardSequence)
        }
    }

}
