/*
 * Binds a map pin layout made of an icon and a text label in a ConstraintLayout. setTitle() marks
 * bit 1 and setVisible() marks bit 2, and each requests a rebind. executeBindings() sets the label
 * when bit 1 or 4 is set, and swaps the icon drawable when bit 2 or 4 is set. The constructor's
 * invalidateAll() call sets bit 4, so the first pass binds both views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class PinImageBinding extends MarkerBinding  {

/**
 * Bit 1 is title, bit 2 visible, bit 4 a full rebind; invalidateAll() replaces -1 with 4.
 */
private long dirtyFlags = -1L ;

private final ConstraintLayout rootLayout ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
includes = null ;
viewsWithIds = null ;
}


public PinImageBinding(DataBindingComponent bindingComponent , View root) {
// Of the 3 mapped views, slot 0 is the root layout, slot 1 the icon and slot 2 the label.
this(bindingComponent , root , mapBindings(bindingComponent , root , 3 , includes , viewsWithIds)) ;
}

private  PinImageBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
super(bindingComponent , root , 0 , (AppCompatImageView) bindings [ 1 ] , (AppCompatTextView) bindings [ 2 ] ) ;
this. icon.setTag(null) ;
this. rootLayout = (ConstraintLayout) bindings [ 0 ] ;
this. rootLayout.setTag(null) ;
this. label.setTag(null) ;
setRootTag(root) ;
invalidateAll() ;
}

@Override
public void invalidateAll() {
synchronized (this) {
this.dirtyFlags = 4L ;
}
requestRebind() ;
}

@Override
protected boolean onFieldChange(int index , Object obj , int fieldId) {
return false ;
}

@Override
public boolean setVariable(int variable , Object variableVar) {
boolean variableSet ;
variableSet = true ;
// Id 6 is the title and id 1 the visible flag; any other id returns false.
if (6 == variable) {
setTitle((java.lang.String) variableVar) ;
}
else  if (1 == variable) {
setVisible((java.lang.Boolean) variableVar) ;
}
else  {
variableSet = false ;
}
return variableSet ;
}

@Override
public void setVisible(java.lang.Boolean variableVar) {
this.mVisible = variableVar ;
synchronized (this) {
this.dirtyFlags |= 2 ;
}
notifyPropertyChanged(1) ;
super.requestRebind() ;
}

@Override
public void setTitle(java.lang.String variableVar) {
this.mTitle = variableVar ;
synchronized (this) {
this.dirtyFlags |= 1 ;
}
notifyPropertyChanged(6) ;
super.requestRebind() ;
}

@Override
protected void executeBindings() {
long dirtyFlagsLocal ;
synchronized (this) {
dirtyFlagsLocal = dirtyFlags ;
dirtyFlags = 0 ;
}
java.lang.String title = this. mTitle ;
java.lang.Boolean variableVar = this. mVisible ;
boolean variableVarBooleanFalse = false ;
android.graphics.drawable.Drawable rFdrawableIcAndroidCommonPinNormalVisibleNullR0 = null ;
if ((dirtyFlagsLocal & 6) != 0) {
// safeUnbox turns a null Boolean into false, so the blank pin shows before setVisible() is called
// or after it is given null. Both drawables are resolved through the icon's own context.
variableVarBooleanFalse = ViewDataBinding. safeUnbox(variableVar) ;
if ((dirtyFlagsLocal & 6) != 0) {
if (variableVarBooleanFalse) {
dirtyFlagsLocal |= 16 ;
}
else  {
dirtyFlagsLocal |= 8 ;
}
}
// The flag picks the normal or the blank pin drawable; icon itself is never hidden here.
if (variableVarBooleanFalse) {
rFdrawableIcAndroidCommonPinNormalVisibleNullR0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext() , R.drawable.ic_android_common_pin_normal) ;
}
else  {
rFdrawableIcAndroidCommonPinNormalVisibleNullR0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext() , R.drawable.ic_android_common_pin_blank) ;
}
}
if ((dirtyFlagsLocal & 6) != 0) {
androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this. icon , rFdrawableIcAndroidCommonPinNormalVisibleNullR0) ;
}
// Mask 5 is bits 1 and 4. For example, setTitle("A") leaves the flags at 1: 1 & 6 is zero, so the
// icon is not touched, while 1 & 5 is nonzero, so the label becomes "A".
if ((dirtyFlagsLocal & 5) != 0) {
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. label , title) ;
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
