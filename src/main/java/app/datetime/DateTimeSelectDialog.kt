/*
 * Shows the configured campaign's large banner in an alert dialog and reports to the host under
 * the request code that newInstance stored in the arguments. A tap on the image passes the
 * campaign's site URL, each resume reports the Campaign screen, and each dismissal reports the
 * close. The host is the parent fragment if it implements Callback, otherwise the activity; if
 * neither does, the calls are dropped.
 */
package app.datetime

import analytics.AnalyticsLabel
import analytics.ScreenId
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.DialogCampaignBannerBinding
import app.data.DataRepository
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject

/**
 * The campaign banner: the configured campaign's large banner image; a tap on it hands the
 * campaign's site URL to the host.
 */
class DateTimeSelectDialog : DialogFragment() {

    /** The host's side of the banner, each call with the request code the banner was shown under. */
    interface Callback {
        fun onCampaignBannerTap(requestCode: Int, url: String, action: AnalyticsLabel)
        fun onResumeDialog(requestCode: Int, screen: ScreenId)
        fun onDialogClosed(requestCode: Int)
    }

    private val dataRepository: DataRepository by inject()

    /**
     * Read from the arguments on each use, so a dialog built without newInstance throws here
     * through requireArguments.
     */
    private val requestCode get() = requireArguments().getInt(BUNDLE_KEY_REQUEST_CODE)

    /**
     * A getter, so the host is looked up again on every call, and a recreated host is still found.
     */
    private val callback get() = parentFragment as? Callback ?: activity as? Callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val campaign = dataRepository.getConfig().appConfig.campaign
        val binding = DialogCampaignBannerBinding.inflate(requireActivity().layoutInflater, null, false)
        Glide.with(this).load(campaign?.bannerImageLarge).into(binding.bannerImage)
        binding.bannerImage.setOnClickListener {
            // With no campaign or no site URL the tap does nothing, and a tap never dismisses the
            // dialog itself.
            campaign?.siteUrl?.let { callback?.onCampaignBannerTap(requestCode, it, AnalyticsLabel.CampaignDetail) }
        }
        binding.closeButton.setOnClickListener { dismiss() }
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    override fun onResume() {
        super.onResume()
        callback?.onResumeDialog(requestCode, ScreenId.Campaign)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog goes away, the close button included.
        callback?.onDialogClosed(requestCode)
    }

    companion object {
        private const val BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE"

        @JvmStatic
        fun newInstance(requestCode: Int) = DateTimeSelectDialog().apply {
            arguments = bundleOf(BUNDLE_KEY_REQUEST_CODE to requestCode)
        }
    }
}
