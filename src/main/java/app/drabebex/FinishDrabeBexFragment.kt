/*
 * Shows a finish screen with a toolbar title and no up arrow, with its layout bound to
 * FinishDriverViewModel. Each time the fragment resumes, it subscribes to the view model's
 * closeEvents on the main thread. Each close signal then enters a ServiceCalendarTransition.
 * Errors from that stream are only logged.
 */
package app.drabebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.binding.ButtonTextBinding
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.FragmentSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FinishDrabeBexFragment : BaseScreenFragment() {

    companion object Factory {

        @JvmStatic
        fun create(): FinishDrabeBexFragment {
            return FinishDrabeBexFragment()
        }
    }

    /**
     * Resolved lazily through Koin and scoped to this fragment, so the binding and the resume
     * subscription share one instance.
     */
    private val viewModel: FinishDriverViewModel by viewModel()

    override fun onBackPressed(): Boolean {
        // Returns true for every back press, whatever state the screen is in.
        return true
    }

    override val screenInfo: ScreenId
        get() = ScreenId.DrabeBexApplyFinish

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(false)
            setTitleResId(R.string.title_finish_additional_driver_apply)
        }.build()
    }

    /**
     * Hands the view model to the base class, which handles it together with the screen.
     */
    override val extensions: List<BaseViewModel> get() {
        return listOf(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: ButtonTextBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_finish_additional_driver_apply,
            container,
            false
        )
        // Without a lifecycle owner, LiveData-backed bindings in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)

        return binding.root

    }

    override fun onResume() {
        super.onResume()

        // The transition changes the UI, so the signal is moved to the main thread before it is
        // handled.
        val disposable = viewModel.closeEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                Timber.d("onClickCloseClassRxCommand")
                enterTransitions(listOf(ServiceCalendarTransition()))
            }, { Timber.e(it) })
        // A new subscription is made on each onResume, so it is kept with the other resume-time
        // disposables.
        resumeDisposables.add(disposable)
    }

}
