package app.common.callbacks

/**
 * Marks a screen that may enable the drawer (FragmentSetting.isDrawerEnabled).
 */
interface DrawerHost
