/*
 * Has no state. createFragment returns TutorialFragment.newInstance, and TransitionCommand
 * receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import tutorial.TutorialFragment

/**
 * チュートリアル画面への遷移
 */
class MainTransition() : TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return TutorialFragment.newInstance()
    }
}
