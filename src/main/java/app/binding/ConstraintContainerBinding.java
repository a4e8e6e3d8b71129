package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Wraps a single ConstraintLayout. Its only variable, the fragment, triggers no rebind.
 */
public abstract class ConstraintContainerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    protected ConstraintContainerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /** The fragment showing the row; it is held only, no view is bound to it. */
    @Nullable
    protected Fragment mFragment;

    public void setFragment(@Nullable Fragment fragment) {
        mFragment = fragment;
    }

}
