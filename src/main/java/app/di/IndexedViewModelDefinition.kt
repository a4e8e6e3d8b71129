package app.di

import android.app.Application
import app.cardregister.CardRegisterViewModel
import app.data.DataRepository
import app.transition.RegisterCardTransition

object IndexedViewModelDefinition : Function2<hd.a_2, ed.a_2, CardRegisterViewModel> {
  /**
   * Position 0 is the card screen type and position 1 the reservation id. The id is read as Int
   * here, while other definitions read Long ids.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): CardRegisterViewModel =
      CardRegisterViewModel(application = scope.e<Application>(Application::class, null, null),
       dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
       cardScreenType = params.a(0, RegisterCardTransition.CardScreenType::class),
       reservationId = params.a(1, Int::class))
}
