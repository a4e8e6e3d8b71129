/*
 * Exposes the three number pickers (day, hour and minute) and the separator text view of the
 * arrival date-time picker dialog layout. The static inflate methods build that layout and return
 * its binding. The binding has no variable setters, so the pickers are reached through the public
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogArrivalDateTimePickerBinding extends ViewDataBinding {
  public final NumberPicker dayPicker;

  public final NumberPicker hourPicker;

  public final NumberPicker minutePicker;

  public final TextView separator;

  protected DialogArrivalDateTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPicker dayPicker, NumberPicker hourPicker,
      NumberPicker minutePicker, TextView separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.separator = separator;
  }

  public static DialogArrivalDateTimePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogArrivalDateTimePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates into parent only when attachToParent is true, and returns the binding for the new
    // root.
    return ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.dialog_arrival_date_time_picker, parent, attachToParent, component);
  }
}
