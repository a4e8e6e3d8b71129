/*
 * Binds the SMS code input dialog to an SmsCodeViewModel in both directions. executeBindings puts
 * the model's authCode into inputEdit. It hands the confirm, cancel and neutral buttons to
 * ViewBinder.bind with the complete, back and resend relays. The text watcher installed on an
 * invalidate-all pass carries what the user types back into authCode through
 * inputEditAndroidTextAttrChanged. Each setter only marks a bit under the lock and schedules a
 * rebind; the views change when executeBindings runs.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.register.smscode.SmsCodeViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_register_sms_code: the SMS code input, two-way bound to the view model's code, with complete, back and resend buttons.
 */
public class FragmentRegisterSmsCodeBinding extends InputDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;
  // Writes the typed code back into the view model's authCode.
  private androidx.databinding.InverseBindingListener inputEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // The model is read from mViewModel at each change, so typing follows whatever setViewModel
      // stored last. A change made while no model is set is dropped.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
      SmsCodeViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.getAuthCode().set(callbackArg_0);
      }
    }
  };

  public FragmentRegisterSmsCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the size of the binding array: the root and the ten views passed on below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterSmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (TextInputEditText) bindings[4]
        , (TextInputLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.neutralButton.setTag(null);
    this.inputEdit.setTag(null);
    this.inputLayout.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.hintText.setTag(null);
    this.errorText.setTag(null);
    this.counterText.setTag(null);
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
    // Only id 47 is handled; any other id returns false.
    if (47 == variableId) {
      setViewModel((SmsCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SmsCodeViewModel value) {
    this.mViewModel = value;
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
      mDirtyFlags = 0;
    }
    SmsCodeViewModel viewModel = this.mViewModel;
    java.lang.String authCodeValue = null;
    app.livedata.ControlledRelay<app.livedata.ClickSignal> completeEvent = null;
    app.livedata.ControlledRelay<app.livedata.ClickSignal> backEvent = null;
    app.livedata.ControlledRelay<app.livedata.ClickSignal> resendEvent = null;
    // Either a new model (0x1) or invalidateAll (0x2) refreshes the text and all three buttons. A
    // null model sets the text to null and passes null relays.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        authCodeValue = viewModel.getAuthCode().getValue();
        completeEvent = viewModel.getCompleteEvent();
        backEvent = viewModel.getBackEvent();
        resendEvent = viewModel.getResendEvent();
      }
      // TextViewBindingAdapter.setText skips text equal to what the view already shows, so
      // rebinding with the code the user just typed keeps the cursor in place.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, authCodeValue);
      app.livedata.ViewBinder.bind(this.confirmButton, completeEvent);
      app.livedata.ViewBinder.bind(this.cancelButton, backEvent);
      app.livedata.ViewBinder.bind(this.neutralButton, resendEvent);
    }
    // Only the invalidate-all bit installs the watcher, so it is attached on the first pass and
    // after each invalidateAll, not on each model change. The three nulls leave the before, on and
    // after callbacks unset, and the call replaces the watcher from any earlier call.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputEditAndroidTextAttrChanged);
    }
  }
  /* flag mapping
    flag 0 (0x1L): mViewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
