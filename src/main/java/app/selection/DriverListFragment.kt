/*
 * Shows the drivers of one reservation, split by approval status through a two-button radio group.
 * The reservation id and the previous screen come from the fragment arguments. On every resume the
 * fragment subscribes to the view model's event streams, which start approve and disapprove
 * requests, open the delete confirmation, refresh the list and report errors. Dialog results come
 * back through the three callbacks and are routed by request code. The deleting and
 * approvalPending flags carry state between the event handlers and those callbacks.
 */
package app.selection

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.RadioSelectionBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.ReservationSummaryTransition
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import analytics.ScreenId
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers

class DriverListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * Assigned only in onCreate from the arguments; onBackPressed reads it, so a fragment created
     * without arguments throws there because the lateinit is unset.
     */
    private lateinit var beforeScreen: ScreenId
    /**
     * Koin's viewModel delegate is lazy, so parametersOf captures this value on first access; that
     * access must come after onCreate has assigned it, or the view model receives 0.
     */
    private var internalReservationId: Long = 0L
    /**
     * Blocks a second delete confirmation while one is open; each of the three dialog callbacks
     * resets it.
     */
    private var deleting: Boolean = false
    /**
     * Set when an approve or disapprove request starts or a delete dialog opens, and cleared on
     * disapprovedEvent; onPositive uses it to choose between error processing and going back.
     */
    private var approvalPending: Boolean = false

    private val defaultScreen = ScreenId.DrabeBexList

    private val viewModel: ApprovalViewModel by viewModel<ApprovalViewModel> {
        parametersOf(internalReservationId)
    }

    override val screenInfo: ScreenId
        get() = defaultScreen

    /**
     * Both branches return true, so back is always consumed: for example, from ReservationList or
     * ReservationDetail it goes back one step, and from any other screen it goes to the service
     * calendar. The also block then calls requestPendingApproval after either branch.
     */
    override fun onBackPressed(): Boolean = when (beforeScreen) {
        ScreenId.ReservationList,
        ScreenId.ReservationDetail -> {
            startTransitions(transitionBaseList = listOf(BackTransition(BackPoint.OneBefore)))
            true
        }
        else -> {
            enterTransitions(transitionBaseList = listOf(ServiceCalendarTransition()))
            true
        }
    }.also {
        viewModel.requestPendingApproval()
    }

    companion object {

        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_BEFORE_SCREEN = "BUNDLE_KEY_BEFORE_SCREEN"
        /**
         * Dialog results carrying any request code other than these two are treated as results of
         * the error processing started in reportError.
         */
        private const val REQUEST_CODE_DELETE = 417042
        private const val REQUEST_CODE_ERROR_MODAL = 4172111

        @JvmStatic
        fun newInstance(
            internalReservationId: Long,
            beforeScreen: ScreenId
        ): DriverListFragment {
            // bundleOf stores the ScreenId as a Serializable, which is why onCreate reads it back
            // with getSerializable.
            return DriverListFragment().apply {
                arguments = bundleOf(
                    Pair(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId),
                    Pair(BUNDLE_KEY_BEFORE_SCREEN, beforeScreen)
                )
            }
        }

    }

    override fun createFragmentSetting(): FragmentSetting {
        val builder = FragmentSetting.Builder()
        builder.setToolbarEnabled(true)
        builder.setHomeAsUpEnabled(true)
        builder.setTitleResId(R.string.additional_driver_title)
        return builder.build()
    }

    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    /**
     * Each callback first clears deleting so the next delete event can open a dialog again.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        deleting = false
        when (requestCode) {
            REQUEST_CODE_DELETE -> {
                onNavigationUp()
                // The cast expects the dialog to return the internalMemberId it was shown with; a
                // null or non-Int value throws here.
                val selectedMemberID = data as Int
                Logger.debug("delete added driver memberId:$selectedMemberID")
                viewModel.disapproveDriver(driverId = selectedMemberID)
                approvalPending = true
            }
            REQUEST_CODE_ERROR_MODAL -> onBackPressed()
            else -> if (approvalPending || processErrorResultRef.get() != null) {
                processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
            } else {
                onBackPressed()
            }
        }
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        deleting = false
        when (requestCode) {
            // Cancelling the delete leaves the list unchanged and sends no request.
            REQUEST_CODE_DELETE -> {
            }
            REQUEST_CODE_ERROR_MODAL -> onBackPressed()
            else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    override fun onNeutral(requestCode: Int, data: Serializable?) {
        deleting = false
        when (requestCode) {
            REQUEST_CODE_DELETE -> {
            }
            REQUEST_CODE_ERROR_MODAL -> onBackPressed()
            else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, neither field is assigned.
        arguments?.let { arguments ->
            beforeScreen = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                arguments.getSerializable(BUNDLE_KEY_BEFORE_SCREEN) as ScreenId
            } else {
                arguments.getSerializable(BUNDLE_KEY_BEFORE_SCREEN, ScreenId::class.java) as ScreenId
            }
            // getLong returns 0 when the key is absent.
            internalReservationId = arguments.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<RadioSelectionBinding>(
                inflater, R.layout.fragment_driver_list,
                container, false
            )
        // The view lifecycle owner lets bindings to the view model's observable data stop with the
        // view rather than with the fragment.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setViewModel(viewModel)

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.driver_list_divider)
            // The !! throws if the divider drawable cannot be loaded.
            it.setDrawable(drawable!!)
        }
        binding.listView.addItemDecoration(decoration)
        binding.listView.adapter = viewModel.driverNotifier

        // Restores the saved filter before the listener below is attached, so this initial check
        // does not call filterDriversByStatus; any other status leaves both buttons unchecked.
        when (viewModel.approveStatus.value) {
            ApproveStatus.ApprovalPending -> binding.optionGroup.check(binding.firstButton.id)
            ApproveStatus.Approved -> binding.optionGroup.check(binding.secondButton.id)
            else -> {
            }
        }

        binding.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            Logger.debug("OnCheckedChange checkedId")
            when (checkedId) {
                binding.firstButton.id -> {
                    viewModel.filterDriversByStatus(ApproveStatus.ApprovalPending)
                }
                binding.secondButton.id -> {
                    viewModel.filterDriversByStatus(ApproveStatus.Approved)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The handlers pair onNavigationUp before starting a request with onNavigationDown when a
        // result or error arrives.
        onNavigationUp()

        // The subscriptions are added again on each resume and collected in resumeDisposables.
        resumeDisposables.add(
            viewModel.memberIdEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { memberId ->
                    Logger.debug("requestApproveCommand")
                    onNavigationUp()
                    Logger.debug("request approval driver memberId:$memberId")
                    viewModel.approveDriver(driverId = memberId)
                    approvalPending = true
                }
        )

        resumeDisposables.add(
            viewModel.driverEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onConfirmDeleteCommand")
                    // Ignores the event while a confirmation dialog is already showing.
                    if (deleting) return@subscribe
                    MessageDialogFragment.showDeleteConfirmDialog(
                        this,
                        REQUEST_CODE_DELETE,
                        it.driverLastName,
                        it.internalMemberId
                    )
                    deleting = true
                    // The flag is raised already when the dialog opens, so a positive result that
                    // falls through to the else branch of onPositive is routed to error
                    // processing.
                    approvalPending = true
                }
        )

        resumeDisposables.add(
            viewModel.disapprovedEvent
                .subscribe {
                    Logger.debug("onUpdateDriverListCommand")
                    onNavigationUp()
                    // After a disapprove completes, the reservation is reloaded; refreshedEvent
                    // then calls onNavigationDown.
                    approvalPending = false
                    viewModel.refreshReservation()
                }
        )

        resumeDisposables.add(
            viewModel.reservationNotFoundEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onNavigationDown()
                    // Every button of this dialog leads to onBackPressed through
                    // REQUEST_CODE_ERROR_MODAL.
                    MessageDialogFragment.showErrorDialog(this, REQUEST_CODE_ERROR_MODAL)
                }
        )

        resumeDisposables.add(
            viewModel.refreshedEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onNavigationDown()
                }
        )

        resumeDisposables.add(
            viewModel.cancelEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.error("onCancelCommand start")
                    reportError(it)
                    onNavigationDown()
                }
        )

        resumeDisposables.add(
            viewModel.errorEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.error("onErrorCommand start")
                    reportError(it)
                    onNavigationDown()
                }
        )

        resumeDisposables.add(
            viewModel.canApproveSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onAddDriverCommand")
                    // Saves the status before leaving for the reservation summary.
                    viewModel.saveCurrentApproveStatus()
                    startTransitions(transitionBaseList = listOf(ReservationSummaryTransition(internalReservationId)))
                }
        )
    }

    /**
     * エラー情報をViewModelに設定する
     */
    private fun reportError(throwable: Throwable) {
        // Errors are reported with TransitionAction.Stay, so the fragment stays on this screen.
        val stayInstruction = ErrorInstruction(
            throwable = throwable,
            transitionAction = TransitionAction.Stay
        )
        val request = processViewModel.processError(this@DriverListFragment, stayInstruction)
        // Only a pending request is kept; a later dialog callback hands it to
        // processErrorPositive, processErrorNegative or processErrorNeutral and clears the
        // reference.
        if (request.isPending) {
            // Replaces any request stored earlier that was not yet consumed.
            processErrorResultRef.getAndSet(request)
        }
    }

}
