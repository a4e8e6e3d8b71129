/*
 * Koin definition that builds a TutorialViewModel, resolving its single constructor argument by
 * type from the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tutorial.TutorialViewModel

internal object ApplicationOnlyViewModelDefinition : Function2<Scope, ParametersHolder, TutorialViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialViewModel {
        return TutorialViewModel(scope.get())
    }
}
