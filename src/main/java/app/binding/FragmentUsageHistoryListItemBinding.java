/*
 * Fills one usage history row from a UsageHistoryListData and routes taps on the row to a
 * UsageHistoryListViewModel. The item supplies the departure and arrival times and stations, the
 * duration and a one-way flag. These are written to the first five texts and to iconSecond's
 * visibility. The view model supplies the relay that the row click emits the item into. Both
 * setters and invalidateAll set their own bit and schedule a rebind; executeBindings rewrites the
 * texts only when the item bit or the invalidate-all bit is set.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.problem.UsageHistoryListData;
import app.ui.problem.UsageHistoryListViewModel;

/**
 * Binding of fragment_usage_history_list_item: one usage history row with its departure, arrival and duration.
 */
public class FragmentUsageHistoryListItemBinding extends UsageHistoryItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Bit 0x1 marks a new item, 0x2 a new view model and 0x4 invalidateAll, which the constructor
   * calls so the first pass sees 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentUsageHistoryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the size of the binding array: the root and the twelve views passed on below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentUsageHistoryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (View) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
    this.iconFirst.setTag(null);
    this.iconSecond.setTag(null);
    this.divider.setTag(null);
    this.textFirst.setTag(null);
    this.textSecond.setTag(null);
    this.textThird.setTag(null);
    this.textFourth.setTag(null);
    this.textFifth.setTag(null);
    this.textSixth.setTag(null);
    this.textSeventh.setTag(null);
    this.textEighth.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Id 7 is the row item and id 47 the view model; any other id returns false.
    if (7 == variableId) {
      setUsageItem((UsageHistoryListData) variable);
    }
    else if (47 == variableId) {
      setUsageDetail((UsageHistoryListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUsageItem(@Nullable UsageHistoryListData value) {
    this.usageItem = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void setUsageDetail(@Nullable UsageHistoryListViewModel value) {
    this.usageDetail = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    UsageHistoryListData usageItem = this.usageItem;
    java.lang.String departureDatetime = null;
    java.lang.String departureStationName = null;
    java.lang.String arrivalDatetime = null;
    java.lang.String arrivalStationName = null;
    java.lang.String durationDateTime = null;
    // These defaults apply when no item is set: null texts and a hidden one-way icon.
    int onewayVisibility = View.GONE;
    // 0x5 is the item bit plus the invalidate-all bit, so a new view model alone (0x2) does not
    // rewrite the texts.
    if ((dirtyFlags & 0x5L) != 0) {
      if (usageItem != null) {
        departureDatetime = usageItem.getDepartureDatetime();
        departureStationName = usageItem.getDepartureStationName();
        arrivalDatetime = usageItem.getArrivalDatetime();
        arrivalStationName = usageItem.getArrivalStationName();
        durationDateTime = usageItem.getDurationDateTime();
        // An item with the one-way flag true shows iconSecond (VISIBLE). False, or no item,
        // removes it from the layout (GONE), so it takes no space.
        onewayVisibility = usageItem.getOnewayFlag() ? View.VISIBLE : View.GONE;
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, departureDatetime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, departureStationName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, arrivalDatetime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFourth, arrivalStationName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFifth, durationDateTime);
      this.iconSecond.setVisibility(onewayVisibility);
    }
    // A tap on the row reports its use; the list opens its detail.
    final UsageHistoryListViewModel detail = this.usageDetail;
    // 0x7 is any of the three bits. The listener is set only when both an item and a view model
    // are present; otherwise the row keeps whatever listener it had.
    if ((dirtyFlags & 0x7L) != 0 && usageItem != null && detail != null) {
      // The lambda captures the item and view model of this pass, so a tap emits the item that was
      // bound when the listener was set.
      this.mboundView0.setOnClickListener(v -> detail.getItemClicks().emit(usageItem));
    }
  }
  /* flag mapping
    flag 0 (0x1L): usageItem
    flag 1 (0x2L): usageDetail
    flag 2 (0x4L): null
  flag mapping end*/
}
