package app.di

import android.app.Application
import app.data.DataRepository
import app.selection.ApprovalViewModel

object LongArgViewModelFactory : Function2<hd.a_2, ed.a_2, ApprovalViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): ApprovalViewModel {
        // Index 0 must hold a Long; an Int, another type or null there makes the cast throw.
        val arg0 = p2.a(0, Long::class) as Long
        return ApprovalViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            reservationId = arg0
        )
    }
}
