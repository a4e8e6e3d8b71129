/*
 * Holds two text inputs for a receipt, checks that at least one is filled, and turns them into the
 * from/to pair sent to the repository. Edits run validators that each read the other field, and
 * their error states feed canSubmit. issueReceipt reads the current values on an IO coroutine and
 * reports the result through completed, cancelled or errors. onSaveState and onRestoreState carry
 * both values across a Bundle under the companion keys.
 */
package app.receipt

import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import io.reactivex.Observable

import app.data.DataRepository

import java.util.concurrent.CancellationException

import jp.co.melneren.toyotashare2.R

import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import jp.keita.kagurazaka.rxproperty.RxProperty

import app.ui.MainViewModelBase

import app.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceiptViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    receiptName: String)
    : MainViewModelBase(application) {

    /**
     * Each relay is registered in disposables alongside the validator subscriptions and canSubmit.
     */
    val completed = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val cancelled = ControlledRelay<CancellationException>().also { disposables.add(it) }

    val errors = ControlledRelay<Throwable>().also { disposables.add(it) }


    val receivedFrom2: RxProperty<String>
    val receivedFrom1: RxProperty<String>
    val canSubmit: ControlledRelay<ClickSignal>

    init {
        // Both exist before either validator runs, since each validator reads the other field.
        receivedFrom2 = RxProperty(receiptName)
        receivedFrom1 = RxProperty("")
        receivedFrom2.setValidator { validateReceivedFrom2(application, it) }.also { disposables.add(it) }
        receivedFrom1.setValidator { validateReceivedFrom1(it) }.also { disposables.add(it) }

        // Each source maps "has errors" to its negation. combineLatest emits nothing until both
        // fields have reported once, then emits true only while both are error-free. The
        // empty-list branch yields true, although two sources are always passed here.
        canSubmit = ControlledRelay<ClickSignal>(Observable.combineLatest(listOf(
                receivedFrom1.onHasErrorsChanged().map(fun(it: Boolean): Boolean = !it),
                receivedFrom2.onHasErrorsChanged().map(fun(it: Boolean): Boolean = !it)
            ),
            fun(anyList: Array<Any?>): Boolean {
                return anyList
                    .map { it as Boolean }
                    .let { if (it.isEmpty()) true else it.all { b -> b } }
            }
        )).also { disposables.add(it) }
    }

    /**
     * Only the case where both fields are empty fails, so filling either one clears the error.
     */
    private fun validateReceivedFrom1(receivedFrom1: String): String? {
        return if (TextUtils.isEmpty(receivedFrom1) && TextUtils.isEmpty(receivedFrom2.get())) {
                // Blank message: marks the field invalid without showing any text
                " "
            } else {
                null
            }
    }

    /**
     * This field carries the visible message while receivedFrom1 gets a blank one, so the text
     * appears once rather than under both inputs.
     */
    private fun validateReceivedFrom2(application: Application, receivedFrom2: String): String? {
        if (TextUtils.isEmpty(receivedFrom1.get()) && TextUtils.isEmpty(receivedFrom2)) {
            return application.getString(R.string.message_v00035)
        } else {
            return null
        }
    }


    fun issueReceipt(internalReservationId: Long): Job {
        return launch(
            Dispatchers.IO
        ) {
            Logger.log("issueReceipt start: $internalReservationId, ${receivedFrom1.get()}, ${receivedFrom2.get()}")

            // With receivedFrom1 "A" and receivedFrom2 "", resultFrom is "" and resultTo is "A".
            // With "A" and "B", resultFrom is "A" and resultTo is "B".
            val resultFrom = if (TextUtils.isEmpty(receivedFrom2.get())) {
                ""
            } else {
                receivedFrom1.get()
            }
            val resultTo = if (TextUtils.isEmpty(receivedFrom2.get())) {
                receivedFrom1.get()
            } else {
                receivedFrom2.get()
            }
            Logger.log("call issueReceipt: $internalReservationId, ${resultFrom}, ${resultTo}")
            // CancellationException is caught before Throwable, so a cancelled job reaches
            // cancelled rather than errors.
            try {
                withContext(Dispatchers.IO) {
                    dataRepository.issueReceipt(
                        internalReservationId,
                        resultFrom,
                        resultTo
                    )
                }
                completed.emit(ClickSignal)
            }
            catch (ex: CancellationException) {
                cancelled.emit(ex)
            }
            catch (ex: Throwable) {
                errors.emit(ex)
            }
            Logger.log("issueReceipt end")
        }
    }


    companion object {
        const val BUNDLE_KEY_RECEIVED_FROM_1 = "BUNDLE_KEY_RECEIVED_FROM_1"
        const val BUNDLE_KEY_RECEIVED_FROM_2 = "BUNDLE_KEY_RECEIVED_FROM_2"
    }

    /**
     * A null bundle leaves the current values untouched. A missing key restores "".
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle == null) return
        receivedFrom1.set(bundle.getString(BUNDLE_KEY_RECEIVED_FROM_1, ""))
        receivedFrom2.set(bundle.getString(BUNDLE_KEY_RECEIVED_FROM_2, ""))
        Logger.log("onRestore ${receivedFrom1.get()}, ${receivedFrom2.get()}")
    }

    override fun onSaveState(bundle: Bundle) {
        Logger.log("onSave ${receivedFrom1.get()}, ${receivedFrom2.get()}")
        // Both values are written before super runs, so the base class sees a bundle that already
        // holds them.
        bundle.putString(BUNDLE_KEY_RECEIVED_FROM_1, receivedFrom1.get())
        bundle.putString(BUNDLE_KEY_RECEIVED_FROM_2, receivedFrom2.get())
        super.onSaveState(bundle)
    }
}
