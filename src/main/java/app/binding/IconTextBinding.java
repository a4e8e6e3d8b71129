/*
 * Holds the root ConstraintLayout, icon and text label of a layout, and leaves a slot for a
 * VeldeVexSearchViewModel behind an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.search.VeldeVexSearchViewModel;

public abstract class IconTextBinding
        extends ViewDataBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    /**
     * Written only through a subclass's implementation of setModel; this class never assigns it,
     * so it starts null.
     */
    protected VeldeVexSearchViewModel model;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ConstraintLayout root, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setModel(@Nullable VeldeVexSearchViewModel model);
}
