/*
 * Koin definition function that builds the ReceiptViewModel from app.receipt, with Application and
 * DataRepository from the scope and a String from the caller passed last.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.receipt.ReceiptViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringViewModelFactory2 :
    (Scope, ParametersHolder) -> ReceiptViewModel {
    /**
     * The caller must pass at least two values. Index 1 must be a String, and index 0 is never
     * read but has to exist for the lookup at index 1 to succeed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReceiptViewModel {
        // only the second definition parameter is read
        val stringParam = params.elementAt<String>(1, String::class)
        return ReceiptViewModel(
            scope.get<Application>(Application::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            stringParam,
        )
    }
}
