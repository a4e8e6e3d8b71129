/*
 * Takes no arguments and passes true to TransitionCommand. createFragment builds a
 * VehicleModelListFragment through newInstance.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.list.VehicleModelListFragment

class CardListTransition: TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return VehicleModelListFragment.newInstance()
    }

}
