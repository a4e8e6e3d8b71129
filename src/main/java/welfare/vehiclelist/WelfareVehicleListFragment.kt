/*
 * Screen for choosing welfare vehicles. The view model supplies the list and the event streams,
 * and the fragment subscribes to them on resume, turning decision, cancel and error events into
 * navigation or error handling. Check states and vehicle names are written to the saved state as
 * two parallel lists. On restore they are rebuilt into vehicles entries in the same order. Errors
 * shown through processViewModel may leave a pending result, which the dialog callbacks hand back
 * once.
 */
package welfare.vehiclelist

import analytics.ScreenId
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.RecyclerListBinding
import app.datetime.MessageDialogFragment
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 福祉車両リストのFragmentクラス
 */
class WelfareVehicleListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    companion object {
        @JvmStatic
        fun create() = WelfareVehicleListFragment()
    }

    private val vehicleListType = ScreenId.WelfareVehicleList
    private val viewModel: CourseViewModel by viewModel()

    override fun createFragmentSetting() = FragmentSetting.Builder().run {
        setToolbarEnabled(true)
        setHomeAsUpEnabled(true)
        setTitleResId(R.string.welcab_specification)
        build()
    }

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun onPositive(requestCode: Int, obj: Serializable?) {
        // getAndSet(null) takes the pending result and clears it, so a later button callback
        // receives null rather than the same result again.
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<RecyclerListBinding>(inflater, R.layout.fragment_welfare_vehicle_list, container, false).apply {
        // The view lifecycle makes the binding's observers stop when the view is destroyed, not
        // only when the fragment is.
        lifecycleOwner = getViewLifecycleOwner()
        setViewModel(this@WelfareVehicleListFragment.viewModel)
    }.root

    override val screenInfo: ScreenId get() {
        return vehicleListType
    }

    override fun onResume() {
        super.onResume()

        // Each subscription is added to resumeDisposables and observed on the main thread, because
        // the handlers start transitions and show dialogs.
        resumeDisposables.add(viewModel.decisionCommands
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.info("onClickDecisionVehicleRxCommand")
                // decide() runs before the back transition starts, so the choice is applied before
                // the screen is left.
                viewModel.decide()
                startTransitions(listOf(BackTransition()))
            })

        resumeDisposables.add(viewModel.successCommands
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.info("onSuccessCommand")
            })

        // Cancel and error events are handled the same way: the error is logged and the failure is
        // shown.
        resumeDisposables.add(viewModel.cancelCommands
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.info("onCancelCommand")
                showFailure(it)
            })

        resumeDisposables.add(viewModel.errorCommands
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.info("onErrorCommand")
                showFailure(it)
            })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Index i in both lists describes the same vehicle. A null type is saved as 0 and a null
        // name as an empty string.
        val checkList = arrayListOf<String>()
        val carList = arrayListOf<Pair<Int, String>>()
        viewModel.vehicles.forEach {
            // The flag is stored as the text "true" or "false" and is read back with toBoolean on
            // restore.
            checkList.add(it.isChecked().toString())
            carList.add(Pair(it.candidateType ?: 0, it.candidateName ?: ""))
        }
        outState.let {
            it.putStringArrayList("BUNDLE_KEY_CHECKED_LIST", checkList)
            it.putSerializable("BUNDLE_KEY_WELFARE_VEHICLE_LIST", carList)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { state ->
            viewModel.restoreCheckedStates(state.getStringArrayList("BUNDLE_KEY_CHECKED_LIST"))
            // Below API 33 the untyped getSerializable is used with a safe cast, so a wrong type
            // gives null. From API 33 the class-checked overload is used.
            viewModel.restoreSavedVehicles(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                state.getSerializable("BUNDLE_KEY_WELFARE_VEHICLE_LIST") as? ArrayList<Pair<Int, String>>
            } else {
                state.getSerializable("BUNDLE_KEY_WELFARE_VEHICLE_LIST", ArrayList::class.java) as ArrayList<Pair<Int, String>>
            })
            viewModel.checkedStates?.let {
                // An empty or missing check list leaves the current vehicles untouched. Otherwise
                // the list is cleared and rebuilt with one entry per saved check state. For
                // example, ["true","false"] gives two vehicles, and only the first is checked.
                if (it.isNotEmpty()) {
                    viewModel.vehicles.clear()
                    for (i in 0 until it.size) {
                        viewModel.vehicles.add(
                            WelfareVehicleListData(
                                viewModel.savedVehicles?.get(i)?.first ?: 0,
                                viewModel.savedVehicles?.get(i)?.second ?: "",
                                viewModel.checkedStates?.get(i).toBoolean(),
                                viewModel
                            )
                        )
                    }
                }
            }
            // This runs whenever a saved state exists, even when no rebuild took place.
            viewModel.notifyChanged()
        }
    }

    private fun showFailure(throwable: Throwable) {
        Logger.error(throwable)

        val action = TransitionAction.Stay
        val pendingRequest = processViewModel.processError(this, ErrorInstruction(throwable, action))
        // Only a request that is still pending is kept, so the dialog callbacks can pass it back
        // to processViewModel.
        if (pendingRequest.isPending) {
            processErrorResultRef.getAndSet(pendingRequest)
        }
    }

}
