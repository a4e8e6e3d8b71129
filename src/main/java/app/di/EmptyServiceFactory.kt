package app.di

import app.data.ErrorProcessor

/**
 * ErrorProcessor takes no arguments, so neither scope nor params is used.
 */
internal object EmptyServiceFactory : (hd.a_2, ed.a_2) -> ErrorProcessor {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ErrorProcessor {
        return ErrorProcessor()
    }
}
