/*
 * Transition command that shows a new WelfareVehicleListFragment and asks for the transition
 * shield to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import welfare.vehiclelist.WelfareVehicleListFragment

class ServiceTopTransition : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment =
            WelfareVehicleListFragment.create()
}
