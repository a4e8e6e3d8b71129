/*
 * Transition command that opens TermsConditionsFragment for a TransitionSource. Rule version and
 * content default to empty strings when not given.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.termsconditions.TermsConditionsFragment

class RuleAgreementTransition(
    private val transitionSource: TermsConditionsFragment.TransitionSource,
    private val ruleVersion: String = "",
    private val ruleContent: String = ""
) : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment = TermsConditionsFragment.create(transitionSource, ruleVersion, ruleContent)
}
