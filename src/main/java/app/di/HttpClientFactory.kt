package app.di

import app.json.adapters.DelegatingJsonAdapterFactory
import app.json.adapters.EnumJsonAdapter
import app.json.adapters.LocalDateAdapterFactories
import app.json.adapters.OffsetDateTimeAdapterFactories
import app.json.adapters.OffsetTimeAdapterFactories
import app.json.adapters.StringLineFeedAdapterFactories
import typeutil.s_2
import x6.b_2

internal object HttpClientFactory : (hd.a_2, ed.a_2) -> s_2 {
    override fun invoke(scope: hd.a_2, params: ed.a_2): s_2 {
        // Each .a call registers one entry on the builder in the order written, ending with b_2(),
        // and b() returns the built s_2. Scope and params are unused.
        return s_2.a_2()
            .a(LocalDateAdapterFactories.instance.factory)
            .a(OffsetDateTimeAdapterFactories.instance.factory)
            .a(OffsetTimeAdapterFactories.instance.factory)
            .a(StringLineFeedAdapterFactories.instance.factory)
            .a(DelegatingJsonAdapterFactory.instance)
            .a(EnumJsonAdapter.factory)
            .a(b_2())
            .b()
    }
}
