/*
 * Bundles the logger, scope and optional parameters that instance factories receive.
 */
package koin.instance

import app.logging.Logger
import koin.parameter.ParametersHolder
import koin.scope.Scope

class InstanceContext(
    val logger: Logger,
    val scope: Scope,
    val parameters: ParametersHolder? = null
)
