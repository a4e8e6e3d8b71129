/*
 * Transition command that opens StartupScreenFragment with a logout flag, a StartupStep, an
 * include flag and a NetworkMode, each defaulted when omitted. It does not ask for the shield to
 * be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.data.StartupStep
import app.startup.StartupScreenFragment
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode

class ServiceStartupTransition(
    private val isLogout: Boolean = false,
    private val startupProcess: StartupStep = StartupStep.Start,
    private val isInclude: Boolean = true,
    private val networkMode: NetworkMode = NetworkMode.Online
) : TransitionCommand(needsHideTransitionShield = false) {
    override fun createFragment(): Fragment = StartupScreenFragment.create(isLogout, startupProcess, isInclude, networkMode)

    /**
     * True clears the back stack before opening and keeps this screen off it, so the startup
     * screen becomes the root.
     */
    override val needStackScreen: Boolean
        get() = true
}
