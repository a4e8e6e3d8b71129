/*
 * Sealed root type whose every subclass is java.io.Serializable by inheritance.
 */
package app.ui

import java.io.Serializable

sealed class SealedSerializable : Serializable
