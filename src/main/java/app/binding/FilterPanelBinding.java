/*
 * Abstract holder for a filter panel layout. It keeps references to two buttons, two icons, four
 * container layouts, a divider and a set of text views as public final fields, plus the bound
 * reservation detail view model. A subclass supplies setItem and the binding logic; this class
 * only stores what its constructor is handed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation.detail2.ReservationDetailViewModel;

public abstract class FilterPanelBinding extends ViewDataBinding {
  /**
   * Like every view field here, the buttons are final and marked non-null, so callers can use them
   * without checks once the object is built.
   */
  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  /**
   * The four containers are kept separately from the views they hold, so code can reach a whole
   * group without walking the hierarchy.
   */
  @NonNull
  public final ConstraintLayout startContainer;

  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final ConstraintLayout endContainer;

  @NonNull
  public final View divider;

  /**
   * The text views are plain AppCompatTextView fields; nothing in this class writes text to them.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Holds the model a subclass's setItem stores. It is protected so that subclass's binding code
   * can read it, and it is null until a model is set.
   */
  protected ReservationDetailViewModel mItem;

  /**
   * The first three arguments go to ViewDataBinding. _localFieldCount tells it how many observable
   * fields the subclass will register. Each view argument is stored unchanged in the field of the
   * same name.
   */
  protected FilterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton positiveButton, MaterialButton negativeButton, AppCompatImageView startIcon,
      AppCompatImageView endIcon, ConstraintLayout startContainer, ConstraintLayout middleContainer,
      ConstraintLayout rowContainer, ConstraintLayout endContainer, View divider,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView labelText,
      AppCompatTextView valueText, AppCompatTextView hintText, AppCompatTextView captionText,
      AppCompatTextView detailText, AppCompatTextView summaryText, AppCompatTextView dateText,
      AppCompatTextView timeText, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.startContainer = startContainer;
    this.middleContainer = middleContainer;
    this.rowContainer = rowContainer;
    this.endContainer = endContainer;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.countText = countText;
  }

  /**
   * Left to the subclass, which decides how a new or null model is stored and applied to the
   * views.
   */
  public abstract void setItem(@Nullable ReservationDetailViewModel item);
}
