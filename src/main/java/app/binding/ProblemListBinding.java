/*
 * Declares a layout holding a RecyclerView and two message text views, plus two variables, a
 * UsageHistoryAdapter and a UsageHistoryListViewModel, whose setters a concrete subclass
 * implements. The constructor stores the views after handing the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.problem.UsageHistoryAdapter;
import app.ui.problem.UsageHistoryListViewModel;

public abstract class ProblemListBinding extends ViewDataBinding {

    public final RecyclerView problemList;
    public final AppCompatTextView messageFirst;
    public final AppCompatTextView messageSecond;
    protected UsageHistoryAdapter mProblemAdapter;
    protected UsageHistoryListViewModel mViewModel;

    protected ProblemListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView problemList, AppCompatTextView messageFirst, AppCompatTextView messageSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.problemList = problemList;
        this.messageFirst = messageFirst;
        this.messageSecond = messageSecond;
    }

    public abstract void setProblemAdapter(UsageHistoryAdapter problemAdapter);

    public abstract void setProblemViewModel(UsageHistoryListViewModel viewModel);
}
