/*
 * Holds the single line image of the time_solid_cell layout. Callers get an instance through
 * inflate, and since the layout has no variables there is nothing to set afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of time_solid_cell: one line image and no variables. */
public abstract class BaseImageBinding extends ViewDataBinding {
  public final AppCompatImageView lineImage;

  protected BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView lineImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineImage = lineImage;
  }

  public static BaseImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates time_solid_cell and returns its binding. With attachToParent false, the view is not
    // added to parent here.
    return ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.time_solid_cell, parent, attachToParent, component);
  }
}
