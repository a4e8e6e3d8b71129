package app.koin2

import fd.TypeQualifier
import app.names.getFullName

/**
 * Gives the full class name and hashCode, so an overridden hashCode changes the text.
 */
inline val <T : Any> T.describe get() = "${this::class.getFullName()}@${hashCode()}"

// Qualifier built from the receiver's class
inline val <T : Any> T.kClass get() = TypeQualifier(this::class)
