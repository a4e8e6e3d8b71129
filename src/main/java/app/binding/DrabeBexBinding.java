/*
 * Binds the finish-driver view model to a layout holding an action button and a description text.
 * setModel sets bit 0x1 and invalidateAll sets bit 0x2, and either bit makes the next
 * executeBindings connect the button to the model's close events through ViewBinder. The
 * constructor maps the views once: the root goes to slot 0, the button to slot 1 and the
 * description, found through the id table, to slot 2. No observable is registered, so only a new
 * model or a full invalidation causes a rebind.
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

import com.google.android.material.button.MaterialButton;

import app.drabebex.FinishDriverViewModel;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;
import jp.co.melneren.toyotashare2.R;

public class DrabeBexBinding extends ButtonTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * The description text has no binding expression, so it is found by its resource id and placed
   * in slot 2.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.tv_additional_driver_apply_description, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, until the constructor's call to invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1;

  public DrabeBexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the action button and the description text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private DrabeBexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (AppCompatTextView) bindings[2]);
    // Clears the binding marker tag now that the view has been mapped to its slot.
    this.actionButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    this.setRootTag(root);
    // invalidate
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setModel that arrives during the pass
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final FinishDriverViewModel viewModel = mModel;
    // With no model, a null relay is handed to ViewBinder.
    final ControlledRelay modelCloseEvents = (dirtyFlags & 0x3L) != 0 && viewModel != null ? viewModel.getCloseEvents() : null;

    if ((dirtyFlags & 0x3L) != 0) {
      ViewBinder.bind(actionButton, modelCloseEvents);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation rebinds the
      // button even when no model has been set.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setModel(@Nullable FinishDriverViewModel model) {
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Uses variable id 47, the same id that setVariable accepts.
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, which tells the caller that the variable does not belong to this
    // layout.
    switch(variableId) {
      case 47 :
        setModel((FinishDriverViewModel) variable);
        return true;
    }
    return false;
  }
}
