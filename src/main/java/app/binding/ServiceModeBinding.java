/*
 * Abstract binding that holds a bindable service mode for a concrete subclass to read; storing and
 * applying the mode is left to setServiceMode in that subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;

public abstract class ServiceModeBinding extends ViewDataBinding {
  @Bindable
  protected ServiceMode mServiceMode;

  protected ServiceModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setServiceMode(@Nullable ServiceMode serviceMode);
}
