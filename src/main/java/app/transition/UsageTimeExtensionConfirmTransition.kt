/*
 * Keeps a reservation id and a one-time-key flag. createFragment first logs the flag, then builds
 * UsageTimeExtensionFragment2 through getInstance.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation4.UsageTimeExtensionFragment2
import app.logging.Logger

/**
 * 予約時間延長画面表示コマンド
 * (時間延長確認画面へに移動する）
 */
class UsageTimeExtensionConfirmTransition(
    private val internalReservationId: Long,
    private val hasOneTimeKey: Boolean //SkbTokenあるか
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        // Logging comes before building, so each call writes the flag through Logger.log, for
        // example hasOneTimeKey(true).
        Logger.log("UsageTimeExtensionConfirmTransitionCommand: hasOneTimeKey($hasOneTimeKey)")
        return UsageTimeExtensionFragment2.getInstance(internalReservationId, hasOneTimeKey)
    }
}
