/*
 * Loads one reservation by ID and turns its registration code into the strings the screen uses: a
 * bare URL for the QR image and a share text prefixed with a message. onResume reads the
 * reservation on the IO dispatcher, stores the code in codeSubject, and emits the URL and then a
 * close signal. generateRedirectUrl reads codeSubject, so the share text carries the code only
 * after that load. Each relay emits only when isEnabled() returns true.
 */
package app.selection

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrabeBexViewModel(application: Application, private val dataRepository: DataRepository, private val internalReservationId: Long) :
    MainViewModelBase(application) {

    /**
     * A missing redirect setting falls back to an empty string, so the URLs then start directly
     * with "?code=".
     */
    private val redirectBaseUrl = dataRepository.settings.appConfig.url.redirectForApply ?: ""
    private val codeSharingMessage = application.getString(R.string.code_sharing_message)
    private val codeSubject = ObservableValue<String>().also { disposables.add(it) }
    val schemeUrlEvent = ControlledRelay<String>().also { disposables.add(it) }
    val codeSharingCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val shareTextEvent = ControlledRelay<String>().also { disposables.add(it) }
    val closeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val cancelCommand = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val errorCommand = ControlledRelay<Throwable>().also { disposables.add(it) }


    companion object {
    }

    /**
     * For example, with code "ABC" the text is codeSharingMessage, then redirectBaseUrl, then
     * "?code=ABC", with no separator between the message and the URL.
     */
    fun generateRedirectUrl() {
        val sharingText = StringBuilder(codeSharingMessage)
            .append(redirectBaseUrl)
            .append("?code=")
            .append(codeSubject.value)
            .toString()

        Logger.debug("generate redirect URL :${sharingText}")

        if (shareTextEvent.isEnabled()) {
            shareTextEvent.emit(sharingText)
        }
    }

    override fun onResume() {
        Logger.debug("onResume start")
        super.onResume()

        launch(Dispatchers.IO) {

            val reservation = dataRepository.getReservation(internalReservationId)

            // When no reservation is found, nothing is emitted and the code stays unset.
            if (reservation != null) {
                Logger.debug("予約情報 $reservation")


                val nabiUrl = StringBuilder(redirectBaseUrl)
                    .append("?code=")
                    .append(reservation.registrationCode)
                    .toString()

                Logger.debug("generate url scheme $nabiUrl")
                // A null code is stored as an empty string for later sharing.
                codeSubject.value = reservation.registrationCode ?: ""

                if (schemeUrlEvent.isEnabled()) {
                    schemeUrlEvent.emit(nabiUrl)
                }

                if (closeEvent.isEnabled()) {
                    closeEvent.emit(ClickSignal)
                }
            }
        }


    }
}
