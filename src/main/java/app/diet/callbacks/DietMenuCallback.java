package app.diet.callbacks;

import android.view.MenuItem;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity;

import components.DependencyResolver;
import components.InstanceFactory;
import components.QualifiedKey;

import app.util.NavigationController;

import nav.NavigationState;

import navui.MenuNavigation;

import navbar.BottomBar;

/**
 * Serves two roles. As a bottom-bar listener target must be a DietActivity, and as an
 * InstanceFactory it must be a QualifiedKey.
 */
public final class DietMenuCallback implements BottomBar.ItemSelectionListener, InstanceFactory {

    public final Object target;

    public DietMenuCallback(Object target) {
        this.target = target;
    }

    @Override
    public boolean onItemSelected(MenuItem item) {

        DietActivity activity = (DietActivity) this.target;
        int i = DietActivity.UNSET_VALUE;
        NavigationController navController = activity.navController;
        if (navController != null) {
            MenuNavigation.onItemSelected(item, navController);
        }
        NavigationController navController2 = activity.navController;
        if (navController2 != null) {
            int itemId = item.getItemId();
            NavigationState navState = navController2.state;
            // Destination listeners are notified only when popUpTo reports that it changed the
            // back stack.
            if (navState.popUpTo(itemId, false, false)) {
                navState.notifyDestinationChanged();
            }
        }
        activity.runAction(new SessionRestoreRunnable(0));
        // Returns true for every item, so every selection is accepted.
        return true;
    }

    @Override
    public Object create(DependencyResolver resolver) {
        return FirebaseMessagingRegistrar.a((QualifiedKey) target, resolver);
    }
}
