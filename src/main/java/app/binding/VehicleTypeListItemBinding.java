/*
 * Gives a vehicle type list item typed access to its check box. It holds two variables, a
 * VehicleTypeItem and a VehicleSearchViewModel, which a subclass binds through setTypeData and
 * setTypeItem. inflate creates the item from R.layout.fragment_vehicle_type_list_item using the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import app.ui.list.VehicleSearchViewModel;
import app.ui.list.VehicleTypeItem;

public abstract class VehicleTypeListItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    /**
     * typeItem holds the VehicleSearchViewModel and typeData holds the VehicleTypeItem. Keep the
     * two setters apart when binding a row.
     */
    protected VehicleSearchViewModel typeItem;
    protected VehicleTypeItem typeData;

    protected VehicleTypeListItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatCheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setTypeData(@Nullable VehicleTypeItem typeData);

    public abstract void setTypeItem(@Nullable VehicleSearchViewModel typeItem);

    @NonNull
    public static VehicleTypeListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VehicleTypeListItemBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // Returns the binding created for the list item layout; the bindingComponent argument may
        // be null.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_vehicle_type_list_item,
                root,
                attachToRoot,
                bindingComponent
        );
    }
}
