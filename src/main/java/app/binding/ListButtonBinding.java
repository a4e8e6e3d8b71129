/*
 * Holds a button and a RecyclerView for a layout bound to a GroupListViewModel; a subclass passes
 * both views to the constructor, whose int becomes ViewDataBinding's count of observed local
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.groupitem.GroupListViewModel;

public abstract class ListButtonBinding extends ViewDataBinding {
    public final Button button;
    public final RecyclerView recyclerView;
    protected GroupListViewModel viewModel;

    protected ListButtonBinding(Object component, View root,
                                int buttonIn,
                                Button button, RecyclerView recyclerView) {
        super(component, root, buttonIn);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
