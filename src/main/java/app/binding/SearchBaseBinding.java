/*
 * Abstract data-binding base that holds two buttons, a RecyclerView, two ConstraintLayouts and two
 * text views as public final fields, plus a protected CardViewModel field. Subclasses supply
 * setViewModel() and whatever binding logic uses these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.cards.CardViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final RecyclerView itemList;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView valueText;
    /**
     * This class only declares the field; nothing here assigns it.
     */
    protected CardViewModel viewModel;

    protected SearchBaseBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2, RecyclerView recyclerView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        // The int is passed to ViewDataBinding as the number of observable fields the subclass may
        // register.
        super(obj, view, i);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.itemList = recyclerView;
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.valueText = textView2;
    }

    public abstract void setViewModel(CardViewModel cardViewModel);
}
