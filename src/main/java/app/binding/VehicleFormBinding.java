/*
 * Abstract binding for a form of text inputs, each with a TextInputLayout, three radio buttons
 * with a radio group, an agree check box, a submit button and several status text views inside a
 * scroll view, with one bindable UserInfoViewModel. Its only behavior is the constructor, which
 * stores each view passed in its final field.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.registration.UserInfoViewModel;

public abstract class VehicleFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final TextInputEditText memoInput;

  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final TextInputLayout extraLayout;

  @NonNull
  public final TextInputLayout memoLayout;

  /**
   * Protected and bindable, so subclasses read the view model from this field.
   */
  @Bindable
  protected UserInfoViewModel viewModel;

  /**
   * Arguments are positional and many share a type; note phoneLayout comes after addressLayout
   * though phoneInput comes before addressInput, and memoInput precedes extraInput while
   * memoLayout comes last, so swapping two same-typed arguments compiles but wires the wrong view.
   */
  protected VehicleFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox agreeCheckBox, TextInputEditText nameInput, TextInputLayout nameLayout,
      AppCompatTextView titleText, RadioGroup typeGroup, AppCompatTextView typeLabel,
      MaterialButton submitButton, RadioButton firstRadio, RadioButton secondRadio,
      RadioButton thirdRadio, ScrollView formScroll, AppCompatTextView errorText,
      AppCompatTextView noticeText, TextInputEditText emailInput, TextInputLayout emailLayout,
      TextInputEditText phoneInput, TextInputEditText addressInput, TextInputLayout addressLayout,
      TextInputLayout phoneLayout, AppCompatTextView counterText, TextInputEditText memoInput,
      TextInputEditText extraInput, TextInputLayout extraLayout, TextInputLayout memoLayout) {
    // Only the base class receives the component, root and field count; every other argument goes
    // straight into a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.titleText = titleText;
    this.typeGroup = typeGroup;
    this.typeLabel = typeLabel;
    this.submitButton = submitButton;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.formScroll = formScroll;
    this.errorText = errorText;
    this.noticeText = noticeText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.phoneLayout = phoneLayout;
    this.counterText = counterText;
    this.memoInput = memoInput;
    this.extraInput = extraInput;
    this.extraLayout = extraLayout;
    this.memoLayout = memoLayout;
  }
}
