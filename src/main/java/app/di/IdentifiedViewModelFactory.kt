package app.di

import android.app.Application
import app.data.DataRepository
import app.ui.SealedSerializable
import solnetor.SolneTorDescriptionViewModel

internal object IdentifiedViewModelFactory :
    (hd.a_2, ed.a_2) -> SolneTorDescriptionViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): SolneTorDescriptionViewModel {
        // The SealedSerializable from params position 0 is passed second, between Application and
        // DataRepository, matching the constructor.
        val sealedParam = params.a<SealedSerializable>(0, SealedSerializable::class)
        return SolneTorDescriptionViewModel(
            scope.e<Application>(Application::class, null, null),
            sealedParam,
            scope.e<DataRepository>(DataRepository::class, null, null),
        )
    }
}
