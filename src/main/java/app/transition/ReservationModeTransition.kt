/*
 * Gathers the mode, vehicle id, optional reservation id, option-change flag and main-screen value,
 * and passes all five, in that order, to ChoiceOptionFragment.newInstance. TransitionCommand
 * receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.SealedSerializable
import app.reservation.option.ChoiceOptionFragment
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

/**
 * 予約モード選択画面への遷移コマンド.
 *
 * @property mode 予約モード
 */
class ReservationModeTransition(
    private val mode: ReservationMode,
    private val internalVehicleId: Long,
    private val internalReservationId: Long?,
    private val changeOptionFlag: Boolean,
    private val mainScreen: SealedSerializable
): TransitionCommand(true) {

    /**
     * Leaves the reservation id null, which createFragment later turns into 0.
     */
    constructor(mode: ReservationMode, internalVehicleId: Long, changeOptionFlag: Boolean, mainScreen: SealedSerializable):
        this(mode, internalVehicleId, null, changeOptionFlag, mainScreen)

    override fun createFragment(): Fragment? {
        // A null reservation id is sent as 0, so the four-argument constructor always gives
        // ChoiceOptionFragment 0 as the third argument.
        return ChoiceOptionFragment.newInstance(mode, internalVehicleId, internalReservationId ?: 0, changeOptionFlag, mainScreen)
    }
}
