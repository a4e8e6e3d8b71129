/*
 * Abstract binding for a reservation detail screen. It exposes every mapped view, plus four nested
 * bindings of included layouts, as public final fields assigned once in the constructor. It holds
 * two inputs, a reservation title string and a ReservationDetailViewModel, in protected fields,
 * and a concrete subclass implements their setters. No code here reads the inputs or writes to the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ReservationDetailBinding7 extends ViewDataBinding {
    /**
     * Four MaterialButton fields: cancel, edit and confirm are declared together, and retry comes
     * further down. Only the views are held; no click handling is attached here.
     */
    public final MaterialButton cancelButton;
    public final MaterialButton editButton;
    public final MaterialButton confirmButton;
    /**
     * Plain View references for five divider lines and, at spacer, a spacing view. They are typed
     * only as View, so anything beyond View methods needs a cast.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    /**
     * A nested binding rather than a view: it owns its own variables and dirty state, and nothing
     * in this class forwards inputs to it.
     */
    public final ServiceModeBinding progressFrame;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final MaterialButton retryButton;
    /**
     * Nine ConstraintLayout containers, from mainLayout to noticeLayout; the fields do not record
     * how they nest.
     */
    public final ConstraintLayout mainLayout;
    /**
     * A second nested binding; like progressFrame, its state is kept apart from this binding's.
     */
    public final TagListBinding priceSection;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout actionsLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout statusLayout;
    public final ConstraintLayout noticeLayout;
    /**
     * contactSection and statusSection are nested bindings too, which makes four included layouts
     * hanging off this binding.
     */
    public final ReservationVehicleItemBinding contactSection;
    public final InformationItemBinding statusSection;
    public final View spacer;
    public final AppCompatTextView titleText;
    public final NestedScrollView scrollView;
    public final TableLayout priceTable;
    public final TableLayout detailTable;
    /**
     * From here on, text views come in label and value pairs declared side by side. They cover
     * price, total, tax, discount and fee, then date, time, place and note, then the contact
     * details.
     */
    public final AppCompatTextView priceLabel;
    public final AppCompatTextView priceValue;
    public final AppCompatTextView totalLabel;
    public final AppCompatTextView totalValue;
    public final AppCompatTextView taxLabel;
    public final AppCompatTextView taxValue;
    public final AppCompatTextView discountLabel;
    public final AppCompatTextView discountValue;
    public final AppCompatTextView feeLabel;
    public final AppCompatTextView feeValue;
    public final AppCompatTextView dateLabel;
    public final AppCompatTextView dateValue;
    public final AppCompatTextView timeLabel;
    public final AppCompatTextView timeValue;
    public final AppCompatTextView placeLabel;
    public final AppCompatTextView placeValue;
    public final AppCompatTextView noteLabel;
    public final AppCompatTextView noteValue;
    public final AppCompatTextView contactLabel;
    public final AppCompatTextView contactValue;
    public final AppCompatTextView nameLabel;
    public final AppCompatTextView nameValue;
    public final AppCompatTextView phoneLabel;
    public final AppCompatTextView phoneValue;
    public final AppCompatTextView emailLabel;
    public final AppCompatTextView emailValue;
    public final AppCompatTextView addressLabel;
    public final AppCompatTextView addressValue;
    public final AppCompatTextView cityLabel;
    public final AppCompatTextView cityValue;
    public final AppCompatTextView zipLabel;
    public final AppCompatTextView zipValue;
    public final AppCompatTextView countryLabel;
    public final AppCompatTextView countryValue;
    /**
     * Null until the subclass setter runs.
     */
    protected String mReservationTitle;

    /**
     * The view model input, also null until set; none of its accessors is called in this class.
     */
    protected app.reservation.detail.ReservationDetailViewModel mReservationInfo;

    /**
     * Sixty-two views and bindings follow the three base arguments, and they are matched by
     * position. Many share the type AppCompatTextView, so swapping two of them in a subclass call
     * still compiles but wires the wrong views to the fields. The argument order must match the
     * field assignments below.
     */
    protected ReservationDetailBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton cancelButton
        , MaterialButton editButton
        , MaterialButton confirmButton
        , View divider1
        , View divider2
        , View divider3
        , View divider4
        , View divider5
        , ServiceModeBinding progressFrame
        , AppCompatImageView iconStart
        , AppCompatImageView iconEnd
        , MaterialButton retryButton
        , ConstraintLayout mainLayout
        , TagListBinding priceSection
        , ConstraintLayout bodyLayout
        , ConstraintLayout detailsLayout
        , ConstraintLayout footerLayout
        , ConstraintLayout actionsLayout
        , ConstraintLayout contentLayout
        , ConstraintLayout statusLayout
        , ConstraintLayout noticeLayout
        , ReservationVehicleItemBinding contactSection
        , InformationItemBinding statusSection
        , View spacer
        , AppCompatTextView titleText
        , NestedScrollView scrollView
        , TableLayout priceTable
        , TableLayout detailTable
        , AppCompatTextView priceLabel
        , AppCompatTextView priceValue
        , AppCompatTextView totalLabel
        , AppCompatTextView totalValue
        , AppCompatTextView taxLabel
        , AppCompatTextView taxValue
        , AppCompatTextView discountLabel
        , AppCompatTextView discountValue
        , AppCompatTextView feeLabel
        , AppCompatTextView feeValue
        , AppCompatTextView dateLabel
        , AppCompatTextView dateValue
        , AppCompatTextView timeLabel
        , AppCompatTextView timeValue
        , AppCompatTextView placeLabel
        , AppCompatTextView placeValue
        , AppCompatTextView noteLabel
        , AppCompatTextView noteValue
        , AppCompatTextView contactLabel
        , AppCompatTextView contactValue
        , AppCompatTextView nameLabel
        , AppCompatTextView nameValue
        , AppCompatTextView phoneLabel
        , AppCompatTextView phoneValue
        , AppCompatTextView emailLabel
        , AppCompatTextView emailValue
        , AppCompatTextView addressLabel
        , AppCompatTextView addressValue
        , AppCompatTextView cityLabel
        , AppCompatTextView cityValue
        , AppCompatTextView zipLabel
        , AppCompatTextView zipValue
        , AppCompatTextView countryLabel
        , AppCompatTextView countryValue
    ) {
        // The base constructor receives the binding component, the root view and the count of
        // observed local fields. Java requires it to run before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.editButton = editButton;
        this.confirmButton = confirmButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.progressFrame = progressFrame;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.retryButton = retryButton;
        this.mainLayout = mainLayout;
        this.priceSection = priceSection;
        this.bodyLayout = bodyLayout;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.statusLayout = statusLayout;
        this.noticeLayout = noticeLayout;
        this.contactSection = contactSection;
        this.statusSection = statusSection;
        this.spacer = spacer;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.priceTable = priceTable;
        this.detailTable = detailTable;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.taxLabel = taxLabel;
        this.taxValue = taxValue;
        this.discountLabel = discountLabel;
        this.discountValue = discountValue;
        this.feeLabel = feeLabel;
        this.feeValue = feeValue;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
        this.placeLabel = placeLabel;
        this.placeValue = placeValue;
        this.noteLabel = noteLabel;
        this.noteValue = noteValue;
        this.contactLabel = contactLabel;
        this.contactValue = contactValue;
        this.nameLabel = nameLabel;
        this.nameValue = nameValue;
        this.phoneLabel = phoneLabel;
        this.phoneValue = phoneValue;
        this.emailLabel = emailLabel;
        this.emailValue = emailValue;
        this.addressLabel = addressLabel;
        this.addressValue = addressValue;
        this.cityLabel = cityLabel;
        this.cityValue = cityValue;
        this.zipLabel = zipLabel;
        this.zipValue = zipValue;
        this.countryLabel = countryLabel;
        this.countryValue = countryValue;
    }
    public abstract void setReservationTitle(String ReservationTitle);

    public abstract void setReservationInfo(app.reservation.detail.ReservationDetailViewModel ReservationInfo);
}
