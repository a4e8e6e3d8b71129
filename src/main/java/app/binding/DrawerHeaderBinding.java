/*
 * Connects the drawer header layout to a NavMenuViewModel through data-binding variable 47, which
 * BR names viewModel. setVariable or setViewModel stores the model in the superclass field and
 * requests a rebind. executeBindings only clears the dirty bits, so holding the model has no
 * visible effect on the header's views.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.menu.NavMenuViewModel;

/**
 * Binding of drawer_header: the drawer's header row. It holds the drawer's view model; no view of the header is bound to it.
 */
public class DrawerHeaderBinding extends HeaderMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;

  public DrawerHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only the root view is mapped, so the array has one slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DrawerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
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
    // Any other id returns false without storing anything.
    if (47 == variableId) {
      // A value of another type fails this cast with a ClassCastException.
      setViewModel((NavMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NavMenuViewModel value) {
    this.mViewModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 47 changed, then schedules a rebind.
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
      // Nothing reads the flags after this point; the view model is held, but no view is bound to
      // it.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
    flag 0 (0x1L): mViewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
