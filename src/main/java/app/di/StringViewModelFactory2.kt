package app.di

import android.app.Application
import app.data.DataRepository
import app.receipt.ReceiptViewModel

/**
 * Builds app.receipt.ReceiptViewModel. Callers must still pass something at position 0 so the
 * String sits at 1.
 */
internal object StringViewModelFactory2 :
    (hd.a_2, ed.a_2) -> ReceiptViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReceiptViewModel {
        // only the second definition parameter is read
        val stringParam = params.a<String>(1, String::class)
        return ReceiptViewModel(
            scope.e<Application>(Application::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            stringParam,
        )
    }
}
