package app.dialog

import java.io.Serializable

/**
 * A dialog that reports which button closed it.
 */
interface ResultDialog {
    /** Gets the request code the dialog was shown with and its payload. */
    interface Listener {
        fun onPositiveResult(requestCode: Int, data: Serializable?)
        fun onNegativeResult(requestCode: Int, data: Serializable?)
        fun onNeutralResult(requestCode: Int, data: Serializable?)
    }
}
