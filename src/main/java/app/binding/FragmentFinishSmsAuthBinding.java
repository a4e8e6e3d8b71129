/*
 * Connects the finish screen of the SMS authentication to a FinishSmsAuthViewModel. The button is
 * the only view that gets a value: it is handed to ViewBinder.bind with the model's events relay.
 * setActionModel and invalidateAll each set a bit in mDirtyFlags and schedule a rebind.
 * executeBindings later takes and clears those bits under the same lock, and rebinds the button
 * when either bit is set.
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
import app.smsauth.ui.FinishSmsAuthViewModel;

/**
 * Binding of fragment_finish_sms_auth: the finish screen of the SMS authentication; its button sends the view model's events.
 */
public class FragmentFinishSmsAuthBinding extends DialogActionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2, so the
   * first pass runs on 0x2 alone.
   */
  private long mDirtyFlags = -1L;

  public FragmentFinishSmsAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the size of the binding array: the root at index 0 plus the seven views passed on in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentFinishSmsAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (View) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
    this.view.setTag(null);
    this.constraintLayout.setTag(null);
    this.textView.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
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
    // Any id other than 47 is left alone and reported back as false, so the caller can tell the
    // variable is not part of this layout.
    if (47 == variableId) {
      setActionModel((FinishSmsAuthViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActionModel(@Nullable FinishSmsAuthViewModel value) {
    this.actionModel = value;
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
      // Reading and clearing the flags in one locked step means a setter that runs during the pass
      // sets its bit again for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FinishSmsAuthViewModel actionModel = this.actionModel;
    // 0x3 covers the model bit and the invalidate-all bit. Right after construction the flags are
    // 0x2, so the button is bound even before any model is set, with a null relay.
    if ((dirtyFlags & 0x3L) != 0) {
      app.livedata.ControlledRelay<app.livedata.ClickSignal> events = null;
      if (actionModel != null) {
        events = actionModel.getEvents();
      }
      app.livedata.ViewBinder.bind(this.button, events);
    }
  }
  /* flag mapping
    flag 0 (0x1L): actionModel
    flag 1 (0x2L): null
  flag mapping end*/
}
