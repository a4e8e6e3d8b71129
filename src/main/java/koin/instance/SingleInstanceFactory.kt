package koin.instance

import koin.definition.BeanDefinition
import koin.platform.KoinPlatformTools

/**
 * Single definition Instance factory
 */
class SingleInstanceFactory<T>(
    beanDefinition: BeanDefinition<T>,
) : InstanceFactory<T>(beanDefinition) {

    /**
     * Null means not yet created, so a null result from get is never stored.
     */
    private var instance: T? = null

    private fun setInstance(value: T?) {
        instance = value
    }

    private fun requireInstance() = instance ?: error("Single instance created couldn't return value")

    /**
     * Get instance held by single holder
     */
    override fun get(context: InstanceContext): T = instance?.let { requireInstance() } ?: super.get(context)

    /**
     * Create instance by Kind and set instance in single holder
     */
    override fun create(context: InstanceContext): T {
        // Locking on this factory lets concurrent callers share one instance, so get runs only
        // until a value is stored.
        KoinPlatformTools.synchronized(this) {
            if (!isCreated(context)) {
                setInstance(get(context))
            }
        }
        // Throws if get produced null, since no instance was stored.
        return requireInstance()
    }

    /**
     * Created Instance steered by this holder
     */
    fun isCreated(context: InstanceContext) = instance != null

}
