/*
 * Holds the views of one reservation list row, with two toggle buttons, icon and badge images, a
 * divider, an action button and ten text labels, and slots for a ReservationListItem and a
 * ReservationViewModel. Rows are created through the static inflate methods, which inflate
 * fragment_reservation_list_item and cast the result to this type. How the two models reach the
 * views is left to a subclass's setItemModel and setItemState.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import reservation2.ReservationListItem;
import reservation2.ReservationViewModel;

public abstract class ReservationItemBinding2
        extends ViewDataBinding {

    public final MaterialButton toggleOn;

    public final MaterialButton toggleOff;

    public final AppCompatImageView icon;

    public final AppCompatImageView badge;

    public final ConstraintLayout container;

    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View divider;

    public final AppCompatTextView titleLabel;

    public final AppCompatButton actionButton;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView priceLabel;

    public final AppCompatTextView dateLabel;

    public final AppCompatTextView statusLabel;

    public final AppCompatTextView durationLabel;

    public final AppCompatTextView detailLabel;

    public final AppCompatTextView noteLabel;

    public final AppCompatTextView footerLabel;

    /**
     * Two independent model slots; both start null and only the subclass setters write them.
     */
    protected ReservationListItem itemModel;

    protected ReservationViewModel itemState;

    protected ReservationItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialButton toggleOn, MaterialButton toggleOff, AppCompatImageView icon,
                                    AppCompatImageView badge, ConstraintLayout container, View divider,
                                    AppCompatTextView titleLabel, AppCompatButton actionButton,
                                    AppCompatTextView subtitleLabel, AppCompatTextView priceLabel,
                                    AppCompatTextView dateLabel, AppCompatTextView statusLabel,
                                    AppCompatTextView durationLabel, AppCompatTextView detailLabel,
                                    AppCompatTextView noteLabel, AppCompatTextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleOn = toggleOn;
        this.toggleOff = toggleOff;
        this.icon = icon;
        this.badge = badge;
        this.container = container;
        this.divider = divider;
        this.titleLabel = titleLabel;
        this.actionButton = actionButton;
        this.subtitleLabel = subtitleLabel;
        this.priceLabel = priceLabel;
        this.dateLabel = dateLabel;
        this.statusLabel = statusLabel;
        this.durationLabel = durationLabel;
        this.detailLabel = detailLabel;
        this.noteLabel = noteLabel;
        this.footerLabel = footerLabel;
    }

    public abstract void setItemModel(@Nullable ReservationListItem itemModel);

    public abstract void setItemState(@Nullable ReservationViewModel itemState);

    @NonNull
    public static ReservationItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReservationItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row layout and returns its binding, and the cast assumes
        // that layout's binding is this type; component may be null.
        return (ReservationItemBinding2) ViewDataBinding.inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.fragment_reservation_list_item, root, attachToRoot, component);
    }
}
