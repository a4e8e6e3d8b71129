/*
 * Stores a station id, a BeforePage value and an ArrayList of vehicle id strings. createFragment
 * passes that same list reference to AvailabilityVehicleFragment.newInstance, and
 * TransitionCommand receives false.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.calendar.AvailabilityVehicleFragment

/**
 * 車両一覧画面への遷移コマンド
 */
class VehicleListTransition(
    private val stationId: String,
    private val transitionBeforePage: BeforePage,
    private val vehicleId: ArrayList<String>
): TransitionCommand(false) {
    /**
     * The chosen value is passed unchanged to the fragment as transitionBeforePage.
     */
    enum class BeforePage {
        VehicleList,
        StationInformation
    }

    override fun createFragment(): Fragment? {
        return AvailabilityVehicleFragment.newInstance(stationId, transitionBeforePage, vehicleId)
    }
}
