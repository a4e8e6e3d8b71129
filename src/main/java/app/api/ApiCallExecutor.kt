package app.api

import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Runs a prepared call without blocking the caller's thread and hands back the raw response.
 */
object ApiCallExecutor {
    suspend fun <T> execute(call: Call<T>): Response<T> = call.awaitResponse()
}
