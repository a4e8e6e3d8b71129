/*
 * Binds a layout made of a single FrameLayout, exposed as frame, with no variables and no
 * observable fields. invalidateAll() sets bit 1 and requests a rebind, and executeBindings() only
 * clears that bit, so hasPendingBindings() is true just between those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding extends FrameBinding2  {

private long dirtyFlags = -1L ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
includes = null ;
viewsWithIds = null ;
}


public FrameLayoutBinding(DataBindingComponent bindingComponent , View root) {
// mapBindings returns 1 view, the FrameLayout in slot 0, which is also the root.
this(bindingComponent , root , mapBindings(bindingComponent , root , 1 , includes , viewsWithIds)) ;
}

private  FrameLayoutBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
super(bindingComponent , root , 0 , (FrameLayout) bindings [ 0 ] ) ;
this. frame.setTag(null) ;
setRootTag(root) ;
invalidateAll() ;
}

@Override
public void invalidateAll() {
synchronized (this) {
this.dirtyFlags = 1L ;
}
requestRebind() ;
}

@Override
protected boolean onFieldChange(int index , Object obj , int fieldId) {
return false ;
}

@Override
public boolean setVariable(int variable , Object Model) {
boolean variableSet ;
variableSet = true ;
return variableSet ;
}

@Override
protected void executeBindings() {
synchronized (this) {
dirtyFlags = 0 ;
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
