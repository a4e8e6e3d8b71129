/*
 * Extends KoinAware with a scope that each implementer must provide.
 */
package app.koin2

import hd.Scope

interface ScopeAware : KoinAware {
    val scope: Scope
}
