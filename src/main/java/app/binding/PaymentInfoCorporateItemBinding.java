/*
 * Typed binding for the fragment_payment_information_list_corporate_item layout. Its static
 * inflate methods create it through the data binding library. It exposes two buttons, two text
 * views and a divider, plus a protected CardGroupViewModel item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.melsaren.CardGroupViewModel;

import jp.co.melneren.toyotashare2.R;

abstract public class PaymentInfoCorporateItemBinding extends ViewDataBinding {

    /**
     * No setter for item is declared here, so it stays null unless a subclass or the same package
     * assigns it.
     */
    protected CardGroupViewModel item;
    public final android.widget.Button buttonFirst;
    public final android.widget.Button buttonSecond;
    public final View divider;
    public final TextView textFirst;
    public final TextView textSecond;

    protected PaymentInfoCorporateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonFirst
        , android.widget.Button buttonSecond
        , View divider
        , TextView textFirst
        , TextView textSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.divider = divider;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * Delegates with the library's default binding component; the overload that takes an explicit
     * component is marked deprecated.
     */
    public static PaymentInfoCorporateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated 
    public static PaymentInfoCorporateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding the library creates for this layout extends this
        // class; otherwise it throws ClassCastException.
        return (PaymentInfoCorporateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_information_list_corporate_item, root, attachToRoot, component);
    }

}
