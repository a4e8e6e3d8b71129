/*
 * Wraps a SealedSerializable main-screen value and passes true to TransitionCommand. When
 * createFragment runs, it creates a VeldeVexSearchFragment from that value.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.SealedSerializable
import ui.search.VeldeVexSearchFragment

/**
 * メイン画面の遷移
 */
class MainScreenTransition(private val mainScreen: SealedSerializable): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return VeldeVexSearchFragment.newInstance(mainScreen)
    }
}
