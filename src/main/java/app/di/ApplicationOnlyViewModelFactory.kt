package app.di

import android.app.Application
import app.drabebex.FinishDriverViewModel

object ApplicationOnlyViewModelFactory :
    Function2<hd.a_2, ed.a_2, FinishDriverViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): FinishDriverViewModel {
        // Only the Application is needed, so p2 is never read here.
        return FinishDriverViewModel(
            application = p1.e(Application::class, null, null)
        )
    }
}
