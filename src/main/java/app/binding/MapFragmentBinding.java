/*
 * Binds a CarSearchMapViewModel to a map screen: click relays go to two floating buttons and two
 * buttons, a boolean observable sets buttonFirst's visibility, and the service mode sets
 * buttonSecond and textView. setPlan and the observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock. It then recomputes
 * only the groups whose masks are hit, moves listener registrations to the current plan's
 * observables, and writes just the affected views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapters.CommandBindings;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.search2.CarSearchMapViewModel;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.R;

public class MapFragmentBinding
        extends FabBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the map container needs an id entry. It lands in slot 6 and is passed first to the
        // super call as a FrameLayout, while slots 1 to 5 are tagged views.
        sViewsWithIds.put(R.id.map, 6);
    }

    /**
     * Bit layout: 0x1 and 0x2 are the show-search-button value and its field, 0x4 and 0x8 the
     * service mode value and its field, 0x10 the plan, and 0x20 full refresh. Higher bits are set
     * only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;


    private final ConstraintLayout mboundView0;

    public MapFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MapFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
 {
        // The 4 is the number of local observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
    , (FrameLayout) bindings[6], (FloatingActionButton) bindings[5]
            , (MaterialButton) bindings[1], (FloatingActionButton) bindings[4]
            , (MaterialButton) bindings[2], (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.fabFirst.setTag(null);
        this.buttonFirst.setTag(null);
        this.fabSecond.setTag(null);
        this.buttonSecond.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask that executeBindings tests, so a full refresh
                // recomputes and writes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each property is watched twice: slot 0 or 2 holds the ObservableValue, and slot 1 or 3
        // holds the ObservableField returned by its getField. A change to either one sets its own
        // bit, and returning true lets the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlanMapVisible((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangePlanMapVisible((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangePlanServiceMode((ObservableValue<ServiceMode>) object, fieldId);
            case 3 :
                return onChangePlanServiceMode((ObservableField<ServiceMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanMapVisible(ObservableValue<Boolean> PlanMapVisible, int fieldId) {
        // Only fieldId 0, the whole-object change that ObservableField raises on set, marks the
        // bit. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePlanMapVisible(ObservableField<Boolean> PlanMapVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePlanServiceMode(ObservableValue<ServiceMode> PlanServiceMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePlanServiceMode(ObservableField<ServiceMode> PlanServiceMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setPlan(CarSearchMapViewModel Plan) {
        this.plan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Announces the change under id 47, the same id that setVariable routes here, and then
        // asks for a rebind.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setPlan((CarSearchMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during the pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarSearchMapViewModel plan = this.plan;
        ControlledRelay<ClickSignal> planArrivalSearchEvents;
        ControlledRelay planLoadingEvents;
        ControlledRelay<ClickSignal> planDepartureSearchEvents;
        int textViewVisibility;
        int buttonSecondVisibility;
        int mapVisibility;
        ControlledRelay<ClickSignal> planSearchResultEvents;

        // 0x3f covers all six input bits. If none is set, every result keeps its default and no
        // view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Relays are read only when the plan was replaced or on full refresh (0x30). A null
            // plan gives null relays, and those nulls are bound as they are.
            if ((dirtyFlags & 0x30L) != 0 && plan != null) {
                planSearchResultEvents = plan.getSearchResultEvent();
                planArrivalSearchEvents = plan.getArrivalSearchSubject();
                planLoadingEvents = plan.getLoadingSubject();
                planDepartureSearchEvents = plan.getDepartureSearchSubject();
            } else {
                planSearchResultEvents = null;
                planArrivalSearchEvents = null;
                planLoadingEvents = null;
                planDepartureSearchEvents = null;
            }
            // Worked example: setPlan sets 0x10, and 0x10 & 0x33 = 0x10, so visibility is
            // recomputed and both registrations move to the new plan's observables.
            long mapVisibleDirty = dirtyFlags & 0x33L;
            if (mapVisibleDirty != 0) {
                ObservableValue<Boolean> planMapVisible;
                if (plan != null) {
                    planMapVisible = plan.isShowSearchButton();
                } else {
                    planMapVisible = null;
                }
                // Passing null drops any listener left in slot 0 from an earlier plan.
                updateRegistration(0, planMapVisible);
                ObservableField<Boolean> planMapVisibleField;
                if (planMapVisible != null) {
                    planMapVisibleField = planMapVisible.getField();
                } else {
                    planMapVisibleField = null;
                }
                updateRegistration(1, planMapVisibleField);
                // A null field or a null value unboxes to false, which makes buttonFirst GONE.
                boolean planMapVisibleBoolean = safeUnbox(planMapVisibleField != null ? planMapVisibleField.get() : null);
                if (mapVisibleDirty != 0) {
                    dirtyFlags |= planMapVisibleBoolean ? 0x200L : 0x100L;
                }
                mapVisibility = planMapVisibleBoolean ? View.VISIBLE : View.GONE;
            } else {
                // buttonFirst's visibility is written only under the 0x33 mask, the same test that
                // skips this branch.
                mapVisibility = View.VISIBLE;
            }
            long serviceModeDirty = dirtyFlags & 0x3cL;
            if (serviceModeDirty != 0) {
                ObservableValue<ServiceMode> planServiceMode;
                if (plan != null) {
                    planServiceMode = plan.getServiceMode();
                } else {
                    planServiceMode = null;
                }
                // Same two-slot pattern as above: slot 2 watches the value and slot 3 watches its
                // field.
                updateRegistration(2, planServiceMode);
                ObservableField<ServiceMode> planServiceModeField;
                if (planServiceMode != null) {
                    planServiceModeField = planServiceMode.getField();
                } else {
                    planServiceModeField = null;
                }
                updateRegistration(3, planServiceModeField);
                // The mode is compared by reference with the enum constant, so a null mode counts
                // as not OneWay: textView is GONE and buttonSecond is VISIBLE.
                boolean planServiceModeOneWay = (planServiceModeField != null ? planServiceModeField.get() : null) == ServiceMode.OneWay;
                if (serviceModeDirty != 0) {
                    if (planServiceModeOneWay) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // The two views are complementary: OneWay shows textView and hides buttonSecond,
                // and any other mode does the reverse.
                textViewVisibility = planServiceModeOneWay ? View.VISIBLE : View.GONE;
                buttonSecondVisibility = planServiceModeOneWay ? View.GONE : View.VISIBLE;
            } else {
                buttonSecondVisibility = View.VISIBLE;
                textViewVisibility = View.VISIBLE;
            }
        } else {
            buttonSecondVisibility = View.VISIBLE;
            textViewVisibility = View.VISIBLE;
            planSearchResultEvents = null;
            planDepartureSearchEvents = null;
            mapVisibility = View.VISIBLE;
            planLoadingEvents = null;
            planArrivalSearchEvents = null;
        }

        // Click relays are rebound only when the plan was replaced or on full refresh. A change in
        // the watched observables alone leaves the click wiring as it was.
        if ((dirtyFlags & 0x30L) != 0) {
            CommandBindings.bindClickCommand(this.fabFirst, planLoadingEvents, Boolean.TRUE);
            ViewBinder.bind(this.buttonFirst, planSearchResultEvents);
            ViewBinder.bind(this.fabSecond, planArrivalSearchEvents);
            ViewBinder.bind(this.buttonSecond, planDepartureSearchEvents);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.buttonFirst.setVisibility(mapVisibility);
        }
        // A service mode change (0x4 or 0x8) rewrites both views together, so they never disagree.
        if ((dirtyFlags & 0x3cL) != 0) {
            this.buttonSecond.setVisibility(buttonSecondVisibility);
            this.textView.setVisibility(textViewVisibility);
        }
    }

}
