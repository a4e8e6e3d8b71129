/*
 * Keeps a ScreenId and a phone string, which callers may omit, and forwards both to
 * RequestSmsCodeFragment.newInstance each time createFragment runs.
 */
package app.transition

import androidx.fragment.app.Fragment
import analytics.ScreenId
import app.smscode.RequestSmsCodeFragment

/**
 * 電話番号の入力を指示する画面へ遷移する.
 */
class PhoneInputTransition(private val screen: ScreenId,
                           private var phone: String = ""): TransitionCommand() {


    override fun createFragment(): Fragment? {
        return RequestSmsCodeFragment.newInstance(screen, phone)
    }
}
