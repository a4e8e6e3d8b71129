/*
 * Koin definition function that builds the ReceiptViewModel from app.receipt2, passing the scope's
 * Application and DataRepository in that order. Unlike the app.receipt model built by
 * StringViewModelFactory2, it takes no caller parameters.
 */
package app.di

import android.app.Application
import app.receipt2.ReceiptViewModel
import app.data.DataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationViewModelFactory2 :
    (Scope, ParametersHolder) -> ReceiptViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReceiptViewModel {
        return ReceiptViewModel(
            scope.get<Application>(Application::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
        )
    }
}
