/*
 * Hands a station id string and a main-screen value to SolneTorDescriptionFragment.newInstance
 * through an expression-bodied createFragment. TransitionCommand receives false.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.SealedSerializable
import solnetor.SolneTorDescriptionFragment

/**
 * 駅詳細画面への遷移
 */
class StationInformationTransition(
    private val stationId: String,
    private val mainScreen: SealedSerializable
) : TransitionCommand(false) {
    override fun createFragment(): Fragment? =
        SolneTorDescriptionFragment.newInstance(stationId, mainScreen)
}
