/*
 * Koin factory, visible only inside this module, for ReservationExtendViewModel: the Application
 * and DataRepository come from the scope, a reservation id and a flag from the caller.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation4.ReservationExtendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LongBoolViewModelFactory :
    Function2<Scope, ParametersHolder, ReservationExtendViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReservationExtendViewModel {
        // Order matters: index 0 is the Long id and index 1 the Boolean that becomes
        // hasOneTimeKey.
        val arg0 = p2.elementAt(0, Long::class) as Long
        val arg1 = p2.elementAt(1, Boolean::class) as Boolean
        return ReservationExtendViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            internalReservationId = arg0,
            hasOneTimeKey = arg1
        )
    }
}
