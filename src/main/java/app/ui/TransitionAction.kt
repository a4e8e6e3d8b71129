/*
 * Enum of three transition actions: BackTransition, Stay and FailureAuthenticate.
 */
package app.ui

enum class TransitionAction {
    BackTransition,
    Stay,
    FailureAuthenticate
}
