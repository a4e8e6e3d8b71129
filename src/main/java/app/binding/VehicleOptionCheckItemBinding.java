/*
 * Binds a list item made of one checkbox and inflates its layout,
 * item_condition_vehicle_option_check, through the data binding library. A CandidateItem reaches
 * it through setCondition, which a concrete subclass implements. mOptionModel is a protected
 * SearchConditionViewModel slot with no setter in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search3.CandidateItem;
import app.search3.SearchConditionViewModel;
import jp.co.melneren.toyotashare2.R;

public abstract class VehicleOptionCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  protected CandidateItem mCondition;

  protected SearchConditionViewModel mOptionModel;

  protected VehicleOptionCheckItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public static VehicleOptionCheckItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleOptionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding built for it, typed as
    // this class.
    return ViewDataBinding.<VehicleOptionCheckItemBinding>inflateInternal(inflater, R.layout.item_condition_vehicle_option_check, root, attachToRoot, component);
  }

  public abstract void setCondition(@Nullable CandidateItem condition);

}
