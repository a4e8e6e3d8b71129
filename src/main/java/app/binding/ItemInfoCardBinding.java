/*
 * Holds the views of an information card (a button, an icon, a container and five text views) with
 * one bindable DrabeBexViewModel named cardInfo. A subclass passes the views in through the
 * constructor and receives the model through the abstract setCardInfo.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.selection.DrabeBexViewModel;

public abstract class ItemInfoCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * The card's ConstraintLayout is exposed so callers can reach the layout itself as well as its
   * individual views.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textValue;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView textFooter;

  @NonNull
  public final AppCompatTextView textBody;

  /**
   * Starts as null by Java default, and setCardInfo accepts null.
   */
  @Bindable
  protected DrabeBexViewModel mCardInfo;

  protected ItemInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, AppCompatImageView imageIcon, ConstraintLayout layoutContainer,
      AppCompatTextView textTitle, AppCompatTextView textValue, AppCompatTextView textLabel,
      AppCompatTextView textFooter, AppCompatTextView textBody) {
    // Each final view field takes its parameter once, in the order a subclass must pass them.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageIcon = imageIcon;
    this.layoutContainer = layoutContainer;
    this.textTitle = textTitle;
    this.textValue = textValue;
    this.textLabel = textLabel;
    this.textFooter = textFooter;
    this.textBody = textBody;
  }

  public abstract void setCardInfo(@Nullable DrabeBexViewModel cardInfo);
}
