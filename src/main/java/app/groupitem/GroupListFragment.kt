/*
 * Shows the group list screen and reacts to signals from its view model. onCreateView binds the
 * view model to the layout, and each onResume subscribes to five view-model streams: one opens the
 * group-select dialog, one starts a transition on refresh, and three handle fetch completion and
 * errors. A confirmed select dialog hands the chosen UserGroup back to the view model. Results
 * from other dialogs go to processViewModel along with the pending error result saved by
 * handleError. stayOnError becomes true once a fetch has finished, and it decides whether later
 * errors keep the user here.
 */
package app.groupitem

import analytics.ScreenId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.ActionPanelBinding
import app.datetime.MessageDialogFragment
import app.group2.UserGroup
import app.transition.ReservationGroupMetadata
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Fragment to show the list of groups
 */
internal class GroupListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

  private val screenId: ScreenId = ScreenId.GroupList

  /**
   * Flag to check if an error should be showed on the same fragment or navigate up
   */
  private var stayOnError = false

  /**
   * ViewModel for viewing data on UI
   */
  private val viewModel: GroupListViewModel by viewModel()

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    return DataBindingUtil.inflate<ActionPanelBinding>(
            inflater, R.layout.fragment_group_list, container, false
    ).let {
      it.setViewModel(viewModel)
      // Uses the view's lifecycle, not the fragment's, as the owner for observable binding values.
      it.lifecycleOwner = viewLifecycleOwner
      it.root
    }
  }

  override fun createFragmentSetting(): FragmentSetting {
    return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.group_list)
            .build()
  }

  override val extensions: List<MainViewModelBase> get() {
    return listOf(viewModel)
  }

  override fun onResume() {
    super.onResume()
    onNavigationUp()
    observeViewModel()
  }

  override val screenInfo: ScreenId get() {
    return screenId
  }

  /**
   * Method to subscribe to the ViewModel signals
   */
  private fun observeViewModel() {
    resumeDisposables.add(
            viewModel.refreshSignal.subscribe {
              startTransitions(
                      listOf(ReservationGroupMetadata())
              )
            }
    )

    resumeDisposables.add(
            viewModel.groupSelectSignal.subscribe {
              MessageDialogFragment.showSelectDialog(this, REQ_GROUP_SELECT, it)
            }
    )

    // Each of the remaining streams is switched to the main thread before its handler runs.
    resumeDisposables.add(
            viewModel.cancelSignal
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                      // From now on, handleError picks TransitionAction.Stay, and nothing shown
                      // resets this flag.
                      stayOnError = true
                      onNavigationDown()
                    }
    )

    resumeDisposables.add(
            viewModel.cancellationSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                      handleError(it)
                      onNavigationDown()
                    }
    )

    resumeDisposables.add(
            viewModel.errorSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                      handleError(it)
                      onNavigationDown()
                    }
    )
  }

  override fun onPositive(requestCode: Int, obj: Serializable?) {
    // Select dialog results carry the chosen UserGroup in obj. Any other request code belongs to
    // an error dialog and is passed on with the stored result, which is taken and cleared so that
    // it is used only once.
    if (requestCode == REQ_GROUP_SELECT) {
      onNavigationUp()
      viewModel.selectGroup(obj as UserGroup)
    } else {
      processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }
  }

  override fun onNegative(requestCode: Int, obj: Serializable?) {
    // Declining the group-select dialog does nothing. Other dialogs are forwarded as in
    // onPositive.
    if (requestCode != REQ_GROUP_SELECT) {
      processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }
  }

  override fun onNeutral(requestCode: Int, obj: Serializable?) {
    if (requestCode != REQ_GROUP_SELECT) {
      processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }
  }

  /**
   * Method to display the error to the user
   */
  private fun handleError(t: Throwable) {
    // For example, an error before the first successful fetch gives BackTransition, but once
    // cancelSignal has fired it gives Stay.
    val action = if (stayOnError) TransitionAction.Stay else TransitionAction.BackTransition
    val ref = processViewModel.processError(this, ErrorInstruction(t, action))
    // Only a result that is still pending is kept, so the dialog callbacks can hand it back later.
    if (ref.isPending) {
      processErrorResultRef.getAndSet(ref)
    }
  }

  companion object FACTORY {
    /**
     * Separates the group-select dialog from error dialogs in the three result callbacks.
     */
    private const val REQ_GROUP_SELECT = 2041

    fun getInstance(): GroupListFragment {
      return GroupListFragment()
    }
  }
}
