/*
 * Exposes the check box and model image of one vehicle model list row, together with a
 * VehicleModelListData variable that a subclass stores through setViewModel. Callers create it
 * with inflate, which inflates the row layout into or against a parent and returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.list.VehicleModelListData;

public abstract class VehicleModelListItemBinding extends ViewDataBinding {
  public final AppCompatCheckBox checkBox;

  public final AppCompatImageView modelImage;

  /**
   * Row data given to setViewModel; null until that call.
   */
  protected VehicleModelListData mViewModel;

  protected VehicleModelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, AppCompatImageView modelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.modelImage = modelImage;
  }

  public abstract void setViewModel(VehicleModelListData viewModel);

  public static VehicleModelListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleModelListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Attaches the new row to parent only when attachToParent is true; otherwise parent only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.fragment_vehicle_model_list_item, parent, attachToParent, component);
  }
}
