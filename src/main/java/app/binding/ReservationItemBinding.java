/*
 * Abstract binding for a reservation row, holding date, time and status text views and a bindable
 * Reservation; the constructor stores the three views, and a concrete subclass implements
 * setReservation.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;

public abstract class ReservationItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView statusText;

  @Bindable
  protected Reservation mReservation;

  protected ReservationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateText, AppCompatTextView timeText, AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Accepts null, so an implementation must cope with a row that has no reservation.
   */
  public abstract void setReservation(@Nullable Reservation reservation);
}
