package app.diet.callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;
import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity;

/**
 * Bottom-bar listener of a DietActivity: switches the tab, then runs through the ad gate.
 */
public final class DietMenuCallback implements NavigationBarView.OnItemSelectedListener {

    public final Object target;

    public DietMenuCallback(Object target) {
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        DietActivity activity = (DietActivity) this.target;
        int i = DietActivity.UNSET_VALUE;
        NavController navController = activity.navController;
        if (navController != null) {
            NavigationUI.onNavDestinationSelected(item, navController);
        }
        NavController navController2 = activity.navController;
        if (navController2 != null) {
            int itemId = item.getItemId();
            // Destination listeners are notified only when the pop changed the back stack.
            navController2.popBackStack(itemId, false, false);
        }
        activity.runAfterAd(new SessionRestoreRunnable(0));
        // Returns true for every item, so every selection is accepted.
        return true;
    }
}
