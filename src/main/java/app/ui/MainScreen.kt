package app.ui

/**
 * The screen a fragment was opened under (VeldeVexScreen or another SealedSerializable), passed
 * in its arguments.
 */
typealias MainScreen = SealedSerializable
