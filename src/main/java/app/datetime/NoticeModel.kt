package app.datetime

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.DialogNoticeSystemFailureBinding
import app.data.DataRepository
import org.koin.android.ext.android.inject

/**
 * The system-failure notice: the configured information's title and body, a link to its site and
 * a call to its contact. It is also the layout's view model, for those two taps.
 */
class NoticeModel : DialogFragment() {

    /** Told when the notice closes, with the request code it was shown under. */
    interface Callback {
        fun onDialogClosed(requestCode: Int)
    }

    private val dataRepository: DataRepository by inject()

    private val information get() = dataRepository.getConfig().appConfig.information

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogNoticeSystemFailureBinding.inflate(requireActivity().layoutInflater, null, false)
        // The bound texts are the call-centre line and the details line; title and body have their own views.
        binding.setTitleText(information?.contactAddress)
        binding.setMessageText(information?.siteUrl)
        binding.footerView.text = information?.title
        binding.messageView.text = information?.body
        binding.setViewModel(this)
        binding.okButton.setOnClickListener { dismiss() }
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    fun onDetailLinkClick() {
        information?.siteUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    fun onCallCenterClick() {
        information?.contactAddress?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? Callback ?: activity as? Callback)?.onDialogClosed(requireArguments().getInt(BUNDLE_KEY_REQUEST_CODE))
    }

    companion object {
        private const val BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE"

        @JvmStatic
        fun newInstance(requestCode: Int) = NoticeModel().apply {
            arguments = bundleOf(BUNDLE_KEY_REQUEST_CODE to requestCode)
        }
    }
}
