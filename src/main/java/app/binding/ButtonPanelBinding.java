/*
 * Holds typed references to the views of a panel with five buttons, five text views, a container
 * layout and two included bindings, and declares three setters for the data shown in it. Callers
 * read the public final view fields directly. They push data through setTitle, setSelected and
 * setItem, whose bodies a concrete subclass supplies together with the actual view updates. The
 * three protected fields are not written anywhere in this class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.norbeto.ReservationDetailViewModel;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final BaseInfoBinding headerViewModel;

  @NonNull
  public final ServiceModeBinding toolbar;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView valueText;

  protected String mTitle;

  protected ReservationDetailViewModel mItem;

  protected Boolean mSelected;

  /**
   * Arguments are positional and several names do not match the fields they fill:
   * explanationViewModel becomes headerViewModel, the ConstraintLayout named headerViewModel
   * becomes container, and headerView becomes toolbar. A caller must pass views in exactly this
   * order.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, MaterialButton cancelButton, MaterialButton closeButton,
      MaterialButton okButton, MaterialButton retryButton, BaseInfoBinding explanationViewModel,
      ConstraintLayout headerViewModel, ServiceModeBinding headerView, AppCompatTextView spec12,
      AppCompatTextView spec13, AppCompatTextView spec14, AppCompatTextView spec15,
      AppCompatTextView spec16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.retryButton = retryButton;
    this.headerViewModel = explanationViewModel;
    this.container = headerViewModel;
    this.toolbar = headerView;
    // spec12 through spec16 fill titleText, subtitleText, valueText, unitText and captionText in
    // that order, which is not the order the fields are declared in.
    this.titleText = spec12;
    this.subtitleText = spec13;
    this.valueText = spec14;
    this.unitText = spec15;
    this.captionText = spec16;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setItem(@Nullable ReservationDetailViewModel item);
}
