package app.di

import android.app.Application
import app.cards.CardViewModel
import app.data.DataRepository

object IntViewModelFactory : Function2<hd.a_2, ed.a_2, CardViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): CardViewModel {
        // Index 0 must be an Int; a Long there fails the cast even when small.
        val arg0 = p2.a(0, Int::class) as Int
        return CardViewModel(
            application = p1.e(Application::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            countOfCars = arg0
        )
    }
}
