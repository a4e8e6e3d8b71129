/*
 * Abstract binding for a welfare vehicle list row holding one check box. A subclass binds the
 * row's WelfareVehicleListData and a CourseViewModel to it. inflate builds the row from
 * fragment_welfare_vehicle_list_item.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class WelfareVehicleListItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    /**
     * Both row variables are nullable and are stored by the subclass's setters for its bindings to
     * read.
     */
    protected welfare.vehiclelist.WelfareVehicleListData mItemData;
    protected welfare.vehiclelist.CourseViewModel mCheckData;
    protected WelfareVehicleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
    public abstract void setItemData(@Nullable welfare.vehiclelist.WelfareVehicleListData ItemData);
    public abstract void setCheckData(@Nullable welfare.vehiclelist.CourseViewModel CheckData);
    @NonNull
    public static WelfareVehicleListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot true adds the row to root at once;
        // false only takes layout params from root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WelfareVehicleListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welfare_vehicle_list_item, root, attachToRoot, component);
    }
}
