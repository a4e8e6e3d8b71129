/*
 * Typed base for a layout with two floating action buttons, each paired with a MaterialButton,
 * plus a text view and a FrameLayout container. The layout is bound to one CarSearchMapViewModel
 * named plan. A concrete subclass supplies the views and implements setPlan.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search2.CarSearchMapViewModel;

abstract public class FabBinding extends ViewDataBinding {

    protected CarSearchMapViewModel plan;
    public final com.google.android.material.button.MaterialButton buttonFirst;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabFirst;
    public final androidx.appcompat.widget.AppCompatTextView textView;
    public final com.google.android.material.button.MaterialButton buttonSecond;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabSecond;
    public final android.widget.FrameLayout layout;

    protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout layout
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabFirst
        , com.google.android.material.button.MaterialButton buttonFirst
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabSecond
        , com.google.android.material.button.MaterialButton buttonSecond
        , androidx.appcompat.widget.AppCompatTextView textView
    ) {
        // The constructor takes layout first and textView last, unlike the field order. Subclasses
        // must match the parameter order, because the first and second widgets share types and
        // would swap silently.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.fabFirst = fabFirst;
        this.textView = textView;
        this.buttonSecond = buttonSecond;
        this.fabSecond = fabSecond;
        this.layout = layout;
    }

    public abstract void setPlan(CarSearchMapViewModel plan);

}
