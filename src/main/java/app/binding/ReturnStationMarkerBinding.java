/*
 * Binds a return-station map marker made of an icon and a text label, driven by two Boolean flags,
 * visible and highlighted. The static inflate methods create it from marker_return_station, and a
 * subclass's setters decide how the flags affect the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class ReturnStationMarkerBinding
        extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    /**
     * Boxed Boolean rather than boolean, so each flag can be null as well as true or false, and
     * both are null until set.
     */
    protected Boolean visible;

    protected Boolean highlighted;

    protected ReturnStationMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatImageView icon, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    @NonNull
    public static ReturnStationMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default data binding component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReturnStationMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReturnStationMarkerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marker_return_station, root, attachToRoot, component);
    }
}
