package app.ui

/**
 * A screen passed on as the origin that stands for no reservation of its own (the top screen).
 */
abstract class FixedTransitionTarget : SealedSerializable()
