/*
 * Shows the usage history list screen. onCreateView inflates the layout, gives the binding the
 * view model and a new adapter, and adds a divider. On every resume the fragment subscribes to the
 * view model's click, success, cancel and error relays. A click starts a reservation transition by
 * internal id, and the other three relays hide the loading indicator. Errors go to
 * processViewModel with an action chosen by whether a list has loaded. A pending result is kept
 * until a dialog button callback hands it back.
 */
package app.ui.problem

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import analytics.ScreenId
import app.binding.ProblemListBinding
import app.datetime.MessageDialogFragment
import app.transition.ReservationTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * 利用履歴のリスト
 */
class UsageHistoryListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {
    companion object {
        @JvmStatic
        fun newInstance(): UsageHistoryListFragment {
            return UsageHistoryListFragment()
        }
    }

    /**
     * Resolved lazily through Koin's viewModel delegate and listed in extensions.
     */
    private val viewModel: UsageHistoryListViewModel by viewModel()

    private val screen = ScreenId.UsageHistoryList
    /**
     * Set on the first success event and never reset here. reportError reads it to choose between
     * staying on the screen and going back.
     */
    private var reservationListLoaded = false

    override val screenInfo: ScreenId
        get() = screen

    override val extensions: List<BaseViewModel>
        get() = listOf(viewModel)

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.usage_history_list)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ProblemListBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_usage_history_list,
                container,
                false
            )
        // Lets lifecycle-aware values in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setProblemViewModel(viewModel)
        // A new adapter is made each time the view is created, always bound to the same view model
        // instance.
        binding.setProblemAdapter(UsageHistoryAdapter(viewModel))

        // デバイダ
        val drawableId = R.drawable.list_divider
        // getDrawable can return null; in that case the decoration keeps its default divider.
        val did = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), drawableId)?.let {
            did.setDrawable(it)
        }

        binding.problemList.addItemDecoration(did)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onNavigationUp()

        // Subscriptions are made on every resume and kept in resumeDisposables, so each
        // resume registers a fresh set.
        resumeDisposables.add(viewModel.itemClicks.subscribe { listData ->
            Logger.debug("click item : ${listData.internalReservationId}")
            listData.let { list ->
                val reservationTransition =
                    ReservationTransition(list.internalReservationId)
                // The reservation id from the clicked row is the only data passed to the
                // transition.
                startTransitions(listOf(reservationTransition))
            }
        })
        val reservationListApiSuccessCommand =
            viewModel.reservationListApiSuccess.observeOn(AndroidSchedulers.mainThread())
        resumeDisposables.add(reservationListApiSuccessCommand.subscribe {
            Logger.debug("reservationListApiSuccessCommand subscribe start")
            // After this point, later errors keep the user on the screen instead of backing out.
            reservationListLoaded = true
            hideLoading()
        })
        //キャンセル
        val apiCancelledCommand = viewModel.apiCancelled.observeOn(AndroidSchedulers.mainThread())
        resumeDisposables.add(apiCancelledCommand.subscribe {
            // A cancelled fetch is reported the same way as a failure.
            reportError(it)
            hideLoading()
        })
        //エラー発生
        val apiErrorCommand = viewModel.apiError.observeOn(AndroidSchedulers.mainThread())
        resumeDisposables.add(apiErrorCommand.subscribe {
            reportError(it)
            hideLoading()
        })
    }

    private fun reportError(error: Throwable) {
        // Example: an error before any success gives BackTransition, leaving a screen that has
        // nothing to show. The same error after a success gives Stay.
        val action = when (reservationListLoaded) {
            true -> {
                TransitionAction.Stay
            }
            false -> {
                TransitionAction.BackTransition
            }
        }
        val pendingRequest = processViewModel.processError(
            this,
            ErrorInstruction(
                error, action
            )
        )
        // Only a pending result is stored. getAndSet swaps it in atomically and replaces any older
        // one.
        if (pendingRequest.isPending) {
            processErrorResultRef.getAndSet(pendingRequest)
        }
    }

    /**
     * Each button callback takes the stored result and clears it to null in one step, so a second
     * callback passes null rather than the same result.
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorPositive(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            obj
        )
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNegative(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            obj
        )
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNeutral(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            obj
        )
    }
}
