/*
 * Koin factory for TermsConditionsViewModel: the Application and DataRepository come from the
 * scope, while the fragment's TransitionSource and an InnerData value arrive as parameters.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.termsconditions.TermsConditionsFragment
import app.termsconditions.TermsConditionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParameterizedViewModelFactory :
    Function2<Scope, ParametersHolder, TermsConditionsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TermsConditionsViewModel {
        // Callers must pass this exact order, TransitionSource at index 0 and InnerData at index
        // 1; the InnerData becomes initializeInnerData.
        val arg0 = p2.elementAt(0, TermsConditionsFragment.TransitionSource::class) as TermsConditionsFragment.TransitionSource
        val arg1 = p2.elementAt(1, TermsConditionsViewModel.InnerData::class) as TermsConditionsViewModel.InnerData

        return TermsConditionsViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            transitionSource = arg0,
            initializeInnerData = arg1
        )
    }
}
