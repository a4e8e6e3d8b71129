/*
 * Declares the view fields and variables of the one-way reservation screen's binding; a concrete
 * subclass supplies the views and implements the setters. The screen's data come from a
 * VehicleListViewModel and its vehicle rows from a VehicleListAdapter, both handed in through the
 * abstract setters. The header is a nested ServiceModeBinding with views of its own. displayStatus
 * is held here for the subclass, and no setter for it is declared in this class.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus;
import vehiclelist.VehicleListAdapter;
import vehiclelist.VehicleListViewModel;

/**
 * Base binding for the one-way reservation screen: departure station details, departure and
 * arrival times, the vehicle list, a no-data panel, an action button and an included header.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    public final ConstraintLayout noDataLayout;
    public final MaterialButton actionButton;
    public final AppCompatImageButton imageButton;
    public final ConstraintLayout layoutDepartureStation;
    public final RecyclerView recyclerView;
    /**
     * Binding of the included header layout; the header's views and variables are reached through
     * it, not through fields of this class.
     */
    public final ServiceModeBinding headerView;
    public final AppCompatTextView tvArrival;
    public final AppCompatTextView tvArrivalLabel;
    public final AppCompatTextView tvDeparture;
    public final AppCompatTextView tvDepartureLabel;
    public final AppCompatTextView tvDepartureStation;
    public final AppCompatTextView tvNoDataContentLabel;
    public final AppCompatTextView tvNoDataTitleLabel;
    public final AppCompatTextView tvStationHoliday;
    public final AppCompatTextView tvStationHolidayTitle;
    public final AppCompatTextView tvStationLabel;
    public final AppCompatTextView tvStationOpeningTime;
    public final AppCompatTextView tvStationOpeningTimeTitle;
    public final AppCompatTextView tvVehicleLabel;
    public final AppCompatTextView tvWelcabLink;
    /**
     * Protected so the subclass's binding code can read them directly; each stays null until its
     * setter runs.
     */
    protected VehicleListViewModel viewModel;
    protected VehicleListAdapter adapter;
    /**
     * No setter declared in this class writes this field.
     */
    protected DisplayStatus displayStatus;

    /**
     * Subclasses must pass the views in this exact order.
     */
    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout noDataLayout, MaterialButton actionButton, AppCompatImageButton imageButton, ConstraintLayout layoutDepartureStation, RecyclerView recyclerView, ServiceModeBinding headerView, AppCompatTextView tvArrival, AppCompatTextView tvArrivalLabel, AppCompatTextView tvDeparture, AppCompatTextView tvDepartureLabel, AppCompatTextView tvDepartureStation, AppCompatTextView tvNoDataContentLabel, AppCompatTextView tvNoDataTitleLabel, AppCompatTextView tvStationHoliday, AppCompatTextView tvStationHolidayTitle, AppCompatTextView tvStationLabel, AppCompatTextView tvStationOpeningTime, AppCompatTextView tvStationOpeningTimeTitle, AppCompatTextView tvVehicleLabel, AppCompatTextView tvWelcabLink) {
        // The view fields are assigned only after the super constructor returns, so none is set
        // during ViewDataBinding's own construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataLayout = noDataLayout;
        this.actionButton = actionButton;
        this.imageButton = imageButton;
        this.layoutDepartureStation = layoutDepartureStation;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.tvArrival = tvArrival;
        this.tvArrivalLabel = tvArrivalLabel;
        this.tvDeparture = tvDeparture;
        this.tvDepartureLabel = tvDepartureLabel;
        this.tvDepartureStation = tvDepartureStation;
        this.tvNoDataContentLabel = tvNoDataContentLabel;
        this.tvNoDataTitleLabel = tvNoDataTitleLabel;
        this.tvStationHoliday = tvStationHoliday;
        this.tvStationHolidayTitle = tvStationHolidayTitle;
        this.tvStationLabel = tvStationLabel;
        this.tvStationOpeningTime = tvStationOpeningTime;
        this.tvStationOpeningTimeTitle = tvStationOpeningTimeTitle;
        this.tvVehicleLabel = tvVehicleLabel;
        this.tvWelcabLink = tvWelcabLink;
    }

    /**
     * Declared apart from setViewModel, so the adapter and the view model can be replaced one at a
     * time.
     */
    public abstract void setAdapter(VehicleListAdapter adapter);

    public abstract void setViewModel(VehicleListViewModel viewModel);
}
