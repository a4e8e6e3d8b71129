/*
 * Drives an end-of-trip review survey for one reservation: three single-choice questions, a rating
 * submission, and the lost-item follow-up options shown after it. Question texts arrive through
 * setQuestions, taps go through onItemSelected into per-question selection pairs, and those pairs
 * feed both the submit-enabled flag and the payload of submitReview. onResume watches the
 * reservation from the repository and sets the service mode and lost-item flags from its reason,
 * options and end time. Selections and the sent flag survive recreation through onSaveState and
 * onRestoreState, which expects setQuestions to have filled the lists first. Completion, cancel,
 * error and finish events are emitted only while their relay is enabled, reservationRequestEvent
 * without that check.
 */
package app.ralmerio

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableArrayList

import app.data.DataRepository

import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue

import app.ui.MainViewModelBase

import java.util.concurrent.CancellationException

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationReason

import io.reactivex.android.schedulers.AndroidSchedulers

import org.threeten.bp.OffsetDateTime

import app.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * internalReservationId selects the reservation that onResume observes and syncReservation
 * refreshes.
 */
class ReviewSurveyViewModel(
    application: Application,
    val dataRepository: DataRepository,
    val internalReservationId: Long
) : MainViewModelBase(application) {
    /**
     * Keys under which onSaveState stores the three selected indexes and the sent flag;
     * BUNDLE_KEY_REVIEW_SEND is public, unlike the index keys.
     */
    companion object {
        private const val BUNDLE_KEY_SELECTED_QUESTION1 =
            "BUNDLE_KEY_SELECTED_QUESTION1"
        private const val BUNDLE_KEY_SELECTED_QUESTION2 =
            "BUNDLE_KEY_SELECTED_QUESTION2"
        private const val BUNDLE_KEY_SELECTED_QUESTION3 =
            "BUNDLE_KEY_SELECTED_QUESTION3"
        const val BUNDLE_KEY_REVIEW_SEND =
            "BUNDLE_KEY_REVIEW_SEND"

        /**
         * Tag each QuestionData built by setQuestions, so onItemSelected can tell which of the
         * three lists a tapped item belongs to.
         */
        private const val QUESTION_ID1 = 5141001
        private const val QUESTION_ID2 = 5141002
        private const val QUESTION_ID3 = 5141003
    }

    /**
     * Read once from the application config when the model is built; like every ObservableValue
     * and ControlledRelay field here, it is added to disposables.
     */
    val callCenterPhoneNumber: ObservableValue<String?> =
        ObservableValue(dataRepository.getApplicationConfig().appConfig.other.callCenterPhoneNumber)
            .also {
                disposables.add(it)
            }

    /**
     * The cleaningEachTime option id from config; if the reservation's vehicle options contain it,
     * onResume sets requestEvent true and lostItemReservableState false.
     */
    private val optionId =
        dataRepository.getApplicationConfig().appConfig.cleaningEachTime.optionId

    /**
     * Empty when config has no lost-item URL; onResume then leaves requestEvent false once the
     * reservable window has passed.
     */
    val lostItemUrl =
        dataRepository.getApplicationConfig().appConfig.url.lostItem
            ?: ""

    /**
     * Length of the window after the reservation's end in which lostItemReservableState can become
     * true; 30 minutes when config gives none.
     */
    private val availableMinutes =
        dataRepository.getApplicationConfig().appConfig.externalParameter
            .availableTimeLostReservation_minute
            ?.toLong() ?: 30L

    private val numberOfReturns =
        dataRepository.getApplicationConfig().appConfig.appReview?.numberOfReturns

    /**
     * Falls back to 5 when config has no appReview section or no numberOfReturns.
     */
    val returnCount: Int
        get() = numberOfReturns ?: 5

    val serviceModeState = ObservableValue(ServiceMode.Share).also {
        disposables.add(it)
    }

    val successEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    val openEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    val retryEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    val completionEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    val errorEvent =
        ControlledRelay<Throwable>().also {
            disposables.add(it)
        }

    val cancelEvent =
        ControlledRelay<CancellationException>().also {
            disposables.add(it)
        }

    /**
     * True once any question has a non-empty answer; it leaves this class only as the argument of
     * showDialogEvent's relay.
     */
    private val submitEnabledState = ObservableValue(false).also {
        disposables.add(it)
    }

    val questionSelectEvent =
        ControlledRelay<Pair<Int, QuestionData>>().also {
            disposables.add(it)
        }

    /**
     * The only relay here constructed with a state argument, submitEnabledState.
     */
    val showDialogEvent =
        ControlledRelay<ClickSignal>(submitEnabledState).also {
            disposables.add(it)
        }

    /**
     * Filled by setQuestions; the first element of each selection pair is a position in the
     * matching list.
     */
    val question1List =
        ObservableArrayList<QuestionData>()

    val question2List =
        ObservableArrayList<QuestionData>()

    val question3List =
        ObservableArrayList<QuestionData>()

    /**
     * Pair of selected index and answer text; (-1, "") means nothing chosen, a case onSaveState
     * skips.
     */
    private val question1SelectionState =
        ObservableValue(Pair(-1, "")).also {
            disposables.add(it)
        }

    private val question2SelectionState =
        ObservableValue(Pair(-1, "")).also {
            disposables.add(it)
        }

    private val question3SelectionState =
        ObservableValue(Pair(-1, "")).also {
            disposables.add(it)
        }

    val lostItemState =
        ObservableValue(false)
            .also {
                disposables.add(it)
            }

    /**
     * Starts true and turns false only after submitReview's send returns without throwing.
     */
    val sendingState = ObservableValue(true).also {
        disposables.add(it)
    }

    /**
     * True only inside the window for a non-LostItem reservation whose vehicle options lack the
     * cleaningEachTime option.
     */
    val lostItemReservableState = ObservableValue(false).also {
        disposables.add(it)
    }

    val actionEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    val reservationRequestEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    /**
     * A Boolean state despite the name: onResume sets it true when a lost-item request should be
     * offered.
     */
    val requestEvent = ObservableValue(false).also {
        disposables.add(it)
    }

    // The names the questionnaire layout binds: its views are hidden while these are true.
    val dismissEvent get() = actionEvent
    val enabledState get() = sendingState
    /**
     * Built from the negation of lostItemState, so it is true for a reservation whose reason is
     * LostItem.
     */
    val dismissEventState = ObservableValue(lostItemState.map { !it }).also { disposables.add(it) }
    val secondButtonState = ObservableValue(requestEvent.map { !it }).also { disposables.add(it) }
    val thirdButtonState = ObservableValue(lostItemReservableState.map { !it }).also { disposables.add(it) }

    /**
     * onResume emits finishEvent only while this is false and then sets it; onSaveState and
     * onRestoreState carry it across recreation.
     */
    private var reviewSent = false

    val finishEvent =
        ControlledRelay<ClickSignal>().also {
            disposables.add(it)
        }

    /**
     * Appends without clearing; call it before onRestoreState so restored indexes have items to
     * point at.
     */
    fun setQuestions(list1: Array<String>, list2: Array<String>, list3: Array<String>) {
        question1List.addAll(list1.map { QuestionData(it, QUESTION_ID1) })
        question2List.addAll(list2.map { QuestionData(it, QUESTION_ID2) })
        question3List.addAll(list3.map { QuestionData(it, QUESTION_ID3) })
    }

    fun buildSelection(position: Int, questionData: QuestionData) =
        Pair(position, questionData)

    /**
     * Each list is single-choice and toggling: tapping the selected item clears the list to (-1,
     * ""), tapping another clears all flags and selects only it. Example: with item 2 selected,
     * tapping 2 gives (-1, ""), tapping 0 gives (0, name of item 0). position must be valid in the
     * list chosen by selectData.questionId; an unknown id changes nothing.
     */
    fun onItemSelected(position: Int, selectData: QuestionData) {
        Logger.debug("onItemSelected position: $position, selectData:$selectData")
        when (selectData.questionId) {
            QUESTION_ID1 -> {
                if (question1List[position].selected.get()) {
                    question1List.forEach {
                        it.selected.set(false)
                    }
                    question1SelectionState.set(Pair(-1, ""))
                } else {
                    question1List.forEach {
                        it.selected.set(false)
                    }
                    question1List[position].selected.set(true)
                    question1SelectionState.set(
                        Pair(position, question1List[position].name)
                    )
                }
            }
            QUESTION_ID2 -> {
                if (question2List[position].selected.get()) {
                    question2List.forEach {
                        it.selected.set(false)
                    }
                    question2SelectionState.set(Pair(-1, ""))
                } else {
                    question2List.forEach {
                        it.selected.set(false)
                    }
                    question2List[position].selected.set(true)
                    question2SelectionState.set(
                        Pair(position, question2List[position].name)
                    )
                }
            }
            QUESTION_ID3 -> {
                if (question3List[position].selected.get()) {
                    question3List.forEach {
                        it.selected.set(false)
                    }
                    question3SelectionState.set(Pair(-1, ""))
                } else {
                    question3List.forEach {
                        it.selected.set(false)
                    }
                    question3List[position].selected.set(true)
                    question3SelectionState.set(
                        Pair(position, question3List[position].name)
                    )
                }
            }
        }
        // Runs for every tap, including ids matching no list, so the submit flag keeps following
        // the three selection states.
        updateSubmitEnabled()
    }

    // True once at least one question has a selected answer
    private fun updateSubmitEnabled() {
        // Checks the answer texts, not the indexes, so an item whose name is empty counts as
        // unanswered.
        submitEnabledState.set(
            listOf(
                question1SelectionState.get().second,
                question2SelectionState.get().second,
                question3SelectionState.get().second
            ).any { it.isNotEmpty() }
        )
    }

    /**
     * rating passes through unchanged; ifEmpty turns the "" of an unanswered question into null.
     * The repository call runs on Dispatchers.IO, and sendingState and completionEvent are touched
     * only after it returns without throwing.
     */
    fun submitReview(rating: Long) {
        launch {
            try {
                withContext(Dispatchers.IO) {
                    dataRepository.sendReview(
                        rating,
                        question1SelectionState.get().second.ifEmpty { null },
                        question2SelectionState.get().second.ifEmpty { null },
                        question3SelectionState.get().second.ifEmpty { null }
                    )
                }
                sendingState.set(false)
                if (completionEvent.isEnabled) completionEvent.emit(ClickSignal)
            } catch (e: CancellationException) {
                // Caught before Throwable so a cancelled job is reported on cancelEvent rather
                // than errorEvent.
                if (cancelEvent.isEnabled) cancelEvent.emit(e)
            } catch (e: Throwable) {
                if (errorEvent.isEnabled) errorEvent.emit(e)
            }
        }
    }

    fun getSurveyCount(): Int {
        return dataRepository.getSurveyCount()
    }

    fun saveSurveyCount(count: Int) {
        dataRepository.saveSurveyCount(count)
    }

    fun isReviewSent(): Boolean {
        return reviewSent
    }

    fun setReviewSent(sent: Boolean) {
        this.reviewSent = sent
    }

    /**
     * Returns the launched Job; the inner withContext targets the same IO dispatcher as the
     * launch. On success reservationRequestEvent is emitted from that IO context, and failures
     * split between cancelEvent and errorEvent as in submitReview.
     */
    fun syncReservation() =
        launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.IO) {
                    dataRepository.refreshReservation(internalReservationId, false)
                }
                reservationRequestEvent.emit(ClickSignal)
            } catch (e: CancellationException) {
                if (cancelEvent.isEnabled) cancelEvent.emit(e)
            } catch (e: Throwable) {
                if (errorEvent.isEnabled) errorEvent.emit(e)
            }
        }

    /**
     * Missing keys read as -1 and are skipped. Each restore needs its list already filled and the
     * saved index within it; flags of other items are not cleared first, and the submit flag is
     * recomputed afterwards.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            val question1Index =
                bundle.getInt(BUNDLE_KEY_SELECTED_QUESTION1, -1)
            val question2Index =
                bundle.getInt(BUNDLE_KEY_SELECTED_QUESTION2, -1)
            val question3Index =
                bundle.getInt(BUNDLE_KEY_SELECTED_QUESTION3, -1)

            if (question1Index > -1 && question1List.isNotEmpty()) {
                question1List[question1Index].selected.set(true)
                question1SelectionState.set(Pair(question1Index, question1List[question1Index].name))
            }
            if (question2Index > -1 && question2List.isNotEmpty()) {
                question2List[question2Index].selected.set(true)
                question2SelectionState.set(Pair(question2Index, question2List[question2Index].name))
            }
            if (question3Index > -1 && question3List.isNotEmpty()) {
                question3List[question3Index].selected.set(true)
                question3SelectionState.set(Pair(question3Index, question3List[question3Index].name))
            }

            updateSubmitEnabled()
            // An absent key reads as false, so such a bundle lets onResume emit finishEvent again.
            reviewSent = bundle.getBoolean(BUNDLE_KEY_REVIEW_SEND)
        }
    }

    /**
     * Each call adds a new subscription to the reservation stream, delivered on the main thread
     * and added to disposables; an emission whose toNullable is null changes nothing.
     */
    override fun onResume() {
        super.onResume()
        dataRepository.observeReservation(internalReservationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.info("Reservation :: $it")
                    it.toNullable()?.let { reservation ->
                        serviceModeState.set(
                            if (reservation.onewayFlag)
                                ServiceMode.OneWay
                            else
                                ServiceMode.Share
                        )
                        // A LostItem reservation turns all three lost-item flags off and never
                        // reaches the finishEvent step.
                        if (reservation.reservationReason == ReservationReason.LostItem) {
                            lostItemState.set(false)
                            lostItemReservableState.set(false)
                            requestEvent.set(false)
                        } else {
                            // Any other reason shows the lost-item section, then sets exactly one
                            // of the three outcomes below.
                            lostItemState.set(true)
                            if (reservation
                                    .option
                                    .target
                                    .vehicleOptionList
                                    .any { vehicleOption ->
                                        vehicleOption.optionId == optionId
                                    }) {
                                lostItemReservableState.set(false)
                                requestEvent.set(true)
                            } else {
                                // The window check rounds both sides to the minute: now drops its
                                // seconds and the deadline is pushed to second 59. Example: end
                                // 10:00:30 with 30 minutes gives a deadline of 10:30:59; at
                                // 10:30:45 now becomes 10:30:00, inside, so reservable; at
                                // 10:31:10 it becomes 10:31:00, outside.
                                if (OffsetDateTime.now().withSecond(0) <=
                                    reservation
                                        .reservationEndDateTime
                                        .plusMinutes(availableMinutes)
                                        .withSecond(59)
                                ) {
                                    lostItemReservableState.set(true)
                                    requestEvent.set(false)
                                } else {
                                    lostItemReservableState.set(false)
                                    // Past the window, a request is offered only when config has a
                                    // lost-item URL.
                                    requestEvent.set(lostItemUrl.isNotEmpty())
                                }
                            }
                            // Reached after the flags above are set, and only for non-LostItem
                            // reservations; setReviewSent(true) stops repeats on later emissions
                            // or resumes.
                            if (
                                !isReviewSent()
                            ) {
                                if (finishEvent.isEnabled) finishEvent.emit(ClickSignal)
                                setReviewSent(true)
                            }
                        }
                    }
                },
                {
                    if (errorEvent.isEnabled) errorEvent.emit(it)
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Writes only indexes other than -1, matching onRestoreState's -1 default, so an unanswered
     * question stays unanswered after restore; the sent flag is always written.
     */
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        if (question1SelectionState.get().first != -1) {
            bundle.putInt(
                BUNDLE_KEY_SELECTED_QUESTION1,
                question1SelectionState.get().first
            )
        }
        if (question2SelectionState.get().first != -1) {
            bundle.putInt(
                BUNDLE_KEY_SELECTED_QUESTION2,
                question2SelectionState.get().first
            )
        }
        if (question3SelectionState.get().first != -1) {
            bundle.putInt(
                BUNDLE_KEY_SELECTED_QUESTION3,
                question3SelectionState.get().first
            )
        }
        bundle.putBoolean(BUNDLE_KEY_REVIEW_SEND, reviewSent)
    }
}
