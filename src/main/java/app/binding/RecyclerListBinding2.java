/*
 * Abstract binding for a titled list: a RecyclerView plus title and subtitle text views, with a
 * ReservationAdapter and a ReservationViewModel as variables that a subclass stores and binds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Both variables are set through the abstract setters below, which accept null.
     */
    protected reservation2.ReservationAdapter mAdapterItem;
    protected reservation2.ReservationViewModel mAdapterHeader;
    /**
     * Views are stored in the order list, subtitle, title; the two text views share a type, so
     * swapping them still compiles.
     */
    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setAdapterItem(@Nullable reservation2.ReservationAdapter AdapterItem);
    public abstract void setAdapterHeader(@Nullable reservation2.ReservationViewModel AdapterHeader);
}
