/*
 * Keeps the button, icon and label views of an inflated layout together with the CyraLinViewModel
 * item they show, leaving all binding work to a concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cyralin.CyraLinViewModel;

/**
 * Base for a button row with an icon and a label, bound to one CyraLinViewModel; the
 * subclass implements setItem.
 */
abstract public class ButtonItemBinding extends ViewDataBinding {

    /**
     * Protected, so only a subclass or the same package can assign it; it stays null until one
     * does.
     */
    protected CyraLinViewModel item;
    public final com.google.android.material.button.MaterialButton button;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatTextView label;

    /**
     * The views arrive already found in the layout, and the base only stores them, so all three
     * stay fixed for the binding's lifetime.
     */
    protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setItem(CyraLinViewModel item);

}
