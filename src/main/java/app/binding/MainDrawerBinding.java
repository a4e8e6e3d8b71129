/*
 * Binds a drawer screen's views to three inputs: a nav menu view model, a loading flag and a
 * launch view model. The menu model feeds the recycler view's layout setup and its item list. The
 * loading flag shows or hides the title text. The launch model supplies the title text (its tab
 * index as a string) and the toolbar title (its code input). Setters and five observable change
 * callbacks set bits in dirtyFlags and request a rebind; executeBindings reads and clears the
 * bits, re-reads only the values those bits cover, re-registers the observables it reads and
 * writes only the affected views.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MainDrawerBinding extends DrawerMainBinding {
  /**
   * Views listed in sViewsWithIds have an id but no binding expression; the number stored for each
   * id is its slot in the array that mapBindings returns.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null; private static final SparseIntArray sViewsWithIds;
  static {
      // Slots 4 to 13 go to id-only views. Slots 0 to 3 are the root frame, title text, recycler
      // view and toolbar, whose tags the constructor clears.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.drawerLayout, 4);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.linearLayout, 5);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.appbar, 6);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.container1, 7);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.container2ForDebug, 8);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.navigationView, 9);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.transitionShield, 10);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tapShield, 11);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.progressView, 12);
      sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.progressBar2, 13);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootFrame;
  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
   * flags to the full-refresh bit 0x100.
   */
  private long dirtyFlags = -1L;
  public MainDrawerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
      // Fourteen slots, matching indexes 0 to 13 cast in the private constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
      // Five local observable fields, numbered 0 to 4, shared by onFieldChange and the
      // updateRegistration calls in executeBindings.
      super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[10]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets only 0x100, which every mask in executeBindings includes, so the first pass writes
        // all four bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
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
        // Variable ids 9, 10 and 47 route to the three setters; any other id returns false and
        // changes nothing.
        if (9 == variableId) {
            setDrawerItem((app.menu.NavMenuViewModel) variable);
        }
        else if (10 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setUser((app.launch.LaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawerItem(@Nullable app.menu.NavMenuViewModel DrawerItem) {
        this.drawerItem = DrawerItem;
        synchronized(this) {
            // Each setter ORs in its own bit (0x20, 0x40 or 0x80) under the lock, then notifies
            // and requests a rebind outside it.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable app.launch.LaunchViewModel User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot under which executeBindings registered the observable.
        // Each cast matches the type registered in that slot, so the two lists must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleId((app.livedata.ObservableValue<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDrawer((androidx.databinding.ObservableList<app.menu.DrawerItem>) object, fieldId);
            case 2 :
                return onChangeCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitle((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleId(app.livedata.ObservableValue<java.lang.Integer> TitleId, int fieldId) {
        // Only a report with field id 0 marks the flag and asks for a rebind; any other field id
        // returns false and leaves the bindings as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawer(androidx.databinding.ObservableList<app.menu.DrawerItem> Drawer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableField<java.lang.Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(app.livedata.ObservableValue<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a change that arrives mid-pass sets fresh
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.livedata.ObservableValue<java.lang.Integer> userTabIndex = null;
        java.lang.Integer userTabIndexGet = null;
        int loadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> userTabIndexToObservableField = null;
        java.lang.String userCodeInputToObservableFieldGet = null;
        app.livedata.ObservableValue<java.lang.String> userCodeInput = null;
        boolean loadingValue = false;
        java.lang.String userTabIndexGetToString = null;
        app.menu.DrawerMenuAdapter drawerItemMenuActions = null;
        androidx.databinding.ObservableList<app.menu.DrawerItem> drawerItemMenuItems = null;
        androidx.databinding.ObservableField<java.lang.String> userCodeInputToObservableField = null;
        app.menu.NavMenuViewModel drawerItem = this.drawerItem;
        java.lang.Boolean loading = this.loading;
        app.launch.LaunchViewModel user = this.user;

        // Mask 0x122 covers a change to the menu item list, a new drawerItem or a full refresh.
        // menuActions is read only under the narrower 0x120, because a change inside the list does
        // not alter the actions.
        if ((dirtyFlags & 0x122L) != 0) {


                if ((dirtyFlags & 0x120L) != 0) {

                        if (drawerItem != null) {
                            // read drawerItem.menuActions
                            drawerItemMenuActions = drawerItem.getMenuActions();
                        }
                }

                if (drawerItem != null) {
                    // read drawerItem.menuItems
                    drawerItemMenuItems = drawerItem.getMenuItems();
                }
            // Re-registers slot 1 on every pass through this block, so onChangeDrawer follows
            // whichever list the current drawerItem returns, including null.
            updateRegistration(1, drawerItemMenuItems);
        }
        // safeUnbox turns a null loading into false, so a null flag hides the title text just like
        // false does.
        if ((dirtyFlags & 0x140L) != 0) {



                // read safeUnbox(loading)
                loadingValue = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            // Records the branch taken in local bit 0x400 (true) or 0x200 (false); these bits live
            // only in the local copy.
            if((dirtyFlags & 0x140L) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(loading) ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((loadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x19d is the union of the two chains below: 0x185 for the tab index and 0x198 for
        // the code input.
        if ((dirtyFlags & 0x19dL) != 0) {


                // Example: a change to the tab index's observable field sets 0x4. Because 0x4 &
                // 0x185 is non-zero, this chain is re-read and the title text is rewritten; 0x4 &
                // 0x198 is zero, so the toolbar title is left alone.
                if ((dirtyFlags & 0x185L) != 0) {

                        if (user != null) {
                            // read user.tabIndex
                            userTabIndex = user.getTabIndex();
                        }
                    // Slot 0 watches the tabIndex value itself and slot 2 the field derived from
                    // it, so a change at either level re-runs this chain.
                    updateRegistration(0, userTabIndex);


                        if (userTabIndex != null) {
                            // read user.tabIndex.value
                            userTabIndexToObservableField = userTabIndex.toObservableField();
                        }
                    updateRegistration(2, userTabIndexToObservableField);


                        if (userTabIndexToObservableField != null) {
                            // read user.tabIndex.value.get()
                            userTabIndexGet = userTabIndexToObservableField.get();
                        }


                        // A null at any step leaves the string null, and setText is then called
                        // with null.
                        if (userTabIndexGet != null) {
                            // read user.tabIndex.value.get().toString()
                            userTabIndexGetToString = userTabIndexGet.toString();
                        }
                }

                // Same pattern for the code input: slot 4 watches the value and slot 3 its derived
                // field, with bits 0x10 and 0x8.
                if ((dirtyFlags & 0x198L) != 0) {

                        if (user != null) {
                            // read user.codeInput
                            userCodeInput = user.getCodeInput();
                        }
                    updateRegistration(4, userCodeInput);


                        if (userCodeInput != null) {
                            // read user.codeInput.value
                            userCodeInputToObservableField = userCodeInput.toObservableField();
                        }
                    updateRegistration(3, userCodeInputToObservableField);


                        if (userCodeInputToObservableField != null) {
                            // read user.codeInput.value.get()
                            userCodeInputToObservableFieldGet = userCodeInputToObservableField.get();
                        }
                }
        }

        // The title text's content comes from the tab index and its visibility from the loading
        // flag. The two are set under separate masks, so either can change without touching the
        // other.
        if ((dirtyFlags & 0x185L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userTabIndexGetToString);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.titleText.setVisibility(loadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // The layout setup gets the actions only when drawerItem changed or a full refresh is
            // due; a null drawerItem passes null.
            app.adapters.RecyclerBindings.setupLinearLayout(this.recyclerView, drawerItemMenuActions);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // The item models are pushed again when the observed list reports a change, not only
            // when drawerItem is replaced.
            app.adapters.RecyclerBindings.setItemModels(this.recyclerView, drawerItemMenuItems);
        }
        if ((dirtyFlags & 0x198L) != 0) {
            // The toolbar title takes the code input's current text, or null when the user, its
            // code input or the derived field is null.
            this.toolbar.setTitle(userCodeInputToObservableFieldGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): TitleId
        flag 1 (0x2L): Drawer
        flag 2 (0x4L): Count
        flag 3 (0x8L): Label
        flag 4 (0x10L): Title
        flag 5 (0x20L): drawerItem
        flag 6 (0x40L): loading
        flag 7 (0x80L): user
        flag 8 (0x100L): null
    flag mapping end*/
}
