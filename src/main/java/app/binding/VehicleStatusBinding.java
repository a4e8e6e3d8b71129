/*
 * Holds typed references to every view of a reservation status screen, plus a
 * ReservationDetailViewModel slot. The views fall into groups: four MaterialButtons (cancel,
 * change, extend, return), dividers, five bindings of included layouts, a ConstraintLayout per
 * named section, and paired label and value text views for charge, coupon, fuel, insurance,
 * option, payment, period, point, station and total. There are also three TableLayouts and a
 * ScrollView. The constructor only stores its arguments, and setViewModel is abstract, so putting
 * view model data into these views is the subclass's job.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation.detail2.ReservationDetailViewModel;

public abstract class VehicleStatusBinding extends ViewDataBinding {
    /**
     * Protected and not final so a subclass can assign it in setViewModel; this class never reads
     * it.
     */
    protected ReservationDetailViewModel viewModel;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton changeButton;
    @NonNull
    public final MaterialButton extendButton;
    @NonNull
    public final MaterialButton returnButton;
    /**
     * Three plain View dividers (top, middle, bottom) are held as generic Views, so only View
     * methods such as visibility changes apply to them.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View middleDivider;
    /**
     * toolbar, statusHeader, statusSummary, statusDetail and informationItem are binding objects
     * for included layouts rather than views; their inner views are reached through each binding's
     * own fields, for example informationItem.titleText.
     */
    @NonNull
    public final ServiceModeBinding toolbar;
    @NonNull
    public final AppCompatImageView carImage;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageButton infoButton;
    @NonNull
    public final ConstraintLayout carLayout;
    @NonNull
    public final ConstraintLayout chargeLayout;
    @NonNull
    public final FilterPanelBinding statusHeader;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TagListBinding statusSummary;
    @NonNull
    public final ConstraintLayout couponLayout;
    @NonNull
    public final ConstraintLayout fuelLayout;
    @NonNull
    public final ConstraintLayout insuranceLayout;
    @NonNull
    public final ConstraintLayout optionLayout;
    @NonNull
    public final ConstraintLayout paymentLayout;
    @NonNull
    public final ConstraintLayout periodLayout;
    @NonNull
    public final ConstraintLayout pointLayout;
    @NonNull
    public final LayoutReserveConditionsBinding statusDetail;
    @NonNull
    public final ConstraintLayout stationLayout;
    /**
     * Same InformationItemBinding type as the standalone item, so its setIsVisible, setTitle and
     * setMessage setters can be called through this field.
     */
    @NonNull
    public final InformationItemBinding informationItem;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Three TableLayouts for charge, option and period; being ViewGroups, they can have rows added
     * or removed at run time.
     */
    @NonNull
    public final TableLayout chargeTable;
    @NonNull
    public final TableLayout optionTable;
    @NonNull
    public final TableLayout periodTable;
    @NonNull
    public final AppCompatTextView carNameText;
    @NonNull
    public final AppCompatTextView carNumberText;
    @NonNull
    public final AppCompatButton detailButton;
    @NonNull
    public final AppCompatButton mapButton;
    /**
     * Text views come in label and value pairs per section, for example chargeLabelText with
     * chargeText. The constructor keeps that same order, so adding a section means adding both
     * fields and both parameters in matching positions.
     */
    @NonNull
    public final AppCompatTextView chargeLabelText;
    @NonNull
    public final AppCompatTextView chargeText;
    @NonNull
    public final AppCompatTextView couponLabelText;
    @NonNull
    public final AppCompatTextView couponText;
    @NonNull
    public final AppCompatTextView fuelLabelText;
    @NonNull
    public final AppCompatTextView fuelText;
    @NonNull
    public final AppCompatTextView insuranceLabelText;
    @NonNull
    public final AppCompatTextView insuranceText;
    @NonNull
    public final AppCompatTextView optionLabelText;
    @NonNull
    public final AppCompatTextView optionText;
    @NonNull
    public final AppCompatTextView paymentLabelText;
    @NonNull
    public final AppCompatTextView paymentText;
    @NonNull
    public final AppCompatTextView periodLabelText;
    @NonNull
    public final AppCompatTextView periodText;
    @NonNull
    public final AppCompatTextView pointLabelText;
    @NonNull
    public final AppCompatTextView pointText;
    @NonNull
    public final AppCompatTextView stationLabelText;
    @NonNull
    public final AppCompatTextView stationText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView totalLabelText;
    @NonNull
    public final AppCompatTextView totalText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * finishedButton is typed AppCompatTextView, not a button class, so only TextView methods such
     * as setText and setOnClickListener are available on it.
     */
    @NonNull
    public final AppCompatTextView finishedButton;
    @NonNull
    public final View bottomDivider;

    /**
     * Arguments are stored one-to-one in final fields in declaration order. Many share a type,
     * with over twenty AppCompatTextViews, so a misordered call from the subclass still compiles
     * but binds text to the wrong view.
     */
    protected VehicleStatusBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton cancelButton,
            MaterialButton changeButton,
            MaterialButton extendButton,
            MaterialButton returnButton,
            View topDivider,
            View middleDivider,
            ServiceModeBinding toolbar,
            AppCompatImageView carImage,
            AppCompatImageView statusIcon,
            AppCompatImageButton infoButton,
            ConstraintLayout carLayout,
            ConstraintLayout chargeLayout,
            FilterPanelBinding statusHeader,
            ConstraintLayout contentLayout,
            TagListBinding statusSummary,
            ConstraintLayout couponLayout,
            ConstraintLayout fuelLayout,
            ConstraintLayout insuranceLayout,
            ConstraintLayout optionLayout,
            ConstraintLayout paymentLayout,
            ConstraintLayout periodLayout,
            ConstraintLayout pointLayout,
            LayoutReserveConditionsBinding statusDetail,
            ConstraintLayout stationLayout,
            InformationItemBinding informationItem,
            ScrollView scrollView,
            TableLayout chargeTable,
            TableLayout optionTable,
            TableLayout periodTable,
            AppCompatTextView carNameText,
            AppCompatTextView carNumberText,
            AppCompatButton detailButton,
            AppCompatButton mapButton,
            AppCompatTextView chargeLabelText,
            AppCompatTextView chargeText,
            AppCompatTextView couponLabelText,
            AppCompatTextView couponText,
            AppCompatTextView fuelLabelText,
            AppCompatTextView fuelText,
            AppCompatTextView insuranceLabelText,
            AppCompatTextView insuranceText,
            AppCompatTextView optionLabelText,
            AppCompatTextView optionText,
            AppCompatTextView paymentLabelText,
            AppCompatTextView paymentText,
            AppCompatTextView periodLabelText,
            AppCompatTextView periodText,
            AppCompatTextView pointLabelText,
            AppCompatTextView pointText,
            AppCompatTextView stationLabelText,
            AppCompatTextView stationText,
            AppCompatTextView statusText,
            AppCompatTextView totalLabelText,
            AppCompatTextView totalText,
            AppCompatTextView noteText,
            AppCompatTextView titleText,
            AppCompatTextView finishedButton,
            View bottomDivider
    ) {
        // The base class is initialised first with the binding component, root view and local
        // field count, before any field below is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.changeButton = changeButton;
        this.extendButton = extendButton;
        this.returnButton = returnButton;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.toolbar = toolbar;
        this.carImage = carImage;
        this.statusIcon = statusIcon;
        this.infoButton = infoButton;
        this.carLayout = carLayout;
        this.chargeLayout = chargeLayout;
        this.statusHeader = statusHeader;
        this.contentLayout = contentLayout;
        this.statusSummary = statusSummary;
        this.couponLayout = couponLayout;
        this.fuelLayout = fuelLayout;
        this.insuranceLayout = insuranceLayout;
        this.optionLayout = optionLayout;
        this.paymentLayout = paymentLayout;
        this.periodLayout = periodLayout;
        this.pointLayout = pointLayout;
        this.statusDetail = statusDetail;
        this.stationLayout = stationLayout;
        this.informationItem = informationItem;
        this.scrollView = scrollView;
        this.chargeTable = chargeTable;
        this.optionTable = optionTable;
        this.periodTable = periodTable;
        this.carNameText = carNameText;
        this.carNumberText = carNumberText;
        this.detailButton = detailButton;
        this.mapButton = mapButton;
        this.chargeLabelText = chargeLabelText;
        this.chargeText = chargeText;
        this.couponLabelText = couponLabelText;
        this.couponText = couponText;
        this.fuelLabelText = fuelLabelText;
        this.fuelText = fuelText;
        this.insuranceLabelText = insuranceLabelText;
        this.insuranceText = insuranceText;
        this.optionLabelText = optionLabelText;
        this.optionText = optionText;
        this.paymentLabelText = paymentLabelText;
        this.paymentText = paymentText;
        this.periodLabelText = periodLabelText;
        this.periodText = periodText;
        this.pointLabelText = pointLabelText;
        this.pointText = pointText;
        this.stationLabelText = stationLabelText;
        this.stationText = stationText;
        this.statusText = statusText;
        this.totalLabelText = totalLabelText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.titleText = titleText;
        this.finishedButton = finishedButton;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Abstract, so the subclass stores the view model and decides which of the views above it
     * updates.
     */
    public abstract void setViewModel(ReservationDetailViewModel viewModel);
}
