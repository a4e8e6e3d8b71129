/*
 * Declares callbacks for a panel being shown and being hidden.
 */
package app.common.callbacks

interface PanelCallbacks{
    fun onPanelShown()
    fun onPanelHidden()
}
