/*
 * Koin definition assembling NoticeViewModel from three scope-resolved dependencies, the
 * application, data repository and analytics client; no caller parameters are read.
 */
package app.di

import app.notice.NoticeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreeDependencyViewModelDefinition : Function2<Scope, ParametersHolder, NoticeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoticeViewModel {
        return NoticeViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            analyticsClient = scope.get()
        )
    }
}
