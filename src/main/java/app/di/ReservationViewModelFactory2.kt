/*
 * Koin factory for ReservationOptionViewModel that combines the scope's Application and
 * DataRepository with four positional caller parameters.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.option.ReservationOptionViewModel
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReservationViewModelFactory2 :
    Function2<Scope, ParametersHolder, ReservationOptionViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReservationOptionViewModel {
        // Expected order: ReservationMode, the Boolean changeOptionFlag, then two Longs.
        val arg0 = p2.elementAt(0, ReservationMode::class) as ReservationMode
        val arg1 = p2.elementAt(1, Boolean::class) as Boolean
        // Both ids are Long, so the casts cannot catch swapped arguments: index 2 becomes
        // internalVehicleId and index 3 internalReservationId, e.g. parametersOf(mode, false, 5L,
        // 9L) yields vehicle 5 and reservation 9.
        val arg2 = p2.elementAt(2, Long::class) as Long
        val arg3 = p2.elementAt(3, Long::class) as Long
        return ReservationOptionViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            mode = arg0,
            changeOptionFlag = arg1,
            internalVehicleId = arg2,
            internalReservationId = arg3
        )
    }
}
