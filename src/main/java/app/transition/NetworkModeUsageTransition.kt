/*
 * Holds the same pair as NetworkModeTransition, a NetworkMode and an internal reservation id. It
 * builds VeldeVexFragment instead of the container fragment and does not override
 * shouldClearBackStack.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.veldevex.VeldeVexFragment
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode

/**
 * 利用中画面の遷移
 *
 */
class NetworkModeUsageTransition(
    private val networkMode: NetworkMode,
    private val internalReservationId: Long): TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return VeldeVexFragment.newInstance(networkMode, internalReservationId)
    }
}
