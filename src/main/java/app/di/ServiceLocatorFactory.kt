/*
 * Koin definition function that assembles DataRepository from fifteen unqualified scope lookups
 * and no caller parameters; most builders in this package request DataRepository. SkbManager,
 * SearchFilteringRepository and ErrorProcessor have builders in this package (RepositoryFactory,
 * SingleDependencyFactory and EmptyServiceFactory), none of which asks for DataRepository. The
 * other twelve types are resolved from whatever the scope holds.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.api.central.CentralApiService
import app.cache.AppPreferences
import app.cache.FileStorage
import app.cache.ObjectBoxCache
import app.connection2.SkbManager
import app.data.AuthStateManager
import app.data.DataRepository
import app.data.ErrorProcessor
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import app.gmo.token.CardTokenService
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import oneid.auth.OneIdAuthClient
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceLocatorFactory : (Scope, ParametersHolder) -> DataRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): DataRepository {
        // Kotlin evaluates these arguments left to right, so the lookups run in this order, along
        // with any builders they trigger. The first type without a definition stops construction
        // at that point.
        return DataRepository(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
            scope.get<Application>(Application::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<OneIdAuthClient>(OneIdAuthClient::class, null, null),
            scope.get<CentralApiService>(CentralApiService::class, null, null),
            scope.get<CardTokenService>(CardTokenService::class, null, null),
            scope.get<SearchFilteringRepository>(SearchFilteringRepository::class, null, null),
            scope.get<ObjectBoxCache>(ObjectBoxCache::class, null, null),
            scope.get<SkbManager>(SkbManager::class, null, null),
            scope.get<NowDateTimeService>(NowDateTimeService::class, null, null),
            scope.get<ErrorProcessor>(ErrorProcessor::class, null, null),
            scope.get<AuthStateManager>(AuthStateManager::class, null, null),
            scope.get<FileStorage>(FileStorage::class, null, null),
            scope.get<BiometricUtils>(BiometricUtils::class, null, null),
            scope.get<AnalyticsReporter>(AnalyticsReporter::class, null, null),
        )
    }
}
