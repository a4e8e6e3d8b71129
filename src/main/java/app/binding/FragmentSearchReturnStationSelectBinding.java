/*
 * Binds the return-station map search bar to a MapSearchPresenter. Each of the three buttons is
 * handed to ViewBinder.bind with one of the presenter's click relays, and no other view gets a
 * value. setViewModel marks bit 0x1 and schedules a rebind, and invalidateAll marks 0x2.
 * executeBindings rebinds all three buttons when either bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.search.MapSearchPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of fragment_search_return_station_select: the map search bar over the return station map. The action button finds the current location; the other two open the place search and search the area.
 */
public class FragmentSearchReturnStationSelectBinding extends FabBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Holds 0x1 for a new presenter and 0x2 for invalidateAll; each executeBindings reads and clears
   * it under the lock.
   */
  private long mDirtyFlags = -1L;

  public FragmentSearchReturnStationSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the binding array: the root and the five views below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSearchReturnStationSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[1]
        , (FloatingActionButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (FrameLayout) bindings[4]
        , (AppCompatTextView) bindings[5]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.addButton.setTag(null);
    this.removeButton.setTag(null);
    this.actionButton.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 47 is the only variable; any other id returns false so the caller knows it is not part of
    // this layout.
    if (47 == variableId) {
      setViewModel((MapSearchPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MapSearchPresenter value) {
    this.mViewModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MapSearchPresenter viewModel = this.mViewModel;
    // All three relays are fetched together, so a new presenter rebinds every button. With no
    // presenter, each button gets a null relay.
    if ((dirtyFlags & 0x3L) != 0) {
      app.livedata.ControlledRelay<app.livedata.ClickSignal> searchEvents = null;
      app.livedata.ControlledRelay<app.livedata.ClickSignal> refreshEvents = null;
      app.livedata.ControlledRelay<app.livedata.ClickSignal> cameraEvents = null;
      if (viewModel != null) {
        searchEvents = viewModel.getSearchEvents();
        refreshEvents = viewModel.getRefreshEvents();
        cameraEvents = viewModel.getCameraEvents();
      }
      // The action button finds the current location, the first one opens the place search and
      // the second searches the area on the map.
      app.livedata.ViewBinder.bind(this.actionButton, searchEvents);
      // addButton takes getRefreshEvents and removeButton takes getCameraEvents; swapping a pair
      // here changes which tap reaches which relay.
      app.livedata.ViewBinder.bind(this.addButton, refreshEvents);
      app.livedata.ViewBinder.bind(this.removeButton, cameraEvents);
    }
  }
  /* flag mapping
    flag 0 (0x1L): mViewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
