/*
 * Abstract data binding for a layout with one action button and one text label, both exposed as
 * final fields. A concrete subclass implements setModel, and the protected mModel field holds the
 * FinishDriverViewModel for it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final AppCompatTextView label;
    protected app.drabebex.FinishDriverViewModel mModel;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.label = label;
    }
    public abstract void setModel(app.drabebex.FinishDriverViewModel Model);
}
