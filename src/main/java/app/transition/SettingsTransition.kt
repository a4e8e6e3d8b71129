/*
 * No-argument command whose createFragment returns UsageHistoryListFragment.newInstance.
 * TransitionCommand uses its no-argument constructor.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.problem.UsageHistoryListFragment

class SettingsTransition : TransitionCommand() {
    override fun createFragment(): Fragment? {
        return UsageHistoryListFragment.newInstance()
    }
}
