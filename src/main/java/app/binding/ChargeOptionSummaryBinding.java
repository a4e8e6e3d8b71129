/*
 * Exposes the name and price text views of a charge option row, plus a protected
 * ReservationChargeOption field that subclasses may fill; this class declares no setter for it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption;

public abstract class ChargeOptionSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  protected ReservationChargeOption mOption;

  protected ChargeOptionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.priceText = priceText;
  }
}
