/*
 * Renders one CalendarGraph row as a grid of cells, one per slot. Each cell gets a line image
 * marking hour boundaries and the end of the half-day. Its background colour is chosen from that
 * slot's code in the graph's colorList.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseImageBinding
import app.logging.Logger
import jp.co.melneren.toyotashare2.R

/**
 * カレンダーテーブルアダプタ
 */
internal class CalendarGraphAdapter(
    private val context: Context,
    private val dataManager: CalendarGraph
) :
    RecyclerView.Adapter<CalendarGraphAdapter.ViewHolder>() {

    /**
     * カレンダーテーブルアダプタのコンテンツ
     */
    internal class ViewHolder(val binding: BaseImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BaseImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val binding = holder.binding

        // Hour starts take precedence over the end marker. With a 15-minute unit, cells 0, 4, 8
        // and so on are solid, cell 47 gets the end line, and the rest are dotted.
        when {
            // 1時間毎はソリッド
            (position % dataManager.slotsPerHour) == 0 ->
                binding.lineImage.setImageResource(R.drawable.solid_line)
            // 最後の枠はエンド
            position == (dataManager.slotsPerHalfDay.minus(1)) ->
                binding.lineImage.setImageResource(R.drawable.end_solid_line)
            // それ以外はドットライン
            else -> binding.lineImage.setImageResource(R.drawable.dotted_line)
        }

        Logger.log("timeColorList ${dataManager.colorList}")

        val color = dataManager.colorList[position]
        // A code other than the three states leaves the cell's background as it was.
        when (color) {
            CalendarGraph.ReservationState.Reservable.value ->
                binding.lineImage.setBackgroundColor(context.getColor(R.color.color1)) // 設定予約可能
            CalendarGraph.ReservationState.NotReservation.value ->
                binding.lineImage.setBackgroundColor(context.getColor(R.color.color11)) // 設定不可
            CalendarGraph.ReservationState.OutsideBusinessHour.value ->
                binding.lineImage.setBackgroundColor(context.getColor(R.color.color7)) // 利用不可能
        }
    }

    /**
     * The item count matches colorList's size, so every bound position indexes an existing slot.
     */
    override fun getItemCount(): Int = dataManager.slotsPerHalfDay
}
