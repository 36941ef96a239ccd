/*
 * Closes the meditation music screen on any click by finishing the activity it was built with.
 */
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.view.View
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity

/**
 * Back on the track screen.
 */
class BackClickListener(val activity: MeditationMusicsActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
