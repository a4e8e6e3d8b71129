/*
 * Shows or hides a single label, which is the layout's root view, according to the service mode.
 * The label is visible only for ServiceMode.OneWay and gone for any other value, including null.
 * setServiceMode sets bit 0x1 and invalidateAll sets bit 0x2, and either bit makes executeBindings
 * recompute the visibility and apply it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;

public class ServiceModeBindingImpl extends ServiceModeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  @NonNull
  private final AppCompatTextView modeLabel;

  private long dirtyFlags = -1;

  public ServiceModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root view itself is the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
  }

  private ServiceModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.modeLabel = (AppCompatTextView) bindings[0];
    this.modeLabel.setTag(null);

    this.setRootTag(root);
    // invalidate
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final ServiceMode viewModelMode = mServiceMode;
    // VISIBLE stays in effect only when the mode is OneWay, because every other mode replaces it
    // below.
    int modeLabelVisibility = View.VISIBLE;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null mode compares unequal to OneWay. For example, null gives isOneWay false, so the
      // label is set to GONE.
      final boolean isOneWay = viewModelMode == ServiceMode.OneWay;

      if ((dirtyFlags & 0x3L) != 0) {
        // Records the branch taken in the local copy of the flags only.
        dirtyFlags |= isOneWay ? 0x8L : 0x4L;
      }
      // the label is shown only in one-way mode
      if (!isOneWay) {
        modeLabelVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.modeLabel.setVisibility(modeLabelVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 lies inside the 0x3 mask, so the constructor's call hides the label on the first
      // pass while the mode is still null.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setServiceMode(@Nullable ServiceMode serviceMode) {
    this.mServiceMode = serviceMode;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Uses variable id 36, the only id that setVariable accepts.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 36:
        setServiceMode((ServiceMode) variable);
        return true;
    }
    return false;
  }
}
