/*
 * Koin factory for ApprovalViewModel that combines the scope's Application and DataRepository with
 * a reservation id passed by the caller.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.selection.ApprovalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongArgViewModelFactory : Function2<Scope, ParametersHolder, ApprovalViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApprovalViewModel {
        // The id at index 0 must be a Long and is forwarded as internalReservationId.
        val arg0 = p2.elementAt(0, Long::class) as Long
        return ApprovalViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            internalReservationId = arg0
        )
    }
}
