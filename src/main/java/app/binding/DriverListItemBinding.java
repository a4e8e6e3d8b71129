/*
 * Abstract binding for one driver row with two buttons and a text view, carrying a DriverData and
 * an ApprovalViewModel for its bindings. The static inflate methods build the row from
 * fragment_driver_list_item, optionally under a parent, and return it typed as this class. The two
 * setters are left to a subclass, which decides whether setting a variable leads to a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class DriverListItemBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton firstButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;
    /**
     * Per-row values read by the subclass's bindings; both setters accept null.
     */
    protected app.selection.DriverData mDriver;
    protected app.selection.ApprovalViewModel mVehicle;
    protected DriverListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton firstButton
        , com.google.android.material.button.MaterialButton secondButton
        , androidx.constraintlayout.widget.ConstraintLayout root
        , androidx.appcompat.widget.AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.root = root;
        this.text = text;
    }
    public abstract void setDriver(@Nullable app.selection.DriverData Driver);
    public abstract void setVehicle(@Nullable app.selection.ApprovalViewModel Vehicle);
    @NonNull
    public static DriverListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the row is added to root at
        // once; with false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DriverListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_list_item, root, attachToRoot, component);
    }
}
