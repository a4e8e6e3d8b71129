package app.ui

/**
 * Declared as an object, so there is one shared instance.
 */
object NoneTransitionTarget : FixedTransitionTarget()
