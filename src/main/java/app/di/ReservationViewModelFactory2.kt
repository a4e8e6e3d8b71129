package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.option.ReservationOptionViewModel
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

object ReservationViewModelFactory2 :
    Function2<hd.a_2, ed.a_2, ReservationOptionViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): ReservationOptionViewModel {
        val arg0 = p2.a(0, ReservationMode::class) as ReservationMode
        val arg1 = p2.a(1, Boolean::class) as Boolean
        // Indexes 2 and 3 are both Long, so a swapped startTime and endTime passes the casts
        // unnoticed; callers must pass start before end.
        val arg2 = p2.a(2, Long::class) as Long
        val arg3 = p2.a(3, Long::class) as Long
        return ReservationOptionViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            mode = arg0,
            autoFlag = arg1,
            startTime = arg2,
            endTime = arg3
        )
    }
}
