package app.di

import android.app.Application
import app.data.DataRepository
import app.ralmerio.ReviewSurveyViewModel

object LongArgTimedViewModelFactory :
    Function2<hd.a_2, ed.a_2, ReviewSurveyViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): ReviewSurveyViewModel {
        // Index 0 must be a Long reservation id; null or an Int there makes the cast throw.
        val arg0 = p2.a(0, Long::class) as Long
        return ReviewSurveyViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            reservationId = arg0
        )
    }
}
