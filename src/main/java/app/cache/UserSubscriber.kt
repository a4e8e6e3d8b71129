/*
 * Completes a CompletableDeferred that a coroutine awaits for a User, driven by a (user, error)
 * callback. A cancelled deferred is left untouched and only logged, an error completes it
 * exceptionally, and otherwise the user, possibly null, becomes its value.
 */
package app.cache

import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.CompletableDeferred
import app.logging.Logger

class UserSubscriber(private val deferred: CompletableDeferred<User?>): (User?, Throwable?) -> Unit {
    override fun invoke(user: User?, e: Throwable?) {
        when {
            else -> {
                when {
                    else -> {
                        when {
                            else -> {
                                // This is checked before the error, so an error that arrives after
                                // cancellation is dropped without being logged.
                                if (deferred.isCancelled) {
                                    Logger.info("deferred isCancelled")
                                } else {
                                    if (e != null) {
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
                                    } else {
                                        // With no error, a null user is an ordinary result and the
                                        // awaiting coroutine receives null. After the first
                                        // completion, later calls to complete return false and
                                        // change nothing.
                                        deferred.complete(user)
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
