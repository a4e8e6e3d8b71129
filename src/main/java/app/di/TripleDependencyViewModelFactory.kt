/*
 * Koin factory for UserInfoMigrationViewModel that reads no parameters and resolves all three
 * dependencies, Application, AuthStateManager and DataRepository, from the scope.
 */
package app.di

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.migration.UserInfoMigrationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TripleDependencyViewModelFactory :
    Function2<Scope, ParametersHolder, UserInfoMigrationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserInfoMigrationViewModel {
        // The AuthStateManager instance is handed over under the constructor name smsAuth.
        return UserInfoMigrationViewModel(
            application = p1.get(Application::class, null, null),
            smsAuth = p1.get(AuthStateManager::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
        )
    }
}
