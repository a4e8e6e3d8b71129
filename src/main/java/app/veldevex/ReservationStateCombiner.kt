/*
 * Acts as an RxJava Function5 that packs five combined stream values into a
 * VeldeVexViewModel.CombineData, casting each positional argument to its expected type.
 */
package app.veldevex

import io.reactivex.functions.Function5
import app.connection2.ConnectionState
import jp.co.melneren.mobility.service.storage.model.reservation.ConnectionStage

/**
 * The argument order is fixed: key-fetching flag, reservation state, key-box flag, lock timeout in
 * milliseconds, then connection stage, and CombineData receives them in that order.
 */
class ReservationStateCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> : Function5<T1, T2, T3, T4, T5, R> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        val connectionStage = t5 as ConnectionStage
        val lockTimeoutMillis = t4 as Long
        val isKeyBox = t3 as Boolean
        // Generic type arguments are erased at runtime, so this cast checks only that t2 is a
        // Pair. The nested nullable (ConnectionState, String) types are not checked here.
        val reservationState = t2 as Pair<Pair<ConnectionState, String>?, Pair<ConnectionState, String>?>
        val isGettingKey = t1 as Boolean
        return VeldeVexViewModel.CombineData(
            isGettingKey,
            reservationState,
            isKeyBox,
            lockTimeoutMillis,
            connectionStage
        ) as R
    }
}
