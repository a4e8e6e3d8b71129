/*
 * Forwards the reservation mode, internal vehicle id, internal reservation id, main-screen value
 * and a nullable station id, in that order, to VehicleDetailFragment.newInstance. stationId is
 * passed on even when null. Both Long ids share a type, so swapping them compiles.
 * TransitionCommand receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.VehicleDetailFragment
import app.ui.SealedSerializable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

/**
 * 車両詳細画面への遷移
 *
 */
class StationTransition(
    private val mode: ReservationMode,
    private val internalVehicleId: Long,
    private val internalReservationId: Long,
    private val mainScreen: SealedSerializable,
    private val stationId: String?
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return VehicleDetailFragment.newInstance(mode, internalVehicleId, internalReservationId, mainScreen, stationId)
    }
}
