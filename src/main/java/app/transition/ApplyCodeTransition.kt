/*
 * Stores an apply code string and passes it unchanged to DrabeBexApplyFragment.newInstance when
 * createFragment runs. TransitionCommand receives false.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.drabebex.DrabeBexApplyFragment

/**
 * 追加ドライバー申請遷移
 */
class ApplyCodeTransition(
    private val applyCode: String
) : TransitionCommand(false) {

    override fun createFragment(): Fragment? {
        return DrabeBexApplyFragment.newInstance(applyCode)
    }
}
