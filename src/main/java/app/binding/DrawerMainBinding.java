/*
 * Typed base for a drawer screen that holds its app bar, toolbar, drawer, navigation view, list,
 * progress bar and layout containers. It also holds three bound variables: a LaunchViewModel user,
 * a NavMenuViewModel menu model and a loading flag. A concrete subclass receives the views from
 * the layout and implements the three setters, which are the public way to change what the screen
 * shows.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.LaunchViewModel;
import app.menu.NavMenuViewModel;

abstract public class DrawerMainBinding extends ViewDataBinding {

    protected LaunchViewModel user;
    protected NavMenuViewModel drawerItem;
    /**
     * Boxed Boolean, so null is a third possible value that a subclass has to handle along with
     * true and false.
     */
    protected Boolean loading;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.FrameLayout contentFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final View bottomView;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final Toolbar toolbar;
    public final TextView titleText;

    protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.FrameLayout contentFrame
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , com.google.android.material.navigation.NavigationView navigationView
        , TextView titleText
        , ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , RecyclerView recyclerView
        , View bottomView
        , Toolbar toolbar
        , View divider
    ) {
        // The parameter order differs from the field order: drawerLayout comes fourth and divider
        // last. A subclass must pass views by parameter position, or views of the same type, such
        // as the three ConstraintLayouts, could be swapped without a compile error.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.footerLayout = footerLayout;
        this.navigationView = navigationView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.bottomView = bottomView;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    public abstract void setUser(LaunchViewModel user);

    public abstract void setDrawerItem(NavMenuViewModel drawerItem);

    public abstract void setLoading(Boolean loading);

}
