/*
 * Holds the version and text of the latest terms of use, built from a latest-rule API response. It
 * implements Validator so callers can check the content before use.
 */
package app.group2

import app.cache.Validator
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetLatestRule

/**
 * 最新の利用規約
 *
 * @property ruleVersion 利用規約バージョン
 * @property ruleText 利用規約本文
 */
class LatestApplicationRule(
    val ruleVersion: String,
    val ruleText: String
) : Validator {
    /**
     * @see Validator.validate
     */
    override fun validate() {
        // Only ruleText is checked, against a minimum length of 1; ruleVersion is not validated.
        validateLengthMinString(this.ruleText, 1)
    }

    /**
     * Two rules are equal only when both version and text match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LatestApplicationRule) return false

        if (ruleVersion != other.ruleVersion) return false
        if (ruleText != other.ruleText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ruleVersion.hashCode()
        result = 31 * result + ruleText.hashCode()
        return result
    }

    override fun toString(): String {
        return "LatestApplicationRule(ruleVersion=$ruleVersion, ruleText=$ruleText)"
    }

    companion object LatestApplicationRuleFactory {
        @JvmStatic
        fun fromResponse(
            source: ResponseGetLatestRule
        ) = LatestApplicationRule(
            ruleVersion = source.ruleVersion,
            ruleText = source.ruleText
        )
    }
}
