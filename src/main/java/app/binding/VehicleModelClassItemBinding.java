/*
 * Abstract binding for an expandable-list item with an action button, a check box, an icon and two
 * text views, bound to one VehicleClassListData item. inflate inflates
 * fragment_vehicle_model_class_expandable_list_item and casts the result to this type, and the
 * constructor only stores the views; setItem is implemented by a concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import app.ui.list.VehicleClassListData;

public abstract class VehicleModelClassItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @Bindable
  protected VehicleClassListData mItem;

  protected VehicleModelClassItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton actionButton, AppCompatCheckBox selectCheckBox,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.selectCheckBox = selectCheckBox;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static VehicleModelClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleModelClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout is bound to a different binding class.
    return (VehicleModelClassItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vehicle_model_class_expandable_list_item, root, attachToRoot, component);
  }

  /**
   * Accepts null, so an implementation must handle an item that is absent.
   */
  public abstract void setItem(@Nullable VehicleClassListData item);
}
