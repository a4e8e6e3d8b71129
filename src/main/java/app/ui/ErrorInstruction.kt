package app.ui

/**
 * Pairs an error with the transition action to run after it.
 */
data class ErrorInstruction(val throwable: Throwable, val postProcessing: TransitionAction)
