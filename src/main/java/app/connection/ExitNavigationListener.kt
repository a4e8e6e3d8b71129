/*
 * Declares the two exit paths a child screen can ask its container to take.
 */
package app.connection

import androidx.fragment.app.Fragment

interface ExitNavigationListener {
    fun exitVeldeVexToTop(sourceFragment: Fragment)
    fun exitOfflineToStartup(sourceFragment: Fragment)
}
