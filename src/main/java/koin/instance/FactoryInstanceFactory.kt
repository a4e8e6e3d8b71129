/*
 * Makes create return the inherited get result for the given context, and keeps no instance
 * itself.
 */
package koin.instance

import koin.definition.BeanDefinition

class FactoryInstanceFactory<T>(
    beanDefinition: BeanDefinition<T>,
) : InstanceFactory<T>(beanDefinition) {

    override fun create(context: InstanceContext) = get(context)

}
