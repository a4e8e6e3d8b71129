/*
 * Maps a photo page with its delete and share buttons and accepts a ProblemReportViewModel.
 * setViewModel stores the model, marks bit 0x1, notifies observers and requests a rebind.
 * executeBindings clears the bits without touching any view, so the buttons get their behavior
 * from outside this binding.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.problemreport.ProblemReportViewModel;

/**
 * Binding of item_photo_list: a photo page with its delete and share buttons; the pager adapter handles both.
 */
public class PhotoItemBinding extends ItemPhotoListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;

  public PhotoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: the root and the two buttons at indices 1 and 2, in the order the
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[1]
        , (AppCompatImageButton) bindings[2]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.deleteButton.setTag(null);
    this.shareButton.setTag(null);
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
    // Only this one id is accepted, and the cast throws ClassCastException for a value of any
    // other type.
    if (47 == variableId) {
      setViewModel((ProblemReportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ProblemReportViewModel value) {
    // The model is stored before the dirty bit is set, so the rebind requested below reads the new
    // value.
    this.viewModel = value;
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
      // Resetting the flags is the whole pass, so hasPendingBindings reports false again
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
