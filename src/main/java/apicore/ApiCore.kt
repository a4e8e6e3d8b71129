package apicore

/**
 * Types of the sign-in client's answers.
 */
object ApiCore {
    /**
     * A request together with the server's answer to it.
     */
    data class ApiResult<Q, R>(val request: Q, val response: R)
}
