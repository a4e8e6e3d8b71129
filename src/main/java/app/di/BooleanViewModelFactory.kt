package app.di

import android.app.Application
import app.data.DataRepository
import velrerix.VelreRixViewModel

object BooleanViewModelFactory : Function2<hd.a_2, ed.a_2, VelreRixViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): VelreRixViewModel {
        // Index 0 must hold a Boolean; a null or non-Boolean value there makes the cast throw.
        val arg0 = p2.a(0, Boolean::class) as Boolean
        return VelreRixViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            isCounter24 = arg0
        )
    }
}
