/*
 * Applies system-bar styling to Android windows, using the WindowInsetsController API on API 30
 * and newer and the deprecated systemUiVisibility flags below that. styleBars makes the navigation
 * bar transparent and sets navigation icon appearance, then has setLightStatusBar set the status
 * icons and can attach an insets listener to a view. makeEdgeToEdge and setupDialogWindow hide
 * bars. On older versions they assign systemUiVisibility outright, so calling either after
 * styleBars drops the light-icon flags it set.
 */
package app.ui.effects

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object SystemBars {

    @JvmStatic
    fun styleBars(window: Window, view: View?, lightBackground: Boolean) {

        // On API 29 and newer this stops the system from adding a contrast scrim over the now
        // transparent navigation bar.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isNavigationBarContrastEnforced = false
        }

        @Suppress("DEPRECATION")
        window.navigationBarColor = window.context
            .getColor(android.R.color.transparent)

        // A light background gets dark navigation icons; setSystemBarsAppearance changes only the
        // bits in its mask argument, and a null insetsController leaves everything unchanged.
        if (lightBackground) {

            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else if (Build.VERSION.SDK_INT >= 26) {
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so below that a light
                // background changes nothing here.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }

        } else {

            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else {
                // The bit is cleared on every version below 30, and the other flags stay as they
                // were.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

        setLightStatusBar(window, lightBackground)

        // The insets listener is added only when a view is given.
        view?.let {
            EdgeToEdgeHelper.applyInsetsListener(it, true, true)
        }
    }


    @JvmStatic
    fun makeEdgeToEdge(window: Window, activity: Activity) {
        // On API 30 and newer the hidden bars become transient and reappear on a swipe.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        } else {
            // This assignment replaces all existing flags, including light-icon flags set by
            // styleBars or setLightStatusBar.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }


        // The translucent flag is cleared on the activity's window, which need not be the window
        // parameter; assigning attributes back is what applies the change.
        val activityWindow = activity.window
        val layoutParams: WindowManager.LayoutParams = activityWindow.attributes
        @Suppress("DEPRECATION")
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        activityWindow.attributes = layoutParams

        // The transparent status bar color goes to the window parameter, not to the activity's
        // window.
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setupDialogWindow(window: Window) {
        // The window fills its parent in both directions before the bars are hidden.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
            // Returning here keeps the legacy flags below from being applied on newer versions.
            return
        }
        // Below API 30 this replaces all flags and hides the status bar with
        // SYSTEM_UI_FLAG_FULLSCREEN; on both paths the navigation bar is left visible.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN

    }

    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        if (light) {
            // As in styleBars, only the light status bit is set or cleared on API 30 and newer,
            // and a null insetsController leaves everything unchanged.
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Only the light status flag is added; other flags, such as the light navigation
                // flag that styleBars wrote just before, are kept.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Clearing the bit keeps every other flag.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
