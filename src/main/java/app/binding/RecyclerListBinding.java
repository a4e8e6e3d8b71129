/*
 * Holds an action button, a RecyclerView for a list, and a CourseViewModel slot; the abstract
 * setViewModel lets a subclass store the view model and push it into these views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import welfare.vehiclelist.CourseViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final RecyclerView modelRecyclerView;
    /**
     * Protected so the subclass can assign it in setViewModel; the setter accepts null.
     */
    protected CourseViewModel viewModel;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton actionButton, RecyclerView modelRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.modelRecyclerView = modelRecyclerView;
    }

    public abstract void setViewModel(@Nullable CourseViewModel viewModel);

}
