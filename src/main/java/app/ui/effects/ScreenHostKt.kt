/*
 * Enables edge-to-edge on the activity, then passes its window, the view and lightBars to
 * SystemBars.styleBars.
 */
package app.ui.effects

import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

fun applyWindowInsets(activity: AppCompatActivity, view: View?, lightBars: Boolean) {
    activity.enableEdgeToEdge()
    val window = activity.window
    SystemBars.styleBars(window, view, lightBars)
}
