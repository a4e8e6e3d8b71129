/*
 * Abstract binding for a two-text-view option row that exposes both text views and inflates
 * fragment_change_reservation_option_item without a parent. Subclasses such as NameCountBinding
 * decide which views fill firstText and secondText.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class ChangeReservationOptionItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondText;
    protected ChangeReservationOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView firstText
        , androidx.appcompat.widget.AppCompatTextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @NonNull
    public static ChangeReservationOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Falls back to the default binding component when the caller supplies none.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeReservationOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's XML layout params are not applied
        // and the view is not attached; the caller must add it to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_reservation_option_item, null, false, component);
    }
}
