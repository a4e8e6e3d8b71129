package app.ui

/**
 * The origin given when a screen is reached from outside the screen flow (a push, a restart).
 */
object DummyScreen : FixedTransitionTarget() {
    private fun readResolve(): Any = DummyScreen
}
