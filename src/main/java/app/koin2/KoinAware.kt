/*
 * Gives implementers a koin property, read from the default context on each access.
 */
package app.koin2

import kd.KoinPlatformTools
import vc.Koin

interface KoinAware {
    val koin: Koin get() = KoinPlatformTools.defaultContext().get()
}
