package app.meditation2

import android.view.View
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity

/**
 * Back on the category screen (the meditation branch of DispatchClickListener).
 */
class CategoriesBackListener(val activity: MeditationMusicCategoriesActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
