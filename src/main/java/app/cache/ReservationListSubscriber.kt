/*
 * Adapts a (value, error) callback to a CompletableDeferred so that a coroutine can await a list
 * of Reservations. The branches are tried in order: a cancelled deferred ignores the call, an
 * error completes it exceptionally, and otherwise the list completes it.
 */
package app.cache

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import kotlinx.coroutines.CompletableDeferred

class ReservationListSubscriber(
    private val deferred: CompletableDeferred<List<Reservation>>
): (List<Reservation>?, Throwable?) -> Unit {
    override fun invoke(list: List<Reservation>?, e: Throwable?)  {
        when {
            deferred.isCancelled -> { /*キャンセル済み*/
            }
            e != null -> { /*不明エラー状態*/
                when {
                    else -> {
                        when {
                            else -> {
                                when {
                                    else -> {
                                        deferred.completeExceptionally(e)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> { /*正常状態*/
                when {
                    else -> {
                        when {
                            else -> {
                                when {
                                    else -> {
                                        // When e is null the caller must pass a non-null list,
                                        // because a null here makes the !! throw
                                        // NullPointerException instead of completing the deferred.
                                        // An empty list completes normally.
                                        deferred.complete(list!!)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
