/*
 * Declares a flow whose value callers can replace through setValue.
 */
package channelflow

interface MutableValueFlow<T> : Flow<T> {
    fun setValue(value: T)
}
