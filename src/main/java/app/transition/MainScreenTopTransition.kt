/*
 * Wraps a SealedSerializable main-screen value, which the expression-bodied createFragment hands
 * to ReservationListFragment.newInstance. TransitionCommand uses its no-argument constructor.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ui.SealedSerializable
import reservation2.ReservationListFragment

/**
 * メイン画面の上部に表示するフラグメント(予約・利用履歴表示)の遷移
 */
class MainScreenTopTransition(private val mainScreen: SealedSerializable) : TransitionCommand() {
    override fun createFragment(): Fragment? =  ReservationListFragment.newInstance(mainScreen)
}
