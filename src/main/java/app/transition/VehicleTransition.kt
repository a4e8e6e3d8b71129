/*
 * Stores one internal vehicle id and builds CyraLinFragment from it whenever createFragment runs.
 * TransitionCommand receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import cyralin.CyraLinFragment

/**
 * 車両詳細画面(遺失物)への遷移
 */
class VehicleTransition(
    private val internalVehicleId: Long
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return CyraLinFragment.newInstance(internalVehicleId)

    }
}
