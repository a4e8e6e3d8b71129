/*
 * Hosts the vehicle model list screen, inflating the list layout bound to a VehicleSearchViewModel
 * and subscribing to its signals on the main thread on each resume. A selection signal applies the
 * chosen models and goes back; cancellation and error signals go through reportError, whose
 * pending result is held until a message dialog callback hands it to processViewModel. The reset
 * signal opens a capacity picker, and its choice or cancellation updates the capacity and reloads
 * the list.
 */
package app.ui.list

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.binding.ScrollListBinding
import app.datetime.CapacityPickerDialogFragment
import app.datetime.MessageDialogFragment
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VehicleModelListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback,
    CapacityPickerDialogFragment.Callback {

    /**
     * Fixed screen id exposed to the base class through screenInfo.
     */
    private val screen = ScreenId.VehicleModelList
    override val screenInfo: ScreenId
        get() = screen

    /**
     * Provided by Koin and listed in extensions for the base class.
     */
    private val viewModel: VehicleSearchViewModel by viewModel()

    /**
     * Toolbar with up navigation and the search-conditions menu; its clear item is handled in
     * onOptionsItemSelected.
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.vehicle_model_list)
            setMenuResId(R.menu.toolbar_search_conditions)
        }.build()
    }

    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    override fun onResume() {
        super.onResume()
        // Subscriptions are made on every resume and collected in resumeDisposables, all
        // observed through the same scheduler.
        val selectionDisposable = viewModel.selectionSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("onClickDecisionVehicleRxCommand")
            // Model settings are applied before the back transition leaves the screen.
            viewModel.settingVehicleModelList()
            startTransitions(listOf(BackTransition()))
        }
        resumeDisposables.add(selectionDisposable)
        val startDisposable = viewModel.startSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("onSuccessCommand")
        }
        resumeDisposables.add(startDisposable)
        val cancellationDisposable = viewModel.cancellationError.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("onCancelCommand")
            reportError(it)
        }
        resumeDisposables.add(cancellationDisposable)
        val errorDisposable = viewModel.errorSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("onErrorCommand")
            reportError(it)
        }
        resumeDisposables.add(errorDisposable)
        val capacityPickerDisposable = viewModel.resetSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Timber.d("selectCapacityPickerEvent")
            val capacities: Pair<Int, Int> = viewModel.selectedCapacity.get()
            // A stored range of (0, 0) counts as reset and opens the picker at 2 to 8; (3, 5)
            // opens at 3 to 5, while (0, 5) is not a reset and opens at 0 to 5.
            val resetFlag = capacities.first == 0 && capacities.second == 0
            val min = if (resetFlag) 2 else capacities.first
            val max = if (resetFlag) 8 else capacities.second
            // The request code comes back to onCapacitySelected and onCancelSetting, which do not
            // read it.
            CapacityPickerDialogFragment.newInstance(
                305001,
                min,
                max
            ).show(childFragmentManager, CapacityPickerDialogFragment::class.java.name)
        }
        resumeDisposables.add(capacityPickerDisposable)
    }

    /**
     * getAndSet(null) hands over the pending result and clears it, so at most one callback
     * receives it.
     */
    override fun onPositive(requestCode: Int, serializable: Serializable?) {
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    override fun onNegative(requestCode: Int, serializable: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    override fun onNeutral(requestCode: Int, serializable: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ScrollListBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_vehicle_model_list, container, false
        )

        // The view lifecycle owner lets the binding observe LiveData in the layout against the
        // view's lifecycle.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setListModel(viewModel)

        return binding.root
    }


    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the clear item is consumed here; other items go to the superclass.
        return if (item.itemId == R.id.clearInputSubject) {
            viewModel.clearSelections()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = VehicleModelListFragment()
    }

    /**
     * Logs the error and asks processViewModel to handle it with a back transition; a pending
     * result is stored for the dialog callbacks above.
     */
    private fun reportError(t: Throwable) {
        Timber.e(t)
        processViewModel.processError(
            this,
            ErrorInstruction(t, TransitionAction.BackTransition)
        ).let {
            if (it.isPending) {
                processErrorResultRef.getAndSet(it)
            }
        }
    }

    /**
     * Stores the picked range, then reloads the list with false.
     */
    override fun onCapacitySelected(requestCode: Int, value: Pair<Int, Int>) {
        val minCapacity = value.first
        val maxCapacity = value.second
        Timber.d("value $minCapacity\u3000\uff5e\u3000$maxCapacity")
        viewModel.setCapacity(value)
        viewModel.reloadList(false)
    }

    /**
     * Cancelling the picker resets the capacity rather than keeping the previous range, then
     * reloads.
     */
    override fun onCancelSetting(requestCode: Int) {
        viewModel.resetCapacity()
        viewModel.reloadList(false)
    }
}
