/*
 * Passes a tapped category row's category, looked up at the holder's current position, to the
 * adapter's listener.
 */
package dialogs

import android.view.View
import app.meditation2.MeditationCategoryAdapter
import com.selvelix.pregnancytrackerapp22.meditation.models.MedCategory

/**
 * Category row tap: hands the row's category to the adapter's listener.
 */
class ClickDispatchListener(val holder: MeditationCategoryAdapter.CategoryViewHolder, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The tap is ignored if the holder is no longer bound to a MeditationCategoryAdapter.
        val adapter = holder.bindingAdapter as? MeditationCategoryAdapter ?: return
        // The position is negative while the row is being removed or rebound, so such taps are
        // dropped.
        val position = holder.bindingAdapterPosition
        if (position >= 0) adapter.listener.onCategoryClick(adapter.categories[position] as MedCategory)
    }
}
