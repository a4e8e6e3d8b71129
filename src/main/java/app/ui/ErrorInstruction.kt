/*
 * Pairs a failure with the transition action to take, serializable so both can travel together.
 */
package app.ui

import java.io.Serializable

data class ErrorInstruction(val throwable: Throwable, val transitionAction: TransitionAction) : Serializable
