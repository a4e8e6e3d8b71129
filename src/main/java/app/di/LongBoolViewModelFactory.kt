package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation4.ReservationExtendViewModel

object LongBoolViewModelFactory :
    Function2<hd.a_2, ed.a_2, ReservationExtendViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): ReservationExtendViewModel {
        // Order matters: index 0 is the Long reservation id and index 1 the Boolean, so swapped
        // values fail the casts.
        val arg0 = p2.a(0, Long::class) as Long
        val arg1 = p2.a(1, Boolean::class) as Boolean
        return ReservationExtendViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            reservationId = arg0,
            isCounter24 = arg1
        )
    }
}
