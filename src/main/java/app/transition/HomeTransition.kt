/*
 * createFragment returns whatever GroupListFragment.getInstance gives. The command takes no
 * arguments and uses TransitionCommand's no-argument constructor.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.groupitem.GroupListFragment

/**
 * ホーム画面への遷移
 */
class HomeTransition: TransitionCommand() {
    override fun createFragment(): Fragment? {
        return GroupListFragment.getInstance()
    }
}
