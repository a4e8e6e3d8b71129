/*
 * Builds a fresh SupportFragment on each createFragment call, keeping the default back-stack
 * behaviour.
 */
package app.transition

import app.support.SupportFragment

/**
 * お困りの時は画面への遷移コマンド
 */
class SupportTransition : TransitionCommand() {
    override fun createFragment(): SupportFragment? {
        return SupportFragment.newInstance()
    }
}
