/*
 * Koin factory producing a StringViewModel whose only dependency, the Application, is looked up in
 * the scope; the parameters holder is never read.
 */
package app.di

import android.app.Application
import app.text.StringViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationViewModelFactory : Function2<Scope, ParametersHolder, StringViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StringViewModel {
        return StringViewModel(
            application = p1.get(Application::class, null, null)
        )
    }
}
