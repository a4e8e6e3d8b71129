/*
 * Koin factory for CardViewModel that joins the scope's Application and DataRepository with a
 * caller-supplied card sequence.
 */
package app.di

import android.app.Application
import app.cards.CardViewModel
import app.data.DataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IntViewModelFactory : Function2<Scope, ParametersHolder, CardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardViewModel {
        // Index 0 must be an Int; it becomes cardSequence unchanged.
        val arg0 = p2.elementAt(0, Int::class) as Int
        return CardViewModel(
            application = p1.get(Application::class, null, null),
            dataRepository = p1.get(DataRepository::class, null, null),
            cardSequence = arg0
        )
    }
}
