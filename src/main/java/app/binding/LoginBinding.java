/*
 * Binds an auth view model, held as the toggle state, to the login screen. A title text follows a
 * nested observable, and two buttons are wired to the model's relays. setToggleState sets bit 0x8
 * and rebinds everything. A change of the auth-state observable (local field 0) or of the field
 * inside it (local field 1) goes through onFieldChange and sets bit 0x1 or 0x2, so only the title
 * is read again. setEnabled only stores its value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.login.OneIdAuthViewModel;
import jp.co.melneren.toyotashare2.R;

public class LoginBinding extends OptionSwitchBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Views without expressions are located by resource id into slots 4 to 7.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.layout_logo_contents, 4);
      viewsWithIds.put(R.id.imageView, 5);
      viewsWithIds.put(R.id.layout_login_contents, 6);
      viewsWithIds.put(R.id.loginComment, 7);
  }

  private long dirtyFlags = -1;

  public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, numbered 0 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two observables registered in executeBindings at ids 0
    // and 1.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.titleText.setTag(null);
    this.toggleButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.footerLayout.setTag(null);

    this.setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final OneIdAuthViewModel toggleState = mToggleState;

    ObservableField<String> javaLangStringMessageObservableField = null;
    ObservableValue<String> javaLangStringTitleObservableField = null;
    String javaLangStringTitleObservableGet = null;
    ControlledRelay<ClickSignal> toggleStateAuthVoidRelay = null;
    ControlledRelay<ClickSignal> toggleStateLoginResultRelay = null;

    // The mask 0x1b covers bits 0x1, 0x2, 0x8 and 0x10. These are a change of either observable, a
    // new model, or invalidateAll, and each of them requires the title to be read again.
    if ((dirtyFlags & 0x1bL) != 0) {

        // The relays are needed only for a new model or a full invalidation (0x18). For example,
        // an inner field change alone sets only 0x2, and 0x2 & 0x18 is 0, so the buttons are left
        // untouched.
        if ((dirtyFlags & 0x18L) != 0 && toggleState != null) {
            toggleStateLoginResultRelay = toggleState.getLoginResultRelay();
            toggleStateAuthVoidRelay = toggleState.getAuthVoidRelay();
        }
        javaLangStringTitleObservableField = toggleState != null ? toggleState.getAuthStateRelay() : null;
        // Registering at id 0 replaces any earlier registration there, so changes of a replaced
        // observable stop arriving, and changes of this one reach onChangeTitleObservable.
        updateRegistration(0, javaLangStringTitleObservableField);

        // The inner field comes from the outer observable; when either of them is null, the title
        // is set to null.
        javaLangStringMessageObservableField = javaLangStringTitleObservableField != null ? javaLangStringTitleObservableField.getField() : null;
        updateRegistration(1, javaLangStringMessageObservableField);

        if (javaLangStringMessageObservableField != null) {
            javaLangStringTitleObservableGet = javaLangStringMessageObservableField.get();
        }
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        TextViewBindingAdapter.setText(this.titleText, javaLangStringTitleObservableGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        ViewBinder.bind(this.toggleButton, toggleStateAuthVoidRelay);
        ViewBinder.bind(this.secondaryButton, toggleStateLoginResultRelay);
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
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleObservable((ObservableValue) object, fieldId);
        case 1 :
            return onChangeMessageObservable((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleObservable(ObservableValue<String> titleObservable, int fieldId) {
    // A fieldId of 0 signals that the observable changed as a whole; any other property id is
    // ignored and returns false.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeMessageObservable(ObservableField<String> messageObservable, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setEnabled(@Nullable Boolean enabledState) {
    // Only stored. No dirty bit is set and no rebind is requested, because executeBindings does
    // not read this value.
    this.mEnabled = enabledState;
  }

  @Override
  public void setToggleState(@Nullable OneIdAuthViewModel toggleState) {
    this.mToggleState = toggleState;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    // Uses variable id 47, the same id that setVariable maps to setToggleState.
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 10 goes to setEnabled and id 47 to setToggleState. A value of the wrong type fails the
    // cast with a ClassCastException.
    switch(variableId) {
      case 10 :
        setEnabled((Boolean) variable);
        return true;
      case 47 :
        setToggleState((OneIdAuthViewModel) variable);
        return true;
    }
    return false;
  }
}
