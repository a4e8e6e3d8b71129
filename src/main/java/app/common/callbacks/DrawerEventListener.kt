package app.common.callbacks

/**
 * Told when a screen shows with the drawer usable (hidden) or locked away (opened).
 */
interface DrawerEventListener {
    fun onDrawerHidden()
    fun onDrawerOpened()
}
