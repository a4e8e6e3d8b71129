/*
 * Gathers the views of a reservation detail screen into final fields so code holding the binding
 * reaches them without lookups, and declares setViewModel for a ReservationConfirmViewModel whose
 * body a subclass supplies. The views fall into groups: two material buttons and a close icon,
 * several ConstraintLayout sections, three TableLayouts, many AppCompatTextViews and four bindings
 * of included layouts. The constructor is the only writer of these fields, so each stays fixed for
 * the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import app.reservation.confirm.ReservationConfirmViewModel;

/**
 * Abstract, so any instance comes from a subclass that fills in setViewModel and passes the views
 * of its layout to the constructor.
 */
public abstract class ReservationDetailBinding2 extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton confirmButton;
    /**
     * Both action buttons are MaterialButton; this class attaches no click handling to either.
     */
    public final com.google.android.material.button.MaterialButton cancelButton;
    /**
     * divider and bottomDivider are typed as plain View, so only View methods such as
     * setVisibility are available on them without a cast.
     */
    public final View divider;
    public final View bottomDivider;
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    /**
     * headerBinding, summaryBinding, infoBinding and stationBinding are bindings of included
     * layouts; the views inside those layouts are reached through these fields, not through fields
     * of this class.
     */
    public final TagListBinding headerBinding;
    /**
     * Eight section containers typed as ConstraintLayout; contentLayout, declared further down, is
     * a ninth.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout routeLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout timeLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout priceLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout statusLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout noticeLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    public final InformationItemBinding summaryBinding;
    public final ServiceModeBinding infoBinding;
    /**
     * Three TableLayouts; no rows are added or removed in this class.
     */
    public final TableLayout fareTable;
    public final TableLayout seatTable;
    public final TableLayout stopTable;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Single-purpose text views for title, subtitle, date, time, price, seats, stops, note,
     * status, notice, action and detail.
     */
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    public final androidx.appcompat.widget.AppCompatTextView seatText;
    public final androidx.appcompat.widget.AppCompatTextView stopText;
    public final androidx.appcompat.widget.AppCompatTextView noteText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView noticeText;
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    /**
     * Nine numbered label views, labelText1 through labelText9.
     */
    public final androidx.appcompat.widget.AppCompatTextView labelText1;
    public final androidx.appcompat.widget.AppCompatTextView labelText2;
    public final androidx.appcompat.widget.AppCompatTextView labelText3;
    public final androidx.appcompat.widget.AppCompatTextView labelText4;
    public final androidx.appcompat.widget.AppCompatTextView labelText5;
    public final androidx.appcompat.widget.AppCompatTextView labelText6;
    public final androidx.appcompat.widget.AppCompatTextView labelText7;
    public final androidx.appcompat.widget.AppCompatTextView labelText8;
    public final androidx.appcompat.widget.AppCompatTextView labelText9;
    /**
     * Eight numbered value views, valueText1 through valueText8; a shared number is the only link
     * to a label that this class expresses.
     */
    public final androidx.appcompat.widget.AppCompatTextView valueText1;
    public final androidx.appcompat.widget.AppCompatTextView valueText2;
    public final androidx.appcompat.widget.AppCompatTextView valueText3;
    public final androidx.appcompat.widget.AppCompatTextView valueText4;
    public final androidx.appcompat.widget.AppCompatTextView valueText5;
    public final androidx.appcompat.widget.AppCompatTextView valueText6;
    public final androidx.appcompat.widget.AppCompatTextView valueText7;
    public final androidx.appcompat.widget.AppCompatTextView valueText8;
    public final ReservationVehicleItemBinding stationBinding;
    /**
     * footerText is last in both the field list and the constructor parameters, so the two orders
     * line up one to one.
     */
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    // variables
    protected ReservationConfirmViewModel viewModel;

    /**
     * Parameters are matched to fields purely by position, so a subclass must pass views in
     * exactly this order; swapping two of the same type, such as two AppCompatTextViews, compiles
     * but puts each view in the other's field. The first three arguments go to the ViewDataBinding
     * constructor unchanged.
     */
    protected ReservationDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton confirmButton
        , com.google.android.material.button.MaterialButton cancelButton
        , View divider
        , View bottomDivider
        , androidx.appcompat.widget.AppCompatImageView closeIcon
        , TagListBinding headerBinding
        , androidx.constraintlayout.widget.ConstraintLayout routeLayout
        , androidx.constraintlayout.widget.ConstraintLayout timeLayout
        , androidx.constraintlayout.widget.ConstraintLayout priceLayout
        , androidx.constraintlayout.widget.ConstraintLayout detailLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout statusLayout
        , androidx.constraintlayout.widget.ConstraintLayout noticeLayout
        , androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , InformationItemBinding summaryBinding
        , ServiceModeBinding infoBinding
        , TableLayout fareTable
        , TableLayout seatTable
        , TableLayout stopTable
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView timeText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatTextView seatText
        , androidx.appcompat.widget.AppCompatTextView stopText
        , androidx.appcompat.widget.AppCompatTextView noteText
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.appcompat.widget.AppCompatTextView noticeText
        , androidx.appcompat.widget.AppCompatTextView actionText
        , androidx.appcompat.widget.AppCompatTextView detailText
        , androidx.appcompat.widget.AppCompatTextView labelText1
        , androidx.appcompat.widget.AppCompatTextView labelText2
        , androidx.appcompat.widget.AppCompatTextView labelText3
        , androidx.appcompat.widget.AppCompatTextView labelText4
        , androidx.appcompat.widget.AppCompatTextView labelText5
        , androidx.appcompat.widget.AppCompatTextView labelText6
        , androidx.appcompat.widget.AppCompatTextView labelText7
        , androidx.appcompat.widget.AppCompatTextView labelText8
        , androidx.appcompat.widget.AppCompatTextView labelText9
        , androidx.appcompat.widget.AppCompatTextView valueText1
        , androidx.appcompat.widget.AppCompatTextView valueText2
        , androidx.appcompat.widget.AppCompatTextView valueText3
        , androidx.appcompat.widget.AppCompatTextView valueText4
        , androidx.appcompat.widget.AppCompatTextView valueText5
        , androidx.appcompat.widget.AppCompatTextView valueText6
        , androidx.appcompat.widget.AppCompatTextView valueText7
        , androidx.appcompat.widget.AppCompatTextView valueText8
        , ReservationVehicleItemBinding stationBinding
        , androidx.appcompat.widget.AppCompatTextView footerText
        ) {
        // The base constructor runs before any field is assigned, as Java requires, so every view
        // field is still unset while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.closeIcon = closeIcon;
        this.headerBinding = headerBinding;
        this.routeLayout = routeLayout;
        this.timeLayout = timeLayout;
        this.priceLayout = priceLayout;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.statusLayout = statusLayout;
        this.noticeLayout = noticeLayout;
        this.actionLayout = actionLayout;
        this.summaryBinding = summaryBinding;
        this.infoBinding = infoBinding;
        this.fareTable = fareTable;
        this.seatTable = seatTable;
        this.stopTable = stopTable;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.seatText = seatText;
        this.stopText = stopText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.noticeText = noticeText;
        this.actionText = actionText;
        this.detailText = detailText;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.stationBinding = stationBinding;
        this.footerText = footerText;
    }

    /**
     * Nothing in this class writes the protected viewModel field; storing it and refreshing the
     * views is left to the subclass's body for this method.
     */
    public abstract void setViewModel(ReservationConfirmViewModel viewModel);
}
