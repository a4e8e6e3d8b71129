/*
 * Stores an internal reservation id and a nullable oldSkbToken string, and passes both, null
 * included, to RetrieveOneTimeKeyFragment.newInstance. TransitionCommand receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.keyshare.RetrieveOneTimeKeyFragment

/**
 * SKB ONETIME TOKEN 取得画面への遷移
 */
class SkbTokenTransition(
    private val internalReservationId: Long,
    private val oldSkbToken: String?
): TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return RetrieveOneTimeKeyFragment.newInstance(internalReservationId, oldSkbToken)
    }
}
