/*
 * Binds a drawer footer layout holding one MaterialButton and one text label, and inflates that
 * layout through the data binding library. The two inflate overloads chain: the short one supplies
 * the default binding component, and the long one hands R.layout.drawer_footer to inflateInternal,
 * which builds the binding for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.menu.DrawerItem;
import app.menu.NavMenuViewModel;
import jp.co.melneren.toyotashare2.R;

public abstract class DrawerFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView label;

  /**
   * mStateModel and mSelection have no setters in this class; they are protected so the concrete
   * subclass can use them.
   */
  protected NavMenuViewModel mStateModel;

  protected DrawerItem mSelection;

  protected DrawerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton spec8, AppCompatTextView spec9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = spec8;
    this.label = spec9;
  }

  public static DrawerFooterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, passing whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the type argument makes the result come back
    // as this class.
    return ViewDataBinding.<DrawerFooterBinding>inflateInternal(inflater, R.layout.drawer_footer, root, attachToRoot, component);
  }

}
