/*
 * Binds one option row to a ChoiceOptionData, with two-way binding on the first check box. The
 * row's texts and the box's enabled state are read whenever the view model is set. The option's
 * checked field is watched in listener slot 0, so a change to it re-checks the box. In the other
 * direction, an inverse listener installed once on the full bind writes the box's state back into
 * that same field. The second check box and the spinner are only mapped, not bound.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ObservableValue;
import app.reservation.option.ChoiceOptionData;
import jp.co.melneren.toyotashare2.R;

/**
 * Binding of fragment_choice_option_item: one option row showing the option name and its unit rate;
 * the first check box shows and writes the option's checked, and is enabled while it may change.
 */
public class FragmentChoiceOptionItemBinding extends ChoiceOptionItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * -1 until invalidateAll sets 0x2, the bit that also installs the inverse listener on the first
   * pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentChoiceOptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views: the root at index 0, then the two check boxes, the spinner, the label and the
    // value text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentChoiceOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Listener slot 0 is the option's checked field.
    super(bindingComponent, root, 1
        , (AppCompatCheckBox) bindings[1]
        , (AppCompatCheckBox) bindings[2]
        , (AppCompatSpinner) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.checkBoxFirst.setTag(null);
    this.checkBoxSecond.setTag(null);
    this.spinner.setTag(null);
    this.label.setTag(null);
    this.value.setTag(null);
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
    // Id 7 carries the ChoiceOptionData; any other id returns false without storing anything.
    if (7 == variableId) {
      setViewModel((ChoiceOptionData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ChoiceOptionData value) {
    this.viewModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the checked field, is the only slot. A change there sets 0x4, which the setChecked
    // step tests but the text step does not, so toggling the option redraws only the box.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  // Writes the check box state back into the option's checked field.
  private InverseBindingListener checkBoxFirstChecked = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the view model at the moment of the change, so the single listener from the first
      // pass still works after setViewModel swaps the option. With no view model, the change is
      // dropped.
      ChoiceOptionData viewModel = FragmentChoiceOptionItemBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.getChecked().getField().set(checkBoxFirst.isChecked());
      }
    }
  };

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChoiceOptionData viewModel = this.viewModel;
    java.lang.String name = null;
    java.lang.String formattedUnitRate = null;
    // Defaults used when viewModel is null: both texts are cleared and the box is disabled.
    boolean enableChange = false;
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        name = viewModel.getName();
        formattedUnitRate = viewModel.getFormattedUnitRate();
        enableChange = viewModel.getEnableChange();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, formattedUnitRate);
      this.checkBoxFirst.setEnabled(enableChange);
    }
    // Looked up on every pass, so updateRegistration follows a new view model's field, or drops
    // the old one when the model is null.
    ObservableValue<Boolean> checked = viewModel != null ? viewModel.getChecked() : null;
    ObservableField<Boolean> checkedField = checked != null ? checked.getField() : null;
    updateRegistration(0, checkedField);
    if ((dirtyFlags & 0x7L) != 0) {
      // safeUnbox turns a null field value into false. CompoundButtonBindingAdapter.setChecked
      // changes the box only when its state differs, which stops this call and the inverse
      // listener's write-back from triggering each other.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst,
          ViewDataBinding.safeUnbox(checkedField != null ? checkedField.get() : null));
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only under 0x2, the full-invalidate bit, so the listener is installed once and not
      // replaced on later view-model changes. The null argument means no plain checked-change
      // listener is added.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxFirst, null, checkBoxFirstChecked);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
    flag 2 (0x4L): viewModel.checked
  flag mapping end*/
}
