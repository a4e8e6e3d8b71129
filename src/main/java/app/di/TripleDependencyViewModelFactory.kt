package app.di

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.migration.UserInfoMigrationViewModel

object TripleDependencyViewModelFactory :
    Function2<hd.a_2, ed.a_2, UserInfoMigrationViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): UserInfoMigrationViewModel {
        // All three dependencies come from p1, and no positional values are read, so p2's contents
        // do not matter.
        return UserInfoMigrationViewModel(
            application = p1.e(Application::class, null, null),
            auth = p1.e(AuthStateManager::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
        )
    }
}
