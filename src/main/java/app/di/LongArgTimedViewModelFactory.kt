/*
 * Koin factory for ReviewSurveyViewModel: the Application and DataRepository are resolved in the
 * scope, and the reservation id is taken from the caller.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.ralmerio.ReviewSurveyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongArgTimedViewModelFactory :
    Function2<Scope, ParametersHolder, ReviewSurveyViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewSurveyViewModel {
        // Only a Long at index 0 is accepted; an Int literal such as 5 instead of 5L fails the
        // cast.
        val arg0 = p2.elementAt(0, Long::class) as Long
        return ReviewSurveyViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            internalReservationId = arg0
        )
    }
}
