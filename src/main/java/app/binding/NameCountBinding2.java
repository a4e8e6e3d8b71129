/*
 * Binding for an item layout with a name text and a count text, neither of which is driven by an
 * expression. The constructor locates both views by resource id and passes them to
 * ReservationOptionItemBinding. executeBindings only clears the dirty flag, and setVariable
 * accepts any id without storing anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class NameCountBinding2 extends ReservationOptionItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      // The name text goes to slot 1 and the count text to slot 2. The constructor hands slot 2
      // over before slot 1, so that order follows the parent's parameters, not these slot numbers.
      viewsWithIds.put(R.id.nameText, 1);
      viewsWithIds.put(R.id.countText, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public NameCountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout and the two texts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private NameCountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply. Clearing the flag is all that makes hasPendingBindings report
      // false afterwards.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value is enough, since executeBindings does not look at individual bits.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and ignores the value, so a caller cannot tell whether a variable
    // was used.
    return true;
  }
}
