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
import yb.h0_2

/**
 * Builds DataRepository from fifteen scope lookups and no params. Each listed type must be
 * resolvable from scope, including SkbManager and SearchFilteringRepository, which are built by
 * their own factories here. Argument order follows the DataRepository constructor, so keep
 * additions in step with it.
 */
internal object ServiceLocatorFactory : (hd.a_2, ed.a_2) -> DataRepository {
    override fun invoke(scope: hd.a_2, params: ed.a_2): DataRepository {
        return DataRepository(
            scope.e<h0_2>(h0_2::class, null, null),
            scope.e<Application>(Application::class, null, null),
            scope.e<AppPreferences>(AppPreferences::class, null, null),
            scope.e<OneIdAuthClient>(OneIdAuthClient::class, null, null),
            scope.e<CentralApiService>(CentralApiService::class, null, null),
            scope.e<CardTokenService>(CardTokenService::class, null, null),
            scope.e<SearchFilteringRepository>(SearchFilteringRepository::class, null, null),
            scope.e<ObjectBoxCache>(ObjectBoxCache::class, null, null),
            scope.e<SkbManager>(SkbManager::class, null, null),
            scope.e<NowDateTimeService>(NowDateTimeService::class, null, null),
            scope.e<ErrorProcessor>(ErrorProcessor::class, null, null),
            scope.e<AuthStateManager>(AuthStateManager::class, null, null),
            scope.e<FileStorage>(FileStorage::class, null, null),
            scope.e<BiometricUtils>(BiometricUtils::class, null, null),
            scope.e<AnalyticsReporter>(AnalyticsReporter::class, null, null),
        )
    }
}
