/*
 * Koin factory for DrabeBexApplyViewModel built from the scope's Application and DataRepository
 * plus one caller-supplied String.
 */
package app.di

import android.app.Application
import app.drabebex.DrabeBexApplyViewModel
import app.data.DataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringViewModelFactory :
    Function2<Scope, ParametersHolder, DrabeBexApplyViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DrabeBexApplyViewModel {
        // Index 0 must be a String, passed unchanged as drabeBexApplyCode.
        val arg0 = p2.elementAt(0, String::class) as String
        return DrabeBexApplyViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            drabeBexApplyCode = arg0
        )
    }
}
