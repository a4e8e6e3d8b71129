/*
 * Concrete binding for the migration screen. It maps fifteen view slots from the layout and
 * connects the first button to the view model's agree command and the second to its
 * re-registration command. That connection is redone whenever a new view model is set (bit 0x1) or
 * everything is invalidated (bit 0x2). The text views carry no expressions and are only located,
 * by resource id, into slots 3 to 14. No observables are registered, so changes inside the view
 * model never trigger a rebind on their own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;
import app.migration.UserInfoMigrationViewModel;
import jp.co.melneren.toyotashare2.R;

public class MigrationInfoBindingImpl extends MigrationInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each resource id to its slot. For example, txt_migration_header lands in slot 3, which
   * the constructor passes on as migrationHeaderText.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.txt_migration_header, 3);
    viewsWithIds.put(R.id.txt_migration_info, 4);
    viewsWithIds.put(R.id.layout_user_info, 5);
    viewsWithIds.put(R.id.txt_bullet_point1, 6);
    viewsWithIds.put(R.id.txt_user_info1, 7);
    viewsWithIds.put(R.id.txt_user_info2, 8);
    viewsWithIds.put(R.id.txt_bullet_point2, 9);
    viewsWithIds.put(R.id.txt_user_info3, 10);
    viewsWithIds.put(R.id.txt_user_info4, 11);
    viewsWithIds.put(R.id.txt_migration_info2, 12);
    viewsWithIds.put(R.id.txt_migration_confirm, 13);
    viewsWithIds.put(R.id.txt_migration_confirm_info, 14);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  private long dirtyFlags = -1;

  public MigrationInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root at 0, the two buttons at 1 and 2, and the twelve id-mapped views at
    // 3 to 14.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
  }

  private MigrationInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order. Slot 5 (the user-info layout) is passed
    // third, slots 6 and 9 are the bullet points, and slots 13 and 14 are the confirm texts. Any
    // change to the id table has to be mirrored in these indices.
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11]);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    // The root is a NestedScrollView in slot 0; it is kept here because the parent class has no
    // field for it.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);

    this.setRootTag(root);
    // invalidate
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setViewModel that arrives during the
    // pass schedules a fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final UserInfoMigrationViewModel viewModel = mViewModel;
    ControlledRelay<ClickSignal> viewModelAgreeCommand = null;
    ControlledRelay<ClickSignal> viewModelReregistrationCommand = null;
    // Both commands are read only when a relevant bit is set and a model exists; otherwise they
    // stay null.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      viewModelAgreeCommand = viewModel.getAgreeCommand();
      viewModelReregistrationCommand = viewModel.getReregistrationCommand();
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // With no model, both buttons are handed null relays.
      ViewBinder.bind(this.firstButton, viewModelAgreeCommand);
      ViewBinder.bind(this.secondButton, viewModelReregistrationCommand);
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
      // Bit 0x2 lies inside the 0x3 mask, so the constructor's call binds the buttons on the first
      // pass, even before any view model is set.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable UserInfoMigrationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Uses variable id 47, the only id that setVariable accepts.
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 47:
        setViewModel((UserInfoMigrationViewModel) variable);
        return true;
    }
    return false;
  }
}
