/*
 * Exposes one reservation vehicle row: status icon, close button, container, and title, price,
 * date and count texts. Three variables drive it: the ReservationVehicle data, a click relay and a
 * selected flag. Each is stored by an abstract setter that a subclass implements, and it stays
 * null until that setter runs.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;

public abstract class ReservationVehicleItemBinding extends ViewDataBinding {
  public final AppCompatImageView statusIcon;

  public final AppCompatImageButton closeButton;

  public final ConstraintLayout container;

  public final AppCompatTextView titleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView countText;

  /**
   * Vehicle data for the row; null until setReservationVehicle is called.
   */
  protected ReservationVehicle mReservationVehicle;

  /**
   * Click relay given to setClickEvent; null until that call.
   */
  protected ControlledRelay<ClickSignal> mClickEvent;

  /**
   * Boxed Boolean, so besides true and false it can be null, which is its value until setSelected
   * is called.
   */
  protected Boolean mSelected;

  protected ReservationVehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusIcon, AppCompatImageButton closeButton, ConstraintLayout container,
      AppCompatTextView titleText, AppCompatTextView priceText, AppCompatTextView dateText,
      AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.closeButton = closeButton;
    this.container = container;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.countText = countText;
  }

  public abstract void setReservationVehicle(ReservationVehicle reservationVehicle);

  public abstract void setClickEvent(ControlledRelay<ClickSignal> clickEvent);

  public abstract void setSelected(Boolean selected);
}
