/*
 * Classifies a cancel-reservation outcome: no error gives Success, an ApiException with message
 * code 2124031 gives SkbFailure, any other error gives Failure, and each result carries the
 * reservation id.
 */
package app.veldevex

import app.api.central.ApiException
import com.gojuno.koptional.Optional

val ReservationResultMapper: (Pair<Optional<out Throwable>, String>) -> VeldeVexViewModel.CancelReservationResult = {
        val reservationId = it.second
        when (val error = it.first.toNullable()) {
            null -> VeldeVexViewModel.CancelReservationResult.Success(reservationId)
            is ApiException -> {
                // Only the response messageCode separates the two failure kinds.
                when (error.response.messageCode) {
                    2124031 -> VeldeVexViewModel.CancelReservationResult.SkbFailure(reservationId, error)
                    else -> VeldeVexViewModel.CancelReservationResult.Failure(reservationId, error)
                }
            }
            else -> VeldeVexViewModel.CancelReservationResult.Failure(reservationId, error)
        }
    }
