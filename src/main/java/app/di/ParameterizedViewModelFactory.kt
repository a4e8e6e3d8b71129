package app.di

import android.app.Application
import app.data.DataRepository
import app.termsconditions.TermsConditionsFragment
import app.termsconditions.TermsConditionsViewModel

object ParameterizedViewModelFactory :
    Function2<hd.a_2, ed.a_2, TermsConditionsViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): TermsConditionsViewModel {
        // Index 0 is the TransitionSource and index 1 the InnerData; the two types differ, so a
        // swapped order fails the first cast.
        val arg0 = p2.a(0, TermsConditionsFragment.TransitionSource::class) as TermsConditionsFragment.TransitionSource
        val arg1 = p2.a(1, TermsConditionsViewModel.InnerData::class) as TermsConditionsViewModel.InnerData

        return TermsConditionsViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            transitionSource = arg0,
            data = arg1
        )
    }
}
