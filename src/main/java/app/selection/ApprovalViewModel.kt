/*
 * Backs a screen for approving or disapproving the additional drivers of one reservation,
 * identified by internalReservationId. refreshReservation and onResume read the reservation from
 * DataRepository and turn its status into the canApprove and canRespond flags or a not-found
 * event. They then call filterDriversByStatus, which rebuilds the driver list for the chosen
 * approve status and hands it to driverNotifier. approveDriver and disapproveDriver send a request
 * through the repository and report the outcome through relay events, with cancellation and other
 * failures split into cancelEvent and errorEvent. The selected status lives in approveStatus and
 * is saved through the repository so onResume can restore it.
 */
package app.selection

import android.app.Application

import androidx.databinding.ObservableArrayList

import app.data.DataRepository

import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue

import app.logging.Logger

import app.ui.MainViewModelBase

import jp.co.melneren.mobility.service.api.central.model.reservation.RequestApproveDrabeBex
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * internalReservationId is fixed for the life of the view model, and every repository read and
 * approval request here uses it.
 */
class ApprovalViewModel(
        application: Application,
        private val dataRepository: DataRepository,
        private val internalReservationId: Long
) : MainViewModelBase(application) {

        /**
         * Emitted, without an isEnabled check, when a loaded reservation's status is outside
         * TemporaryReservation, Reserved, CanGetKey, GetKey and Connected.
         */
        val reservationNotFoundEvent = ControlledRelay<ClickSignal>()

        /**
         * Set true only for TemporaryReservation, Reserved and CanGetKey, and false for any other
         * loaded status. It is left untouched when no reservation is found, and is passed to
         * canApproveSignal's constructor.
         */
        private val canApprove = ObservableValue<Boolean>()
        val canApproveSignal = ControlledRelay<ClickSignal>(canApprove)
        val refreshedEvent = ControlledRelay<ClickSignal>()
        val errorEvent = ControlledRelay<Throwable>()
        val cancelEvent = ControlledRelay<kotlinx.coroutines.CancellationException>()
        /**
         * Written in step with canApprove in both status checks, and passed to the constructors of
         * memberIdEvent and driverEvent.
         */
        private val canRespond = ObservableValue<Boolean>()
        val memberIdEvent = ControlledRelay<Int>(canRespond)
        val driverEvent = ControlledRelay<DriverData>(canRespond)
        val disapprovedEvent = ControlledRelay<ClickSignal>()

        /**
         * Starts true. filterDriversByStatus sets it false when the reservation has no additional
         * drivers or none match the chosen status.
         */
        val submitEnabled = ObservableValue<Boolean>(true)
        val driverNotifier: DriverListAdapter = DriverListAdapter(application, this)
        /**
         * Seeded from the repository's saved status, so the filter selection carries over between
         * instances. saveCurrentApproveStatus writes it back.
         */
        val approveStatus = ObservableValue(dataRepository.getSavedApproveStatus())
        /**
         * The same list instance is cleared and refilled on every filter pass and then handed to
         * driverNotifier.
         */
        private val drivers = ObservableArrayList<DriverData>()

        /**
         * Each relay and observable except drivers and driverNotifier is added to the disposables
         * collection inherited from MainViewModelBase.
         */
        init {
                disposables.add(reservationNotFoundEvent)
                disposables.add(canApprove)
                disposables.add(canApproveSignal)
                disposables.add(refreshedEvent)
                disposables.add(errorEvent)
                disposables.add(cancelEvent)
                disposables.add(canRespond)
                disposables.add(memberIdEvent)
                disposables.add(driverEvent)
                disposables.add(disapprovedEvent)
                disposables.add(submitEnabled)
                disposables.add(approveStatus)
        }

        /**
         * Stores the status first, so the selection is kept even when no reservation is found,
         * then rebuilds the list in a coroutine. Callers return before the list changes. Example:
         * with three additional drivers of which one has the status's value, the list holds that
         * one driver and submitEnabled becomes true. With none matching, the list is emptied and
         * submitEnabled becomes false.
         */
        fun filterDriversByStatus(status: ApproveStatus) {
                approveStatus.value = status
                launch(Dispatchers.Main) {
                        // A null reservation leaves the list, submitEnabled and the adapter as
                        // they were.
                        dataRepository.getReservation(internalReservationId)?.let { reservation ->
                                val additionalDrivers = reservation.additionalDriversList.target.additionalDriversList
                                if (additionalDrivers.isNotEmpty()) {
                                        // Compares the raw approveStatus of each driver with
                                        // status.value.
                                        val filteredDrivers = additionalDrivers.filter { driver ->
                                                driver.approveStatus == status.value
                                        }
                                        if (filteredDrivers.isEmpty()) {
                                                submitEnabled.value = false
                                        } else {
                                                submitEnabled.value = true
                                        }
                                        drivers.clear()
                                        drivers.addAll(filteredDrivers.map {
                                                // The boolean argument is true only when the
                                                // driver's raw status equals
                                                // ApproveStatus.Approved.value, whatever filter is
                                                // active.
                                                DriverData(it.id, it.sortKey, it.internalMemberId, it.displayName, it.lastName, it.approveStatus == ApproveStatus.Approved.value, it.requestDateTime)
                                        })
                                        driverNotifier.updateItems(drivers)
                                } else {
                                        // When there are no additional drivers at all, the list is
                                        // emptied and the adapter is still notified, so rows from
                                        // an earlier pass are dropped.
                                        submitEnabled.value = false
                                        drivers.clear()
                                        driverNotifier.updateItems(drivers)
                                }
                        }
                }
        }

        /**
         * Saves ApprovalPending to the repository without changing approveStatus. The current
         * selection is kept, and only a later read of the saved status, as in onResume, picks it
         * up.
         */
        fun requestPendingApproval() {
                dataRepository.saveApproveStatus(ApproveStatus.ApprovalPending.value)
        }

        /**
         * Sends a DisApproval request for one driver, and disapprovedEvent fires on success. Each
         * emit is guarded by isEnabled, so a disabled relay emits nothing for that outcome.
         */
        fun disapproveDriver(driverId: Int) {
                launch(Dispatchers.Main) {
                        try {
                                dataRepository.requestApproveDrabeBex(internalReservationId, driverId, RequestApproveDrabeBex.OperationType.DisApproval)
                                if (disapprovedEvent.isEnabled) disapprovedEvent.emit(ClickSignal)
                        } catch (e: kotlinx.coroutines.CancellationException) {
                                Logger.e(e)
                                if (cancelEvent.isEnabled) cancelEvent.emit(e)
                        } catch (t: Throwable) {
                                Logger.e(t)
                                if (errorEvent.isEnabled) errorEvent.emit(t)
                        }
                }
        }

        /**
         * Marks the reservation approval-notifiable on the IO dispatcher before reading it. It
         * then re-evaluates the status flags and reruns the filter with the status already held in
         * approveStatus.
         */
        fun refreshReservation() {
                launch(Dispatchers.Main) {
                        try {
                                withContext(Dispatchers.IO) {
                                        dataRepository.setApprovalNotifiable(internalReservationId, true)
                                }
                                dataRepository.getReservation(internalReservationId)?.let { reservation ->
                                        when (reservation.reservationStatus) {
                                                // GetKey and Connected are accepted here but fall
                                                // into the false branch below. Such a reservation
                                                // raises no not-found event, yet canApprove and
                                                // canRespond are set false.
                                                ReservationStatus.TemporaryReservation,
                                                ReservationStatus.Reserved,
                                                ReservationStatus.CanGetKey,
                                                ReservationStatus.GetKey,
                                                ReservationStatus.Connected -> {
                                                }
                                                else -> reservationNotFoundEvent.emit(ClickSignal)
                                        }
                                        when (reservation.reservationStatus) {
                                                ReservationStatus.TemporaryReservation,
                                                ReservationStatus.Reserved,
                                                ReservationStatus.CanGetKey -> {
                                                        canApprove.value = true
                                                        canRespond.value = true
                                                }
                                                else -> {
                                                        canApprove.value = false
                                                        canRespond.value = false
                                                }
                                        }
                                }
                                // Runs even when no reservation was found. filterDriversByStatus
                                // launches its own coroutine, so refreshedEvent can be emitted
                                // before the driver list is rebuilt.
                                val status = approveStatus.value
                                filterDriversByStatus(status)
                                if (refreshedEvent.isEnabled) refreshedEvent.emit(ClickSignal)
                        } catch (e: kotlinx.coroutines.CancellationException) {
                                Logger.e(e)
                                if (cancelEvent.isEnabled) cancelEvent.emit(e)
                        } catch (t: Throwable) {
                                Logger.e(t)
                                if (errorEvent.isEnabled) errorEvent.emit(t)
                        }
                }
        }

        /**
         * Follows the same flow as disapproveDriver, but with the Approve operation type.
         */
        fun approveDriver(driverId: Int) {
                launch(Dispatchers.Main) {
                        try {
                                dataRepository.requestApproveDrabeBex(internalReservationId, driverId, RequestApproveDrabeBex.OperationType.Approve)
                                if (disapprovedEvent.isEnabled) disapprovedEvent.emit(ClickSignal)
                        } catch (e: kotlinx.coroutines.CancellationException) {
                                Logger.e(e)
                                if (cancelEvent.isEnabled) cancelEvent.emit(e)
                        } catch (t: Throwable) {
                                Logger.e(t)
                                if (errorEvent.isEnabled) errorEvent.emit(t)
                        }
                }
        }

        /**
         * Saves the raw value of the current selection so that onResume can restore it.
         */
        fun saveCurrentApproveStatus() {
                dataRepository.saveApproveStatus(approveStatus.value.value)
        }

        /**
         * Unlike refreshReservation, this takes the filter status from the repository's saved
         * value rather than from approveStatus, and logs cancellation at warning level.
         */
        override fun onResume() {
                super.onResume()
                Logger.d("onResume")
                // Called synchronously before the coroutine starts, ahead of setting the
                // notifiable flag and reading the reservation.
                dataRepository.prepareReservationSync()
                launch(Dispatchers.Main) {
                        try {
                                withContext(Dispatchers.IO) {
                                        dataRepository.setApprovalNotifiable(internalReservationId, true)
                                }
                                dataRepository.getReservation(internalReservationId)?.let { reservation ->
                                        when (reservation.reservationStatus) {
                                                ReservationStatus.TemporaryReservation,
                                                ReservationStatus.Reserved,
                                                ReservationStatus.CanGetKey,
                                                ReservationStatus.GetKey,
                                                ReservationStatus.Connected -> {
                                                }
                                                else -> reservationNotFoundEvent.emit(ClickSignal)
                                        }
                                        when (reservation.reservationStatus) {
                                                ReservationStatus.TemporaryReservation,
                                                ReservationStatus.Reserved,
                                                ReservationStatus.CanGetKey   -> {
                                                        canApprove.value = true
                                                        canRespond.value = true
                                                }
                                                else -> {
                                                        canApprove.value = false
                                                        canRespond.value = false
                                                }
                                        }
                                }
                                // 復元
                                val status = dataRepository.getSavedApproveStatus()
                                filterDriversByStatus(status)
                                if (refreshedEvent.isEnabled) refreshedEvent.emit(ClickSignal)
                        } catch (e: kotlinx.coroutines.CancellationException) {
                                Logger.w(e)
                                if (cancelEvent.isEnabled) cancelEvent.emit(e)
                        } catch (t: Throwable) {
                                Logger.e(t)
                                if (errorEvent.isEnabled) errorEvent.emit(t)
                        }
                }
        }
}
