/*
 * Same shape as UsageTimeExtensionConfirmTransition, but it logs under its own prefix and builds
 * UsageTimeExtensionFragment through newInstance instead of UsageTimeExtensionFragment2 through
 * getInstance.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation4.UsageTimeExtensionFragment
import app.logging.Logger

/**
 * 予約時間延長画面表示コマンド
 * (時間延長画面へに移動する）
 */
class UsageTimeExtensionTransition(
    private val internalReservationId: Long,
    private val hasOneTimeKey: Boolean //SkbTokenあるか
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        // The message ends in hasOneTimeKey(false) or hasOneTimeKey(true), after this command's
        // prefix.
        Logger.log("UsageTimeExtensionTransitionCommand: hasOneTimeKey($hasOneTimeKey)")
        return UsageTimeExtensionFragment.newInstance(internalReservationId, hasOneTimeKey)
    }
}
