package app.ui

/**
 * Declared as an object, so there is one shared instance, visible only inside this module.
 */
internal object NoneTransitionTarget : FixedTransitionTarget()
