/*
 * Builds CreditCardRegistrationFragment from a screen type and an optional card count. The
 * optional request code, with true, goes only to TransitionCommand.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.cardregister.CreditCardRegistrationFragment

class RegisterCardTransition(
    private val transitionType: CardScreenType,
    private val registerCardCount: Int? = 0,
    requestCode: Int? = null
): TransitionCommand(true, requestCode) {
    /**
     * Each value is passed unchanged to the fragment as its transitionType.
     */
    enum class CardScreenType {
        UsageInformation2,
        PaymentInformationList,
        ChoiceCreditCardFragment,
        Splash
    }

    override fun createFragment(): Fragment? {
        // A null count is sent as 0, so the fragment always gets a non-null Int; for example,
        // RegisterCardTransition(Splash, null) yields 0.
        return CreditCardRegistrationFragment.newInstance(transitionType, registerCardCount ?: 0)
    }
}
