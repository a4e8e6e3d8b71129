package app.common.callbacks

/**
 * The action bar host as a screen sees it.
 */
interface DialogMessageFragment {
    /**
     * onMessageDialogSuccess shows the toolbar, onMessageDialogFail hides it, showMessage sets its
     * message text.
     */
    interface Callback {
        fun onMessageDialogSuccess()
        fun onMessageDialogFail()
        fun showMessage(value: String)
    }
}
