/*
 * Exposes the name and count text views of one reservation option row. The binding has no variable
 * setters, and inflate builds the row without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmReservationOptionItemBinding extends ViewDataBinding {
  public final TextView countText;

  public final TextView nameText;

  protected ConfirmReservationOptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.nameText = nameText;
  }

  public static ConfirmReservationOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmReservationOptionItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with false means the new root is not attached anywhere and gets no layout
    // params from a parent; the caller has to add the view itself.
    return ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.fragment_confirm_reservation_option_item, null, false, component);
  }
}
