/*
 * Removes a tapped diet history entry from the screen and then deletes its record. The click
 * counter decides how much of the layout to take down. The delete and the reload of today's meals
 * run one after the other on a background coroutine, through the meals fragment's view model.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DietHistoryClickListener(
    private val clickCount: Ref.IntRef,
    private val viewRef: Ref.ObjectRef<out Any?>,
    private val itemLayout: LinearLayout?,
    private val parentLayout: LinearLayout,
    private val mealsFragment: DietMealsFragment,
    private val history: DietHistory
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The shared counter is read at click time. An even count such as 2 removes the item and
        // also detaches its container from parentLayout. An odd count such as 3 removes only the
        // item.
        if (clickCount.element % 2 == 0) {
            (viewRef.element as LinearLayout?)?.removeView(itemLayout)
            parentLayout.removeView(viewRef.element as View?)
        } else {
            (viewRef.element as LinearLayout?)?.removeView(itemLayout)
        }
        // The view model is taken from the fragment on the click thread, before the coroutine
        // starts.
        val viewModel = mealsFragment.viewModel
        // The history delete runs on the IO dispatcher, off the main thread that delivers clicks;
        // the reload follows it.
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            RemoveHistoryTask(viewModel, history).run()
            // This runs only after RemoveHistoryTask.run has returned inside the same coroutine.
            viewModel.loadTodayMeal()
        }
    }
}
