package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.melneren.toyotashare2.R;

/**
 * A view binding class for the layout <code>dialog_vehcle_capacity_picker.xml</code>.
 */
public final class VehicleCapacityPickerBinding {

  /** The root view of the layout <code>dialog_vehcle_capacity_picker.xml</code> */
  private final ConstraintLayout rootLayout;

  /** An instance field for referencing the view object with the id <em><code>picker_max</code></em> */
  public final NumberPicker pickerMax;

  /** An instance field for referencing the view object with the id <em><code>picker_min</code></em> */
  public final NumberPicker pickerMin;

  /** An instance field for referencing the view object with the id <em><code>separator</code></em> */
  public final AppCompatTextView separator;

  private VehicleCapacityPickerBinding(final ConstraintLayout rootLayout, final NumberPicker pickerMax, final NumberPicker pickerMin, final AppCompatTextView separator)
  {
    this.rootLayout = rootLayout;
    this.pickerMax = pickerMax;
    this.pickerMin = pickerMin;
    this.separator = separator;
  }

  public ConstraintLayout getRoot()
  {
    return this.rootLayout;
  }

  /**
   * Create an instance of the view binding for the passed <em>rootView</em>.
   *
   * @param rootView contains all the view objects to be bound to the instance fields
   *
   * @return an instance of the view binding
   *
   * @throws NullPointerException if the <em>rootView</em> does not contain all
   * of the required views
   */
  public static VehicleCapacityPickerBinding bind(final View rootView)
  {
    final NumberPicker pickerMax;
    final NumberPicker pickerMin;
    final AppCompatTextView separator;

    // Checked in the order max, min, separator; the first missing view is the one named in the
    // exception.
    if((pickerMax = (NumberPicker)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.picker_max)) == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.picker_max));
    }
    if((pickerMin = (NumberPicker)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.picker_min)) == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.picker_min));
    }
    if((separator = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.separator)) == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator));
    }

    // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
    return new VehicleCapacityPickerBinding((ConstraintLayout)rootView, pickerMax, pickerMin, separator);
  }

  /**
   * Inflates the layout and binds it.
   *
   * @param layoutInflater for inflating the layout file in <code>res/layout</code>
   * @param rootParent to which the inflated layout is added when <em>attachToParent</em> is set
   * @param attachToParent whether the inflated layout is added to <em>rootParent</em>
   *
   * @return an instance of the view binding
   */
  public static VehicleCapacityPickerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup rootParent, final boolean attachToParent)
  {
    final View rootView;
    // Attaching is done by addView below rather than by inflate; with attachToParent true,
    // rootParent must be non-null.
    rootView = layoutInflater.inflate(R.layout.dialog_vehcle_capacity_picker, rootParent, false);

    if(attachToParent)
      rootParent.addView(rootView);

    return bind(rootView);
  }

}
