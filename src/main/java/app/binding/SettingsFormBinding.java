/*
 * Collects the views of a long form as final fields set by the protected constructor. These
 * include text views, buttons, image buttons, a checkbox, two spinners, a scroll view and four
 * text input pairs. Three abstract setters give a concrete subclass two drop-down adapters and one
 * UserInfoViewModel. The matching protected fields exist for that subclass, but nothing in this
 * class writes them. Code driving the form uses the public view fields directly, so each field
 * must hold the view the subclass intends for that position.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.registration.UsageInformationDropDownAdapter;
import app.registration.UserInfoViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatCheckBox checkBox;

  public final AppCompatButton button;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatButton button2;

  public final AppCompatTextView textView8;

  public final AppCompatButton button3;

  public final AppCompatTextView textView9;

  public final MaterialButton materialButton;

  public final View view;

  public final AppCompatButton button4;

  public final AppCompatTextView textView10;

  public final AppCompatTextView textView11;

  public final AppCompatTextView textView12;

  public final AppCompatButton button5;

  public final AppCompatTextView textView13;

  public final AppCompatButton button6;

  public final AppCompatTextView textView14;

  public final AppCompatImageButton imageButton;

  public final AppCompatTextView textView15;

  public final AppCompatImageButton imageButton2;

  public final AppCompatTextView textView16;

  public final AppCompatTextView textView17;

  public final TextInputEditText textInputEditText;

  public final TextInputLayout textInputLayout;

  public final AppCompatTextView textView18;

  public final AppCompatTextView textView19;

  public final AppCompatTextView textView20;

  public final AppCompatImageButton imageButton3;

  public final Spinner spinner;

  public final MaterialButton materialButton2;

  public final ScrollView scrollView;

  public final MaterialButton materialButton3;

  public final AppCompatTextView textView21;

  public final TextInputEditText textInputEditText2;

  public final TextInputLayout textInputLayout2;

  public final TextInputEditText textInputEditText3;

  public final TextInputLayout textInputLayout3;

  public final AppCompatTextView textView22;

  public final Spinner spinner2;

  public final TextInputEditText textInputEditText4;

  public final TextInputLayout textInputLayout4;

  /**
   * firstFilterModel and secondFilterModel share the type UsageInformationDropDownAdapter, so the
   * compiler cannot catch one being passed where the other is meant.
   */
  protected UsageInformationDropDownAdapter firstFilterModel;

  protected UsageInformationDropDownAdapter secondFilterModel;

  /**
   * Only a subclass can assign this field; it is null until one does.
   */
  protected UserInfoViewModel compactFilterModel;

  /**
   * Each of the four TextInputEditText parameters comes directly before the TextInputLayout of the
   * same index. Twenty-two text views, six AppCompatButtons, three MaterialButtons, three image
   * buttons and two spinners also repeat their types, so an ordering slip compiles but binds the
   * wrong view.
   */
  protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3,
      AppCompatTextView textView4, AppCompatCheckBox checkBox, AppCompatButton button,
      AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
      AppCompatButton button2, AppCompatTextView textView8, AppCompatButton button3,
      AppCompatTextView textView9, MaterialButton materialButton, View view,
      AppCompatButton button4, AppCompatTextView textView10, AppCompatTextView textView11,
      AppCompatTextView textView12, AppCompatButton button5, AppCompatTextView textView13,
      AppCompatButton button6, AppCompatTextView textView14, AppCompatImageButton imageButton,
      AppCompatTextView textView15, AppCompatImageButton imageButton2,
      AppCompatTextView textView16, AppCompatTextView textView17,
      TextInputEditText textInputEditText, TextInputLayout textInputLayout,
      AppCompatTextView textView18, AppCompatTextView textView19, AppCompatTextView textView20,
      AppCompatImageButton imageButton3, Spinner spinner, MaterialButton materialButton2,
      ScrollView scrollView, MaterialButton materialButton3, AppCompatTextView textView21,
      TextInputEditText textInputEditText2, TextInputLayout textInputLayout2,
      TextInputEditText textInputEditText3, TextInputLayout textInputLayout3,
      AppCompatTextView textView22, Spinner spinner2, TextInputEditText textInputEditText4,
      TextInputLayout textInputLayout4) {
    // Java requires the superclass call first; _localFieldCount is the number of observable model
    // fields ViewDataBinding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.checkBox = checkBox;
    this.button = button;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.button2 = button2;
    this.textView8 = textView8;
    this.button3 = button3;
    this.textView9 = textView9;
    this.materialButton = materialButton;
    this.view = view;
    this.button4 = button4;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.button5 = button5;
    this.textView13 = textView13;
    this.button6 = button6;
    this.textView14 = textView14;
    this.imageButton = imageButton;
    this.textView15 = textView15;
    this.imageButton2 = imageButton2;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.imageButton3 = imageButton3;
    this.spinner = spinner;
    this.materialButton2 = materialButton2;
    this.scrollView = scrollView;
    this.materialButton3 = materialButton3;
    this.textView21 = textView21;
    this.textInputEditText2 = textInputEditText2;
    this.textInputLayout2 = textInputLayout2;
    this.textInputEditText3 = textInputEditText3;
    this.textInputLayout3 = textInputLayout3;
    this.textView22 = textView22;
    this.spinner2 = spinner2;
    this.textInputEditText4 = textInputEditText4;
    this.textInputLayout4 = textInputLayout4;
  }

  /**
   * Abstract, as are the two setters below; the subclass alone decides whether a new value
   * replaces the old one and triggers a rebind.
   */
  public abstract void setFirstFilterModel(
      UsageInformationDropDownAdapter firstFilterModel);

  public abstract void setSecondFilterModel(
      UsageInformationDropDownAdapter secondFilterModel);

  public abstract void setCompactFilterModel(UserInfoViewModel compactFilterModel);
}
