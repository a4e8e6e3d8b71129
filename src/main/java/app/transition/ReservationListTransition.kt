/*
 * Transition command that opens StationInformationFragment for a station in a given
 * ReservationMode. It passes along where the flow came from, the vehicle ids, the service mode
 * flag and optional station data.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.map.StationInformationFragment
import app.parameter.StationInfoParameter
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

class ReservationListTransition(
        private val reservationMode: ReservationMode,
        private val stationId: String,
        private val transitionBeforePage: ReservationOrigin,
        private val vehicleId: ArrayList<String> = ArrayList(),
        private val serviceModeFlag: Boolean,
        private val stationInfo: StationInfoParameter?
) : TransitionCommand(needsHideTransitionShield = true) {
    /**
     * Passed to StationInformationFragment as transitionBeforePage to say which screen started
     * this transition.
     */
    enum class ReservationOrigin {
        VehicleList,
        ReservationDetail,
        HistoryDetail,
        VeldeVex
    }

    /**
     * Each instance gets its own empty vehicleId list when none is given, and stationInfo may be
     * null.
     */
    override fun createFragment(): Fragment =
        StationInformationFragment.create(
                reservationMode, stationId, transitionBeforePage, vehicleId, serviceModeFlag, stationInfo
        )
}
