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

import callback.CheckedChangeCallback;
import app.livedata.ObservableValue;
import welfare.vehiclelist.CourseViewModel;
import welfare.vehiclelist.WelfareVehicleListData;

public class CheckBoxBinding extends WelfareVehicleListItemBinding implements CheckedChangeCallback.Listener  {

private final ConstraintLayout rootLayout ;

private final CompoundButton.OnCheckedChangeListener checkedChangeListener ;

/**
 * Bits: 1 checked field, 2 checked, 8 itemData, 16 full rebind. B() replaces -1 with 16.
 */
private long dirtyFlags = -1L ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
includes = null ;
viewsWithIds = null ;
}


public CheckBoxBinding(DataBindingComponent bindingComponent , View root) {
this(bindingComponent , root , E(bindingComponent , root , 2 , includes , viewsWithIds)) ;
}

private  CheckBoxBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
super(bindingComponent , root , 2 , (AppCompatCheckBox) bindings [ 1 ] ) ;
this. checkBox.setTag(null) ;
this. rootLayout = (ConstraintLayout) bindings [ 0 ] ;
this. rootLayout.setTag(null) ;
O(root) ;
// o() hands this listener to the check box under bit 16, which the B() call on the next line sets.
checkedChangeListener = new CheckedChangeCallback(this , 1 ) ;
B() ;
}

private boolean onChangeModelChecked(ObservableValue < Boolean > modelChecked , int fieldId) {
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
public void B() {
synchronized (this) {
this.dirtyFlags = 16L ;
}
J() ;
}

@Override
protected boolean F(int index , Object obj , int fieldId) {
// Indices match the R calls in o(): 0 is the field, 1 the ObservableValue around it.
switch(index) {
case 0:
return onChangeModelCheckedField((ObservableField < Boolean >) obj , fieldId) ;
case 1:
return onChangeModelChecked((ObservableValue < Boolean >) obj , fieldId) ;
}
return false ;
}

/**
 * Id 47 takes a CourseViewModel and id 7 the item data; other ids return false.
 */
@Override
public boolean P(int variable , Object Model) {
boolean variableSet ;
variableSet = true ;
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
this.itemData = Model ;
synchronized (this) {
this.dirtyFlags |= 8 ;
}
f(7) ;
super.J() ;
}

@Override
public void setCheckData(CourseViewModel Model) {
this. checkData = Model ;
}

@Override
public final void onCheckedChanged(int sourceId , CompoundButton Model , boolean isChecked) {
WelfareVehicleListData viewModel = this. itemData ;
if (viewModel != null) {
viewModel.onCheckedChanged(Model , isChecked) ;
}
}

// Writes the check box state back into the item's checked field.
private InverseBindingListener inverseCheckedListener = new InverseBindingListener(){
@Override
public void a() {
// If itemData, its checked value or that value's field is null, the state is not written back.
boolean attributeValue = checkBox.isChecked() ;
WelfareVehicleListData viewModel = itemData ;
if (viewModel != null) {
ObservableValue < Boolean > modelChecked = viewModel.getChecked() ;
if (modelChecked != null) {
ObservableField < Boolean > fieldG0NOTNull = modelChecked.getField() ;
if (fieldG0NOTNull != null) {
fieldG0NOTNull.i(attributeValue) ;
}
}
}
}
}
;

@Override
protected void o() {
long dirtyFlagsLocal ;
synchronized (this) {
dirtyFlagsLocal = dirtyFlags ;
dirtyFlags = 0 ;
}
WelfareVehicleListData viewModel = this. itemData ;
ObservableValue < Boolean > modelChecked = null ;
boolean fieldG0 = false ;
java.lang.String modelJavaLangObjectNullModelCandName = null ;
ObservableField < Boolean > fieldG0NOTNull = null ;
java.lang.Boolean fieldG0NONNull = null ;
// 27 = 16 | 8 | 2 | 1: the checked state is re-read on any tracked change.
if ((dirtyFlagsLocal & 27) != 0) {
// 24 = 16 | 8: the name changes only with new item data or a full rebind.
if ((dirtyFlagsLocal & 24) != 0) {
if (viewModel != null) {
modelJavaLangObjectNullModelCandName = viewModel.getCandName() ;
}
}
if (viewModel != null) {
modelChecked = viewModel.getChecked() ;
}
R(1 , modelChecked) ;
if (modelChecked != null) {
fieldG0NOTNull = modelChecked.getField() ;
}
R(0 , fieldG0NOTNull) ;
if (fieldG0NOTNull != null) {
fieldG0NONNull = fieldG0NOTNull.g() ;
}
fieldG0 = ViewDataBinding. L(fieldG0NONNull) ;
}
if ((dirtyFlagsLocal & 24) != 0) {
b0.f_2.c(this. checkBox , modelJavaLangObjectNullModelCandName) ;
}
if ((dirtyFlagsLocal & 27) != 0) {
b0.b_2.a(this. checkBox , fieldG0) ;
}
// Both listeners are installed only on a full rebind, once per B().
if ((dirtyFlagsLocal & 16) != 0) {
b0.b_2.b(this. checkBox , this.checkedChangeListener , inverseCheckedListener) ;
}
}

@Override
public boolean z() {
synchronized (this) {
if (this.dirtyFlags != 0)  {
return true ;
}
}
return false ;
}

}
