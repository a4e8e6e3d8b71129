package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding extends FrameBinding2  {

/**
 * Bit 1 is the only bit; this binding has no variables or observables to track.
 */
private long dirtyFlags = -1L ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
includes = null ;
viewsWithIds = null ;
}


public FrameLayoutBinding(DataBindingComponent bindingComponent , View root) {
this(bindingComponent , root , E(bindingComponent , root , 1 , includes , viewsWithIds)) ;
}

private  FrameLayoutBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
super(bindingComponent , root , 0 , (FrameLayout) bindings [ 0 ] ) ;
this. frameLayout.setTag(null) ;
O(root) ;
B() ;
}

@Override
public void B() {
synchronized (this) {
this.dirtyFlags = 1L ;
}
J() ;
}

@Override
protected boolean F(int index , Object obj , int fieldId) {
return false ;
}

@Override
public boolean P(int variable , Object Model) {
boolean variableSet ;
variableSet = true ;
return variableSet ;
}

@Override
protected void o() {
synchronized (this) {
dirtyFlags = 0 ;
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
