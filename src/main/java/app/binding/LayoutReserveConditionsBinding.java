/*
 * Declares the abstract binding that keeps three text views of the reserve conditions layout and
 * the Reservation they show. A subclass passes the views in through the constructor and implements
 * setReservation.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;

/**
 * Binding of layout_reserve_conditions: the lending and reservable period texts of a reservation's
 * vehicle under a title.
 */
public abstract class LayoutReserveConditionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Null until setReservation is given a value; it is protected so the implementing subclass can
   * bind from it.
   */
  protected Reservation reservation;

  protected LayoutReserveConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dateText, AppCompatTextView titleText,
      AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  public abstract void setReservation(@Nullable Reservation reservation);
}
