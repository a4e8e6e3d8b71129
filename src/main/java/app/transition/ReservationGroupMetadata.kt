package app.transition

import androidx.fragment.app.Fragment
import app.group.GroupRegistrationFragment

/**
 * グループコード登録画面への遷移 (the group list's register button)
 */
class ReservationGroupMetadata : TransitionCommand() {
    override fun createFragment(): Fragment? {
        return GroupRegistrationFragment.newInstance()
    }
}
