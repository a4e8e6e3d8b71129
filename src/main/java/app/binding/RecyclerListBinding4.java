/*
 * Holds the button, RecyclerView and empty-state text of a list layout together with a
 * CardGroupViewModel field. No abstract setter is declared for that field, and the constructor
 * only forwards the binding arguments to ViewDataBinding and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.melsaren.CardGroupViewModel;

public abstract class RecyclerListBinding4 extends ViewDataBinding {


    public final MaterialButton button;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    protected CardGroupViewModel mViewModel;

    protected RecyclerListBinding4(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
