/*
 * Binds a drawer item's name into the title text of a drawer row. setLabel stores the item, marks
 * bit 0x2 and requests a rebind; executeBindings clears the flags and writes the name when the
 * label bit or the invalidate-all bit 0x4 is set. setPresenter only stores the view model and
 * marks nothing dirty, so it never causes a redraw. No observables are registered, so
 * onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelItemBinding extends DrawerTitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Bit 0x2: label, 0x4: invalidate all.
  private long mDirtyFlags = -1L;

  private final ConstraintLayout container;

  public LabelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the container at 0 and the title text at 1; there are no id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local observable fields, matching the onFieldChange that handles none.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls inside the 0x6 mask in executeBindings, so an invalidate rewrites the title.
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
    // Ids other than 47 and 7 return false.
    boolean variableSet = true;
    // 47: presenter, 7: label
    if (47 == variableId) {
      setPresenter((app.menu.NavMenuViewModel) variable);
    }
    else if (7 == variableId) {
      setLabel((app.menu.DrawerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLabel(@Nullable app.menu.DrawerItem Label) {
    // The label is stored in drawerItem, and executeBindings reads it from there.
    this.drawerItem = Label;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public void setPresenter(@Nullable app.menu.NavMenuViewModel Presenter) {
    this.mViewModel = Presenter;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String labelName = null;
    app.menu.DrawerItem label = this.drawerItem;

    if ((dirtyFlags & 0x6L) != 0) {
        // A null label gives null text, which clears the title.
        labelName = label != null ? label.getName() :null;
    }

    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(titleText, labelName);
    }
  }
}
