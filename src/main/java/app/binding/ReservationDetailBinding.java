/*
 * Typed base for a layout bound to a ReservationDetailViewModel. It holds four buttons, five text
 * views, a ConstraintLayout and a nested vehicle card binding. It is driven by three variables: a
 * reservation id string, the detail view model and a cancellable flag. A concrete subclass
 * supplies the views and implements the three setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reservation.change2.ReservationDetailViewModel;

abstract public class ReservationDetailBinding extends ViewDataBinding {

    protected String reservationId;
    protected ReservationDetailViewModel detail;
    /**
     * Boxed, so null is possible in addition to true and false.
     */
    protected Boolean cancellable;
    public final com.google.android.material.button.MaterialButton buttonFirst;
    public final com.google.android.material.button.MaterialButton buttonSecond;
    public final com.google.android.material.button.MaterialButton buttonThird;
    public final com.google.android.material.button.MaterialButton buttonFourth;
    /**
     * Binding of an included card, typed as BaseInfoBinding. VehicleInfoBinding is one such
     * subclass: it fills an image and three texts from string setters such as setImageUrl, so the
     * card's contents can be set through that object.
     */
    public final BaseInfoBinding vehicleCard;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView textFirst;
    public final androidx.appcompat.widget.AppCompatTextView textSecond;
    public final androidx.appcompat.widget.AppCompatTextView textThird;
    public final androidx.appcompat.widget.AppCompatTextView textFourth;
    public final androidx.appcompat.widget.AppCompatTextView textFifth;

    protected ReservationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonFirst
        , com.google.android.material.button.MaterialButton buttonSecond
        , com.google.android.material.button.MaterialButton buttonThird
        , com.google.android.material.button.MaterialButton buttonFourth
        , BaseInfoBinding vehicleCard
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.appcompat.widget.AppCompatTextView textFirst
        , androidx.appcompat.widget.AppCompatTextView textSecond
        , androidx.appcompat.widget.AppCompatTextView textThird
        , androidx.appcompat.widget.AppCompatTextView textFourth
        , androidx.appcompat.widget.AppCompatTextView textFifth
    ) {
        // Views are stored in the same order as the parameters. A subclass must pass the four
        // buttons and the five texts in that order, since views of one type would swap without a
        // compile error.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.vehicleCard = vehicleCard;
        this.layout = layout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }

    public abstract void setReservationId(String reservationId);

    public abstract void setDetail(ReservationDetailViewModel detail);

    public abstract void setCancellable(Boolean cancellable);

}
