/*
 * Adds the heart-rate menu to the result screen and opens the history screen when its history item
 * is chosen.
 */
package heartrate

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.NavHostFragment
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRResultFragment
import navigation.navigateSafe
import common.isUnavailable

internal class HeartRateResultMenuProvider(@JvmField val fragment: HRResultFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_heart_rate, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_history -> {
                // Navigates only when isUnavailable() is false and the fragment still has a
                // context.
                if (!fragment.isUnavailable() && fragment.context != null) {
                    // navigateSafe receives the controller, the history action and the result
                    // destination id.
                    navigateSafe(
                        NavHostFragment.findNavController(fragment),
                        R.id.hr_result_to_history,
                        R.id.nav_hr_result
                    )
                }
                // The history click counts as handled even when navigation is skipped; other items
                // return false so other handlers can take them.
                true
            }
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }
}
