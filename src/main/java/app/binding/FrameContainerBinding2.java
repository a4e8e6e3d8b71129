/*
 * Exposes a layout's single FrameLayout as the container field, passing the binding component,
 * root view and observable count up to ViewDataBinding unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding2
        extends ViewDataBinding {

    public final FrameLayout container;

    protected FrameContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
