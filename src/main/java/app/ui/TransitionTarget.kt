/*
 * Sealed base that gives each target instance its own atomic counter for routing decisions.
 */
package app.ui

import java.util.concurrent.atomic.AtomicInteger

sealed class TransitionTarget {
    private val counter = AtomicInteger()
    val count: Int get() = counter.get()
    fun increment() {
        counter.incrementAndGet()
    }
}
