/*
 * Binds one drawer menu row to a DrawerItem (stored in drawerBadge) and a NavMenuViewModel (stored
 * in drawerItem). The item supplies the row's name, whether the leading icon shows, its id and an
 * authenticated flag; the model supplies the click relay and the loading and error states. The
 * row's id decides which badge may show: on the reservation row iconTertiary follows the loading
 * state, on the notice row iconSecondary follows the error state, and on the user info row
 * titleText shows while the item is not authenticated. Otherwise those badges are GONE. Bits 0x80
 * and up are set only on executeBindings' local copy, to record which branches were taken.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NavigationMenuBinding extends DrawerItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null; private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Starts with every bit set, so the row counts as pending until invalidateAll narrows the flags
   * to the full-refresh bit 0x40.
   */
  private long dirtyFlags = -1L;
  public NavigationMenuBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
      // Six slots, indexes 0 to 5 as cast below; slot 0 is the root layout, which also receives
      // the click binding.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NavigationMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
      // Four local observable fields, slots 0 to 3, handled in onFieldChange.
      super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.iconSecondary.setTag(null);
        this.iconTertiary.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 sets the row's item and 47 its model; any other id returns false.
        if (7 == variableId) {
            setNavItem((app.menu.DrawerItem) variable);
        }
        else if (47 == variableId) {
            setUserInfo((app.menu.NavMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavItem(@Nullable app.menu.DrawerItem NavItem) {
        // Stored in drawerBadge, which executeBindings reads back as navItem; its bit is 0x10.
        this.drawerBadge = NavItem;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setUserInfo(@Nullable app.menu.NavMenuViewModel UserInfo) {
        // Stored in drawerItem, which executeBindings reads back as userInfo; its bit is 0x20.
        this.drawerItem = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 hold the loadingState and errorState values; slots 3 and 1 hold the fields
        // derived from them. The casts must match what executeBindings registers in each slot.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSelected((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEnabledState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(app.livedata.ObservableValue<java.lang.Boolean> Enabled, int fieldId) {
        // Only field id 0 marks a bit and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedState(androidx.databinding.ObservableField<java.lang.Boolean> SelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(app.livedata.ObservableValue<java.lang.Boolean> Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledState(androidx.databinding.ObservableField<java.lang.Boolean> EnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps changes made during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.menu.DrawerItem navItem = drawerBadge;
        app.menu.NavMenuViewModel userInfo = drawerItem;
        java.lang.String navItemIconName = null;
        boolean navItemIconNameIsEmpty = false;
        int navItemIconNameIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String navItemName = null;
        int navItemId = 0;
        boolean navItemIdIsNavNotice = false;
        boolean navItemIdIsNavReservation = false;
        boolean navItemIdIsNavUserInfo = false;
        app.livedata.ControlledRelay changes = null;
        boolean navItemIsAuthenticated = false;
        boolean navItemIsAuthenticatedNot = false;
        app.livedata.ObservableValue<java.lang.Boolean> enabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> enabledState = null;
        java.lang.Boolean enabledStateGet = null;
        boolean enabledStateValue = false;
        app.livedata.ObservableValue<java.lang.Boolean> selected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> selectedState = null;
        java.lang.Boolean selectedStateGet = null;
        boolean selectedStateValue = false;
        boolean reservationBadgeVisible = false;
        int reservationBadgeViewVISIBLEViewGONE = 0;
        boolean noticeBadgeVisible = false;
        int noticeBadgeViewVISIBLEViewGONE = 0;
        boolean userInfoBadgeVisible = false;
        int userInfoBadgeViewVISIBLEViewGONE = 0;

        // Mask 0x7f covers every tracked source plus a full refresh, so navItem's id is re-read on
        // any change; the three id comparisons below then run under their own masks.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x50L) != 0) {

                    // A null navItem or a null link leaves isEmpty false, so the icon stays
                    // VISIBLE. Only a non-null empty link hides it.
                    if (navItem != null) {
                        // read navItem.link
                        navItemIconName = navItem.getLink();
                        // read navItem.name
                        navItemName = navItem.getName();
                    }


                    if (navItemIconName != null) {
                        // read navItem.link.isEmpty()
                        navItemIconNameIsEmpty = navItemIconName.isEmpty();
                    }
                // Example: a link of "" sets local bit 0x1000 and makes the icon GONE; a non-empty
                // link sets 0x800 and keeps it VISIBLE.
                if((dirtyFlags & 0x50L) != 0) {
                    if(navItemIconNameIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read navItem.iconName.isEmpty() ? View.GONE : View.VISIBLE
                    navItemIconNameIsEmptyViewGONEViewVISIBLE = ((navItemIconNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


                if (navItem != null) {
                    // read navItem.id
                    navItemId = navItem.getId();
                }
            // Mask 0x76 means navItem, userInfo, the error-state value or its field, or a full
            // refresh.
            if ((dirtyFlags & 0x76L) != 0) {



                    // read navItem.id == (R.id.nav_notice)
                    navItemIdIsNavNotice = (navItemId==(jp.co.melneren.toyotashare2.R.id.nav_notice));
                if((dirtyFlags & 0x76L) != 0) {
                    // Bit 0x4000, set only on the notice row, is what lets the error-state block
                    // below run; on other rows errorState is not read or registered.
                    if(navItemIdIsNavNotice) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Mask 0x79 is the loading-state counterpart: navItem, userInfo, the loading value or
            // its field, or a full refresh.
            if ((dirtyFlags & 0x79L) != 0) {



                    // read navItem.id == (R.id.nav_reservation)
                    navItemIdIsNavReservation = (navItemId==(jp.co.melneren.toyotashare2.R.id.nav_reservation));
                if((dirtyFlags & 0x79L) != 0) {
                    // Bit 0x400, set only on the reservation row, gates reading and registering
                    // loadingState below.
                    if(navItemIdIsNavReservation) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // The user info badge depends only on navItem, so it uses the narrow mask 0x50.
            if ((dirtyFlags & 0x50L) != 0) {



                    // read navItem.id == (R.id.nav_user_info)
                    navItemIdIsNavUserInfo = (navItemId==(jp.co.melneren.toyotashare2.R.id.nav_user_info));
                if((dirtyFlags & 0x50L) != 0) {
                    // Bit 0x100000, set only on the user info row, gates reading the authenticated
                    // flag.
                    if(navItemIdIsNavUserInfo) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        // The relay is re-read when either bound object changes; a null userInfo passes a null
        // relay to the click binder.
        if ((dirtyFlags & 0x70L) != 0) {

                if (userInfo != null) {
                    // read userInfo.menuItemChanges
                    changes = userInfo.getMenuItemChanges();
                }
        }
        // On other rows this is skipped and navItemIsAuthenticatedNot stays false, which the badge
        // ternary ignores anyway.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (navItem != null) {
                    // read navItem.getAuthenticated()
                    navItemIsAuthenticated = navItem.getAuthenticated();
                }
                // read !navItem.getAuthenticated()
                navItemIsAuthenticatedNot = !navItemIsAuthenticated;
        }
        // Mask 0x4400 means this is the reservation or the notice row, so only the state that row
        // needs is read and registered.
        if ((dirtyFlags & 0x4400L) != 0) {

            if ((dirtyFlags & 0x400L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.loadingState
                        enabled = userInfo.getLoadingState();
                    }
                updateRegistration(0, enabled);


                    // Each step tolerates null. A null userInfo, state or field ends in a null
                    // Boolean, which safeUnbox turns into false, hiding the reservation badge.
                    if (enabled != null) {
                        // read userInfo.loadingState.value
                        enabledState = enabled.toObservableField();
                    }
                updateRegistration(3, enabledState);


                    if (enabledState != null) {
                        // read userInfo.loadingState.value.get()
                        enabledStateGet = enabledState.get();
                    }


                    // read safeUnbox(userInfo.loadingState.value.get())
                    enabledStateValue = androidx.databinding.ViewDataBinding.safeUnbox(enabledStateGet);
            }
            // Mirror of the block above for errorState, registered in slots 2 and 1, feeding the
            // notice badge.
            if ((dirtyFlags & 0x4000L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.errorState
                        selected = userInfo.getErrorState();
                    }
                updateRegistration(2, selected);


                    if (selected != null) {
                        // read userInfo.errorState.value
                        selectedState = selected.toObservableField();
                    }
                updateRegistration(1, selectedState);


                    if (selectedState != null) {
                        // read userInfo.errorState.value.get()
                        selectedStateGet = selectedState.get();
                    }


                    // read safeUnbox(userInfo.errorState.value.get())
                    selectedStateValue = androidx.databinding.ViewDataBinding.safeUnbox(selectedStateGet);
            }
        }
        // Example: on the reservation row with the loading field holding true, the result is true,
        // local bit 0x100 is set and iconTertiary becomes VISIBLE. On any other row the ternary
        // yields false and it becomes GONE.
        if ((dirtyFlags & 0x79L) != 0) {

                // read safeUnbox(navItem.id == (R.id.nav_reservation) ? loadingState : false)
                reservationBadgeVisible = androidx.databinding.ViewDataBinding.safeUnbox(navItemIdIsNavReservation ? enabledStateValue : false);
            if((dirtyFlags & 0x79L) != 0) {
                if(reservationBadgeVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                reservationBadgeViewVISIBLEViewGONE = ((reservationBadgeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for the notice row and the error state; the outcome is recorded in local bits
        // 0x10000 or 0x8000.
        if ((dirtyFlags & 0x76L) != 0) {

                // read safeUnbox(navItem.id == (R.id.nav_notice) ? errorState : false)
                noticeBadgeVisible = androidx.databinding.ViewDataBinding.safeUnbox(navItemIdIsNavNotice ? selectedStateValue : false);
            if((dirtyFlags & 0x76L) != 0) {
                if(noticeBadgeVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                noticeBadgeViewVISIBLEViewGONE = ((noticeBadgeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: on the user info row with getAuthenticated() false, the result is true, local
        // bit 0x40000 is set and titleText becomes VISIBLE.
        if ((dirtyFlags & 0x50L) != 0) {

                // read safeUnbox(navItem.id == (R.id.nav_user_info) ? !navItem.getAuthenticated() : false)
                userInfoBadgeVisible = androidx.databinding.ViewDataBinding.safeUnbox(navItemIdIsNavUserInfo ? navItemIsAuthenticatedNot : false);
            if((dirtyFlags & 0x50L) != 0) {
                if(userInfoBadgeVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                userInfoBadgeViewVISIBLEViewGONE = ((userInfoBadgeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // These three views depend only on navItem or a full refresh, so a change in either state
        // leaves them untouched.
        if ((dirtyFlags & 0x50L) != 0) {
            this.icon.setVisibility(navItemIconNameIsEmptyViewGONEViewVISIBLE);
            this.titleText.setVisibility(userInfoBadgeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, navItemName);
        }
        // Rewritten for any change under 0x76, including a change to only the error state's field.
        if ((dirtyFlags & 0x76L) != 0) {
            this.iconSecondary.setVisibility(noticeBadgeViewVISIBLEViewGONE);
        }
        // Rewritten for any change under 0x79, including a change to only the loading state's
        // field.
        if ((dirtyFlags & 0x79L) != 0) {
            this.iconTertiary.setVisibility(reservationBadgeViewVISIBLEViewGONE);
        }
        // The click binder receives the relay and the row's item together, and is re-run when
        // either bound object is replaced.
        if ((dirtyFlags & 0x70L) != 0) {
            app.adapters.CommandBindings.bindClickCommand(this.rootLayout, changes, navItem);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Enabled
        flag 1 (0x2L): SelectedState
        flag 2 (0x4L): Selected
        flag 3 (0x8L): EnabledState
        flag 4 (0x10L): navItem
        flag 5 (0x20L): userInfo
        flag 6 (0x40L): null
    flag mapping end*/
}
