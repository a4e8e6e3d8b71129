/*
 * Builds a CardRegisterViewModel from the scope's Application and DataRepository plus two values
 * the caller must pass in a fixed order.
 */
package app.di

import android.app.Application
import app.cardregister.CardRegisterViewModel
import app.data.DataRepository
import app.transition.RegisterCardTransition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IndexedViewModelDefinition : Function2<Scope, ParametersHolder, CardRegisterViewModel> {
  /**
   * Index 0 must be a RegisterCardTransition.CardScreenType and index 1 an Int count, as in
   * parametersOf(type, 2); passing fewer values or swapping them makes creation fail.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): CardRegisterViewModel =
      CardRegisterViewModel(application = scope.get<Application>(Application::class, null, null),
       dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
       transitionType = params.elementAt(0, RegisterCardTransition.CardScreenType::class),
       registerCardCount = params.elementAt(1, Int::class))
}
