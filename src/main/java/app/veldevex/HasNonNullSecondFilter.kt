/*
 * Predicate passing a state window only when its newest (second) slot is non-null.
 */
package app.veldevex

import app.connection2.ConnectionState

val HasNonNullSecondFilter = { it: Pair<Pair<ConnectionState, String?>?, Pair<ConnectionState, String?>?> -> it.second != null }
