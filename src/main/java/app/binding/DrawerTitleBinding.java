/*
 * Holds the one title text view of the drawer title layout, plus protected slots for a
 * NavMenuViewModel and a DrawerItem that this class never writes. Both inflate overloads end in
 * one inflateInternal call for R.layout.drawer_title; the three-argument form only adds the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menu.DrawerItem;
import app.menu.NavMenuViewModel;

import jp.co.melneren.toyotashare2.R;

public abstract class DrawerTitleBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    protected NavMenuViewModel mViewModel;
    protected DrawerItem drawerItem;

    /**
     * The first three arguments go straight to the ViewDataBinding constructor; the last becomes
     * titleText.
     */
    protected DrawerTitleBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
    }

    public static DrawerTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrawerTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (DrawerTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drawer_title, viewGroup, z, obj);
    }
}
