/*
 * Transition command that opens SearchConditionsFragment for a ReservationMode and main screen. It
 * carries a requestCode, so the agent can make the calling Fragment the new screen's target when
 * the previous screen is kept.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.search3.SearchConditionsFragment
import app.ui.SealedSerializable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

class ReservationModeTransition2(
    private val mode: ReservationMode,
    private val internalReservationId: Long?,
    requestCode: Int,
    private val mainScreen: SealedSerializable
) : TransitionCommand(needsHideTransitionShield = true, requestCode = requestCode) {
    /**
     * A null internalReservationId is sent as 0L, so the fragment receives the same value as for
     * an explicit 0L.
     */
    override fun createFragment(): Fragment = SearchConditionsFragment.create(
        mode,
        internalReservationId ?: 0L,
        mainScreen
    )

    /**
     * Used when there is no internal reservation id; the id then reaches the fragment as 0L.
     */
    constructor(mode: ReservationMode, requestCode: Int, mainScreen: SealedSerializable) :
        this(mode, null, requestCode, mainScreen)
}
