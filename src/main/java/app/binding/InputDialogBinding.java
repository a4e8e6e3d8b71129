/*
 * Exposes the views of an input dialog: title, message, hint, error and counter texts, a text
 * input layout with its edit field, and cancel, confirm and neutral buttons. It also declares an
 * SmsCodeViewModel field but no setter or inflate method, so the views are reached through the
 * public fields of an instance built by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.register.smscode.SmsCodeViewModel;

public abstract class InputDialogBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button confirmButton;

  public final Button neutralButton;

  public final TextInputEditText inputEdit;

  public final TextInputLayout inputLayout;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView counterText;

  /**
   * Protected and without a setter in this type, so only a subclass can assign it; null until
   * then.
   */
  protected SmsCodeViewModel mViewModel;

  protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, Button neutralButton, TextInputEditText inputEdit,
      TextInputLayout inputLayout, TextView titleText, TextView messageText, TextView hintText,
      TextView errorText, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.neutralButton = neutralButton;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.counterText = counterText;
  }
}
