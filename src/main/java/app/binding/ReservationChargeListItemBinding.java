/*
 * Abstract binding for a charge-option row: seven text views and one ReservationChargeOption
 * variable, which a subclass writes into those views. Rows are inflated from
 * item_reservation_charge_list with no parent, so the caller attaches the returned view itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class ReservationChargeListItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView text6;
    @NonNull
    public final android.widget.TextView text7;
    @NonNull
    public final android.widget.TextView text8;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textName;
    @NonNull
    public final android.widget.TextView textPattern;
    @NonNull
    public final android.widget.TextView textUnitPrice;
    /**
     * setChargeOption accepts null; what the text views show then is up to the subclass.
     */
    protected jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption mChargeOption;
    /**
     * Each view is stored into the same-named field. Six arguments share the TextView type, so
     * swapping two of them still compiles.
     */
    protected ReservationChargeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text2
        , android.widget.TextView text6
        , android.widget.TextView text7
        , android.widget.TextView text8
        , androidx.appcompat.widget.AppCompatTextView textName
        , android.widget.TextView textPattern
        , android.widget.TextView textUnitPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text2 = text2;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.textName = textName;
        this.textPattern = textPattern;
        this.textUnitPrice = textUnitPrice;
    }
    public abstract void setChargeOption(@Nullable jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption ChargeOption);
    @NonNull
    public static ReservationChargeListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Falls back to the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReservationChargeListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root whose XML layout params
        // are not applied until it is added to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_reservation_charge_list, null, false, component);
    }
}
