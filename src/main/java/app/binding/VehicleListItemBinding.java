/*
 * Typed binding for the fragment_vehicle_list_item layout. Its static inflate methods create it
 * through the data binding library. It exposes three icons, two ConstraintLayouts and ten text
 * views, plus a VehicleListData row and a VehicleListViewModel that a concrete subclass binds
 * through its two setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import vehiclelist.VehicleListData;
import vehiclelist.VehicleListViewModel;

abstract public class VehicleListItemBinding extends ViewDataBinding {

    /**
     * Protected and without getters, so callers outside this package change them only through the
     * abstract setters; both stay null until set.
     */
    protected VehicleListData vehicleItem;
    protected VehicleListViewModel vehicleDetail;
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    public final androidx.appcompat.widget.AppCompatImageView iconThird;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFirst;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSecond;
    public final androidx.appcompat.widget.AppCompatTextView textFirst;
    public final androidx.appcompat.widget.AppCompatTextView textSecond;
    public final androidx.appcompat.widget.AppCompatTextView textThird;
    public final androidx.appcompat.widget.AppCompatTextView textFourth;
    public final androidx.appcompat.widget.AppCompatTextView textFifth;
    public final androidx.appcompat.widget.AppCompatTextView textSixth;
    public final androidx.appcompat.widget.AppCompatTextView textSeventh;
    public final androidx.appcompat.widget.AppCompatTextView textEighth;
    public final androidx.appcompat.widget.AppCompatTextView textNinth;
    public final androidx.appcompat.widget.AppCompatTextView textTenth;

    protected VehicleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconFirst
        , androidx.appcompat.widget.AppCompatImageView iconSecond
        , androidx.appcompat.widget.AppCompatImageView iconThird
        , androidx.constraintlayout.widget.ConstraintLayout layoutFirst
        , androidx.constraintlayout.widget.ConstraintLayout layoutSecond
        , androidx.appcompat.widget.AppCompatTextView textFirst
        , androidx.appcompat.widget.AppCompatTextView textSecond
        , androidx.appcompat.widget.AppCompatTextView textThird
        , androidx.appcompat.widget.AppCompatTextView textFourth
        , androidx.appcompat.widget.AppCompatTextView textFifth
        , androidx.appcompat.widget.AppCompatTextView textSixth
        , androidx.appcompat.widget.AppCompatTextView textSeventh
        , androidx.appcompat.widget.AppCompatTextView textEighth
        , androidx.appcompat.widget.AppCompatTextView textNinth
        , androidx.appcompat.widget.AppCompatTextView textTenth
    ) {
        // Fifteen views arrive in parameter order. The ten text views and the three icons share
        // types, so a swapped argument still compiles and shows content in the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
    }

    /**
     * Uses the default binding component. root supplies layout parameters, and the row is added to
     * root only when attachToRoot is true.
     */
    public static VehicleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated 
    public static VehicleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_vehicle_list_item and returns the binding the
        // library created for it. The cast fails with ClassCastException if that binding does not
        // extend this class.
        return (VehicleListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vehicle_list_item, root, attachToRoot, component);
    }

    /**
     * The concrete subclass decides which views each value updates; these two setters are the
     * public way to change the row's content.
     */
    public abstract void setVehicleItem(VehicleListData vehicleItem);

    public abstract void setVehicleDetail(VehicleListViewModel vehicleDetail);

}
