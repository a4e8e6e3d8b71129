package app.groupitem

import android.app.Application
import androidx.databinding.ObservableBoolean
import app.data.DataRepository
import app.group2.UserGroup
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ViewModel class for the GroupListFragment
 * @property dataRepository DataRepository
 */
internal class GroupListViewModel(application: Application, private val dataRepository: DataRepository) :
        MainViewModelBase(application) {

  /**
   * Adapter to bind the data to UI
   */
  val adapter = GroupListAdapter(this)

  /**
   * If data is empty
   */
  var isEmpty = ObservableBoolean(false)
    private set

  /**
   * If the list has items to show
   */
  var isLoading = ObservableBoolean(false)
    private set

  /**
   * Signal to be triggered when data is refreshed
   */
  var refreshSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    private set

  /**
   * Signal to be triggered when group is selected
   */
  var groupSelectSignal = ControlledRelay<UserGroup>().also { disposables.add(it) }
    private set


  /**
   * List of groups in Observable format
   */
  var groupsSubject = ObservableValue<List<UserGroup>>(emptyList())
          .also { disposables.add(it) }
    private set

  /**
   * Signal to be triggered when the list has been fetched
   */
  val cancelSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }

  /**
   * Signal to be triggered when error is encountered
   */
  val errorSubject = ControlledRelay<Throwable>().also { disposables.add(it) }

  /**
   * Signal to be triggered when the request is cancelled
   */
  val cancellationSubject = ControlledRelay<CancellationException>().also { disposables.add(it) }

  /**
   * Method to set data to displayed or fetch new data from the server
   */
  private fun refreshGroups() {
    // Hides the empty state from the last result while the new fetch runs.
    isEmpty.set(false)
    fetchList()
  }

  /**
   * Method to bind the group list to UI
   */
  private fun observeGroupList() {
    pauseDisposables.add(
            groupsSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
              // The list is still passed on when empty, so old rows are cleared.
              if (it.isEmpty()) {
                isEmpty.set(true)
              } else {
                // isLoading is cleared when a fetch starts and set here only when a non-empty list
                // arrives.
                isLoading.set(true)
              }
              adapter.setItems(it)
            }
    )
  }

  /**
   * Async method to collect groups data from the server
   */
  private fun fetchList() {
    Logger.debug("fetchList start")
    isLoading.set(false)
    launch {
      try {
        val groups = dataRepository.fetchGroups()
        groupsSubject.update(groups)
        // This is sent only after the groups are published. The fragment then shows later errors
        // on the same screen.
        if (cancelSignal.isEnabled()) cancelSignal.emit(ClickSignal)
      } catch (e: CancellationException) {
        if (cancellationSubject.isEnabled()) cancellationSubject.emit(e)
      } catch (t: Throwable) {
        if (errorSubject.isEnabled()) errorSubject.emit(t)
      }
    }
    // This runs right after launch, before the fetch ends.
    Logger.debug("fetchList end")
  }

  /**
   * Method to be called when user selects a new group
   * @param group UserGroup
   */
  fun selectGroup(group: UserGroup) {
    this.launch {
      try {
        dataRepository.selectGroupCode(group.internalCode)
        dataRepository.confirmSelection()
        // The list is fetched again after the selection is confirmed, so it shows the new
        // selection. A failure in either call skips the refresh.
        refreshGroups()
      } catch (e: CancellationException) {
        if (cancellationSubject.isEnabled()) cancellationSubject.emit(e)
      } catch (t: Throwable) {
        if (errorSubject.isEnabled()) errorSubject.emit(t)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The fetch starts before the observer is added. The observer lives in the paused scope and is
    // added again on every resume.
    refreshGroups()
    observeGroupList()
  }
}
