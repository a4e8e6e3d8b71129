/*
 * Binding for the station marker layout. It exposes the layout's single image view as markerIcon
 * and declares no variables. Instances are created through the static inflate methods, which use
 * the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class MarkerStationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView markerIcon;

  /**
   * The image view is supplied by the subclass that locates it, and it is assigned once.
   */
  protected MarkerStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView markerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markerIcon = markerIcon;
  }

  @NonNull
  public static MarkerStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated marker view is added to root, and the binding for it
    // is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.marker_station, root, attachToRoot, component);
  }
}
