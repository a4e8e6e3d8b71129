/*
 * Abstract binding for the usage-time extension charge list item layout. It holds seven text views
 * and a bindable charge option, and leaves storing that option and writing its values into the
 * views to a concrete subclass. Callers get an instance from the static inflate methods, which
 * inflate the layout through the data binding library and return the binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption;
import jp.co.melneren.toyotashare2.R;

public abstract class ChargeOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  /**
   * Written only through setChargeOption in a subclass, and read by that subclass during its
   * binding pass.
   */
  @Bindable
  protected PreReservationChargeOption mChargeOption;

  /**
   * The subclass locates the views and passes them in this order; each is assigned to its field
   * once and never changes afterwards.
   */
  protected ChargeOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView timeText, TextView priceText, TextView durationText,
      AppCompatTextView unitText, TextView amountText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.durationText = durationText;
    this.unitText = unitText;
    this.amountText = amountText;
    this.noteText = noteText;
  }

  public abstract void setChargeOption(@Nullable PreReservationChargeOption chargeOption);

  @NonNull
  public static ChargeOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component, so
    // ordinary callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargeOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; root may be null, in which
    // case the view is returned without a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_usage_time_extension_charge_list, root, attachToRoot, component);
  }
}
