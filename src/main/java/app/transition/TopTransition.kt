/*
 * Takes no arguments, builds LoginFragment through newInstance and passes true to
 * TransitionCommand.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.login.LoginFragment

/**
 * ログイン画面への遷移
 */
class TopTransition: TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return LoginFragment.newInstance()
    }

    /**
     * Returns true for every instance.
     */
    override fun shouldClearBackStack(): Boolean {
        return true
    }
}
