/*
 * Binds one vehicle list entry to a check box in both directions. setItemData() marks bit 8 and
 * requests a rebind. executeBindings() sets the box text from getCandidateName() and its checked
 * state from the Boolean field inside getCheckedState(). It registers both that ObservableValue
 * and its field, so their changes set bits 2 and 1. When the user taps the box,
 * CheckedChangeCallback forwards the event to onCheckedChanged(), which hands it to the item, and
 * inverseCheckedListener writes the new state back into the same field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.livedata.ObservableValue;
import welfare.vehiclelist.CourseViewModel;
import welfare.vehiclelist.WelfareVehicleListData;

public class CheckBoxBinding extends WelfareVehicleListItemBinding implements CheckedChangeCallback.Listener  {

private final ConstraintLayout rootLayout ;

private final CompoundButton.OnCheckedChangeListener checkedChangeListener ;

/**
 * Bits: 1 checked field, 2 checked, 8 itemData, 16 full rebind. invalidateAll() replaces -1 with 16.
 */
private long dirtyFlags = -1L ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
includes = null ;
viewsWithIds = null ;
}


public CheckBoxBinding(DataBindingComponent bindingComponent , View root) {
// mapBindings returns 2 views: slot 0 is the root layout and slot 1 is the check box.
this(bindingComponent , root , mapBindings(bindingComponent , root , 2 , includes , viewsWithIds)) ;
}

private  CheckBoxBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
// The 2 reserves two observable slots, indices 0 and 1, which are the ones used by
// updateRegistration and onFieldChange.
super(bindingComponent , root , 2 , (AppCompatCheckBox) bindings [ 1 ] ) ;
this. checkBox.setTag(null) ;
this. rootLayout = (ConstraintLayout) bindings [ 0 ] ;
this. rootLayout.setTag(null) ;
setRootTag(root) ;
// executeBindings() hands this listener to the check box under bit 16, which the invalidateAll() call on the next line sets.
checkedChangeListener = new CheckedChangeCallback(this , 1 ) ;
invalidateAll() ;
}

private boolean onChangeModelChecked(ObservableValue < Boolean > modelChecked , int fieldId) {
// fieldId 0 is the whole-object change id. A change reported for any other property id returns
// false, so no rebind is requested.
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 2 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelCheckedField(ObservableField < Boolean > modelCheckedField , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 1 ;
return true ;
}
}
return false ;
}

@Override
public void invalidateAll() {
synchronized (this) {
this.dirtyFlags = 16L ;
}
requestRebind() ;
}

@Override
protected boolean onFieldChange(int index , Object obj , int fieldId) {
// Indices match the updateRegistration calls in executeBindings(): 0 is the field, 1 the ObservableValue around it.
switch(index) {
case 0:
return onChangeModelCheckedField((ObservableField < Boolean >) obj , fieldId) ;
case 1:
return onChangeModelChecked((ObservableValue < Boolean >) obj , fieldId) ;
}
return false ;
}

@Override
public boolean setVariable(int variable , Object Model) {
boolean variableSet ;
variableSet = true ;
// Id 47 is the check data and id 7 the item data; any other id returns false.
if (47 == variable) {
setCheckData((CourseViewModel) Model) ;
}
else  if (7 == variable) {
setItemData((WelfareVehicleListData) Model) ;
}
else  {
variableSet = false ;
}
return variableSet ;
}

@Override
public void setItemData(WelfareVehicleListData Model) {
this.mItemData = Model ;
synchronized (this) {
this.dirtyFlags |= 8 ;
}
notifyPropertyChanged(7) ;
super.requestRebind() ;
}

@Override
public void setCheckData(CourseViewModel Model) {
// executeBindings() does not read mCheckData, so this setter marks no bit and requests no rebind.
this. mCheckData = Model ;
}

@Override
public final void onCheckedChanged(int sourceId , CompoundButton Model , boolean isChecked) {
// sourceId is the 1 passed to CheckedChangeCallback in the constructor. When no item data is set,
// the event is dropped.
WelfareVehicleListData viewModel = this. mItemData ;
if (viewModel != null) {
viewModel.onCheckedChanged(Model , isChecked) ;
}
}

// Writes the check box state back into the item's checked field.
private InverseBindingListener inverseCheckedListener = new InverseBindingListener(){
@Override
public void onChange() {
// The item data, its checked state and the inner field may each be null. The write stops at the
// first null, so a box with no model can still be toggled without an exception.
boolean attributeValue = checkBox.isChecked() ;
WelfareVehicleListData viewModel = mItemData ;
if (viewModel != null) {
ObservableValue < Boolean > modelChecked = viewModel.getCheckedState() ;
if (modelChecked != null) {
ObservableField < Boolean > fieldG0NOTNull = modelChecked.getField() ;
if (fieldG0NOTNull != null) {
fieldG0NOTNull.set(attributeValue) ;
}
}
}
}
}
;

@Override
protected void executeBindings() {
long dirtyFlagsLocal ;
synchronized (this) {
dirtyFlagsLocal = dirtyFlags ;
dirtyFlags = 0 ;
}
WelfareVehicleListData viewModel = this. mItemData ;
ObservableValue < Boolean > modelChecked = null ;
boolean fieldG0 = false ;
java.lang.String modelJavaLangObjectNullModelCandName = null ;
ObservableField < Boolean > fieldG0NOTNull = null ;
java.lang.Boolean fieldG0NONNull = null ;
// Mask 27 is bits 1, 2, 8 and 16, so a change to the field, to the ObservableValue or to the item,
// or a full rebind, re-reads the checked state. The registrations are redone on each pass, so a
// new item moves both listeners to its own ObservableValue and field. With a null item both slots
// get null and safeUnbox leaves the box unchecked.
if ((dirtyFlagsLocal & 27) != 0) {
if ((dirtyFlagsLocal & 24) != 0) {
if (viewModel != null) {
modelJavaLangObjectNullModelCandName = viewModel.getCandidateName() ;
}
}
if (viewModel != null) {
modelChecked = viewModel.getCheckedState() ;
}
updateRegistration(1 , modelChecked) ;
if (modelChecked != null) {
fieldG0NOTNull = modelChecked.getField() ;
}
updateRegistration(0 , fieldG0NOTNull) ;
if (fieldG0NOTNull != null) {
fieldG0NONNull = fieldG0NOTNull.get() ;
}
fieldG0 = ViewDataBinding. safeUnbox(fieldG0NONNull) ;
}
// For example, setting the field to true marks bit 1. In the next pass 1 & 27 is nonzero, so
// setChecked(true) runs, while 1 & 24 is zero, so the text is left as it was.
if ((dirtyFlagsLocal & 24) != 0) {
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. checkBox , modelJavaLangObjectNullModelCandName) ;
}
if ((dirtyFlagsLocal & 27) != 0) {
androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this. checkBox , fieldG0) ;
}
// Both listeners are installed only on a full rebind, once per invalidateAll().
if ((dirtyFlagsLocal & 16) != 0) {
androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this. checkBox , this.checkedChangeListener , inverseCheckedListener) ;
}
}

@Override
public boolean hasPendingBindings() {
synchronized (this) {
if (this.dirtyFlags != 0)  {
return true ;
}
}
return false ;
}

}
