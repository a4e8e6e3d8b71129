/*
 * Binds a Custom Tabs service in which each callback does no work and returns a fixed value.
 * newSession and mayLaunchUrl accept with true. warmup, receiveFile, requestPostMessageChannel,
 * updateVisuals and validateRelationship all report false. postMessage returns -1, and
 * extraCommand returns null.
 */
package jp.co.melneren.mobility.service.service.customtabs

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken

/**
 * Very minimal implementation of a CustomTabsConnection service.
 */
class CustomTabsConnectionService : CustomTabsService() {
    override fun extraCommand(commandName: String, args: Bundle?): Bundle? {
        return null
    }

    override fun mayLaunchUrl(
        sessionToken: CustomTabsSessionToken,
        url: Uri?,
        extras: Bundle?,
        otherLikelyBundles: MutableList<Bundle>?
    ): Boolean {
        // Returns true even though the URL and extras are not used and nothing is prefetched.
        return true
    }

    override fun newSession(sessionToken: CustomTabsSessionToken): Boolean {
        return true
    }

    override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?): Int {
        // -1 is the value of CustomTabsService.RESULT_FAILURE_DISALLOWED.
        return -1
    }

    override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?): Boolean {
        return false
    }

    override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri): Boolean {
        return false
    }

    override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?): Boolean {
        return false
    }

    override fun validateRelationship(
        sessionToken: CustomTabsSessionToken,
        relation: Int,
        origin: Uri,
        extras: Bundle?
    ): Boolean {
        return false
    }

    override fun warmup(flags: Long): Boolean {
        return false
    }
}
