package app.di

import android.app.Application
import app.text.StringViewModel

object ApplicationViewModelFactory : Function2<hd.a_2, ed.a_2, StringViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): StringViewModel {
        // Takes no positional values, so p2 is never read here.
        return StringViewModel(
            application = p1.e(Application::class, null, null)
        )
    }
}
