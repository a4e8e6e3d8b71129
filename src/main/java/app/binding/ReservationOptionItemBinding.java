/*
 * Abstract binding for a two-text row, a title and a value, with no bindable variables. The static
 * inflate methods create it from fragment_reservation_option_item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReservationOptionItemBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    protected ReservationOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Uses the default binding component set through DataBindingUtil.
     */
    public static ReservationOptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReservationOptionItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false. The row therefore gets no layout
        // parameters from a container until the caller adds it to one.
        return (ReservationOptionItemBinding)ViewDataBinding.<ReservationOptionItemBinding>inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.fragment_reservation_option_item, null, false, component);
    }
}
