/*
 * Hands the reservation mode, the station id string, a non-null internal reservation id and the
 * main-screen value, in that order, to VehicleListFragment.newInstance when createFragment runs.
 * TransitionCommand receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.SealedSerializable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import vehiclelist.VehicleListFragment

/**
 * 車両一覧画面への遷移コマンド
 */
class ReservationStationTransition(
    private val mode: ReservationMode,
    private val stationId: String,
    private val internalReservationId: Long,
    private val mainScreen: SealedSerializable
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return VehicleListFragment.newInstance(mode, stationId, internalReservationId, mainScreen)
    }
}
