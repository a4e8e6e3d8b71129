package app.module

import kotlin.reflect.KClass
import scope.InstanceScope
import scope.ScopeKeys

/**
 * Adds [clazz] to the classes of this definition and registers the definition under the key of [clazz].
 */
fun <S : Any> InstanceScope<out S>.bindClass(clazz: KClass<S>): InstanceScope<out S> = apply {
    // The factory gains clazz as a strong class, then is stored a second time under a key built
    // from clazz plus the existing name and scope.
    factory().key().withStrongKClasses(factory().key().getStrongKClasses() + clazz)
    instanceMap().put(
        ScopeKeys.createKey(
            clazz,
            factory().key().getName(),
            factory().key().getScopeName()
        ),
        factory()
    )
}
