/*
 * Koin factory for VelreRixViewModel that combines the scope's Application and DataRepository with
 * one caller-supplied Boolean.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import velrerix.VelreRixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BooleanViewModelFactory : Function2<Scope, ParametersHolder, VelreRixViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VelreRixViewModel {
        // Index 0 must hold a Boolean, passed straight through as onewayFlag; a missing parameter
        // or one of another type makes creation fail.
        val arg0 = p2.elementAt(0, Boolean::class) as Boolean
        return VelreRixViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            onewayFlag = arg0
        )
    }
}
