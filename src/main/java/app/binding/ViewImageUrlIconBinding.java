/*
 * Abstract binding for the view_image_url_icon layout: it keeps the image URL in mImageUrl for
 * subclasses and leaves setImageUrl to them. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal, and the shorter overload uses DataBindingUtil's default
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public abstract class ViewImageUrlIconBinding extends ViewDataBinding {
    protected String mImageUrl;

    protected ViewImageUrlIconBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setImageUrl(String ImageUrl);

    public static ViewImageUrlIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewImageUrlIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the inflated layout producing a ViewImageUrlIconBinding subclass.
        return (ViewImageUrlIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_image_url_icon, root, attachToRoot, bindingComponent);
    }
}
