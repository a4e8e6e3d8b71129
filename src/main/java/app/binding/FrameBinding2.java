/*
 * Abstract binding that exposes one FrameLayout from its layout and has no variables, so a
 * subclass only has to supply that view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frame;
    protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
