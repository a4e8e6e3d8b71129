/*
 * Koin factory for DrabeBexViewModel that pairs the scope's Application and DataRepository with
 * one caller-supplied reservation id.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.selection.DrabeBexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongArgStateViewModelFactory :
    Function2<Scope, ParametersHolder, DrabeBexViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DrabeBexViewModel {
        // Index 0 must be a Long; it is passed unchanged as internalReservationId.
        val arg0 = p2.elementAt(0, Long::class) as Long
        return DrabeBexViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            internalReservationId = arg0
        )
    }
}
