/*
 * Hosts the reservation list screen and routes the results of ReservationViewModel's load, cancel
 * and vehicle-return requests to the UI. onCreateView wires the view model and a
 * ReservationAdapter into the list binding, and onResume subscribes to the view model's event
 * streams on each resume. A reservationItemEvent stores that reservation's values in the view
 * model and asks for confirmation. The dialog answers in onPositive start the request, and the
 * success streams then open the follow-up screen through dispatchReturnRequest. Errors go through
 * showError, which goes back or stays depending on whether the list has loaded yet.
 */
package reservation2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import analytics.ScreenId
import app.api.central.ApiException
import app.binding.RecyclerListBinding2
import app.datetime.MessageDialogFragment
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import app.transition.OnewayReservationTransition
import app.transition.ReservationOptionTransition
import app.transition.ResourceMainTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * 予約一覧画面
 */
class ReservationListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * Stores the main screen under the same key that mainScreen reads, so a fragment created
     * without newInstance throws on the first read of mainScreen.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(mainScreen: SealedSerializable) = ReservationListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("MAIN_SCREEN", mainScreen)
            }
        }
    }

    private val viewModel: ReservationViewModel by viewModel()
    /**
     * Read once, on first use. API 33 and later use the typed getSerializable overload, and older
     * levels use a safe cast; a missing or wrongly typed value fails requireNotNull with an
     * IllegalArgumentException.
     */
    private val mainScreen by lazy {
        requireNotNull(
            if (Build.VERSION.SDK_INT < 33) {
                arguments?.getSerializable("MAIN_SCREEN") as? SealedSerializable
            } else {
                arguments?.getSerializable("MAIN_SCREEN", SealedSerializable::class.java)
            },
        ) { "failed to get MainScreen" }
    }
    /**
     * Becomes true once a reservationListEvent arrives, and this class never sets it back to
     * false; showError then keeps the user on this screen instead of going back.
     */
    private var stay = false

    /**
     * Reads screenId at call time, so declaring screenId at the end of the class is not an issue.
     */
    override val screenInfo: ScreenId get() = screenId

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.reservation_list)
        }.build()
    }

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<RecyclerListBinding2>(
            inflater, R.layout.fragment_reservation_list, container, false,
        ).apply {
            // Binding to the view lifecycle stops data-bound updates once the view is destroyed,
            // even though the fragment itself may live on.
            this.lifecycleOwner = viewLifecycleOwner
            this.setAdapterHeader(viewModel)
            // The rows get the same view model that is bound as the header, so header and rows
            // share its state.
            this.setAdapterItem(ReservationAdapter(viewModel))
        }
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable is not found, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.list.addItemDecoration(dividerItemDecoration)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Paired with the onNavigationDown in the reservationListEvent, loadCancellation and
        // loadError handlers, one of which ends the list load.
        onNavigationUp()
        // These handlers touch views and dialogs, so each stream is moved to the main thread
        // before subscribe.
        resumeDisposables.add(viewModel.reservationListEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("fetchLightReservationSuccessRxCommand subscribe")
                // Set before any later error arrives, so that once the list has loaded, showError
                // keeps the user here.
                stay = true
                onNavigationDown()
            })
        // A cancelled or failed load also ends the wait begun in onResume; showError chooses
        // between going back and staying.
        resumeDisposables.add(viewModel.loadCancellation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("fetchLightReservationCancelRxCommand subscribe")
                showError(it)
                onNavigationDown()
            })
        resumeDisposables.add(viewModel.loadError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("fetchLightReservationErrorRxCommand subscribe")
                showError(it)
                onNavigationDown()
            })
        resumeDisposables.add(viewModel.cancelResponse
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("cancelReservationSuccessRxCommand subscribe")
                onNavigationDown()
                Logger.log("externalReservationId :: ${viewModel.statusMessage}")
                // A successful cancel leads to the same follow-up screen as a successful vehicle
                // return, using the values stored when the item event arrived.
                dispatchReturnRequest()
            })
        resumeDisposables.add(viewModel.cancelCancellation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("cancelReservationCancelRxCommand subscribe")
                showError(it)
                onNavigationDown()
            })
        resumeDisposables.add(viewModel.cancelError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { throwable ->
                Logger.log("cancelReservationErrorRxCommand subscribe")
                onNavigationDown()
                // Only an ApiException carries a server message code. Code 2124031 gets a second
                // confirmation dialog with request code 40102 instead of the generic error; any
                // other code or exception type goes to showError. Example: messageCode 2124031,
                // the user presses OK, onPositive calls returnVehicle for selectedReservationId,
                // and finishUseResponse then calls dispatchReturnRequest.
                if (throwable is ApiException) {
                    when (throwable.response.messageCode) {
                        2124031 -> {
                            MessageDialogFragment.showDialog(
                                this,
                                40102,
                                throwable,
                            )
                        }

                        else -> {
                            showError(throwable)
                        }
                    }
                } else {
                    showError(throwable)
                }
            })
        resumeDisposables.add(viewModel.finishUseResponse
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("returnTheVehicleSuccessRxCommand subscribe")
                onNavigationDown()
                Logger.log("ResponseFinishUse :: $it")
                dispatchReturnRequest()
            })
        resumeDisposables.add(viewModel.finishCancellation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("returnTheVehicleCancelRxCommand subscribe")
                showError(it)
                onNavigationDown()
            })
        resumeDisposables.add(viewModel.finishError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("returnTheVehicleErrorRxCommand subscribe")
                showError(it)
                onNavigationDown()
            })
        resumeDisposables.add(viewModel.reservationIdEvent
            .subscribe {
                Logger.log("cancelReservationErrorRxCommand subscribe")
                Logger.log("選択された予約No：$it")
                // Opens the resource main screen for the chosen reservation id and hands on the
                // main screen passed to newInstance.
                startTransitions(
                    listOf(
                        ResourceMainTransition(
                            it,
                            mainScreen,
                        ),
                    ),
                )
            })
        resumeDisposables.add(viewModel.reservationItemEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("onClickCancelReservationRxCommand subscribe")
                // All three values must be stored before the dialog, because onPositive and
                // dispatchReturnRequest read them after the user answers. A later item event
                // overwrites them.
                viewModel.selectedReservationId = it.internalReservationId
                viewModel.statusMessage = it.externalReservationId
                viewModel.loading = it.onewayFlag
                // A positive answer to this dialog cancels the reservation in onPositive.
                MessageDialogFragment.Builder(this, 40101).apply {
                    setMessage(R.string.message_reservation_cancel_confirm)
                    setPositiveLabel(R.string.ok)
                    setNegativeLabel(R.string.cancel)
                }.show()
            })
        resumeDisposables.add(viewModel.cancelIdEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.log("onApproveDriverListCommand reservationId:$it")
                // Opens the reservation option screen for the emitted id and passes this screen's
                // id as the origin.
                startTransitions(
                    listOf(
                        ReservationOptionTransition(
                            it,
                            screenId,
                        ),
                    ),
                )
            })
    }

    override fun onPositive(requestCode: Int, obj: Serializable?) {
        // Codes 40101 and 40102 are the dialogs this fragment opens itself. Any other code goes to
        // processViewModel with the pending result stored by showError, which getAndSet(null)
        // takes and clears so it is used only once.
        when (requestCode) {
            40101 -> {
                // Starts the cancel request and pairs it with onNavigationUp; cancelResponse,
                // cancelCancellation or cancelError ends it with onNavigationDown.
                viewModel.cancelReservation(viewModel.selectedReservationId)
                onNavigationUp()
            }

            40102 -> {
                // Reached only from the 2124031 error dialog; the return result arrives on
                // finishUseResponse, finishCancellation or finishError.
                viewModel.returnVehicle(viewModel.selectedReservationId)
                onNavigationUp()
            }

            else -> {
                processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
            }
        }
    }

    /**
     * Declining either reservation dialog starts no request, so there is no hold to release.
     */
    override fun onNegative(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            40101,
            40102,
            -> Unit

            else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        // Neutral answers to the two dialogs this fragment opens are ignored like negative ones;
        // other codes consume the pending error result the same way.
        when (requestCode) {
            40101,
            40102,
            -> Unit

            else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
        }
    }

    private fun showError(error: Throwable) {
        // Example: a load fails before any reservationListEvent, so stay is false and the error is
        // handled with BackTransition; after the list has loaded, the same error uses Stay.
        val action = if (stay) {
            TransitionAction.Stay
        } else {
            TransitionAction.BackTransition
        }
        val result = processViewModel.processError(this, ErrorInstruction(error, action))
        // Only keep the result when it still awaits a dialog answer
        if (result.isPending) {
            // A newer pending result replaces any older one still held.
            processErrorResultRef.getAndSet(result)
        }
    }

    /**
     * Shared by cancel success and return success. It relies on selectedReservationId,
     * statusMessage and loading having been set when the item was tapped.
     */
    private fun dispatchReturnRequest() {
        // Argument order matters: statusMessage holds the item's externalReservationId and loading
        // holds its onewayFlag, as set in the reservationItemEvent handler.
        startTransitions(
            listOf(
                OnewayReservationTransition(
                    viewModel.selectedReservationId,
                    viewModel.statusMessage,
                    mainScreen,
                    viewModel.loading,
                ),
            ),
        )
    }

    /**
     * Serves both as screenInfo and as the origin passed to ReservationOptionTransition.
     */
    private val screenId = ScreenId.ReservationList
}
