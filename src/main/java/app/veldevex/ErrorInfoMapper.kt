package app.veldevex

import app.util.Optional2

/**
 * Unlike ReservationResultMapper, this gives one result type with a nullable error.
 */
val ErrorInfoMapper: (Pair<Optional2<out Throwable>, String>) -> VeldeVexViewModel.ReturnVehicleResult = {
    val error = it.first.toNullable()
    val reservationId = it.second
    VeldeVexViewModel.ReturnVehicleResult(error, reservationId)
}
