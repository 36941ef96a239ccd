package com.bytedance.sdk.openadsdk.common

import android.view.View
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity

/**
 * Volume button on the track screen: shows or hides the volume panel.
 */
class VolumePanelClickListener(val activity: MeditationMusicsActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val panel = activity.volumeLayout ?: return
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/**
 * Sets the track screen's volume bar to its maximum.
 */
class VolumeMaxClickListener(val activity: MeditationMusicsActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.volumeSeekBar?.let { it.progress = it.max; it.refresh() }
    }
}
