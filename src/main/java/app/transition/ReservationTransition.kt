/*
 * Stores one internal reservation id and creates UsageHistoryDetailFragment from it in
 * createFragment. TransitionCommand is constructed with the single argument true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.detail.UsageHistoryDetailFragment

/**
 * 予約・利用詳細画面遷移コマンド
 */
class ReservationTransition(private val internalReservationId: Long):
    TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return UsageHistoryDetailFragment.newInstance(internalReservationId)
    }
}
