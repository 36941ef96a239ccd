/*
 * Adds the history item to the listening screen's toolbar. Picking it navigates from the process
 * destination to the records screen. onCreateMenu inflates the menu and onMenuItemSelected handles
 * only action_history.
 */
package app.ui.listeners

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.NavHostFragment
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment
import common.FragmentUtils
import navigation.NavigationUtils

/**
 * Records item of the baby-heartbeat listening screen's toolbar.
 */
class BHBProcessMenuProvider(val fragment: BHBProcessFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_heart_rate, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Any other item returns false, so it is left unconsumed for other handlers.
        if (menuItem.itemId != R.id.action_history) return false
        // An invalid fragment still consumes the click but does not navigate.
        if (FragmentUtils.isFragmentInvalid(fragment)) return true
        NavigationUtils.navigate(NavHostFragment.findNavController(fragment), R.id.bhb_process_to_records, R.id.nav_bhb_process)
        return true
    }
}
