package app.di

import android.app.Application
import app.receipt2.ReceiptViewModel
import app.data.DataRepository

/**
 * Builds app.receipt2.ReceiptViewModel, a different class from app.receipt's, from scope only.
 */
internal object ApplicationViewModelFactory2 :
    (hd.a_2, ed.a_2) -> ReceiptViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReceiptViewModel {
        return ReceiptViewModel(
            scope.e<Application>(Application::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
        )
    }
}
