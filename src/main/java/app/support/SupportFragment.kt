/*
 * Binds SupportViewModel to the fragment_in_trouble layout and, on each resume, turns the view
 * model's phone, mail and FAQ events into a dial, a mail intent or a browser launch, each handled
 * on the main thread.
 */
package app.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.ContactInfoBinding
import app.logging.Logger
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * お困りの時は画面: shows the troubleshoot phone number and mail address, and links to the FAQ.
 */
class SupportFragment : BaseScreenFragment() {

    private val viewModel: SupportViewModel by viewModel()

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.nav_in_trouble)
            .build()
    }

    override val screenInfo: ScreenId get() = ScreenId.InTrouble

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ContactInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_trouble, container, false)
        // Tying the binding to the view lifecycle lets bound values update only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // All three subscriptions go into resumeDisposables and are made again on each resume.
        resumeDisposables.addAll(
            viewModel.phoneEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The number is read when the event arrives; a null number does nothing.
                viewModel.phoneNumber.get()?.let { dialPhone(it) }
            },
            viewModel.mailEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
                viewModel.mailAddress.get()?.let { sendMail(it) }
            },
            viewModel.faqEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
                startBrowser(viewModel.faqUrl)
            })
    }

    private fun sendMail(address: String) {
        try {
            // ACTION_SENDTO with a mailto URI asks for an app that handles mail; when none exists
            // startActivity throws and the error is only logged.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
        } catch (ex: Exception) {
            Logger.error("sendMail error $ex")
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): SupportFragment {
            return SupportFragment()
        }
    }
}
