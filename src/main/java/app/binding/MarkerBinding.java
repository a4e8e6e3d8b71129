/*
 * Abstract binding for a marker made of an icon and a label, with a Boolean visibility flag and a
 * title string as variables; inflate builds it from the marker layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class MarkerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    /**
     * Boxed, so null is possible; how null is shown is up to the subclass.
     */
    protected java.lang.Boolean mVisible;
    protected java.lang.String mTitle;
    protected MarkerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    public abstract void setVisible(@Nullable java.lang.Boolean Visible);
    public abstract void setTitle(@Nullable java.lang.String Title);
    @NonNull
    public static MarkerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot true adds the marker view to root at
        // once; false only takes layout params from root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MarkerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.marker, root, attachToRoot, component);
    }
}
