/*
 * Exposes the views of a dialog with one button, one plain view, a constraint container and four
 * text views as final fields, plus a protected slot for a FinishSmsAuthViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.smsauth.ui.FinishSmsAuthViewModel;

public abstract class DialogActionBinding extends ViewDataBinding {
  public final Button button;

  public final View view;

  public final ConstraintLayout constraintLayout;

  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * No setter is declared here, so only a subclass can fill this field; otherwise it stays null.
   */
  protected FinishSmsAuthViewModel actionModel;

  protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, View view, ConstraintLayout constraintLayout, TextView textView,
      TextView textView2, TextView textView3, TextView textView4) {
    // Java requires this call first; the seven views are stored afterwards and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }
}
