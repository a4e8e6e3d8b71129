/*
 * Exposes the views of one vehicle row in the availability list, including its date area, pager
 * and previous/next buttons, plus the dateInfo variable that a subclass turns into view content.
 * Callers get an instance through inflate, which inflates the row layout and returns its binding.
 * The subclass's setDateInfo stores the row data and schedules a rebind. The view fields are fixed
 * in the constructor, so each binding stays tied to the views of the layout it was made for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.calendar.AvailabilityVehicleListData;

public abstract class AvailabilityVehicleListItemBinding extends ViewDataBinding {
  public final ConstraintLayout carInfoArea;

  public final ConstraintLayout dateInfoArea;

  public final ViewPager dateViewPager;

  public final AppCompatImageButton nextButton;

  public final AppCompatImageButton previewButton;

  public final AppCompatImageView vehicleImage;

  public final AppCompatTextView dateTitleText;

  public final AppCompatTextView nonReservableText;

  public final AppCompatTextView vehicleNameText;

  /**
   * Row data that the concrete binding's executeBindings reads. It is null until setDateInfo is
   * called, and a null value leaves the bound texts and image URL null.
   */
  protected AvailabilityVehicleListData mDateInfo;

  protected AvailabilityVehicleListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout carInfoArea, ConstraintLayout dateInfoArea,
      ViewPager dateViewPager, AppCompatImageButton nextButton,
      AppCompatImageButton previewButton, AppCompatImageView vehicleImage,
      AppCompatTextView dateTitleText, AppCompatTextView nonReservableText,
      AppCompatTextView vehicleNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carInfoArea = carInfoArea;
    this.dateInfoArea = dateInfoArea;
    this.dateViewPager = dateViewPager;
    this.nextButton = nextButton;
    this.previewButton = previewButton;
    this.vehicleImage = vehicleImage;
    this.dateTitleText = dateTitleText;
    this.nonReservableText = nonReservableText;
    this.vehicleNameText = vehicleNameText;
  }

  /**
   * Implementations store the value in mDateInfo and mark it dirty, so the next binding pass
   * copies its name, welcab text and image URL into the row.
   */
  public abstract void setDateInfo(AvailabilityVehicleListData dateInfo);

  public static AvailabilityVehicleListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates using the default binding component registered with DataBindingUtil, which is null
    // when none was registered.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvailabilityVehicleListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates the row layout into parent when attachToParent is true; otherwise parent only
    // supplies layout params. Returns the binding tied to the new root view.
    return ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.fragment_availability_vehicle_list_item, parent, attachToParent, component);
  }
}
