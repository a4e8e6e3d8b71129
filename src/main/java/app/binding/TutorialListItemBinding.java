/*
 * Holds the views of one tutorial list row: the root ConstraintLayout, an icon and four text
 * labels. It declares no model variable or setter, so the views are reached only through the
 * public final fields after inflating with the static inflate methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class TutorialListItemBinding
        extends ViewDataBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView priceLabel;

    public final AppCompatTextView statusLabel;

    /**
     * Views are stored in parameter order, and the four labels share one type, so passing them in
     * a different order still compiles.
     */
    protected TutorialListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout root, AppCompatImageView icon,
                                    AppCompatTextView titleLabel, AppCompatTextView subtitleLabel,
                                    AppCompatTextView priceLabel, AppCompatTextView statusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.priceLabel = priceLabel;
        this.statusLabel = statusLabel;
    }

    @NonNull
    public static TutorialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default data binding component; with attachToRoot true the row is
        // added to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on item_tutorial_list being the layout whose binding is this type.
        return (TutorialListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tutorial_list, root, attachToRoot, component);
    }
}
