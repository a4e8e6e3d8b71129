/*
 * Binds a UserGroup and a GroupListViewModel to a card showing the group's name, detail and a
 * label, with an action button. The group's active state chooses the card stroke colour and swaps
 * visibility between the button and the label. The view model supplies the relay that the button
 * fires, with the group as its argument. Each setter marks its own dirty bit and requests a
 * rebind, and executeBindings updates only the views those bits affect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapters.CommandBindings;
import app.group2.UserGroup;
import app.groupitem.GroupListViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import jp.co.melneren.toyotashare2.R;

public class SummaryCardBinding extends GroupListItemBinding {

    /**
     * Only the divider, which has no binding expression, is found by id into slot 5; slots 0 to 4
     * come from the root and tagged views.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    // Bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.divider, 5);
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public SummaryCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIds));
    }

    private SummaryCardBinding(DataBindingComponent component, View root, Object[] objArr) {
        // No observable fields are tracked, so onFieldChange returns false and only the setters
        // and invalidateAll mark the binding dirty.
        super(component, root, 0
                , (MaterialButton) objArr[4]
                , (MaterialCardView) objArr[0]
                , (View) objArr[5]
                , (TextView) objArr[3]
                , (TextView) objArr[1]
                , (TextView) objArr[2]
                );
        this.actionButton.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.numberView.setTag((Object) null);
        this.labelView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit and lies in both masks 5 and 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Variable id 14 sets the group and id 47 sets the view model; any other id returns false.
        if (14 == variableId) {
            setVehicleItem((UserGroup) obj);
        } else {
            if (47 != variableId) {
                return false;
            }
            setServiceItem((GroupListViewModel) obj);
        }
        return true;
    }

    public void setVehicleItem(UserGroup userGroup) {
        this.model = userGroup;
        synchronized (this) {
            // Bit 1 is for the group; bit 2, set in setServiceItem, is for the view model.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setServiceItem(GroupListViewModel groupListViewModel) {
        this.viewModel = groupListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        String str2;
        ControlledRelay<UserGroup> controlledRelay;
        int i;
        int i2;
        int strokeColor;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserGroup userGroup = this.model;
        GroupListViewModel groupListViewModel = this.viewModel;
        // Mask 7 is every bit. Mask 5 below holds the group and full-rebind bits, since the card's
        // text and colours depend only on the group.
        if ((7 & j) != 0) {
            if ((j & 5) != 0) {
                boolean z2;
                if (userGroup != null) {
                    z2 = userGroup.isActive();
                    str = userGroup.getName();
                    str2 = userGroup.getDetail();
                } else {
                    // A null group is treated as inactive and leaves both texts null.
                    z2 = false;
                    str = null;
                    str2 = null;
                }
                if ((j & 5) != 0) {
                    if (z2) {
                        j = j | 16 | 64 | 256;
                    } else {
                        j = j | 8 | 32 | 128;
                    }
                }
                // An active group gives label VISIBLE (0), button GONE (8) and a stroke from
                // color1; an inactive group gives label GONE, button VISIBLE and a stroke from
                // color12.
                i2 = z2 ? 0 : 8;
                strokeColor = ViewDataBinding.getColorFromResource(this.cardView, z2 ? R.color.color1 : R.color.color12);
                i = z2 ? 8 : 0;
            } else {
                strokeColor = 0;
                i = 0;
                i2 = 0;
                str = null;
                str2 = null;
            }
            // The relay is read whenever any bit is set, because the click binding below depends
            // on both the group and the view model.
            if (groupListViewModel != null) {
                controlledRelay = groupListViewModel.getGroupSelectSignal();
            } else {
                controlledRelay = null;
            }
        } else {
            strokeColor = 0;
            i = 0;
            i2 = 0;
            controlledRelay = null;
            str2 = null;
            str = null;
        }
        if ((j & 5) != 0) {
            this.actionButton.setVisibility(i);
            this.cardView.setStrokeColor(strokeColor);
            TextViewBindingAdapter.setText(this.nameView, str);
            TextViewBindingAdapter.setText(this.numberView, str2);
            this.labelView.setVisibility(i2);
        }
        if ((j & 7) != 0) {
            // Bound under mask 7, so a new group or a new view model both rebuild the click
            // command, passing the current group as its argument.
            CommandBindings.bindClickCommand(this.actionButton, controlledRelay, userGroup);
        }
    }
}
