package app.di

import android.app.Application
import app.data.DataRepository
import app.selection.DrabeBexViewModel

object LongArgStateViewModelFactory :
    Function2<hd.a_2, ed.a_2, DrabeBexViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): DrabeBexViewModel {
        // Index 0 must be a Long; a boxed Int or null there throws at the cast.
        val arg0 = p2.a(0, Long::class) as Long
        return DrabeBexViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            reservationId = arg0
        )
    }
}
