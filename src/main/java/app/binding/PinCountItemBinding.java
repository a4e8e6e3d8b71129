/*
 * Binds a cluster marker: a count shown as text, replaced by a string resource above 99, and a
 * selected flag that picks one of two pin drawables. Setters store values, mark bit 0x1 for count
 * or 0x2 for selected, and request a rebind. executeBindings snapshots and clears the flags,
 * recomputes the text only under mask 0x5 and the drawable only under mask 0x6, with 0x4 as the
 * invalidate-all bit in both. No observable fields are used.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class PinCountItemBinding extends ClusterMarkerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Bits 0x1: count, 0x2: selected, 0x4: invalidate all.
  private long mDirtyFlags = -1L;

  private final ConstraintLayout container;

  public PinCountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: container at 0, marker icon at 1, label at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PinCountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.markerIcon.setTag(null);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is in both the 0x5 and 0x6 masks, so an invalidate resets the text and the icon.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 6 and 1 are accepted; any other returns false.
    boolean variableSet = true;
    // 6: count, 1: selected
    if (6 == variableId) {
      setCount((java.lang.Integer) variable);
    }
    else if (1 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelected(java.lang.Boolean Selected) {
    this.selectedFlag = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setCount(java.lang.Integer Count) {
    // Only bit 0x1 is set, so a count change leaves the icon drawable untouched.
    this.count = Count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int countOver99 = 0;
    java.lang.String countAboutToString = null;
    java.lang.Integer count = this.count;
    android.graphics.drawable.Drawable selectedFlagMarkerIconAndroidCompatConTokenGetDrawableMarkerIconGetContextTokenIcComm = null;
    boolean countOver991 = false;
    java.lang.Boolean selectedFlag = this.selectedFlag;
    java.lang.String countAboutToString1 = null;
    boolean selectedFlag1 = false;

    if ((dirtyFlags & 0x5L) != 0) {
            // A null count unboxes to 0, so it is not over 99, yet the null check below leaves the
            // text null.
            countOver99 = safeUnbox(count);
            // Example: 150 shows cluster_over_capacity, 99 shows "99", 100 shows the over-capacity
            // string.
            countOver991 = countOver99 > 99;
            if((dirtyFlags & 0x5L)!=0){
                if(countOver991){
                    dirtyFlags|=0x40L;
                }
                else{
                    dirtyFlags|=0x20L;
                }
            }
    }

    if ((dirtyFlags & 0x6L) != 0) {
            selectedFlag1 = safeUnbox(selectedFlag);
            if((dirtyFlags&0x6L)!=0){
                if(selectedFlag1){
                    dirtyFlags|=0x10L;
                }
                else{
                    dirtyFlags|=0x8L;
                }
            }

        // Selected true picks ic_common_pin_normal_plus; false or null picks
        // ic_common_pin_black_plus.
        selectedFlagMarkerIconAndroidCompatConTokenGetDrawableMarkerIconGetContextTokenIcComm = AppCompatResources.getDrawable(markerIcon.getContext(), selectedFlag1 ? R.drawable.ic_common_pin_normal_plus : R.drawable.ic_common_pin_black_plus);
    }

    // Bit 0x20 is set just above in this same pass when the count is 99 or less.
    if ((dirtyFlags & 0x20L) != 0 && count != null) {
        countAboutToString1 = count.toString();
    }

    // Shares mask 0x5 with the count block, so countOver991 is always freshly computed when this
    // runs.
    if((dirtyFlags & 0x5L)!=0){
        if(countOver991){
            countAboutToString=labelText.getResources().getString(R.string.cluster_over_capacity);
        }
        else{
            countAboutToString=countAboutToString1;
        }
    }

    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(labelText, countAboutToString);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(markerIcon, selectedFlagMarkerIconAndroidCompatConTokenGetDrawableMarkerIconGetContextTokenIcComm);
    }
  }
}
