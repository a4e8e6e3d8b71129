/*
 * Maps an optional error and reservation id pair to a ReturnVehicleResult; an absent error becomes
 * null.
 */
package app.veldevex

import com.gojuno.koptional.Optional

val ErrorInfoMapper: (Pair<Optional<out Throwable>, String>) -> VeldeVexViewModel.ReturnVehicleResult = {
    val error = it.first.toNullable()
    val reservationId = it.second
    VeldeVexViewModel.ReturnVehicleResult(error, reservationId)
}
