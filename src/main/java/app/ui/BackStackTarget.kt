/*
 * A TransitionTarget kind that TransitionFragment applies locally once counted.
 */
package app.ui

class BackStackTarget : TransitionTarget()
