/*
 * Exposes a layout's RecyclerView as list and reserves a LendingCertificateViewModel slot that
 * only a subclass's setModel fills; the constructor forwards its first three arguments to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lending.LendingCertificateViewModel;

public abstract class RecyclerListBinding3
        extends ViewDataBinding {

    public final RecyclerView list;

    protected LendingCertificateViewModel model;

    protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setModel(@Nullable LendingCertificateViewModel model);
}
