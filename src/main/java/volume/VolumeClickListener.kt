package volume

import android.view.View
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity

/**
 * Volume button on the category screen: shows or hides the volume panel.
 */
class VolumeClickListener(val activity: MeditationMusicCategoriesActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isVolumeLayoutShown) {
            activity.hideVolumeLayout()
        } else {
            activity.volumeLayout?.visibility = View.VISIBLE
            activity.isVolumeLayoutShown = true
        }
    }
}

/**
 * Sets the category screen's volume bar to its maximum.
 */
class VolumeMaxClickListener(val activity: MeditationMusicCategoriesActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.volumeSeekBar?.let { it.progress = it.max; it.refresh() }
    }
}
