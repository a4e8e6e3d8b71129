/*
 * Passes a NetworkMode and an internal reservation id, in that order, to
 * VeldeVexContainerFragment.newInstance. TransitionCommand receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.connection.VeldeVexContainerFragment
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode

/**
 * ネットワークモードのコマンド
 */
class NetworkModeTransition(
    private val networkMode: NetworkMode,
    private val internalReservationId: Long
): TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return VeldeVexContainerFragment.newInstance(networkMode, internalReservationId)
    }

    /**
     * Returns true for every instance, whatever the mode or reservation id.
     */
    override fun shouldClearBackStack(): Boolean {
        return true

    }
}
