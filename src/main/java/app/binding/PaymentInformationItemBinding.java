/*
 * Abstract binding for a payment-information list row, holding fifteen views from its layout and
 * two bindable fields, a card info presenter and a card group view model. Its constructor only
 * stores each passed view in its final field. Instances are made through inflate, which inflates
 * fragment_payment_information_list_item and casts the resulting binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import app.melsaren.CardGroupViewModel;
import app.group2.CreditCardList;

public abstract class PaymentInformationItemBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View selectionIndicator;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView idText;

  @Bindable
  protected CreditCardList.CardInfo mPresenter;

  @Bindable
  protected CardGroupViewModel viewModel;

  /**
   * Each view argument is stored as is in its same-named field; callers must pass them in this
   * positional order, since several share the TextView type and would not be caught by the
   * compiler if swapped.
   */
  protected PaymentInformationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, TextView titleText, View topDivider,
      View bottomDivider, View selectionIndicator, Guideline startGuideline, TextView priceText,
      TextView dateText, TextView nameText, TextView statusText, TextView amountText,
      TextView timeText, TextView noteText, TextView idText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.selectionIndicator = selectionIndicator;
    this.startGuideline = startGuideline;
    this.priceText = priceText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.idText = idText;
  }

  @NonNull
  public static PaymentInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the cast throws
    // ClassCastException if the layout is bound to a different binding class.
    return (PaymentInformationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_information_list_item, root, attachToRoot, component);
  }
}
