/*
 * Binds a checkbox list screen: four checkboxes, a scroll view, an apply button, a title, and two
 * included layouts (a toolbar and a footer), each reached through its own nested binding. Two
 * independent variables feed it: a ConnectionViewModel as option and a ReservationViewModel as
 * filter. Each has its own abstract setter, so either can be set or replaced without touching the
 * other.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.connection.ConnectionViewModel;
import gardevex.ReservationViewModel;

public abstract class CheckboxListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonApply;

  @NonNull
  public final AppCompatCheckBox checkBoxA;

  @NonNull
  public final AppCompatCheckBox checkBoxB;

  @NonNull
  public final AppCompatCheckBox checkBoxC;

  @NonNull
  public final AppCompatCheckBox checkBoxD;

  /**
   * The footer is a MapControlsBinding, a nested binding, so its views are fields of that binding
   * rather than of this class.
   */
  @NonNull
  public final MapControlsBinding includeFooter;

  @NonNull
  public final ServiceModeBinding includeToolbar;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Option and filter are separate bindable slots, and both start as null. Setting one leaves the
   * other as it was.
   */
  @Bindable
  protected ConnectionViewModel mOption;

  @Bindable
  protected ReservationViewModel mFilter;

  protected CheckboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonApply, AppCompatCheckBox checkBoxA, AppCompatCheckBox checkBoxB,
      AppCompatCheckBox checkBoxC, AppCompatCheckBox checkBoxD, MapControlsBinding includeFooter,
      ServiceModeBinding includeToolbar, ScrollView scrollContent, AppCompatTextView textTitle) {
    // Each final view field takes its matching parameter once. A subclass must pass the views in
    // exactly this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonApply = buttonApply;
    this.checkBoxA = checkBoxA;
    this.checkBoxB = checkBoxB;
    this.checkBoxC = checkBoxC;
    this.checkBoxD = checkBoxD;
    this.includeFooter = includeFooter;
    this.includeToolbar = includeToolbar;
    this.scrollContent = scrollContent;
    this.textTitle = textTitle;
  }

  public abstract void setOption(@Nullable ConnectionViewModel option);

  public abstract void setFilter(@Nullable ReservationViewModel filter);
}
