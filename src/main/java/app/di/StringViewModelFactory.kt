package app.di

import android.app.Application
import app.drabebex.DrabeBexApplyViewModel
import app.data.DataRepository

object StringViewModelFactory :
    Function2<hd.a_2, ed.a_2, DrabeBexApplyViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): DrabeBexApplyViewModel {
        // Index 0 must be a non-null String; null or another type there makes the cast throw.
        val arg0 = p2.a(0, String::class) as String
        return DrabeBexApplyViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            reservationNumber = arg0
        )
    }
}
