/*
 * Holds the marker icon and label text views of an inflated cluster marker layout and declares
 * setSelected and setCount, whose bodies a subclass supplies; selectedFlag and count are the
 * protected slots those setters can fill. Both inflate methods end in one inflateInternal call,
 * with the short form adding the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

abstract public class ClusterMarkerBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView markerIcon;
    public final TextView labelText;

    /**
     * Views arrive already located; the first three arguments go unchanged to the ViewDataBinding
     * constructor.
     */
    protected ClusterMarkerBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView markerIcon
        , TextView labelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.markerIcon = markerIcon;
        this.labelText = labelText;
    }

    protected Boolean selectedFlag;
    public abstract void setSelected(Boolean selectedFlag);

    protected Integer count;
    public abstract void setCount(Integer count);

    public static ClusterMarkerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClusterMarkerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.cluster_marker through the library and casts the binding built for
        // that layout to this type.
        return (ClusterMarkerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cluster_marker, root, attachToRoot, component);
    }
}
