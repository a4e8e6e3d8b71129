/*
 * Koin factory that builds a VeldeVexViewModel from two scope lookups, the Application and the
 * DataRepository; passed parameters are ignored, so both definitions must already be registered.
 */
package app.di

import android.app.Application
import app.connection.VeldeVexViewModel
import app.data.DataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationPairViewModelFactory : Function2<Scope, ParametersHolder, VeldeVexViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VeldeVexViewModel {
        return VeldeVexViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null)
        )
    }
}
