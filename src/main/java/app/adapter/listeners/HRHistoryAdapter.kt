/*
 * Shows heart-rate history records in a RecyclerView, one row per HRHistory entry, with its bpm
 * value and a two-line date and time. onCreateViewHolder inflates each row, and the row's
 * HistoryViewHolder finds its text views once. When the holder is built, it attaches an
 * AdapterItemClickListener, created from this adapter and the holder, to the row's delete area.
 * onBindViewHolder then only writes text for the item at the given position.
 */
package app.adapter.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHistoryFragment
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory
import java.text.SimpleDateFormat
import java.util.Locale

class HRHistoryAdapter(
    @JvmField val items: ArrayList<HRHistory>,
    @JvmField val deleteListener: HRHistoryFragment.HistoryDeleteListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as HistoryViewHolder).let {
            it.bpmText.text = item.bpm.toString()
            // Two lines: the date as day.month.year, then the time. "HH" is the 00–23 hour field,
            // so 13:05:00 is shown as 13:05:00.
            it.dateText.text =
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(item.date) + "\n" +
                        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(item.date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hr_list_history, parent, false)
        return HistoryViewHolder(view)
    }

    /**
     * It is inner so that the init block can hand the enclosing adapter to the click listener.
     */
    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bpmText = view.findViewById<TextView>(R.id.bpm_textview)
        val dateText = view.findViewById<TextView>(R.id.date_textview)

        init {
            // One listener is made per holder, not per bind, so it receives the holder itself
            // rather than a fixed position.
            val listener = AdapterItemClickListener(this@HRHistoryAdapter, this)
            view.findViewById<LinearLayout>(R.id.delete_layout).setOnClickListener(listener)
        }
    }
}
