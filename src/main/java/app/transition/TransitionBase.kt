/*
 * Serializable root type of transition steps; the agent accepts only the TransitionCommand and
 * BackTransition subtypes.
 */
package app.transition

import java.io.Serializable

abstract class TransitionBase: Serializable
