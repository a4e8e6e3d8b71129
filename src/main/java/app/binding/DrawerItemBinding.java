/*
 * Typed binding for the drawer_item layout. Its static inflate methods create it through the data
 * binding library. The instance exposes the icon, secondary and tertiary icons, title and subtitle
 * views, plus two protected variables that a subclass binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menu.DrawerItem;
import app.menu.NavMenuViewModel;

import jp.co.melneren.toyotashare2.R;

abstract public class DrawerItemBinding extends ViewDataBinding {

    /**
     * Both variables are protected and no setter is declared here, so only a subclass or the same
     * package can assign them; until then they stay null.
     */
    protected DrawerItem drawerBadge;
    protected NavMenuViewModel drawerItem;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatImageView iconSecondary;
    public final androidx.appcompat.widget.AppCompatImageView iconTertiary;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    protected DrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatImageView iconSecondary
        , androidx.appcompat.widget.AppCompatImageView iconTertiary
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Passes the library's default binding component, so callers that have none still get the
     * app-wide one; it returns the same type as the four-argument form.
     */
    public static DrawerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated 
    public static DrawerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.drawer_item into root, attaching it only when
        // attachToRoot is true, and returns the binding the library creates for that layout; the
        // cast holds only if that binding is this class or a subclass.
        return (DrawerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.drawer_item, root, attachToRoot, component);
    }

}
