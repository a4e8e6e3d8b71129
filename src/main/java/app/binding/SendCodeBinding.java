/*
 * Data binding for the SMS code request screen. The private constructor hands the nine mapped
 * views to the base class and schedules a first pass. setViewModel, or a change in the view
 * model's phoneInput, sets bits in mDirtyFlags and asks for a rebind. executeBindings takes and
 * clears those bits under the lock. It then writes the phone input into textView1 and wires
 * firstButton, secondButton and textView5 to the view model's submit, dialog and retry relays.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.smscode.SmsCodeViewModel;

/**
 * Binding of fragment_request_sms_code: the SMS code request screen; its first button submits the request and its second opens the dialog,
 * its first text shows the masked phone number and its last text is the FAQ link.
 */
public class SendCodeBinding extends SummaryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;

  public SendCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the number of views the layout binds: index 0 is the root and 1 to 8 are the children.
    // Their order must match the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SendCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observable listener slots. Slot 0 holds viewModel.phoneInput, which
    // onFieldChange and updateRegistration(0, …) refer to.
    super(bindingComponent, root, 1
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.layout.setTag(null);
    this.textView1.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.textView5.setTag(null);
    setRootTag(root);
    // Every flag is marked before anything is shown, so the first executeBindings fills the text
    // and wires every button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is flag 2, which belongs to no variable. It overlaps both masks in executeBindings
      // (0x4 & 0x7 = 4 and 0x4 & 0x6 = 4), so a full invalidate runs both blocks.
      mDirtyFlags = 0x4L;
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
    // Only variable id 47 (viewModel) is taken. Any other id returns false so the caller knows
    // nothing was set.
    if (47 == variableId) {
      setViewModel((SmsCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SmsCodeViewModel value) {
    this.viewModel = value;
    synchronized(this) {
      // Flag 1 falls in both masks (0x2 & 0x7 and 0x2 & 0x6), so a new view model rebinds the text
      // and all three click relays.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPhoneInput((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPhoneInput(app.livedata.ObservableValue<java.lang.String> ViewModelPhoneInput, int fieldId) {
    // Only field id 0 (the whole value changed) marks flag 0. That flag is seen only by the 0x7
    // block, so a new phone input redraws the text without rewiring the buttons.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock. A change that lands while views are being
      // bound sets fresh bits and brings another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SmsCodeViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x7L) != 0) {
      app.livedata.ObservableValue<java.lang.String> viewModelPhoneInput = null;
      java.lang.String viewModelPhoneInputGet = null;
      if (viewModel != null) {
        // read viewModel.phoneInput
        viewModelPhoneInput = viewModel.getPhoneInput();
      }
      // Slot 0 is pointed at the current phoneInput, or cleared when there is none. A replaced
      // view model then no longer feeds changes into this binding.
      updateRegistration(0, viewModelPhoneInput);
      if (viewModelPhoneInput != null) {
        // read viewModel.phoneInput.get()
        viewModelPhoneInputGet = viewModelPhoneInput.get();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelPhoneInputGet);
    }
    // Skipped when only flag 0 is set, that is, when only the phone input changed.
    if ((dirtyFlags & 0x6L) != 0) {
      app.livedata.ControlledRelay<app.livedata.ClickSignal> submitEvent = null;
      app.livedata.ControlledRelay<app.livedata.ClickSignal> dialogEvent = null;
      app.livedata.ControlledRelay<app.livedata.ClickSignal> retryEvent = null;
      if (viewModel != null) {
        submitEvent = viewModel.getSubmitEvent();
        dialogEvent = viewModel.getDialogEvent();
        retryEvent = viewModel.getRetryEvent();
      }
      app.livedata.ViewBinder.bind(this.firstButton, submitEvent);
      app.livedata.ViewBinder.bind(this.secondButton, dialogEvent);
      app.livedata.ViewBinder.bind(this.textView5, retryEvent);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel.phoneInput
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
  flag mapping end*/
}
