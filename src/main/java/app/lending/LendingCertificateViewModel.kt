/*
 * Loads the lending certificate rows for one reservation, pushes them into the adapter and reports
 * the outcome through three relays. refreshCertificates first refreshes the reservation on the IO
 * dispatcher and then reads the rows. On any failure it calls loadCertificates, which reads the
 * rows again without refreshing and reports the original failure if there are none. adapter must
 * be assigned before either call, and loading stays true until a non-empty list has been shown.
 */
package app.lending

import android.app.Application
import app.data.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.logging.Logger
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 貸渡証のViewModel
 */
class LendingCertificateViewModel(application: Application, private val dataRepository: DataRepository, private val internalReservationId: Long) : MainViewModelBase(application) {
    /**
     * If this is null, refreshCertificates throws IllegalStateException, then loadCertificates
     * throws it again, and the second one is emitted on errorSubject.
     */
    var adapter: LendingCertificateRecyclerViewAdapter? = null
    val reloadSubject = ControlledRelay<ClickSignal>()
    val errorSubject = ControlledRelay<Throwable>()
    val cancelSubject = ControlledRelay<CancellationException>()
    val loading = AtomicBoolean(true)

    init {
        disposables.add(reloadSubject)
        disposables.add(errorSubject)
        disposables.add(cancelSubject)
    }

    /**
     * cause is the refresh failure; it is rethrown when the stored list is empty, so subscribers
     * learn why refresh failed.
     */
    private fun loadCertificates(cause: Throwable) = launch(Dispatchers.Main) {
        try {
            val adapter = adapter ?: throw IllegalStateException("adapter not found.")
            val list = dataRepository.getLendingCertificateItems(internalReservationId)
            if (list.isEmpty()) {
                throw cause
            }
            loading.set(false)
            adapter.updateItems(list)
            reloadSubject.emit(ClickSignal)
        } catch (e: CancellationException) {
            // Cancellations and other errors go to separate relays, and each is emitted only when
            // that relay reports itself enabled.
            if (cancelSubject.isEnabled()) {
                cancelSubject.emit(e)
            }
        } catch (e: Throwable) {
            Logger.e(e)
            if (errorSubject.isEnabled()) {
                errorSubject.emit(e)
            }
        }
    }

    fun refreshCertificates() = launch(Dispatchers.Main) {
        try {
            val adapter = adapter ?: throw IllegalStateException("adapter not found.")
            // Only the refresh runs on the IO dispatcher; reading the rows and updating the
            // adapter stay on Main.
            withContext(Dispatchers.IO) {
                dataRepository.refreshReservation(internalReservationId, true)
            }
            val list = dataRepository.getLendingCertificateItems(internalReservationId)
            if (list.isEmpty()) {
                throw IllegalStateException("list empty.")
            }
            // Same effect as set(false); the previous value is discarded.
            loading.getAndSet(false)
            adapter.updateItems(list)
            reloadSubject.emit(ClickSignal)
        } catch (e: CancellationException) {
            // A cancelled refresh also falls back to the stored rows; if there are none, the
            // rethrown cancellation lands in loadCertificates' first catch and goes to
            // cancelSubject.
            loadCertificates(e)
        } catch (e: Throwable) {
            Logger.e(e)
            // For example, a failed refresh followed by an empty stored list emits this same e on
            // errorSubject.
            loadCertificates(e)
        }
    }
}
