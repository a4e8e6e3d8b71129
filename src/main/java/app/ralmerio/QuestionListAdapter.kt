/*
 * Shows a fixed snapshot of QuestionData in a RecyclerView, inflating one QuestionRadioItemBinding
 * per row and giving each row the shared ReviewSurveyViewModel, its question and its index.
 * submitList copies the observable list, so later changes to that list appear only after another
 * submitList call.
 */
package app.ralmerio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionRadioItemBinding

class QuestionListAdapter(private val viewModel: ReviewSurveyViewModel) :
    RecyclerView.Adapter<QuestionListAdapter.BindingViewHolder>() {

    private var questions: List<QuestionData> = listOf()
    private var selectedPosition: Int = -1

    inner class BindingViewHolder(val binding: QuestionRadioItemBinding) : RecyclerView.ViewHolder(binding.root){}

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.let {
            val question = questions[position]
            it.setItem(viewModel)
            it.setQuestion(question)
            // The row index lets the layout tell the view model which row was chosen.
            it.setPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = QuestionRadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    fun submitList(items: ObservableList<QuestionData>) {
        questions = items.toList()
        // No diffing is done, so every visible row is rebound after each submit.
        notifyDataSetChanged()
    }

    override fun getItemCount() = questions.size
}
