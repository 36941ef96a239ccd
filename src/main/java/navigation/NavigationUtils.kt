package navigation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigation that runs only while the controller still stands on the screen that asked for it, so
 * a double tap or a late callback cannot navigate twice or from the wrong screen.
 */
object NavigationUtils {
    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, destinationId: Int, currentFragmentId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        if (navController.currentDestination?.id != currentFragmentId) return
        try {
            navController.navigate(destinationId, args, navOptions)
        } catch (e: IllegalArgumentException) {
            Log.e("NavigationUtils", "navigate failed", e)
        }
    }
}

fun navigateSafe(navController: NavController, actionId: Int, currentId: Int) =
    NavigationUtils.navigate(navController, actionId, currentId)
