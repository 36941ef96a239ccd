package ui

import android.app.Activity
import androidx.core.view.WindowCompat

object StatusBarHelper {
    /** Light status bar icons off or on for the activity's window. */
    @JvmStatic
    fun setup(activity: Activity, lightStatusBar: Boolean) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
