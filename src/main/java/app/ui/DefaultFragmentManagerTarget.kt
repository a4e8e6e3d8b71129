/*
 * A TransitionTarget subclass that adds nothing; NavigatingFragment passes a new one up with each
 * entered transition list.
 */
package app.ui

class DefaultFragmentManagerTarget : TransitionTarget()
