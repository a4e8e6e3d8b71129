/*
 * Exception type constructed from either a message string or a wrapped cause.
 */
package app.connection2

class ConnectionException : Exception {
    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)
}
