/*
 * Runs the history navigation of a module home, choosing the target by type and casting param to
 * the fragment that type expects. Each branch first checks that the fragment is still valid and
 * attached to a context, because a posted runnable runs later; then it navigates through
 * NavigationUtils with the action id and the home destination id.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBHomeFragment;
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHomeFragment;

import common.FragmentUtils;

import navigation.NavigationUtils;

/**
 * History menu of a module home, posted after the menu closes. Type 0 opens the baby-heartbeat
 * records from BHBHomeFragment; any other type the heart-rate history from HRHomeFragment.
 */
public final class HistoryNavRunnable implements Runnable {
    public final Object param;
    public final int type;

    public HistoryNavRunnable(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    @Override
    public final void run() {
        // Only 0 is special; FragmentMenuProvider passes 1 for every nonzero type, which lands in
        // the default heart-rate branch.
        switch (this.type) {
            case 0:
                Fragment bHBHomeFragment = (BHBHomeFragment) this.param;
                if (FragmentUtils.isFragmentInvalid(bHBHomeFragment) || bHBHomeFragment.getContext() == null) {
                    return;
                }
                NavigationUtils.navigate(NavHostFragment.Companion.findNavController(bHBHomeFragment), R.id.bhb_home_to_records, R.id.nav_bhb_home);
                return;

            default:
                Fragment hRHomeFragment = (HRHomeFragment) this.param;
                if (FragmentUtils.isFragmentInvalid(hRHomeFragment) || hRHomeFragment.getContext() == null) {
                    return;
                }
                NavigationUtils.navigate(NavHostFragment.Companion.findNavController(hRHomeFragment), R.id.hr_home_to_history, R.id.nav_hr_home);
                return;
        }
    }
}
