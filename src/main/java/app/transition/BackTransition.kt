/*
 * Carries only a BackPoint, read through getBackPoint, and defines no createFragment.
 */
package app.transition

/**
 * 「戻る」処理を指示するコマンド.
 */
class BackTransition(
    private val backPoint: BackPoint
): TransitionBase() {

    /**
     * With no argument, the target defaults to BackPoint.OneBefore.
     */
    constructor(): this(BackPoint.OneBefore)

    fun getBackPoint(): BackPoint = backPoint
}
