/*
 * Declares the views and the four text variables of the finished-reservation vehicle card. A
 * concrete subclass maps the layout's views into the constructor and implements the four setters.
 * The setters take the image address and three display strings, and each may be null. This class
 * declares no inflate helper.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_finish_reservation_vehicle_info: the vehicle card with a car image, the
 * reservation number, the use date-time and the vehicle model, each text under its label.
 */
public abstract class BaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView vehicleImage;

  @NonNull
  public final ConstraintLayout reservationLayout;

  @NonNull
  public final ConstraintLayout reservationIdLayout;

  @NonNull
  public final ConstraintLayout vehicleInfoLayout;

  /**
   * The label and colon views have no matching variable; only the three ...Text views pair by name
   * with the string variables.
   */
  @NonNull
  public final AppCompatTextView reservationNumberText;

  @NonNull
  public final AppCompatTextView reservationNumberColon;

  @NonNull
  public final AppCompatTextView reservationNumberLabel;

  @NonNull
  public final AppCompatTextView useDatetimeLabel;

  @NonNull
  public final AppCompatTextView useDatetimeText;

  @NonNull
  public final AppCompatTextView vehicleModelText;

  @NonNull
  public final AppCompatTextView vehicleModelLabel;

  /**
   * The vehicle image's address as a string, not a loaded image; it stays null until setImageUrl
   * runs.
   */
  protected String imageUrl;

  protected String vehicleModel;

  protected String reservationNumber;

  protected String useDatetime;

  /**
   * Views are assigned strictly by position. Most parameters are AppCompatTextView, so a subclass
   * that passes them in another order puts the wrong view into a field, and the compiler cannot
   * catch it.
   */
  protected BaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView vehicleImage, ConstraintLayout reservationLayout,
      ConstraintLayout reservationIdLayout, ConstraintLayout vehicleInfoLayout,
      AppCompatTextView reservationNumberText, AppCompatTextView reservationNumberColon,
      AppCompatTextView reservationNumberLabel, AppCompatTextView useDatetimeLabel,
      AppCompatTextView useDatetimeText, AppCompatTextView vehicleModelText,
      AppCompatTextView vehicleModelLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleImage = vehicleImage;
    this.reservationLayout = reservationLayout;
    this.reservationIdLayout = reservationIdLayout;
    this.vehicleInfoLayout = vehicleInfoLayout;
    this.reservationNumberText = reservationNumberText;
    this.reservationNumberColon = reservationNumberColon;
    this.reservationNumberLabel = reservationNumberLabel;
    this.useDatetimeLabel = useDatetimeLabel;
    this.useDatetimeText = useDatetimeText;
    this.vehicleModelText = vehicleModelText;
    this.vehicleModelLabel = vehicleModelLabel;
  }

  /**
   * All four setters accept null, so the card can be shown while any value is still missing.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setVehicleModel(@Nullable String vehicleModel);

  public abstract void setReservationNumber(@Nullable String reservationNumber);

  public abstract void setUseDatetime(@Nullable String useDatetime);
}
