package app.ui.listeners

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.selvelix.pregnancytrackerapp22.R

/**
 * History item of a module home's toolbar. Type 0 is the baby-heartbeat home (records), any other
 * type the heart-rate home (history).
 */
class FragmentMenuProvider(val fragment: Fragment, val type: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_heart_rate, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_history) return false
        // Posted, so the navigation runs after the menu has closed.
        fragment.view?.post(HistoryNavRunnable(fragment, if (type == 0) 0 else 1))
        return true
    }
}
