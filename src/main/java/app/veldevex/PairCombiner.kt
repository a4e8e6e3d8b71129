/*
 * Shifts a two-slot state window: the old second becomes first and p becomes second, e.g. (null,a)
 * plus b gives (a,b).
 */
package app.veldevex

import app.connection2.ConnectionState

val PairCombiner =
    { prev: Pair<Pair<ConnectionState, String?>?, Pair<ConnectionState, String?>?>, p: Pair<ConnectionState, String?> -> Pair(prev.second, p) }
