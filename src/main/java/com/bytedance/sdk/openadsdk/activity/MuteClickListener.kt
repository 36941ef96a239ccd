package com.bytedance.sdk.openadsdk.activity

import android.view.View
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity

/**
 * Mute on the category screen: the volume bar goes to 0.
 */
class MuteClickListener(val activity: MeditationMusicCategoriesActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.volumeSeekBar?.progress = 0
        activity.volumeSeekBar?.refresh()
    }
}
