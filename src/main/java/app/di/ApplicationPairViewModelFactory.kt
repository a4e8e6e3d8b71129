package app.di

import android.app.Application
import app.connection.VeldeVexViewModel
import app.data.DataRepository

object ApplicationPairViewModelFactory : Function2<hd.a_2, ed.a_2, VeldeVexViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): VeldeVexViewModel {
        // Needs only the Application and DataRepository from p1; p2 is never read.
        return VeldeVexViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null)
        )
    }
}
