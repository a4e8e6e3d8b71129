/*
 * Stateless command that passes false to TransitionCommand. createFragment returns
 * UserInfoMigrationFragment.createInstance on each call.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.migration.UserInfoMigrationFragment

class ServiceInfoTransition: TransitionCommand(false) {
    override fun createFragment(): Fragment? {
        return UserInfoMigrationFragment.createInstance()
    }
}
