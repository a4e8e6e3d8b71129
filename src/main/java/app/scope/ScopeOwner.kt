/*
 * Contract for classes that expose a Scope through a scope property.
 */
package app.scope

interface ScopeOwner {
    val scope: Scope
}
