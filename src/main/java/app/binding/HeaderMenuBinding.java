/*
 * Declares the abstract binding for the drawer header layout, keeping the drawer's view model for
 * a subclass to bind. Both inflate methods end in inflateInternal with the drawer_header layout,
 * and the three-argument one supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menu.NavMenuViewModel;

/** Base of the drawer's header row (drawer_header), bound to the drawer's view model. */
public abstract class HeaderMenuBinding extends ViewDataBinding {
  @Nullable
  protected NavMenuViewModel mViewModel;

  protected HeaderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NavMenuViewModel viewModel);

  @NonNull
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderMenuBinding>inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.drawer_header, root, attachToRoot, component);
  }
}
