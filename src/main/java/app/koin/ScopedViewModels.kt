/*
 * Fetches a ViewModel from a ViewModelStore through a scope-aware factory, picking the store key
 * from the qualifier, the caller's key and the scope. resolveViewModel builds the factory and
 * provider, then asks resolveKey whether a custom key is needed; without one, the provider uses
 * its default per-class key, so such a model is shared per class within the store.
 */
@file:JvmName("ScopedViewModels")

package app.koin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.ViewModelFactory
import arguments.ParametersHolder
import kotlin.reflect.KClass
import lifecycle.viewmodel.ViewModelExtras
import qualifiers.Qualifier
import scopes.Scope

/**
 * Returns null only with no qualifier, no key and a root scope; otherwise it joins the qualifier
 * value, the key and, for a non-root scope, the scope id, e.g. qualifier "a", no key, scope id "s"
 * gives "as".
 */
fun resolveKey(
    qualifier: Qualifier?,
    scope: Scope,
    key: String?,
): String? = if (qualifier != null || key != null || !scope.isRoot) {
    buildString {
        append(qualifier?.value ?: "")
        append(key ?: "")
        if (!scope.isRoot) append(scope.id)
    }
} else {
    null
}

fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: ViewModelExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null,
): T {
    val modelClass = vmClass.java
    val factory = ViewModelFactory(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider(viewModelStore, factory, extras)
    val key = resolveKey(qualifier, scope, key)
    return if (key != null) {
        provider[key, modelClass]
    } else {
        provider[modelClass]
    }
}
