/*
 * Produces the app's Moshi instance, with custom date, time, line-feed, delegating and enum
 * adapters placed ahead of Kotlin reflection. invoke lets Koin use it as a definition, while
 * create needs nothing from a scope and can be called on its own.
 */
package app.di

import app.json.adapters.DelegatingJsonAdapterFactory
import app.json.adapters.EnumJsonAdapter
import app.json.adapters.LocalDateAdapterFactories
import app.json.adapters.OffsetDateTimeAdapterFactories
import app.json.adapters.OffsetTimeAdapterFactories
import app.json.adapters.StringLineFeedAdapterFactories
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientFactory : (Scope, ParametersHolder) -> Moshi {
    override fun invoke(scope: Scope, params: ParametersHolder): Moshi = create()

    // Each add registers one factory on the builder in the order written, ending with
    // KotlinJsonAdapterFactory, and build() returns the built Moshi.
    fun create(): Moshi {
        // Moshi consults factories in the order they were added and uses the first adapter
        // returned, so KotlinJsonAdapterFactory only serves types that every earlier factory
        // declines.
        return Moshi.Builder()
            .add(LocalDateAdapterFactories.FACTORY)
            .add(OffsetDateTimeAdapterFactories.FACTORY)
            .add(OffsetTimeAdapterFactories.FACTORY)
            .add(StringLineFeedAdapterFactories.FACTORY)
            .add(DelegatingJsonAdapterFactory)
            .add(EnumJsonAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
