/*
 * Koin factory function that creates a FinishDriverViewModel from the Application resolved in the
 * given scope, ignoring whatever parameters are passed.
 */
package app.di

import android.app.Application
import app.drabebex.FinishDriverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationOnlyViewModelFactory :
    Function2<Scope, ParametersHolder, FinishDriverViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FinishDriverViewModel {
        return FinishDriverViewModel(
            application = p1.get(Application::class, null, null)
        )
    }
}
