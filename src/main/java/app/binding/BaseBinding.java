/*
 * Declares the view fields and variable setters of one option row (item_insurance_list); a
 * concrete subclass fills them in. Callers inflate the row through the static inflate methods.
 * They then set the row's option data, its position and the listener view model.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reservation.option.ChoiceOptionData;
import app.reservation.option.ReservationOptionViewModel;

/**
 * Binding of item_insurance_list: one selectable option row with a radio button, its name, price
 * and description.
 */
public abstract class BaseBinding extends ViewDataBinding {
  public final AppCompatRadioButton radioButton;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView nameText;

  /**
   * The option shown by this row; the subclass's setViewModel stores it here.
   */
  protected ChoiceOptionData viewModel;

  /**
   * Boxed, so it stays null until setPosition stores the row index.
   */
  protected Integer position;

  protected ReservationOptionViewModel listener;

  /**
   * The views must come in this parameter order. _localFieldCount is the number of observable
   * slots the subclass watches.
   */
  protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioButton, AppCompatTextView descriptionText,
      AppCompatTextView priceText, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.nameText = nameText;
  }

  public abstract void setViewModel(ChoiceOptionData viewModel);

  public abstract void setPosition(Integer position);

  public abstract void setListener(ReservationOptionViewModel listener);

  public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // inflateInternal inflates item_insurance_list and returns its binding cast to this type.
    // attachToParent decides whether the row is added to parent right away.
    return ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.item_insurance_list, parent, attachToParent, component);
  }
}
