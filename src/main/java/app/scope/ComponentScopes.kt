/*
 * Extension functions that look up or create the Scope for a ComponentCallbacks, keyed by
 * describe(this) within KoinFragmentScopes.of(this).
 */
package app.scope

import android.content.ComponentCallbacks
import app.koin.KoinFragmentScopes
import app.koin2.describe
import app.koin2.toKClass

/**
 * [ComponentCallbacks] に紐づく Scope を取得する。
 */
fun <T : ComponentCallbacks> T.componentScope(source: Any? = null): Scope {
    val fragmentScopes = KoinFragmentScopes.of(this)
    val key = describe(this)
    return fragmentScopes.getOrCreate(key, toKClass(this), source)
}

/** 既存の Scope を取得する。無い場合は null。 */
fun <T : ComponentCallbacks> T.existingScope(): Scope? {
    return KoinFragmentScopes.of(this).get(describe(this))
}

/** 既存の Scope を、無ければ新しく取得した Scope を遅延して返す。 */
fun <T : ComponentCallbacks> T.scopeLazy(): Lazy<Scope> {
    return lazy {
        // Resolved on first access only; the Lazy then keeps that Scope for its lifetime.
        existingScope() ?: componentScope()
    }
}
