/*
 * Equality test for distinctUntilChanged over state windows: it returns true when both slots hold
 * matching ConnectionStates, ignoring the String parts; a null slot matches only null.
 */
package app.veldevex

import app.connection2.ConnectionState
import app.logging.Logger

val SkbConnectionStateComparator = { prev: Pair<Pair<ConnectionState, String?>?, Pair<ConnectionState, String?>?>, p: Pair<Pair<ConnectionState, String?>?, Pair<ConnectionState, String?>?> ->
    val unchanged = (prev.first?.first == p.first?.first && prev.second?.first == p.second?.first)
    Logger.debug("onNowSkbConnectionState distinctUntilChanged result $unchanged"); unchanged
}
