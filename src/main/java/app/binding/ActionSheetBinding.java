/*
 * Holds typed references to the views of an action sheet layout (three buttons, an icon, three
 * text views and an included toolbar binding) plus one bindable SolneTorDescriptionViewModel. A
 * concrete subclass passes every view in through the constructor and implements setItem, the
 * abstract entry point through which the item reaches the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import solnetor.SolneTorDescriptionViewModel;

public abstract class ActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final MaterialButton buttonTertiary;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * This is a nested binding rather than a view, so callers reach the toolbar's own views through
   * its fields.
   */
  @NonNull
  public final ServiceModeBinding includeToolbar;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textNote;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Starts as null by Java default, and setItem accepts null as a legal value.
   */
  @Bindable
  protected SolneTorDescriptionViewModel mItem;

  protected ActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPrimary, MaterialButton buttonSecondary, MaterialButton buttonTertiary,
      AppCompatImageView imageIcon, ServiceModeBinding includeToolbar,
      AppCompatTextView textMessage, AppCompatTextView textNote, AppCompatTextView textTitle) {
    // The int is the count of observable local fields the subclass tracks. Each view field below
    // is final, so each must be assigned here exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.buttonTertiary = buttonTertiary;
    this.imageIcon = imageIcon;
    this.includeToolbar = includeToolbar;
    this.textMessage = textMessage;
    this.textNote = textNote;
    this.textTitle = textTitle;
  }

  public abstract void setItem(@Nullable SolneTorDescriptionViewModel item);
}
