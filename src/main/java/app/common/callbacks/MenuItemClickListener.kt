/*
 * Declares a drawer item click hook that returns a Boolean result.
 */
package app.common.callbacks

import app.menu.DrawerItem

interface MenuItemClickListener {
    fun onMenuItemClick(menuItem: DrawerItem): Boolean
}
